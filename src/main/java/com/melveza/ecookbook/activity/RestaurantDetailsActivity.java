/*
 * Shows one restaurant's details, fetched from the server by the id passed in the Intent. onCreate
 * wires up the views, shows the passed name at once and starts a RequestRestaurantInfoRemoteTask
 * without a progress dialog. When the "requestRestaurantInfo" reply arrives,
 * updateRestaurantInfoView fills the image, address, phone, parking, description page and
 * distance. It also attaches handlers so that the phone opens the dialer, the address opens a map,
 * and the SMS button opens a composer with the details.
 */
package com.melveza.ecookbook.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.RequestRestaurantInfoRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.RequestRestaurantInfoForm;
import com.melveza.ecookbook.entity.Restaurant;
import com.melveza.ecookbook.util.CookBookUtil;

/**
 * 
 * 餐厅详情界面
 * 
 */
public class RestaurantDetailsActivity extends BaseActivity {		
	private ImageView restauran_img;
	private TextView addressTx;
	private TextView telTx;
	private TextView parkInfoTx;
	private WebView descriptionWb;
	private Button sendSMSBtn;
	private Button backBtn;
	private TextView navRnameTx;
	private TextView detailsRnameTx;//显示在详情图片上的餐厅名称文本
	private TextView distanceTx;
	
	@Override
	public void handleCommunicationMessage(Message message) {
		Bundle bundle = message.getData();
		String request = bundle.getString("request");
		if("requestRestaurantInfo".equals(request)){
			Restaurant restaurant = (Restaurant) bundle.getSerializable("restaurant");
			// The image view is held at the pixel size it has when the reply arrives, before
			// setImage loads the restaurant picture into it.
			restauran_img.setLayoutParams(new LinearLayout.LayoutParams(restauran_img.getWidth(), restauran_img.getHeight()));	
			updateRestaurantInfoView(restaurant);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		setContentView(R.layout.restaurant_details);
		
		backBtn = (Button) findViewById(R.restauran_details.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener(){			
			@Override
			public void onClick(View arg0) {
				finish();
			}});
		
		restauran_img = (ImageView) findViewById(R.restauran_details.restauran_img);
		addressTx = (TextView) findViewById(R.restauran_details.restauran_addr_tx);	
		telTx = (TextView) findViewById(R.restauran_details.restauran_tel_tx);
		parkInfoTx = (TextView) findViewById(R.restauran_details.restauran_parkinfo_tx);		
	
		descriptionWb = (WebView) findViewById(R.restauran_details.restauran_description_wb);
		descriptionWb.setHorizontalScrollBarEnabled(false);//水平不显示 
		descriptionWb.setHorizontalScrollbarOverlay(false);
		// Returning true consumes every touch, so the description page cannot be scrolled or
		// tapped.
		descriptionWb.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}});	
		
		sendSMSBtn = (Button) findViewById(R.restauran_details.restauran_sendSMS_btn);
		
				
		// A missing "rid" extra falls back to 0, and that value is still sent in the request.
		int rid = getIntent().getIntExtra("rid", 0);
		String rname = getIntent().getStringExtra("rname");
		
		navRnameTx = (TextView) findViewById(R.restauran_details.nav_rname_tx);
		detailsRnameTx = (TextView) findViewById(R.restauran_details.restauran_name_tx);
		
		// The name is shown right away from the Intent, so the header has text before the server
		// replies; a null or empty name leaves the layout's text.
		if(rname!=null && !"".equals(rname)){
			navRnameTx.setText(rname);
			detailsRnameTx.setText(rname);
		}
		
		distanceTx = (TextView) findViewById(R.restauran_details.distance_tx);
		
		
		RequestRestaurantInfoForm form = new RequestRestaurantInfoForm();
		form.setRid(rid);
		
		executeCommunicationTaskNoProgressDialog(
				new RequestRestaurantInfoRemoteTask(this, form));
	}
	
	private void updateRestaurantInfoView(final Restaurant restaurant){
		setImage(restaurant.getUrl(), restauran_img);		
		addressTx.setText(restaurant.getAddress());			
		telTx.setText(restaurant.getTel());
		telTx.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {		

				// ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
				// not place the call.
				Uri uri = Uri.parse("tel:"+restaurant.getTel());	
				
				Intent it = new Intent(Intent.ACTION_DIAL, uri); 
	
				startActivity(it);				
			}});
		
		parkInfoTx.setText(restaurant.getParkInfo());
		descriptionWb.loadUrl(restaurant.getRinfo());
		
		
		//点击地址文本自动弹出地图
		addressTx.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//定义Uri 网址geo 是手机上会打开地图工具url 也可以是网址
				String geo = restaurant.getLat()+","+restaurant.getLng();
				Uri uri_geo = Uri.parse("geo:"+geo+"?q="+geo+"("+restaurant.getRname()+")");

				//意图实现对地图相关视图的调用
				Intent it2 = new Intent(Intent.ACTION_VIEW, uri_geo); 
				//启动活动--Activity
				startActivity(it2);	
			}});	
		
		sendSMSBtn.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// An "smsto:" URI with no recipient opens a composer where the user picks the
				// recipient; the message text goes in the "sms_body" extra.
				Uri uri = Uri.parse("smsto:");  
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
		        StringBuffer sb = new StringBuffer();
		        sb.append("餐厅名称：");
		        sb.append(restaurant.getRname());
		        sb.append("\n");
		        sb.append("地址：");
		        sb.append(restaurant.getAddress());
		        sb.append("\n");
		        sb.append("电话：");
		        sb.append(restaurant.getTel());
		        sb.append("\n");
		        sb.append("停车信息：");
		        sb.append(restaurant.getParkInfo());
		        it.putExtra("sms_body", sb.toString());  
		        startActivity(it);      				
			}});
		
		// The distance text is whatever CookBookUtil.getDistance returns for the restaurant's
		// latitude and longitude.
		distanceTx.setText(CookBookUtil.getDistance(restaurant.getLat(), restaurant.getLng()));
	}

	@Override
	protected void initNavLy() {
		
		// Hides the shared navigation area; this screen has its own back button and name label.
		navly.setVisibility(View.GONE);		
	}
}//end class
