/*
 * Builds an about screen with a back button and two buttons that ask ShareSDK to follow a fixed
 * account on the SinaWeibo and TencentWeibo platforms. The activity registers itself as the
 * listener for each follow call, so results come back to onComplete and onError, which pick a
 * toast text by the platform's id. All toast text goes through sendMessage and the handler field.
 * The SDK is started in onCreate and stopped in onDestroy, bracketing every follow request.
 */
package com.melveza.ecookbook.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.framework.WeiboActionListener;

import com.melveza.ecookbook.R;
import com.melveza.ecookbook.entity.WeiboError;
import com.google.gson.Gson;

import java.util.HashMap;

public class AboutActivity extends BaseActivity implements WeiboActionListener{
	private Button backBtn;
	private Button flswBtn;
	private Button fltcBtn;
	/**
	 * Created with the activity, so it is bound to the main looper; the listener callbacks post
	 * text here instead of touching the UI themselves.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String toastContent = (String)msg.obj;
			displayToast(toastContent);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);
		// Must run before any getWeibo call in the click handlers below; stopSDK in onDestroy
		// undoes it.
		AbstractWeibo.initSDK(this);
		//返回按钮，返回前一个界面
		backBtn = (Button)findViewById(R.about.back_btn);
		backBtn.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						finish();
					}
				}
			);
		//关注新浪微博账号
		flswBtn = (Button)findViewById(R.about.flsw_btn);
		flswBtn.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						AbstractWeibo weibo = AbstractWeibo.getWeibo(AboutActivity.this, "SinaWeibo");
						weibo.setWeiboActionListener(AboutActivity.this);
						weibo.followFriend("示例账号");
					}
				}
			);
		//收听腾讯微博账号
		fltcBtn = (Button)findViewById(R.about.fltc_btn);
		fltcBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String account = "example_account";
				AbstractWeibo weibo = AbstractWeibo.getWeibo(AboutActivity.this, "TencentWeibo");
				weibo.setWeiboActionListener(AboutActivity.this);
				weibo.followFriend(account);
			}
		});
	}
	@Override
	protected void initNavLy(){
		// Called from BaseActivity.onCreate; hiding the shared title bar leaves the about layout's
		// own back button as the way out.
		navly.setVisibility(View.GONE);
	}
	@Override
	public void onCancel(AbstractWeibo arg0, int arg1) {
		
	}

	@Override
	public void onComplete(AbstractWeibo weibo, int action,
			HashMap<String, Object> arg2) {
		int id = weibo.getId();
		// Ids other than 1 and 2 fall through with no toast.
		switch(id){
			case 1://新浪微博关注成功提示
				sendMessage("关注成功.");break;
			case 2://腾讯微博收听成功提示
				sendMessage("收听成功.");break;
		}
	}

	@Override
	public void onError(AbstractWeibo weibo, int action, Throwable t) {
		int id = weibo.getId();
		//调用关注方法时的异常捕捉
		switch(id){
			case 1:{
				String errorMessage = String.valueOf(t.getMessage());
				System.out.println(errorMessage);
				// Keeps the text from the first '{' through the next '}' and parses it as JSON.
				// This relies on the message holding one flat object; without one there is no code.
				int start = errorMessage.indexOf('{');
				// Searching from start + 1 finds the first closing brace after the opening one;
				// when there is no '{', start is -1, the search begins at 0, and the start >= 0
				// test skips parsing so code stays 0.
				int end = errorMessage.indexOf('}', start + 1);
				int code = 0;
				if (start >= 0 && end > start) {
					String errorStr = errorMessage.substring(start, end + 1);
					//使用Gson解析应答
					Gson gson = new Gson();
					WeiboError error = gson.fromJson(errorStr, WeiboError.class);
					code = error.getError_code();
				}
				String toastContent = "关注失败.";
				// Any other code, including 0 from a message with no object, keeps the generic
				// failure text.
				if(20506 == code){
					toastContent = "已经关注了示例账号.";
				}
				sendMessage(toastContent);
			}
			break;
			case 2:
			{
				String errorMessage = String.valueOf(t.getMessage());
				// Takes everything after the first '(' up to but not including the last character,
				// so a message ending in "(80103)" yields "80103"; String.valueOf above turns a
				// null message into "null", so errorMessage itself is never null.
				String errorCode = errorMessage.substring(errorMessage.indexOf('(') + 1, errorMessage.length() - 1);
				String toastContent = "收听失败.";
				if("80103".equals(errorCode)){
					toastContent = "已经收听了示例账号.";
				}
				sendMessage(toastContent);
			}
		}
	}
	/**
	 * Wraps the text in a Message so onComplete and onError need not care which thread calls them.
	 */
	private void sendMessage(String toastContent){
		Message message = new Message();
		message.obj = toastContent;
		handler.sendMessage(message);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AbstractWeibo.stopSDK(this);
	}
}
