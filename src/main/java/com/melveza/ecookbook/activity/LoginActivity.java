/*
 * Logs a user in with a mobile number and a code sent to it. The code button checks the number
 * with CookBookUtil.validateMobile and, if it passes, sends RequestValidateCodeForm; the reply
 * starts a background countdown that posts one message per second to handler, which keeps the
 * button disabled and showing the seconds left. The login button sends the typed number and code;
 * the "login" reply stores the session id and number in the application header and in the
 * ECOOKBOOK_Preferences file, opens MainActivity and finishes.
 */
package com.melveza.ecookbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.LoginRemoteTask;
import com.melveza.ecookbook.activity.remote.RequestValidateCodeRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.LoginForm;
import com.melveza.ecookbook.base.network.requestForm.RequestValidateCodeForm;
import com.melveza.ecookbook.util.CookBookUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	private EditText mobileEt;
	private EditText validateEt;
	private Button verificationBtn;
	private Button loginBtn;

	private String tel;
	private String validate;

	@Override
	public void handleCommunicationMessage(Message message) {
		Bundle data = message.getData();
		String request = data.getString("request");
		if ("requestValidateCode".equals(request)) {
			validate = data.getString("validate");
			displayToast("验证码已发送!");
			// 倒计时120秒后才能重新获取验证码
			Thread thread = new Thread(new Runnable() {
				// Counts from 120 down to 0 inclusive, so 121 messages reach handler about a
				// second apart, the last with what 0.
				int s = 120;

				@Override
				public void run() {
					// The isFinishing check stops the loop once the activity is closing, so the
					// thread does not keep running for the full countdown.
					while (s >= 0 && !isFinishing()) {
						handler.sendEmptyMessage(s);
						s--;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});

			thread.start();

		} else if ("login".equals(request)) {
			String sessionid = data.getString("sessionid");
			
			// Header and preferences use the same "sessionid" and "tel" keys that BaseActivity
			// clears when the server reports a login error.
			ECookBookApplication.getInstance().getHeader().setSessionid(sessionid);
			// tel was captured when the login button was pressed, so later edits to the field do
			// not change what is saved.
			ECookBookApplication.getInstance().getHeader().setTel(tel);
			SharedPreferences preferences = getSharedPreferences("ECOOKBOOK_Preferences", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("sessionid", sessionid);
			editor.putString("tel", tel);
			editor.commit();
			
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);

			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		findView();
		setOnClickListener();
	}

	private void findView() {
		mobileEt = (EditText) findViewById(R.login.mobile_et);
		validateEt = (EditText) findViewById(R.login.validate_et);
		verificationBtn = (Button) findViewById(R.login.verification_btn);

		loginBtn = (Button) findViewById(R.login.login_btn);
	}

	private void setOnClickListener() {

		verificationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String str = validate();
				if ("".equals(str)) {
					RequestValidateCodeForm form = new RequestValidateCodeForm();
					form.setMobile(mobileEt.getText().toString());
					LoginActivity.this
							.executeCommunicationTask(new RequestValidateCodeRemoteTask(LoginActivity.this, form));
				}

			}
		});

		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LoginForm form = new LoginForm();
				// Kept in a field so the "login" reply handler can save it alongside the session
				// id.
				tel = mobileEt.getText().toString();
				form.setMobile(tel);
				form.setValidate(validateEt.getText().toString());

				LoginActivity.this.executeCommunicationTask(new LoginRemoteTask(LoginActivity.this, form));
			}
		});
	}

	// 点击空白关闭虚拟键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no view consumed, so taps on empty
		// space hide the keyboard for both fields.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mobileEt.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(validateEt.getWindowToken(), 0);
		return super.onTouchEvent(event);
	}

	@Override
	protected void initNavLy() {
		navly.setVisibility(View.GONE);
	}

	/**
	 * Returns an empty string for a valid number and the error text otherwise, with the toast
	 * already shown; the click handler sends the request only in the first case.
	 */
	private String validate() {
		String str = "";
		boolean va = CookBookUtil.validateMobile(mobileEt.getText().toString());

		if (!va) {
			str = "请输入正确的手机号码!";
			displayToast(str);
		}
		return str;
	}

	/**
	 * Built when the activity is constructed, so it runs on the main looper and can touch views
	 * for messages sent from the countdown thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int s = msg.what;
			// Any positive count disables the button and shows the count, e.g. what 45 shows
			// "获取验证码(45)"; 0 restores the plain text, background and enabled state.
			if (s > 0) {
				verificationBtn.setText("获取验证码(" + s + ")");
				verificationBtn.setBackgroundResource(R.drawable.vabtn_tap);
				verificationBtn.setEnabled(false);
			} else {
				verificationBtn.setText("获取验证码");
				verificationBtn.setEnabled(true);
				verificationBtn.setBackgroundResource(R.drawable.vabtnbg);
			}

		}
	};
}
