/*
 * Checks the login screen from start to finish. A short number is refused with a toast. A valid
 * one gets a code and starts a disabled countdown on the button. Logging in with the server's code
 * stores the phone number and session and opens MainActivity, and later requests carry both in
 * their header. A wrong code must leave the screen open with no session stored.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.base.network.UrlConnect;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

public class LoginTest extends AppTestBase {

	@Test
	public void codeThenLoginStoresSessionAndOpensMain() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		EditText mobile = (EditText) login.findViewById(R.login.mobile_et);
		Button codeBtn = (Button) login.findViewById(R.login.verification_btn);
		// Seven digits is not a valid phone number, so no code is requested.
		mobile.setText("1380013");
		codeBtn.performClick();
		assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());

		mobile.setText("13800138000");
		codeBtn.performClick();
		// Once the code is sent, the button shows a countdown in brackets and stays disabled.
		waitFor(() -> codeBtn.getText().toString().startsWith("获取验证码("));
		assertFalse(codeBtn.isEnabled());
		assertEquals("验证码已发送!", ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.login.validate_et)).setText(server.codeSentTo("13800138000"));
		// Logs in with the code the server actually sent to that number.
		login.findViewById(R.login.login_btn).performClick();
		waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13800138000", prefs().getString("tel", null));
		String sessionid = prefs().getString("sessionid", null);
		// Builds a request the way the app does and URL-decodes it, to see the header's JSON.
		String request = URLDecoder.decode(UrlConnect.getRqtMsgForStr(UrlConnect.getRqtMsg("buildNumber", null)), "UTF-8");
		assertTrue(request.contains("\"tel\":\"13800138000\""));
		// The stored session id must be the one sent with later requests.
		assertTrue(request.contains("\"sessionid\":\"" + sessionid + "\""));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.login.mobile_et)).setText("13800138000");
		((EditText) login.findViewById(R.login.validate_et)).setText("000000");
		login.findViewById(R.login.login_btn).performClick();
		// The refusal arrives from a worker thread, so the test waits for its toast.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// A refused login must not store a session.
		assertNull(prefs().getString("sessionid", null));
	}
}
