/*
 * Shows one order passed in the launching Intent and lets the user edit its note. onCreate reads
 * the Order and its list position, then initView fills the header labels, the numbered food rows
 * and a price breakdown by food category. Tapping the note label opens a dialog whose send button
 * starts an UpdateNoteRemoteTask; the server's reply comes back through
 * handleCommunicationMessage. Only after a confirmed update does the back button hand the position
 * and the new note back to the caller with RESULT_OK.
 */
package com.melveza.ecookbook.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.UpdateNoteRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.UpdateNoteForm;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.util.CookBookUtil;

import java.util.ArrayList;

/**
 * 查看订单详情
 *
 */
public class OrderDetailsActivity extends BaseActivity {
	/**
	 * Deserialized from the "order" extra; it supplies every shown value, and its note is
	 * overwritten only after the server confirms an update.
	 */
	private Order order;
	private PriceInfoViewHolder priceInfoViewHolder;
	
	private TextView serialidTx;
	private TextView tableinfoTx;
	private TextView telTx;
	private TextView ordertimeTx;
	private TextView totalPriceTx;
	private LinearLayout foodlist_ly;
	private TextView noteTx;
	/**
	 * Position of this order in the caller's list, or -1 if the extra is missing; it is returned
	 * unchanged in the result Intent.
	 */
	private int index;	
	
	//更新备注弹出对话框
	private LinearLayout updateNote_ly;
	private EditText noteEt;
	private Button updateNoteBtn;
	/**
	 * Holds the most recently built note dialog, since each label tap builds a new one; the cancel
	 * button and a successful reply both dismiss whatever this points to.
	 */
	private AlertDialog dialog;
	
	/**
	 * Set only by a successful "updateNote" reply and never reset, so any confirmed edit during
	 * this visit makes the back button return a result.
	 */
	private boolean noteUpdated = false;

	/**
	 * Only the "updateNote" reply is handled. On success the sent text becomes the order's note and
	 * the dialog is dismissed. On failure it stays open so the note can be sent again, but the label
	 * already shows the text that was sent.
	 */
	@Override
	public void handleCommunicationMessage(Message message) {
		Bundle bundle = message.getData();
		String request = bundle.getString("request");
		if("updateNote".equals(request)){
			boolean updateSuccess = bundle.getBoolean("updateSuccess"); 
			if(updateSuccess){ 
				noteUpdated = true;
				// Copies the label rather than the edit box: the send handler already wrote the
				// sent text into the label before the reply arrived.
				order.setNote(noteTx.getText().toString());
				displayToast("添加备注成功!");
				dialog.dismiss();
			}else{
				displayToast("添加备注失败!");
			}//end if
		}//end if
	}//end method

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		index = getIntent().getIntExtra("index", -1);
		
