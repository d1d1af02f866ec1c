/*
 * Shows one dish, taken from the "food" extra, and lets the user change how many of it are in the
 * cart. onCreate fills name, prices and count from that object at once, then sends
 * RequestFoodDetailForm for its fid and the "rid" extra without a progress dialog; the
 * "requestFoodDetail" reply supplies the image URL, prices and the page loaded into the WebView.
 * The plus and minus buttons change the dish's fcount and add it to or remove it from the Order
 * cached under "order" in the application's cache map, the same entry the order screen reads.
 */
package com.melveza.ecookbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.RequestFoodDetailRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodDetailForm;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;

import java.util.HashMap;

public class FoodDetailsActivity extends BaseActivity {
	private ImageView foodImg;
	private TextView foodNameTx;
	private TextView priceTx;
	private TextView salepriceTx;
	private WebView infoWb;
	
	private String unit;
	private Button backBtn;
	private Button addfoodBtn;
	private Button removefoodBtn;
	private TextView fcountTx;
	
	private Food food;
	private int rid;
	
	@Override
	public void handleCommunicationMessage(Message message) {
		Bundle data = message.getData();
		String request = data.getString("request");
		//查看菜单的详细信息
		if("requestFoodDetail".equals(request)){
			// The reply's food is used only for display; the food field from the intent, with its
			// count and unit, stays the one the buttons change.
			Food food = (Food)data.getSerializable("food");
			//设定图片的大小
			foodImg.setLayoutParams(new LinearLayout.LayoutParams(foodImg.getWidth(),foodImg.getHeight()));
			updateDetailsView(food);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fooddetails);
		//获取intent里面的food，rid
		Intent intent = this.getIntent();
		food = (Food)intent.getSerializableExtra("food");
		rid = intent.getIntExtra("rid", 0);
		// The unit is read once from the intent's food and reused by both price displays,
		// including after the reply.
		unit = food.getFunit();
		
		initView();
		//通过RequestFoodDetailForm获取详细的菜单信息
		RequestFoodDetailForm form = new RequestFoodDetailForm();
		form.setFid(food.getFid());
		form.setRid(rid);
		this.executeCommunicationTaskNoProgressDialog(new RequestFoodDetailRemoteTask(FoodDetailsActivity.this, form));
	}
	private void initView(){
		foodImg = (ImageView)findViewById(R.fooddetails.food_img);
		foodNameTx = (TextView)findViewById(R.fooddetails.foodname_tx);
		foodNameTx.setText(food.getFname());
		priceTx = (TextView)findViewById(R.fooddetails.foodprice_tx);
		salepriceTx = (TextView)findViewById(R.fooddetails.saleprice_tx);
		// When the two prices differ both lines show; when equal, priceTx is hidden and
		// salepriceTx carries the single price labelled as the original price.
		if(food.getFprice() != food.getSaleprice()){
			priceTx.setText("原价: " + food.getFprice() + "/" + unit);
			salepriceTx.setText("优惠价: " + food.getSaleprice() + "/" + unit);
		}else{
			priceTx.setVisibility(View.GONE);
			salepriceTx.setText("原价: " + food.getFprice() + "/" + unit);
		}
		infoWb = (WebView)findViewById(R.fooddetails.info_wb);
		backBtn = (Button)findViewById(R.fooddetails.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FoodDetailsActivity.this.finish();
			}
		});
		fcountTx = (TextView)findViewById(R.fooddetails.fcount_tx);
		fcountTx.setText(food.getFcount() + "");
		//添加菜和删除菜的按钮逻辑
		addfoodBtn = (Button)findViewById(R.fooddetails.addfood_btn);
		removefoodBtn = (Button)findViewById(R.fooddetails.removefood_btn);
		addfoodBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addtoOrder();
			}
		});
		removefoodBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps at a zero count are ignored, so the count never goes negative and
				// removeFood is not called for it.
				if(food.getFcount()>0){
					removetoOrder();
				}
			}
		});
		
	}
	private void updateDetailsView(Food food){
		setImage(food.getUrl(), foodImg);
		if(food.getFprice() != food.getSaleprice()){
			//表示该菜做过促销
			priceTx.setText("原价: " + food.getFprice() + "/" + unit);
			salepriceTx.setText("优惠价: " + food.getSaleprice() + "/" + unit);
		}else{
			//该菜没有做促销
			priceTx.setVisibility(View.GONE);
			salepriceTx.setText("原价: " + food.getFprice() + "/" + unit);
		}
		infoWb.loadUrl(food.getInfo());
	}
	
	private void addtoOrder(){
		// The count lives on the same food object handed to the cart; for example 2 becomes 3 and
		// the label then shows 3.
		food.setFcount(food.getFcount() + 1);
		//在ecookbookapplication里，维护order缓存
		HashMap<String, Object> map = ECookBookApplication.getInstance().getCacheMap();
		Order order = (Order)map.get("order");
		//未创建，创建缓存order
		if(order==null){
			order = new Order();
			map.put("order", order);
		}
		//添加food
		order.addFood(food);
		fcountTx.setText(food.getFcount()+"");
	}
	
	private void removetoOrder(){
		int count = food.getFcount();
		if(count>0){
			food.setFcount(food.getFcount() - 1);
		}
		//removefood
		Order order = (Order)ECookBookApplication.getInstance().getCacheMap().get("order");
		order.removeFood(food);
		fcountTx.setText(food.getFcount()+"");
	}
	@Override
	protected void initNavLy(){
		navly.setVisibility(View.GONE);
	}
}
