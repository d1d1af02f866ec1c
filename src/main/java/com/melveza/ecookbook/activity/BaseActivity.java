/*
 * Provides the shared shell for the app's screens: a title bar (navly) with a back button and a
 * right-hand area, and a body area that receives each subclass's layout. onCreate installs
 * base_layout and then calls the initNavLy and initLeftBtn hooks, so subclasses must call
 * super.onCreate before their own setContentView. Network work starts through the
 * executeCommunicationTask variants, which wrap a RemoteTaskIF in RemoteExecution.
 * handleCommunicationMessage is an empty hook that subclasses override, switching on the "request"
 * value in the message data, while handleCommunicationMessageOfFailure shows the error and, for
 * the login error text, clears the stored session and opens LoginActivity.
 */
package com.melveza.ecookbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.RemoteExecution;
import com.melveza.ecookbook.activity.remote.RemoteTaskIF;
import com.melveza.ecookbook.base.imageCache.ImageLoader;

public class BaseActivity extends Activity{
	/*
	 * nav为标题栏，包含左右按钮
	 */
	protected Button leftBtn;
	protected LinearLayout navRightLayout;
	protected LinearLayout navly;
	/*
	 * body区域，具体内容的显示区域
	 */
	protected LinearLayout body;
	
	private ImageLoader mImageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置无标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_layout);
		navly = (LinearLayout)findViewById(R.id.navly);
		body = (LinearLayout)findViewById(R.id.body);
		navRightLayout = (LinearLayout)findViewById(R.id.navRightLy);
		// Hooks run after navly and body are found, so overrides may use them; the subclass's own
		// layout is not yet added at this point.
		initNavLy();
		initLeftBtn();
	}
	protected void initNavLy(){
	}
	protected void initLeftBtn(){
		leftBtn = (Button)findViewById(R.id.backBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void handleCommunicationMessage(Message message){
		
	}
	public void handleCommunicationMessageOfFailure(Message message) {
		if(message != null){
			Bundle data = message.getData();
			if(data != null){
				String eInfo = data.getString("eInfo");
				// Only this exact text triggers the logout path; every other non-null eInfo just
				// becomes a toast.
				if("登录出错，请重新登录".equals(eInfo)){
					//如果需要手机号验证登录的情况下，如果服务器的sessionid改变了，需要重新登录，使本地缓存的sessionid与服务器同步
					ECookBookApplication.getInstance().getHeader().setSessionid(null);
					ECookBookApplication.getInstance().getHeader().setTel(null);
					SharedPreferences preferences = getSharedPreferences("ECOOKBOOK_Preferences", MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.remove("sessionid");
					editor.remove("tel");
					editor.commit();
					
					Intent intent = new Intent();
					// 跳转到登陆页面
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
				// Also runs after the login redirect, so the error text is shown either way.
				displayToast(eInfo);
			}
		}
	}
	/**
	 * 通信任务执行方法，本类及其继承的所有activity都可以调用
	 * @param task
	 */
	public void executeCommunicationTask(RemoteTaskIF task){
		RemoteExecution execution = new RemoteExecution(this, task);
		execution.execute();
	}
		
	/**
	 * 通信任务执行方法，本类及其继承的所有activity都可以调用
	 * @param task
	 * 非进度条通信
	 */
	public void executeCommunicationTaskNoProgressDialog(RemoteTaskIF task){
		RemoteExecution execution = new RemoteExecution(this, task, false);
		execution.execute();
	}
	
	/**
	 * 通信任务执行方法，本类及其继承的所有activity都可以调用
	 * @param task
	 * 带进度条通信
	 */
	public void executeCommunicationTask(RemoteTaskIF task, boolean isYao){
		// isYao is handed straight to RemoteExecution along with a true progress-dialog flag.
		RemoteExecution execution = new RemoteExecution(this, task, true, isYao);
		execution.execute();
	}
	
	/**
	 * 短显示
	 * @param str
	 */
	public void displayToast(String str){
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * 长显示
	 * @param str
	 */
	public void displayToastLong(String str){
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
		toast.show();
	}
	
	public void setImage(String imageId, ImageView img) {
		// The loader is created on first use and reused for later images on this screen.
		if(mImageLoader==null){
			mImageLoader = new ImageLoader(this);
		}
		mImageLoader.DisplayImage(imageId, img,false);
	}
	
	/**
	 * 重载setContentView方法，设置界面内容
	 * 当作为外层界面入口时，直接显示外层界面内容；否则显示到body区域
	 */
	@Override
	public void setContentView(int layoutResID) {
		// base_layout itself goes to the window; every other id is inflated and attached inside
		// body, adding to its existing children rather than replacing them.
		if(layoutResID == R.layout.base_layout){
			super.setContentView(layoutResID);
		}else{
			getLayoutInflater().inflate(layoutResID, body);
		}
	}
	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		
		// Unlike the id overload, the View overloads clear body first so the given view becomes
		// its only child.
		body.removeAllViews();
		body.addView(view, params);
	}
	@Override
	public void setContentView(View view) {
		
		body.removeAllViews();
		body.addView(view);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
}