		order = (Order) getIntent().getSerializableExtra("order");
		// The layout must be set before initView, because every findViewById call there searches
		// this content view.
		setContentView(R.layout.orderdetails);

		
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
				if(noteUpdated){//如果更新了备注信息则关闭页面时返回备注信息
					Intent intent = new Intent();
					intent.putExtra("index", index);
					// Returns the note that the server last confirmed.
					intent.putExtra("note", order.getNote());
					// When no note was confirmed, setResult is never called and the caller
					// receives the platform default, RESULT_CANCELED.
					setResult(RESULT_OK, intent);
				}
				finish();
			}});
		
		
		noteTx = (TextView) findViewById(R.orderdetails.note_tx);
		String note = order.getNote();
		// A null or empty note leaves the label showing whatever text the layout gives it.
		if(note!=null && !"".equals(note)){
			noteTx.setText(order.getNote());
		}
		
		noteTx.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// A fresh dialog view is inflated on each tap, so the edit box, its buttons and
				// their listeners are rebuilt every time.
				View updateNoteView = getLayoutInflater().inflate(R.layout.update_order_note, null);
				final EditText noteEt = (EditText) updateNoteView.findViewById(R.orderdetails.note_et);
				
				// The label text only decides whether to prefill; the box is filled from the
				// order's confirmed note, which can differ from the label after a failed send.
				if(OrderDetailsActivity.this.noteTx.getText().toString()!= null && !"".equals(OrderDetailsActivity.this.noteTx.getText().toString())){
					noteEt.setText(order.getNote());
				}
				
				final Button cancel_btn = (Button) updateNoteView.findViewById(R.orderdetails.cancel_btn);
				cancel_btn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						dialog.dismiss();
					}});
				
				updateNoteBtn = (Button) updateNoteView.findViewById(R.orderdetails.note_btn);
				updateNoteBtn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						// The request carries the box text plus the order's id and rid.
						UpdateNoteForm form = new UpdateNoteForm();
						form.setNote(noteEt.getText().toString());
						form.setOrderid(order.getOrderid());
						form.setRid(order.getRid());						
						
						// No progress dialog is shown; the result arrives later in
						// handleCommunicationMessage as an "updateNote" message.
						OrderDetailsActivity.this.executeCommunicationTaskNoProgressDialog(new UpdateNoteRemoteTask(OrderDetailsActivity.this, form));						
						// The label is updated at once, before the reply; on failure the label
						// keeps this text while the order keeps its old note.
						noteTx.setText(noteEt.getText().toString());
					}});
				
				AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailsActivity.this).setView(updateNoteView);
				dialog = builder.create();
				dialog.show();

			}});
		

		serialidTx = (TextView) findViewById(R.orderdetails.serialid_tx);
		serialidTx.setText(order.getSerialid());

		tableinfoTx = (TextView) findViewById(R.orderdetails.tableinfo_tx);
		// The table number comes from the QR code info held by the order, not from the order
		// itself.
		tableinfoTx.setText(order.getQrcodeInfo().getTableNO());

		telTx = (TextView) findViewById(R.orderdetails.tel_tx);
		telTx.setText(order.getTel());

		ordertimeTx = (TextView) findViewById(R.orderdetails.ordertime_tx);
		ordertimeTx.setText(order.getTime());

		totalPriceTx = (TextView) findViewById(R.orderdetails.totalPrice_tx);
		// This id is the same one bound to priceInfoViewHolder.totalPrice_tx, so
		// updatePriceInfoView writes the same cost into this label again.
		totalPriceTx.setText(CookBookUtil.formatPrice(order.getCost()));
				
		initFoodListView();	

	
		updatePriceInfoView();
	}	
	
	
	private void initFoodListView(){
		foodlist_ly = (LinearLayout) findViewById(R.orderdetails.foodlist_ly);
		ArrayList<Food> foodlist = order.getFoodList();
		// Clearing first means a second call rebuilds the list instead of appending duplicate
		// rows.
		foodlist_ly.removeAllViews();
		for(int i=0;i<foodlist.size();i++){
			Food food = foodlist.get(i);
			LinearLayout foodItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.orderdetails_fooditem, null);
			LinearLayout leftLy = (LinearLayout) foodItemView.findViewById(R.orderdetails_fooditem.leftLy_tx);
			TextView noTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.no_tx);
			
			//按宽度百分比获取像素值设置控件leftLy的宽
			int leftLyWid = CookBookUtil.getPixbyPercent(0.45, this, CookBookUtil.Horizontal);		
			// The left block is sized to 45% of the horizontal pixel size reported by
			// CookBookUtil, so rows line up whatever the screen width.
			leftLy.setLayoutParams(new LinearLayout.LayoutParams(leftLyWid,LinearLayout.LayoutParams.WRAP_CONTENT));	
			
			TextView foodnameTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.foodname_tx);		
			TextView foodcountTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.foodcount_tx);
			//按宽度百分比获取像素值设置控件foodcountTx的宽
			int foodCountTxWid = CookBookUtil.getPixbyPercent(0.1, this, CookBookUtil.Horizontal);		
			foodcountTx.setLayoutParams(new LinearLayout.LayoutParams(foodCountTxWid,LinearLayout.LayoutParams.WRAP_CONTENT));	
			
			TextView foodtotalPriceTx = (TextView) foodItemView.findViewById(R.orderdetails_fooditem.foodtotalPrice_tx);
			CookBookUtil.getPixbyPercent(0.3, this, CookBookUtil.Horizontal);
			
			// The int addition happens before string concatenation, so index 0 shows "1. " and
			// index 2 shows "3. ".
			noTx.setText(i+1+". ");
			foodnameTx.setText(food.getFname());
			// Appending "" turns the count into text; TextView.setText(int) would look it up as a
			// string resource id instead.
			foodcountTx.setText(food.getFcount()+"");
			foodtotalPriceTx.setText(CookBookUtil.formatPrice(food.getTotal()));
			
			foodlist_ly.addView(foodItemView);
		}
	}
	
	/**
	 * 更新订单的价格信息
	 */
	public void updatePriceInfoView(){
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
	
	/**
	 * Groups the four price labels found once in initView so updatePriceInfoView can refill them
	 * without looking them up again.
	 */
	class PriceInfoViewHolder{
		TextView foodPrice_tx;
		TextView drinksPrice_tx;
		TextView totalPrice_tx;
		TextView stapleFoodPrice_tx;
	}

	@Override
	protected void initNavLy() {
		// Hides the shared navigation area; this screen uses its own back button instead.
		navly.setVisibility(View.GONE);
	}
}//end class
