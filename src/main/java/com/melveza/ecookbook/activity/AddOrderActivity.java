/*
 * Places an order for the restaurant id passed in the "rid" extra. Clicking the QR button builds a
 * PlaceOrderForm from a fixed QrcodeInfo and the food list of the cart order cached under "order",
 * then runs placeOrderRemoteTask. When the "placeOrder" reply arrives in
 * handleCommunicationMessage, the returned order gets the cached food list, the success screen is
 * opened with it, the cache entry under ORDERKEY is removed and this activity finishes.
 */
package com.melveza.ecookbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.placeOrderRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.PlaceOrderForm;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.entity.QrcodeInfo;

import java.util.HashMap;

public class AddOrderActivity extends BaseActivity{

	private Button qrBtn;
	private Button takeOutBtn;
	private int rid;
	@Override
	public void handleCommunicationMessage(Message message) {
		Bundle data = message.getData();
		String request =  data.getString("request");
		if("placeOrder".equals(request)){
			HashMap<String, Object> map = ECookBookApplication.getInstance().getCacheMap();
			// The reply's order is given the cached cart's food list before being passed on, so
			// the success screen receives the dishes chosen here.
			Order order = (Order) data.getSerializable("order");
			
			Order tempOrder = (Order)map.get("order");
			//order必为下单流程中存储于ecookbookapplication中的order
			order.setFoodlist(tempOrder.getFoodList());
			
			Intent intent = new Intent();
			intent.setClass(this, PlaceOrderSuccessActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			// Runs after the order was put into the intent; removing the map entry does not change
			// the order object already passed.
			ECookBookApplication.getInstance().getCacheMap().remove(ECookBookApplication.ORDERKEY);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addorder);
		Intent intent = getIntent();
		// 0 when the extra is missing; the same value goes into both the form and the QR info's
		// seller id.
		rid = intent.getIntExtra("rid", 0);
		
		// 扫码下单
		qrBtn = (Button) findViewById(R.addorder.qr_btn);
		qrBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlaceOrderForm form = new PlaceOrderForm();
				form.setRid(rid);
				
				//TODO 此处可供选择外卖or店内消费
				form.setIsTakeOutOrder(2);
				QrcodeInfo qrcodeInfo = new QrcodeInfo();
				qrcodeInfo.setSeller_id(rid);
				qrcodeInfo.setLoc("二楼A区5号房间8桌");
				qrcodeInfo.setRoomNO("23");
				qrcodeInfo.setTableNO("23");
				qrcodeInfo.setSeller_name("示例餐厅");
				qrcodeInfo.setTakeout(0);
				
				form.setQrcodeInfo(qrcodeInfo);
				
				HashMap<String, Object> orderCacheMap = ECookBookApplication.getInstance().getCacheMap();
				//获取购物车菜目列表
				Order order = (Order)orderCacheMap.get("order");
				form.setFoodList(order.getFoodList());
				AddOrderActivity.this.executeCommunicationTask(new placeOrderRemoteTask(AddOrderActivity.this, form));
			}
		});
	}
}
