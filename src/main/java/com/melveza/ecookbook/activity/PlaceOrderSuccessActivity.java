/*
 * Shows the order just placed, passed in the "order" Intent extra, using the same view ids as the
 * order details screen plus a success overlay. initView fills the serial, table, phone, time and
 * total labels, then builds numbered food rows and per-category price subtotals. The overlay hides
 * when tapped, or when the user drags the scroll view after it has moved down from the top. The
 * back button simply finishes without returning a result.
 */
package com.melveza.ecookbook.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.util.CookBookUtil;

import java.util.ArrayList;

/**
 * 
 * 描述:  下单成功后展现的订单详情
 *
 */
public class PlaceOrderSuccessActivity extends BaseActivity {
	private Order order;
	private PriceInfoViewHolder priceInfoViewHolder;
	
	private ScrollView scrollView;
	private RelativeLayout successLy;
	private TextView serialidTx;
	private TextView tableinfoTx;
	private TextView telTx;
	private TextView ordertimeTx;
	private TextView totalPriceTx;
	private LinearLayout foodlist_ly;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		order = (Order) getIntent().getSerializableExtra("order");
		// This layout reuses the R.orderdetails ids, so every lookup below depends on those ids
		// existing in placeorder_success.
		setContentView(R.layout.placeorder_success);
		
		initView(order);
	}
	private void initView(Order order){
		priceInfoViewHolder = new PriceInfoViewHolder();	
		priceInfoViewHolder.foodPrice_tx = (TextView) findViewById(R.orderdetails.foodPrice_tx);
		priceInfoViewHolder.drinksPrice_tx = (TextView) findViewById(R.orderdetails.drinksPrice_tx);
		priceInfoViewHolder.stapleFoodPrice_tx = (TextView) findViewById(R.orderdetails.stapleFoodPrice_tx);
		priceInfoViewHolder.totalPrice_tx = (TextView) findViewById(R.orderdetails.totalPrice_tx);
		
		
		Button backBtn = (Button) findViewById(R.orderdetails.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}});
		
		scrollView = (ScrollView) findViewById(R.orderdetails.scroll);
		// The listener refers to successLy, which is assigned a few lines later; that works
		// because it only runs on a later touch, after initView has finished.
		scrollView.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The overlay hides only on a drag once the content is already scrolled below the
				// top; returning false lets the ScrollView still handle the gesture and scroll.
				if(event.getAction()==MotionEvent.ACTION_MOVE){
					int scrollY = scrollView.getScrollY();
					if(scrollY > 0){
						successLy.setVisibility(View.GONE);
					}					
				}
				return false;
			}});
		
		successLy = (RelativeLayout) findViewById(R.orderdetails.success_ly);
		successLy.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// v is the overlay itself, so a tap anywhere on it hides it.
				v.setVisibility(View.GONE);
			}
			
		});
		
		serialidTx = (TextView) findViewById(R.orderdetails.serialid_tx);
		serialidTx.setText(order.getSerialid());

		tableinfoTx = (TextView) findViewById(R.orderdetails.tableinfo_tx);
		tableinfoTx.setText(order.getQrcodeInfo().getTableNO());

		telTx = (TextView) findViewById(R.orderdetails.tel_tx);
		// The phone number comes from the application's shared header, not from the order.
		telTx.setText(ECookBookApplication.getInstance().getHeader().getTel());

		ordertimeTx = (TextView) findViewById(R.orderdetails.ordertime_tx);
		ordertimeTx.setText(order.getTime());

		totalPriceTx = (TextView) findViewById(R.orderdetails.totalPrice_tx);
		// The same label id is bound in priceInfoViewHolder, so updatePriceInfoView sets this text
		// to the same cost again.
		totalPriceTx.setText(CookBookUtil.formatPrice(order.getCost()));
				
		initFoodListView();	

	
		updatePriceInfoView();
	}	
	
	
	private void initFoodListView(){
		foodlist_ly = (LinearLayout) findViewById(R.orderdetails.foodlist_ly);
		ArrayList<Food> foodlist = order.getFoodList();
		foodlist_ly.removeAllViews();
		// Each food gets a numbered row: index 0 shows "1. ", and the left block is sized to 45%
		// of the horizontal pixel size reported by CookBookUtil.
		for(int i=0;i<foodlist.size();i++){
			Food food = foodlist.get(i);
			LinearLayout foodItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.orderdetails_fooditem, null);
			LinearLayout leftLy = (LinearLayout) foodItemView.findViewById(R.orderdetails_fooditem.leftLy_tx);
			TextView noTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.no_tx);
			
			//按宽度百分比获取像素值设置控件leftLy的宽
			int leftLyWid = CookBookUtil.getPixbyPercent(0.45, this, CookBookUtil.Horizontal);		
			leftLy.setLayoutParams(new LinearLayout.LayoutParams(leftLyWid,LinearLayout.LayoutParams.WRAP_CONTENT));	
			
			TextView foodnameTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.foodname_tx);		
			TextView foodcountTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.foodcount_tx);
			
			TextView foodtotalPriceTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.foodtotalPrice_tx);
			noTx.setText(i+1+". ");
			foodnameTx.setText(food.getFname());
			// Appending "" makes the count text; setText(int) would treat it as a string resource
			// id.
			foodcountTx.setText(food.getFcount()+"");
			foodtotalPriceTx.setText(CookBookUtil.formatPrice(food.getTotal()));
			
			foodlist_ly.addView(foodItemView);
		}
	}
	
	/**
	 * 更新订单的价格信息
	 */
	public void updatePriceInfoView(){
		// Sums saleprice × fcount into food, drinks and staple subtotals by customcid; other
		// categories are skipped, and the total shows the order's stored cost, not the sum.
		float foodPrice = 0;
		float drinksPrice = 0;
		float stapleFoodPrice = 0;
		
		if(order!=null){
			ArrayList<Food> foodList = order.getFoodList();
			if(foodList!=null && foodList.size()>0){
				for(Food food:foodList){
					if(food.getCustomcid() == Food.custom_food){
						foodPrice+=food.getSaleprice()*food.getFcount();
					}else if(food.getCustomcid() == Food.custom_drinks){
						drinksPrice+=food.getSaleprice()*food.getFcount();
					}else if(food.getCustomcid() == Food.custom_stapleFood){
						stapleFoodPrice+=food.getSaleprice()*food.getFcount();
					}
				}
			}
		}
		
		float totalPrice = order.getCost();
		
		priceInfoViewHolder.foodPrice_tx.setText(CookBookUtil.formatPrice(foodPrice));
		priceInfoViewHolder.drinksPrice_tx.setText(CookBookUtil.formatPrice(drinksPrice));
		priceInfoViewHolder.stapleFoodPrice_tx.setText(CookBookUtil.formatPrice(stapleFoodPrice));
		priceInfoViewHolder.totalPrice_tx.setText(CookBookUtil.formatPrice(totalPrice));
	}
	
	class PriceInfoViewHolder{
		TextView foodPrice_tx;
		TextView drinksPrice_tx;
		TextView totalPrice_tx;
		TextView stapleFoodPrice_tx;
	}
	
	@Override
	protected void initNavLy() {
		
		// Hides the shared navigation area; this screen has its own back button.
		navly.setVisibility(View.GONE);		
	}
}
