/*
 * Shows one restaurant's cart and that user's past orders as two pages of a pager, switched by two
 * tabs. The cart is an Order kept in the application's cache map. The cart page reads it, lets the
 * user change quantities, shows subtotals by food category, clears the cart, or scans a table QR
 * code to place the order. Selecting the order-list page sends a remote request. Replies to that
 * request and to placing an order come back through handleCommunicationMessage, keyed by the
 * "request" string in the message data. The restaurant id rid, read from the starting intent, tags
 * every request and must equal the seller id in the scanned code.
 */
package com.melveza.ecookbook.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.RequestOrderListRemoteTask;
import com.melveza.ecookbook.activity.remote.placeOrderRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.PlaceOrderForm;
import com.melveza.ecookbook.base.network.requestForm.RequestOrderForm;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.entity.QrcodeInfo;
import com.melveza.ecookbook.util.CookBookUtil;
import com.melveza.ecookbook.widget.MyViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderActivity extends BaseActivity {
	
	private Button backBtn;
	private TextView carTx,orderlistTx;
	
	private List<View> viewList;
	private ListView cookListView,orderListView;
	private MyViewPager viewPager;
	
	private Button addOrderBtn,continueOrderBtn,clearOrderBtn;//购物车按钮
	
	private TextView rnameTx;
	private FoodAdapter foodAdapter;
	private OrderAdapter orderAdapter;
	
	private PriceInfoViewHolder priceInfoViewHolder;
	
	/**
	 * Comes from the "rid" extra and falls back to 0 when the intent lacks it.
	 */
	private int rid;
	private String rname;
	
	/**
	 * The two request codes let onActivityResult tell a returning order-details screen from a
	 * returning scanner.
	 */
	private final int orderdetails_requestCODE=1;
	private final int QRCODE=0;
	/**
	 * Set on every successful scan result, including an empty one, before the content is checked.
	 */
	public static String scanContents;
	
	@Override
	public void handleCommunicationMessage(Message msg){
		Bundle data=msg.getData();
		String request=data.getString("request");
		if("requestOrderList".equals(request)){
			ArrayList<Order> orderlist=(ArrayList<Order>)data.getSerializable("orderList");
			// A null or empty list leaves whatever adapter the order list already had, so earlier
			// rows stay on screen.
			if(orderlist!=null && orderlist.size()>0){
				orderAdapter=new OrderAdapter(orderlist);
				orderListView.setAdapter(orderAdapter);
				orderListView.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						OrderAdapter adapter=(OrderAdapter)parent.getAdapter();
						Order order=adapter.getItem(position);
						Intent intent=new Intent();
						// The row position goes out as "index" and comes back with the edited
						// note, so onActivityResult can update the same row.
						intent.putExtra("index",position);
						intent.setClass(OrderActivity.this, OrderDetailsActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, orderdetails_requestCODE);
					}
				});
			}
		}else if("placeOrder".equals(request)){
			// After a successful placement, the returned order gets the food list of the cart
			// cached under "order" before it is shown on the success screen. The cart entry under
			// ORDERKEY is then removed.
			HashMap<String,Object> map=ECookBookApplication.getInstance().getCacheMap();
			Order order=(Order)data.getSerializable("order");
			Order cacheOrder=(Order)map.get("order");
			order.setFoodlist(cacheOrder.getFoodList());
			
			Intent intent=new Intent();
			intent.setClass(OrderActivity.this, PlaceOrderSuccessActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			
			ECookBookApplication.getInstance().getCacheMap().remove(ECookBookApplication.ORDERKEY);
		}
	}
	
	/**
	 * The extras are read before initView, because initView writes rname into the title view.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);
		rid=getIntent().getIntExtra("rid", 0);
		rname=getIntent().getStringExtra("rname");
		initView();
	}
	
	
	/**
	 * Rebuilds the cart list and totals from the cache each time the activity comes back to the
	 * front. If the cart was empty at creation, foodAdapter is still null and no rebuild happens
	 * here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(foodAdapter!=null){
			updateCookListView();
		}
	}

	private void initView(){
		backBtn=(Button)findViewById(R.order.back_btn);
		backBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OrderActivity.this.finish();
			}
		});
		carTx=(TextView)findViewById(R.order.car_tx);
		orderlistTx=(TextView)findViewById(R.order.orderlist_tx);
		carTx.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The page switch is not animated; a transparent background unmarks the other tab.
				viewPager.setCurrentItem(0,false);
				orderlistTx.setBackgroundColor(Color.TRANSPARENT);
				carTx.setBackgroundColor(Color.WHITE);
			}
		});
		orderlistTx.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				viewPager.setCurrentItem(1,false);
				carTx.setBackgroundColor(Color.TRANSPARENT);
				orderlistTx.setBackgroundColor(Color.WHITE);
			}
		});
		rnameTx=(TextView)findViewById(R.order.rname_tx);
		rnameTx.setText(rname);
		viewList=new ArrayList<View>();
		// Both pages are inflated without a parent and are attached only when the pager
		// instantiates them.
		View cookView=LayoutInflater.from(this).inflate(R.layout.order_cooklist, null);
		
		// The price views must be bound here, because updatePriceInfoView writes into them from
		// button and adapter callbacks.
		priceInfoViewHolder=new PriceInfoViewHolder();
		priceInfoViewHolder.foodPrice_tx=(TextView)cookView.findViewById(R.order_cooklist.foodPrice_tx);
		priceInfoViewHolder.drinksPrice_tx=(TextView)cookView.findViewById(R.order_cooklist.drinksPrice_tx);
		priceInfoViewHolder.stapleFoodPrice_tx=(TextView)cookView.findViewById(R.order_cooklist.stapleFoodPrice_tx);	
		priceInfoViewHolder.totalPrice_tx=(TextView)cookView.findViewById(R.order_cooklist.totalPrice_tx);
		
		continueOrderBtn=(Button)cookView.findViewById(R.order.continueOrder_btn);
		continueOrderBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OrderActivity.this.finish();
			}
		});
		clearOrderBtn=(Button)cookView.findViewById(R.order.clearOrder_btn);
		clearOrderBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Once the cart is removed from the cache, updatePriceInfoView finds no order
				// under ORDERKEY, so every subtotal and the total show zero.
				ECookBookApplication.getInstance().getCacheMap().remove(ECookBookApplication.ORDERKEY);
				cookListView.setAdapter(null);
				updatePriceInfoView();
			}
		});
		addOrderBtn=(Button)cookView.findViewById(R.order.addOrder_btn);
		addOrderBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get(ECookBookApplication.ORDERKEY);
				// only scan the table code when the cart is not empty
				if(order!=null && order.getFoodList()!=null && order.getFoodList().size()>0){
					// The scanner is opened through an implicit action; its text comes back as
					// "SCAN_RESULT" under request code QRCODE.
					Intent intent = new Intent("com.melveza.ecookbook.SCAN");
					startActivityForResult(intent, QRCODE);
				}
			}
		});
		
		cookListView=(ListView)cookView.findViewById(R.order.cook_lv);
		// Opens the food detail screen for the tapped cart entry and passes rid along with it.
		cookListView.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FoodAdapter adapter=(FoodAdapter)parent.getAdapter();
				Food food=adapter.getItem(position);
				Intent intent=new Intent();
				intent.putExtra("food", food);
				intent.putExtra("rid", rid);
				intent.setClass(OrderActivity.this, FoodDetailsActivity.class);
				startActivity(intent);
			}
		});
		
		Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get("order");
		// The cart list gets an adapter only when the cached order has at least one food;
		// otherwise it stays empty.
		if(order!=null && order.getFoodList()!=null && order.getFoodList().size()>0){
			foodAdapter=new FoodAdapter(order.getFoodList());
			cookListView.setAdapter(foodAdapter);
		}
			
		View orderView=LayoutInflater.from(this).inflate(R.layout.order_orderlist, null);
		orderListView=(ListView)orderView.findViewById(R.order.order_Lv);
		
		// The order of insertion fixes the page indexes: 0 is the cart and 1 is the order list,
		// matching the tab handlers and PageChangeListener.
		viewList.add(cookView);
		viewList.add(orderView);
		viewPager=(MyViewPager)findViewById(R.order.viewPager1);
		ViewPagerAdapter viewAdapter=new ViewPagerAdapter();
		viewPager.setAdapter(viewAdapter);
		viewPager.setCurrentItem(0,false);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	/**
	 * Page 0 needs no loading. Each time page 1 is selected, the order list is requested again for
	 * this restaurant and the user's phone number from the shared header.
	 */
	class PageChangeListener implements OnPageChangeListener{
		public void onPageScrollStateChanged(int arg0) {

		}
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		public void onPageSelected(int index) {
			switch(index){
			case 0:
				return;
			case 1:
				RequestOrderForm form=new RequestOrderForm();
				form.setRid(rid);
				form.setTel(ECookBookApplication.getInstance().getHeader().getTel());
				// No progress dialog is shown; the reply arrives in handleCommunicationMessage as
				// "requestOrderList".
				OrderActivity.this.executeCommunicationTaskNoProgressDialog(new RequestOrderListRemoteTask(OrderActivity.this,form));
				return;
			}
		}
	}
	
	/**
	 * Serves the two prebuilt page views. Each view is its own page key, so isViewFromObject
	 * compares by identity.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return viewList.size();
		}
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(viewList.get(arg1));
			return viewList.get(arg1);
		}
		@Override
		public void destroyItem(View arg0,int arg1, Object arg2) {
			((ViewPager) arg0).removeView(viewList.get(arg1));
		}
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
	}
	
	
	/**
	 * Keeps the list reference it is given. Quantity buttons change the cached Order and then call
	 * notifyDataSetChanged to redraw from this list.
	 */
	class FoodAdapter extends BaseAdapter{
		
		private ArrayList<Food> foodList;
		
		public FoodAdapter(ArrayList<Food> foodList){
			this.foodList=foodList;
		}
		
		public int getCount() {
			return foodList.size();
		}

		public Food getItem(int position) {
			return foodList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final Food food=getItem(position);
			if(convertView==null){
				convertView=LayoutInflater.from(OrderActivity.this).inflate(R.layout.foodlist_item, null);
				ViewHolder viewHolder=new ViewHolder();
				viewHolder.foodImg=(ImageView)convertView.findViewById(R.fooditem.food_img);
				// The image takes 21% of the screen width, and its height keeps a 138:100 ratio.
				// For example, a width of 276 px gives a height of 276*100/138 = 200 px.
				int foodImgWid=CookBookUtil.getPixbyPercent(0.21, OrderActivity.this, CookBookUtil.Horizontal);
				int foodImgHeight=foodImgWid*100/138;
				viewHolder.foodImg.setLayoutParams(new LinearLayout.LayoutParams(foodImgWid,foodImgHeight));
				viewHolder.foodNameTx=(TextView)convertView.findViewById(R.fooditem.foodname_tx);
				viewHolder.foodPriceTx=(TextView)convertView.findViewById(R.fooditem.foodprice_tx);
				viewHolder.foodSalePriceTx=(TextView)convertView.findViewById(R.fooditem.foodsaleprice_tx);
				viewHolder.addfoodBtn=(Button)convertView.findViewById(R.fooditem.addfood_btn);
				viewHolder.removefoodBtn=(Button)convertView.findViewById(R.fooditem.removefood_btn);
				viewHolder.foodCountforCarTx=(TextView)convertView.findViewById(R.fooditem.foodcount_tx);
				convertView.setTag(viewHolder);
				viewHolder.arly=(RelativeLayout)convertView.findViewById(R.fooditem.arly);
				// The row's right-hand block is given the same height as the image so the two line
				// up.
				viewHolder.arly.getLayoutParams().height=foodImgHeight;
				// Setting any click listener makes this block clickable. Taps on it are then taken
				// by the block and do not reach the list's item click.
				viewHolder.arly.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
					}
				});
			}
			
			ViewHolder viewHolder=(ViewHolder)convertView.getTag();
			
			// A recycled row would keep its previous image until the new one loads, so the
			// placeholder is set first.
			viewHolder.foodImg.setImageResource(R.drawable.food);
			setImage(food.getUrl(), viewHolder.foodImg);
			
			viewHolder.foodNameTx.setText(food.getFname());
			
			// The row is first reset to hidden because it may be recycled. The original price is
			// shown only when it differs from the sale price.
			viewHolder.foodPriceTx.setVisibility(View.GONE);
			if(food.getFprice()!=food.getSaleprice()){
				viewHolder.foodPriceTx.setVisibility(View.VISIBLE);
				viewHolder.foodPriceTx.setText(food.getFprice()+"/"+food.getFunit());
			}
			viewHolder.foodSalePriceTx.setText(food.getSaleprice()+"/"+food.getFunit());
			viewHolder.foodCountforCarTx.setText(food.getFcount()+"");
			// The listeners are set again on every bind so they act on this row's food. Each click
			// updates the cached order, redraws the list and recomputes the totals.
			viewHolder.addfoodBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get(ECookBookApplication.ORDERKEY);
					order.addFood(food);
					FoodAdapter.this.notifyDataSetChanged();
					updatePriceInfoView();
				}
			});
			viewHolder.removefoodBtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get(ECookBookApplication.ORDERKEY);
					order.removeFood(food);
					FoodAdapter.this.notifyDataSetChanged();
					updatePriceInfoView();
				}
				
			});
			return convertView;
		}

		class ViewHolder{
			ImageView foodImg;
			TextView foodNameTx;
			TextView foodPriceTx,foodSalePriceTx;
			RelativeLayout arly;
			Button addfoodBtn;
			Button removefoodBtn;
			TextView foodCountforCarTx;
		}
	}
	
	class OrderAdapter extends BaseAdapter{
		/**
		 * Public so onActivityResult can write an edited note straight into the matching order.
		 */
		public ArrayList<Order> orderList;
		
		public OrderAdapter(ArrayList<Order> orderList){
			this.orderList=orderList;
		}
		
		public int getCount() {
			return orderList.size();
		}

		public Order getItem(int position) {
			return orderList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Order order=getItem(position);
			if(convertView==null){
				convertView=LayoutInflater.from(OrderActivity.this).inflate(R.layout.orderlist_item, null);
				ViewHolder viewHolder=new ViewHolder();
				viewHolder.indexTx=(TextView)convertView.findViewById(R.orderItem.index_tx);
				viewHolder.orderTimeTx=(TextView)convertView.findViewById(R.orderItem.ordertime_tx);
				viewHolder.totalPriceTx=(TextView)convertView.findViewById(R.orderItem.totalprice_tx);
				viewHolder.orderNoteTx=(TextView)convertView.findViewById(R.orderItem.note_tx);
				convertView.setTag(viewHolder);
			}
			
			ViewHolder viewHolder=(ViewHolder)convertView.getTag();
			
			// The number shown is one-based, so position 0 displays "1".
			viewHolder.indexTx.setText(position+1+"");
			viewHolder.orderTimeTx.setText(CookBookUtil.formatTime(order.getTime()));
			viewHolder.totalPriceTx.setText(CookBookUtil.formatPrice(order.getCost()));
			viewHolder.orderNoteTx.setText(order.getNote());
			
			return convertView;
		}

		class ViewHolder{
			TextView indexTx;
			TextView orderTimeTx;
			TextView totalPriceTx;
			TextView orderNoteTx;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(requestCode==QRCODE){
            if (resultCode == RESULT_OK) {
            	String contents = intent.getStringExtra("SCAN_RESULT");
                scanContents=contents;
                // A null or empty scan shows a toast, and no order is attempted.
                if(contents==null || "".equals(contents)){
                	Toast.makeText(this, "该二维码信息不能识别", Toast.LENGTH_SHORT).show();
                }else{
                	addOrder(contents);            	
                }
            }
		}else if(requestCode==orderdetails_requestCODE){
			if(resultCode==RESULT_OK){
				// -1 marks a missing index, in which case the note is dropped.
				int index=intent.getIntExtra("index", -1);
				String note=intent.getStringExtra("note");
				if(index>-1){
					orderAdapter.orderList.get(index).setNote(note);
					orderAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * Parses the QR text as JSON into QrcodeInfo. An order is sent only when the code's seller id
	 * equals this screen's rid. Any exception thrown in this block, such as from malformed JSON,
	 * ends in the same toast, and no request is sent.
	 */
	public void addOrder(String qrContent){
		Gson gson=new Gson();
		try{
			QrcodeInfo qrInfo=gson.fromJson(qrContent, QrcodeInfo.class);
			PlaceOrderForm form=new PlaceOrderForm();
			int rid=qrInfo.getSeller_id();
			if(this.rid==rid){ 
				form.setRid(qrInfo.getSeller_id());
				form.setIsTakeOutOrder(2);
				form.setQrcodeInfo(qrInfo);
				
				// The food list sent comes from the cart cached under "order"; the reply is
				// handled as "placeOrder".
				Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get("order");
				form.setFoodList(order.getFoodList());
				
				executeCommunicationTask(new placeOrderRemoteTask(this,form));
			}else{
				displayToast("请扫描正确的餐厅二维码!");
			}
		}catch(Exception e){
			displayToast("未能识别的二维码!");
		}
	}

	
	/**
	 * The adapter is detached first, so a cart that is now empty or removed shows an empty list
	 * instead of stale rows.
	 */
	private void updateCookListView(){
		cookListView.setAdapter(null);
		Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get("order");
		updatePriceInfoView();
		
		if(order!=null && order.getFoodList()!=null && order.getFoodList().size()>0){
			foodAdapter=new FoodAdapter(order.getFoodList());
			cookListView.setAdapter(foodAdapter);
		}
	}
	
	/**
	 * Adds each food's getTotal into one of three subtotals chosen by its customcid. A food whose
	 * customcid matches none of the three is left out of the total. For example, food 12.5 plus
	 * drinks 3 and no staple food gives a total of 15.5. With no cached order, all four values
	 * stay 0.
	 */
	public void updatePriceInfoView(){
		float foodPrice=0,drinksPrice=0,stapleFoodPrice=0,totalPrice;
		Order order=(Order)ECookBookApplication.getInstance().getCacheMap().get(ECookBookApplication.ORDERKEY);
		if(order!=null){
			ArrayList<Food> foodList=order.getFoodList();
			if(foodList!=null && foodList.size()>0){
				for(Food food:foodList){
					if(food.getCustomcid()==Food.custom_food){
						foodPrice+=food.getTotal();
					}else if(food.getCustomcid()==Food.custom_drinks){
						drinksPrice+=food.getTotal();
					}else if(food.getCustomcid()==Food.custom_stapleFood){
						stapleFoodPrice+=food.getTotal();
					}
				}
			}
		}
		totalPrice=foodPrice+drinksPrice+stapleFoodPrice;
		priceInfoViewHolder.foodPrice_tx.setText(CookBookUtil.formatPrice(foodPrice));
		priceInfoViewHolder.drinksPrice_tx.setText(CookBookUtil.formatPrice(drinksPrice));
		priceInfoViewHolder.stapleFoodPrice_tx.setText(CookBookUtil.formatPrice(stapleFoodPrice));	
		priceInfoViewHolder.totalPrice_tx.setText(CookBookUtil.formatPrice(totalPrice));
	}
	
	class PriceInfoViewHolder{
		TextView foodPrice_tx;
		TextView drinksPrice_tx;
		TextView stapleFoodPrice_tx;	
		TextView totalPrice_tx;
	}

	/**
	 * The base activity's navigation bar is hidden on this screen.
	 */
	protected void initNavLy() {
		navly.setVisibility(View.GONE);
	}
	
	
}
