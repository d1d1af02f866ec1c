/*
 * Starts the main screen with an expired session id saved, then triggers a request that needs the
 * session. It checks that the server's login error is shown, that the login screen opens, and that
 * both saved keys are removed.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SessionExpiryTest extends AppTestBase {

	@Test
	public void expiredSessionClearsItAndOpensLogin() throws Exception {
		// commit writes the preferences at once, so the main screen reads the expired session when
		// it starts.
		prefs().edit().putString("sessionid", "expired").putString("tel", "13800138000").commit();
		MainActivity main = start(MainActivity.class, new Intent());
		// Activities started during launch are cleared, so the next one read is the one opened by
		// the expiry.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.main.usedtorestaurant_btn).performClick();
		waitFor(main::isFinishing);
		assertEquals(StubServer.LOGIN_ERROR, ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Both the session id and the phone number are removed, not merely overwritten.
		assertFalse(prefs().contains("sessionid"));
		assertFalse(prefs().contains("tel"));
	}
}
