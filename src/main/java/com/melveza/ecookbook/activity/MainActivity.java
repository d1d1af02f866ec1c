/*
 * Drives the app's two-page home screen: page 0 lists restaurants (all, used-to, nearby, or picked
 * by QR scan) with a live name search, and page 1 shows the chosen restaurant's food categories,
 * foods, cart counts and price totals. Remote tasks report back through
 * handleCommunicationMessage, which swaps new adapters into the restaurant, category and food
 * lists. The selected restaurant id is kept in rid and in shared preferences, and the food request
 * is deferred until page 1 is selected. The cart is an Order in the application cache map, and the
 * visible foods' counts and the price panel are rebuilt from it.
 */
package com.melveza.ecookbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.RequestFoodCategoryRemoteTask;
import com.melveza.ecookbook.activity.remote.RqtRestaurantListRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodCategoryForm;
import com.melveza.ecookbook.base.network.requestForm.RequestRestaurantListForm;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.FoodCategory;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.entity.QrcodeInfo;
import com.melveza.ecookbook.entity.Restaurant;
import com.melveza.ecookbook.util.CookBookUtil;
import com.melveza.ecookbook.widget.FixedSpeedScroller;
import com.melveza.ecookbook.widget.MyViewPager;
import com.melveza.ecookbook.widget.PageWidget;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {

	private MyViewPager viewPager;
	/**
	 * Holds the two pager pages in order: index 0 is the restaurant menu view and index 1 is the
	 * main content view, which the guide overlay and the page-curl snapshot both address by index
	 * 1.
	 */
	private List<View> viewList;
	/**
	 * Id of the selected restaurant; -1 means none has been chosen, which is the default read from
	 * preferences.
	 */
	private int rid;
	private String rname;
	private ListView restaurantLv;// 所有餐馆的集合
	private ListView foodCategoryLv;// 食物类型的集合
	private ListView foodLv;// 所有食物的集合(某种类型的)
	/**
	 * Foods of the currently shown category; FoodAdapter reads this field directly, so it must be
	 * non-null before an adapter is attached or synchronized.
	 */
	private ArrayList<Food> foodList;
	private FoodAdapter foodAdapter;
	private EditText searchEt;
	/**
	 * Set when a different restaurant is picked, then consumed by the page listener when page 1 is
	 * selected, so foods are requested only once per change.
	 */
	private boolean requestFoodList = false;

	/**
	 * Container for the page-curl widget; emptied and hidden again on resume and by hidely1.
	 */
	private LinearLayout ly1;
	private ImageView juanjiaoImg;

	private TextView rName_tx;
	private PriceInfoViewHolder priceInfoViewHolder;

	/**
	 * Dispatches on the "request" string in the bundle; a null category list clears both food
	 * lists and the current foods instead of showing anything.
	 */
	@Override
	public void handleCommunicationMessage(Message message) {
		Bundle b = message.getData();
		String request = b.getString("request");
		if ("requestRestaurantList".equals(request)) {
			this.updateRestaurantView((ArrayList<Restaurant>) b
					.getSerializable("restaurantList"));
		} else if ("requestFoodCategory".equals(request)) {
			ArrayList<FoodCategory> foodCategoryList = (ArrayList<FoodCategory>) b
					.getSerializable("foodCategoryList");
			if (foodCategoryList != null) {
				foodLv.setAdapter(null);
				this.updateFoodCategoryView(foodCategoryList);
			} else {
				foodLv.setAdapter(null);
				foodCategoryLv.setAdapter(null);
				if (foodList != null) {
					foodList.clear();
				}
			}
		}
	}

	/**
	 * Request code that ties the scan result in onActivityResult back to the QR button.
	 */
	private final int QRCODE = 0;

	/**
	 * Builds the views first, because the later steps touch viewList, rName_tx and the list views
	 * that initView creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		initView();
		// 请求到所有餐厅
		RequestRestaurantListForm form = new RequestRestaurantListForm();
		// List kind 1 is the same one the all-restaurants button sends, so startup shows that
		// list.
		form.setId(1);
		this.executeCommunicationTaskNoProgressDialog(new RqtRestaurantListRemoteTask(
				this, form));

		SharedPreferences sharedPreferences = getSharedPreferences(
				"ECOOKBOOK_Preferences", MODE_PRIVATE);

		rid = sharedPreferences.getInt("rid", -1);
		rname = sharedPreferences.getString("rname", "");
		// With no saved restaurant, a full-size guide image is laid over page 1's content and
		// removes itself from view on its first tap.
		if (rid == -1) {
			// 还没有选择餐馆,显示引导图
			RelativeLayout contentLy = (RelativeLayout) viewList.get(1)
					.findViewById(R.main.contently);
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			imgView.setBackgroundResource(R.drawable.guide);
			imgView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
				}
			});
			contentLy.addView(imgView);

		} else {
			rName_tx.setText(rname);
			// 请求这个餐馆的食物
			RequestFoodCategoryForm form2 = new RequestFoodCategoryForm();
			form2.setRid(rid);
			// Clears old adapters and drops the cached order before asking for the saved
			// restaurant's categories, so the price panel starts at zero for this session.
			foodLv.setAdapter(null);
			foodCategoryLv.setAdapter(null);
			ECookBookApplication.getInstance().getCacheMap()
					.remove(ECookBookApplication.ORDERKEY);
			updatePriceInfoView();
			this.executeCommunicationTask(new RequestFoodCategoryRemoteTask(
					this, form2));

		}
		// Starts location updates after the views exist, because a known last location immediately
		// refreshes the restaurant list's distance text.
		onceStartMyLocation();
	}

	/**
	 * Re-copies cart counts into the visible foods only once a food adapter exists, then collapses
	 * any page-curl overlay and shows its trigger image again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (foodAdapter != null) {
			this.synchronizationCookListforCookCar();
		}
		ly1.removeAllViews();
		ly1.setVisibility(View.GONE);
		juanjiaoImg.setVisibility(View.VISIBLE);
	}

	/**
	 * Stops the listener registered in onceStartMyLocation so location updates end with the
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE))
				.removeUpdates(mLocationListener);
		super.onDestroy();
	}

	/**
	 * Starts the page-curl animation of the widget carried in msg.obj and asks it to redraw.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PageWidget pagewidget = (PageWidget) msg.obj;
			pagewidget.startAnimation(700);
			pagewidget.postInvalidate();
		}
	};

	/**
	 * Inflates both pager pages, binds every button and list, then installs the pager; the pager
	 * adapter reads viewList, so both views are added before setAdapter.
	 */
	private void initView() {
		viewList = new ArrayList<View>();

		View mainContentView = LayoutInflater.from(this).inflate(
				R.layout.main_content, null);
		ly1 = (LinearLayout) mainContentView.findViewById(R.main.ly1);
		rName_tx = (TextView) mainContentView.findViewById(R.main.rname_tx);
		rName_tx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Details open only for a positive id, so the -1 default does nothing.
				if (rid > 0) {
					Intent intent = new Intent();
					intent.putExtra("rid", rid);
					intent.putExtra("rname", rname);
					intent.setClass(MainActivity.this,
							RestaurantDetailsActivity.class);
					startActivity(intent);
				}
			}
		});
		priceInfoViewHolder = new PriceInfoViewHolder();
		priceInfoViewHolder.foodPrice_tx = (TextView) mainContentView
				.findViewById(R.main.foodPrice_tx);
		priceInfoViewHolder.drinksPrice_tx = (TextView) mainContentView
				.findViewById(R.main.drinksPrice_tx);
		priceInfoViewHolder.stapleFoodPrice_tx = (TextView) mainContentView
				.findViewById(R.main.stapleFoodPrice_tx);
		priceInfoViewHolder.totalPrice_tx = (TextView) mainContentView
				.findViewById(R.main.totalPrice_tx);

		juanjiaoImg = (ImageView) mainContentView
				.findViewById(R.main.juanjiao_img);
		// Replaces the trigger image with a PageWidget drawn from a snapshot of page 1, and routes
		// touches on the widget to its own doTouchEvent.
		juanjiaoImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				juanjiaoImg.setVisibility(View.GONE);
				final Bitmap bitmap = getViewBitmap();
				final PageWidget mPageWidget = new PageWidget(
						MainActivity.this, bitmap);
				mPageWidget.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent e) {
						if (v == mPageWidget) {
							return mPageWidget.doTouchEvent(e);
						}

						return false;
					}
				});
				ly1.removeAllViews();
				ly1.addView(mPageWidget);
				ly1.setVisibility(View.VISIBLE);

				// The animation starts 50 ms later through the handler, after the widget has been
				// added to ly1 in this click.
				Message msg = new Message();
				msg.obj = mPageWidget;
				handler.sendMessageDelayed(msg, 50);
			}
		});

		Button selectRestaurantBtn = (Button) mainContentView
				.findViewById(R.main.selectCook_btn);
		selectRestaurantBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
			}
		});

		Button orderBtn = (Button) mainContentView.findViewById(R.main.order_btn);
		orderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ordering needs a chosen restaurant; the current header text is passed as the
				// name.
				if (rid != -1) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, OrderActivity.class);
					intent.putExtra("rid", rid);
					intent.putExtra("rname", rName_tx.getText().toString());
					startActivity(intent);
				} else {
					displayToast("请选择餐厅");
				}
			}
		});

		foodCategoryLv = (ListView) mainContentView
				.findViewById(R.main.foodCategory_lv);

		foodLv = (ListView) mainContentView.findViewById(R.main.food_lv);
		foodLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FoodAdapter adapter = (FoodAdapter) parent.getAdapter();
				Food food = adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("food", food);
				intent.putExtra("rid", rid);
				intent.setClass(MainActivity.this, FoodDetailsActivity.class);
				startActivity(intent);
			}
		});

		View mainMenuView = LayoutInflater.from(this).inflate(
				R.layout.main_menu, null);

		searchEt = (EditText) mainMenuView.findViewById(R.main.search_et);
		ImageView clearSearchBtn = (ImageView) mainMenuView
				.findViewById(R.main.clear_search_btn);
		clearSearchBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEt.setText("");
			}
		});
		// Filters on every edit; clearing the box sends "" which restores the full restaurant
		// list.
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String keyWord = searchEt.getText().toString();
				search(keyWord);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		restaurantLv = (ListView) mainMenuView.findViewById(R.main.restaurant_lv);
		// Any change in scroll state hides the soft keyboard opened by the search box.
		restaurantLv.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				
				imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);  
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		Button mainBtn = (Button) mainMenuView.findViewById(R.main.mainBtn);
		mainBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});
		final Button allrestauranBtn = (Button) mainMenuView
				.findViewById(R.main.allrestaurant_btn);
		final Button nearbyrestauranBtn = (Button) mainMenuView
				.findViewById(R.main.nearbyrestaurant_btn);
		final Button qrBtn = (Button) mainMenuView.findViewById(R.main.qr_btn);
		final Button usedtorestaurantBtn = (Button) mainMenuView
				.findViewById(R.main.usedtorestaurant_btn);
		allrestauranBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pressed tab gets the solid highlight colour and the other three get fully
				// transparent backgrounds; the used-to and nearby buttons follow the same pattern.
				allrestauranBtn.setBackgroundColor(0xFFBE1418);
				nearbyrestauranBtn.setBackgroundColor(0x00000000);
				qrBtn.setBackgroundColor(0x00000000);
				usedtorestaurantBtn.setBackgroundColor(0x00000000);
				RequestRestaurantListForm form = new RequestRestaurantListForm();
				form.setId(1);
				executeCommunicationTaskNoProgressDialog(new RqtRestaurantListRemoteTask(
						MainActivity.this, form));
			}
		});
		usedtorestaurantBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				allrestauranBtn.setBackgroundColor(0x00000000);
				nearbyrestauranBtn.setBackgroundColor(0x00000000);
				qrBtn.setBackgroundColor(0x00000000);
				usedtorestaurantBtn.setBackgroundColor(0xFFBE1418);
				RequestRestaurantListForm form = new RequestRestaurantListForm();
				form.setId(2);
				executeCommunicationTaskNoProgressDialog(new RqtRestaurantListRemoteTask(
						MainActivity.this, form));
			}
		});
		qrBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("com.melveza.ecookbook.SCAN");
				startActivityForResult(intent, QRCODE);
			}
		});
		nearbyrestauranBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				allrestauranBtn.setBackgroundColor(0x00000000);
				nearbyrestauranBtn.setBackgroundColor(0xFFBE1418);
				qrBtn.setBackgroundColor(0x00000000);
				usedtorestaurantBtn.setBackgroundColor(0x00000000);
				// Nearby search runs only when the stored latitude is greater than zero, and then
				// sends list kind 3 with the stored coordinates; otherwise a toast is shown.
				if (ECookBookApplication.getInstance().latitude > 0) {
					RequestRestaurantListForm form = new RequestRestaurantListForm();
					form.setId(3);
					form.setLat(ECookBookApplication.getInstance().latitude);
					form.setLng(ECookBookApplication.getInstance().longitude);
					executeCommunicationTaskNoProgressDialog(new RqtRestaurantListRemoteTask(
							MainActivity.this, form));
				} else {
					displayToast("未获取到当前地址信息!");
				}
			}
		});

		viewList.add(mainMenuView);
		viewList.add(mainContentView);
		viewPager = (MyViewPager) findViewById(R.id.viewPager1);

		// Returning true consumes every touch on the pager, so pages change only through
		// setCurrentItem calls from the buttons and list clicks.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Swaps ViewPager's private mScroller for a FixedSpeedScroller by reflection; if that
		// fails the stack trace is printed and the default scroller stays.
		try {
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);

			FixedSpeedScroller mScroller = new FixedSpeedScroller(
					viewPager.getContext(), new AccelerateInterpolator());
			mField.set(viewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ViewPagerAdapter viewAdapter = new ViewPagerAdapter();
		viewPager.setAdapter(viewAdapter);
		// Page 1, the food page, is shown first.
		viewPager.setCurrentItem(1);

		viewPager.setOnPageChangeListener(new PageChangeListener());

	}

	/**
	 * Keeps the most recent raw scan result in a static field, even when it is empty.
	 */
	public static String scanContents;

	/**
	 * Only a successful scan for QRCODE is handled; a null or empty result shows a toast and
	 * leaves the selection unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == QRCODE) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				scanContents = contents;
				if (contents != null && !"".equals(contents)) {
					qrforRestaurant(contents);
				} else {
					Toast.makeText(this, "该二维码信息不能识别", Toast.LENGTH_SHORT).show();
				}
			} 
		}
	}

	/**
	 * Parses the scan as JSON into QrcodeInfo and applies the same selection rules as a restaurant
	 * list click; any exception, including malformed JSON, ends in a toast with nothing changed.
	 */
	private void qrforRestaurant(String qrContent) {
		Gson gson = new Gson();
		try {
			QrcodeInfo qrInfo = gson.fromJson(qrContent, QrcodeInfo.class);
			int selectRid = qrInfo.getSeller_id();
			// A new restaurant is saved to preferences and flagged for a food request; choosing
			// the current one only returns to page 1.
			if (rid != selectRid) {
				this.rid = selectRid;
				this.requestFoodList = true;
				this.rname = qrInfo.getSeller_name();
				SharedPreferences sharedPreferences = getSharedPreferences(
						"ECOOKBOOK_Preferences", MODE_PRIVATE);
				Editor editor = sharedPreferences.edit();
				editor.putInt("rid", rid);
				editor.putString("rname", qrInfo.getSeller_name());
				editor.commit();
				rName_tx.setText(qrInfo.getSeller_name());
				viewPager.setCurrentItem(1);
			} else {
				requestFoodList = false;
				viewPager.setCurrentItem(1);
			}
		} catch (Exception e) {
			displayToast("未能识别的二维码");
		}
	}

	/**
	 * Backs the restaurant list; getCount and getItem read searchRestaurantList, so the rows show
	 * the latest filter result.
	 */
	class RestaurantAdapter extends BaseAdapter {
		ArrayList<Restaurant> restaurantList;
		ArrayList<Restaurant> searchRestaurantList;

		RestaurantAdapter(ArrayList<Restaurant> restaurantList) {
			this.restaurantList = restaurantList;
			// The filter only ever replaces searchRestaurantList, so restaurantList stays the full
			// set every search starts from.
			this.searchRestaurantList = new ArrayList<Restaurant>(restaurantList);
		}

		class ViewHolder {
			ImageView restaurantImg;
			TextView restaurantNameTx;
			TextView restaurantAddrTx;
			TextView distanceTx;// 距离
		}

		@Override
		public int getCount() {
			return searchRestaurantList.size();
		}

		@Override
		public Restaurant getItem(int position) {
			return searchRestaurantList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Restaurant restaurant = getItem(position);
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainActivity.this).inflate(
						R.layout.restaurantlist_item, null);
				viewHolder = new ViewHolder();
				viewHolder.restaurantImg = (ImageView) convertView
						.findViewById(R.restaurantItem.img);
				// The image takes 0.21 of the horizontal size and keeps a 138:100 shape, e.g.
				// width 300 gives 30000 / 138 = 217 by integer division.
				int foodImgWid = CookBookUtil.getPixbyPercent(0.21,
						MainActivity.this, CookBookUtil.Horizontal);
				int foodImgHeight = foodImgWid * 100 / 138;
				viewHolder.restaurantImg.setLayoutParams(new LinearLayout.LayoutParams(
						foodImgWid, foodImgHeight));
				viewHolder.restaurantNameTx = (TextView) convertView
						.findViewById(R.restaurantItem.name_tx);
				viewHolder.restaurantAddrTx = (TextView) convertView
						.findViewById(R.restaurantItem.address_tx);
				viewHolder.distanceTx = (TextView) convertView
						.findViewById(R.restaurantItem.distance_tx);
				convertView.setTag(viewHolder);
			}
			viewHolder = (ViewHolder) convertView.getTag();
			// Reset to the placeholder before setImage so a recycled row starts from the default
			// picture.
			viewHolder.restaurantImg.setImageResource(R.drawable.food);
			setImage(restaurant.getUrl(), viewHolder.restaurantImg);
			viewHolder.restaurantNameTx.setText(restaurant.getRname());
			viewHolder.restaurantAddrTx.setText(restaurant.getAddress());
			viewHolder.distanceTx.setText(CookBookUtil.getDistance(
					restaurant.getLat(), restaurant.getLng()));

			return convertView;
		}

		/**
		 * Each call builds a new Filter; performFiltering runs off the UI thread and
		 * publishResults on it, so only publishResults replaces the shown list.
		 */
		public Filter getFilter() {
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					String keyWord = constraint.toString();
					FilterResults filterResults;
					// A non-empty keyword keeps the restaurants whose name passes matchContent; an
					// empty one returns the full list itself.
					if (!"".equals(keyWord)) {
						ArrayList<Restaurant> searchList = new ArrayList<Restaurant>();
						for (Restaurant restaurant : restaurantList) {
							String linkerInfo = restaurant.getRname();
							boolean match = matchContent(keyWord, linkerInfo);
							if (match) {
								searchList.add(restaurant);
							}
						}
						filterResults = new FilterResults();
						filterResults.values = searchList;
						return filterResults;
					} else {
						filterResults = new FilterResults();
						filterResults.values = restaurantList;
						return filterResults;
					}
				}

				@Override
				protected void publishResults(CharSequence constraint,
						FilterResults results) {
					searchRestaurantList = (ArrayList<Restaurant>) results.values;
					notifyDataSetChanged();
				}
			};
		}

		/**
		 * Both strings are normalized by change first; a keyword that parses as a long is matched
		 * as a contiguous substring, any other as an in-order subsequence.
		 */
		public boolean matchContent(String keyWord, String linkerInfo) {
			boolean match = false;
			linkerInfo = change(linkerInfo);
			keyWord = change(keyWord);
			try {
				// 尝试解析关键字,如果关键字为数字;匹配顺序则不是逐次匹配,只要含数字便返回true
				long mobileKeyWord = Long.parseLong(keyWord);
				// e.g. keyword "012" parses to 12, so the search is for "12" and leading zeros are
				// dropped.
				match = linkerInfo.indexOf(mobileKeyWord + "") > -1;
				return match;
			} catch (Exception e) {
				// 关键字不是数字时,按顺序逐字匹配,中间允许有间隔
				int next = 0;
				int i = 0;
				// e.g. keyword "ab" against "A x B": both become "AB" and "AXB"; 'A' matches at 0,
				// then 'B' skips 'X' and matches at 2, so the result is true.
				for (i = 0; i < keyWord.length(); i++) {
					match = false;
					for (int j = next; j < linkerInfo.length(); j++) {
						if (keyWord.charAt(i) == linkerInfo.charAt(j)) {
							match = true;
							next = j + 1;
							break;
						} else {
							// Reaching the last character without a hit fails the whole match at
							// once; an exhausted name leaves match false for the remaining keyword
							// characters.
							if (j == linkerInfo.length() - 1) {
								return false;
							}
							match = false;
						}
					}
				}
			}
			return match;
		}

		/**
		 * Removes spaces and turns ASCII a to z into capitals by subtracting 32; other characters,
		 * including non-Latin ones, are copied unchanged.
		 */
		public String change(String str) {
			str = str.replace(" ", "");
			char[] letters = new char[str.length()];
			for (int i = 0; i < str.length(); i++) {
				char letter = str.charAt(i);
				if (letter >= 'a' && letter <= 'z') {
					letter = (char) (letter - 32);
				}
				letters[i] = letter;
			}
			str = new String(letters);
			return str;
		}
	}

	/**
	 * Shows foodList from the enclosing activity, so each category switch creates a new adapter
	 * after replacing that field.
	 */
	class FoodAdapter extends BaseAdapter {

		public FoodAdapter() {
		}

		private void initFoodList() {
		}

		public ArrayList<Food> getFoodList() {
			return foodList;
		}

		class ViewHolder {
			ImageView foodImg;
			TextView foodNameTx;
			TextView foodPriceTx;
			TextView foodSalePriceTx;

			Button addfoodBtn;
			Button removefoodBtn;

			TextView foodCountforCarTx;

			RelativeLayout arly;
		}

		@Override
		public int getCount() {
			return foodList.size();
		}

		@Override
		public Food getItem(int position) {
			return foodList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Listeners are rebound on every call because a recycled row may now show a different
		 * food; each closure captures this row's food and holder.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Food food = getItem(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(MainActivity.this).inflate(
						R.layout.foodlist_item, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.foodImg = (ImageView) convertView
						.findViewById(R.fooditem.food_img);
				int foodImgWid = CookBookUtil.getPixbyPercent(0.21,
						MainActivity.this, CookBookUtil.Horizontal);
				int foodImgHeight = foodImgWid * 100 / 138;
				viewHolder.foodImg.setLayoutParams(new LinearLayout.LayoutParams(
						foodImgWid, foodImgHeight));
				viewHolder.foodNameTx = (TextView) convertView
						.findViewById(R.fooditem.foodname_tx);
				viewHolder.foodPriceTx = (TextView) convertView
						.findViewById(R.fooditem.foodprice_tx);
				viewHolder.foodSalePriceTx = (TextView) convertView
						.findViewById(R.fooditem.foodsaleprice_tx);

				viewHolder.addfoodBtn = (Button) convertView
						.findViewById(R.fooditem.addfood_btn);
				viewHolder.removefoodBtn = (Button) convertView
						.findViewById(R.fooditem.removefood_btn);

				viewHolder.foodCountforCarTx = (TextView) convertView
						.findViewById(R.fooditem.foodcount_tx);
				viewHolder.arly = (RelativeLayout) convertView
						.findViewById(R.fooditem.arly);

				// The right-hand area gets the same height as the food image so the row lines up.
				viewHolder.arly.getLayoutParams().height = foodImgHeight;

				// A click listener makes this area clickable, so taps on it are taken here rather
				// than by the row.
				viewHolder.arly.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				convertView.setTag(viewHolder);
			}
			final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.foodImg.setImageResource(R.drawable.food);
			setImage(food.getUrl(), viewHolder.foodImg);
			viewHolder.foodNameTx.setText(food.getFname());

			// The list price is shown only when it differs from the sale price, both formatted as
			// "price/unit".
			viewHolder.foodPriceTx.setVisibility(View.GONE);
			if (food.getFprice() != food.getSaleprice()) {
				viewHolder.foodPriceTx.setVisibility(View.VISIBLE);
				viewHolder.foodPriceTx.setText(food.getFprice() + "/"
						+ food.getFunit());
			}

			viewHolder.foodSalePriceTx.setText(food.getSaleprice() + "/"
					+ food.getFunit());
			viewHolder.foodCountforCarTx.setText(food.getFcount() + "");
			// Add and remove change the food's count through the activity's cart methods and then
			// redraw only this row's count.
			viewHolder.addfoodBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					addtoOrder(food);// 增加到购物车中
					viewHolder.foodCountforCarTx.setText(food.getFcount() + "");
				}
			});
			viewHolder.removefoodBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removal is ignored at zero, so the count never goes negative.
					if (food.getFcount() > 0) {
						removetoOrder(food);// 减少购物车中
						viewHolder.foodCountforCarTx.setText(food.getFcount()
								+ "");
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * Increments the food's count, creates the cached Order on first use under the "order" key,
	 * adds the food and refreshes the totals.
	 */
	public void addtoOrder(Food food) {
		food.setFcount(food.getFcount() + 1);

		HashMap<String, Object> map = ECookBookApplication.getInstance()
				.getCacheMap();
		Order order = (Order) map.get("order");
		if (order == null) {
			order = new Order();
			map.put("order", order);
		}
		order.addFood(food);
		updatePriceInfoView();
	}

	/**
	 * Decrements only a positive count; the totals refresh only when an order is cached.
	 */
	public void removetoOrder(Food food) {
		int count = food.getFcount();
		if (count > 0) {
			food.setFcount(food.getFcount() - 1);
		}

		HashMap<String, Object> map = ECookBookApplication.getInstance()
				.getCacheMap();
		Order order = (Order) map.get("order");
		if (order != null) {
			order.removeFood(food);
			updatePriceInfoView();
		}

	}

	/**
	 * Sums each cart food's total into one of three buckets by its custom category id; a food with
	 * another id adds to no bucket and so not to the total either.
	 */
	public void updatePriceInfoView() {
		float foodPrice = 0;
		float drinksPrice = 0;
		float stapleFoodPrice = 0;
		float totalPrice = 0;
		Order order = (Order) ECookBookApplication.getInstance().getCacheMap()
				.get(ECookBookApplication.ORDERKEY);
		if (order != null) {
			ArrayList<Food> foodList = order.getFoodList();
			if (foodList != null && foodList.size() > 0) {
				for (Food food : foodList) {
					if (food.getCustomcid() == Food.custom_food) {
						foodPrice += food.getTotal();
					} else if (food.getCustomcid() == Food.custom_drinks) {
						drinksPrice += food.getTotal();
					} else if (food.getCustomcid() == Food.custom_stapleFood) {
						stapleFoodPrice += food.getTotal();
					}
				}
			}
		}
		// e.g. food 12.5, drinks 3 and staple food 0 give a total of 15.5.
		totalPrice = foodPrice + drinksPrice + stapleFoodPrice;
		priceInfoViewHolder.foodPrice_tx.setText(CookBookUtil
				.formatPrice(foodPrice));
		priceInfoViewHolder.drinksPrice_tx.setText(CookBookUtil
				.formatPrice(drinksPrice));
		priceInfoViewHolder.stapleFoodPrice_tx.setText(CookBookUtil
				.formatPrice(stapleFoodPrice));
		priceInfoViewHolder.totalPrice_tx.setText(CookBookUtil
				.formatPrice(totalPrice));
	}

	/**
	 * Each response installs a new adapter and a click listener that selects a restaurant the same
	 * way the QR path does.
	 */
	private void updateRestaurantView(ArrayList<Restaurant> restaurantList) {
		RestaurantAdapter adapter = new RestaurantAdapter(restaurantList);
		restaurantLv.setAdapter(adapter);
		restaurantLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RestaurantAdapter adapter = (RestaurantAdapter) parent
						.getAdapter();
				int selectRid = adapter.getItem(position).getRid();
				// Picking another restaurant saves its id and name, updates the header and flags a
				// food request for page 1; picking the same one only clears the flag.
				if (rid != selectRid) {
					rid = selectRid;
					requestFoodList = true;
					rname = adapter.getItem(position).getRname();
					SharedPreferences sharedPreferences = getSharedPreferences(
							"ECOOKBOOK_Preferences", MODE_PRIVATE);
					Editor editor = sharedPreferences.edit();
					editor.putInt("rid", rid);
					editor.putString("rname", adapter.getItem(position)
							.getRname());
					editor.commit();
					rName_tx.setText(adapter.getItem(position).getRname());
					viewPager.setCurrentItem(1);
				} else {
					requestFoodList = false;
					viewPager.setCurrentItem(1);
				}
			}
		});
	}

	/**
	 * Category list that highlights the row at currentItem, starting at 0 to match the first
	 * category shown by updateFoodCategoryView.
	 */
	class FoodCategoryAdapter extends BaseAdapter {
		/**
		 * 食物类别
		 * */
		private ArrayList<FoodCategory> foodCategoryList;
		private int currentItem;

		public FoodCategoryAdapter(ArrayList<FoodCategory> foodCategoryList) {
			this.foodCategoryList = foodCategoryList;
			this.currentItem = 0;
		}

		@Override
		public int getCount() {
			return foodCategoryList.size();
		}

		@Override
		public FoodCategory getItem(int position) {
			return foodCategoryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on every call, so the highlight never carries over from a recycled
		 * view.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.foodcategorylist_item, null);
			TextView tx = (TextView) convertView
					.findViewById(R.main.categoryname_tx);
			tx.setText(getItem(position).getCname());
			// Every row starts with the same colour at zero alpha, which is invisible; only the
			// current row gets the opaque highlight and the selected state.
			tx.setBackgroundColor(0x00BE1418);
			if (this.currentItem == position) {
				tx.setBackgroundColor(0xFFBE1418);
				tx.setSelected(true);
			}
			return convertView;
		}

		public int getCurrentItem() {
			return currentItem;
		}

		public void setCurrentItem(int currentItem) {
			this.currentItem = currentItem;
		}
	}

	/**
	 * Only the first category's foods are shown at once, and only if there is one and it has any.
	 */
	private void updateFoodCategoryView(
			ArrayList<FoodCategory> foodCategoryList) {
		// Requires a non-null list; the caller in handleCommunicationMessage checks that before
		// calling.
		foodCategoryLv.setAdapter(new FoodCategoryAdapter(foodCategoryList));
		if (!foodCategoryList.isEmpty() && foodCategoryList.get(0).getFoodList() != null
				&& foodCategoryList.get(0).getFoodList().size() > 0) {
			foodList = foodCategoryList.get(0).getFoodList();
			foodAdapter = new FoodAdapter();
			foodLv.setAdapter(foodAdapter);
			this.synchronizationCookListforCookCar();
		}

		// A click refreshes prices, shows that category's foods if its list is not null, and moves
		// the highlight either way.
		foodCategoryLv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						updatePriceInfoView();
						FoodCategoryAdapter adapter = (FoodCategoryAdapter) parent
								.getAdapter();
						ArrayList<Food> categoryFoodlist = adapter.getItem(
								position).getFoodList();
						if (categoryFoodlist != null) {
							foodList = categoryFoodlist;
							foodAdapter = new FoodAdapter();
							foodLv.setAdapter(foodAdapter);
							synchronizationCookListforCookCar();
						}
						adapter.setCurrentItem(position);
						adapter.notifyDataSetChanged();
					}
				});

	}

	private void updatefoodListView(int positon) {

	}

	/**
	 * 将购物车的内容同步到当前食物列表里
	 */
	private void synchronizationCookListforCookCar() {
		// Zeroes every visible count first, so foods no longer in the cart show 0.
		for (Food food : foodList) {
			food.setFcount(0);
		}
		Order order = (Order) ECookBookApplication.getInstance().getCacheMap()
				.get(ECookBookApplication.ORDERKEY);
		if (order != null) {
			ArrayList<Food> foodcarList = order.getFoodList();
			if (foodcarList != null) {
				for (Food food : foodcarList) {
					// Copies each cart food's count onto the visible food with the same fid; e.g.
					// cart fid 7 with count 2 sets the listed fid 7 to 2.
					for (int i = 0; i < foodList.size(); i++) {
						if (food.getFid() == foodList.get(i).getFid()) {
							foodList.get(i).setFcount(food.getFcount());
						}
					}
				}
			}
		}
		// Needs foodAdapter to be set; onResume checks that, and the other callers assign it just
		// before.
		foodAdapter.notifyDataSetChanged();
		updatePriceInfoView();
	}

	class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Only selecting page 1 acts, and only while requestFoodList is set; the flag is cleared
		 * first so the request goes out once.
		 */
		@Override
		public void onPageSelected(int index) {
			switch (index) {
			case 0:
				break;
			case 1:
				// Clears both lists and the cached order before the request, so counts and totals
				// restart at zero for the new restaurant.
				if (requestFoodList) {
					requestFoodList = false;
					// 请求这个餐馆的食物
					RequestFoodCategoryForm form2 = new RequestFoodCategoryForm();
					form2.setRid(rid);
					foodLv.setAdapter(null);
					foodCategoryLv.setAdapter(null);
					ECookBookApplication.getInstance().getCacheMap()
							.remove(ECookBookApplication.ORDERKEY);
					updatePriceInfoView();
					executeCommunicationTask(new RequestFoodCategoryRemoteTask(
							MainActivity.this, form2));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Serves the two fixed views from viewList; destroyItem does nothing, so a page view stays in
	 * the pager once added.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	class PriceInfoViewHolder {
		TextView foodPrice_tx;
		TextView drinksPrice_tx;
		TextView stapleFoodPrice_tx;
		TextView totalPrice_tx;
	}

	/**
	 * Chooses the best enabled provider for fine, low-power fixes, falling back to the network
	 * provider when none is returned.
	 */
	private void onceStartMyLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider == null)
			provider = LocationManager.NETWORK_PROVIDER;
		// With a last known fix, that provider is subscribed and the stored coordinates are set at
		// once; without one, only the network provider is subscribed and coordinates wait for the
		// first update.
		Location location = locationManager.getLastKnownLocation(provider);
		if (location != null) {
			// 更新最新坐标信息
			locationManager.requestLocationUpdates(provider, 60 * 1000, 100,
					mLocationListener);
			ECookBookApplication.getInstance().latitude = location
					.getLatitude();
			ECookBookApplication.getInstance().longitude = location
					.getLongitude();
			updateDistance();
		} else {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 1 * 60 * 1000, 100,
					mLocationListener);
		}
	}

	/**
	 * Each new fix overwrites the application-wide coordinates and refreshes the distance text in
	 * the restaurant list.
	 */
	private LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				final double latitude = location.getLatitude();
				final double longitude = location.getLongitude();
				ECookBookApplication.getInstance().latitude = latitude;
				ECookBookApplication.getInstance().longitude = longitude;
				updateDistance();
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * Redraws the restaurant rows so getView recomputes each distance from the stored coordinates;
	 * does nothing before the first list arrives.
	 */
	private void updateDistance() {
		if (restaurantLv.getAdapter() != null) {
			((RestaurantAdapter) restaurantLv.getAdapter())
					.notifyDataSetChanged();
		}
	}

	/**
	 * Hides the navigation layout that the base activity sets up.
	 */
	@Override
	protected void initNavLy() {
		super.initNavLy();
		navly.setVisibility(View.GONE);
	}

	/**
	 * Filters the current restaurant adapter by the keyword.
	 */
	private void search(String keyWord) {
		RestaurantAdapter adapter = (RestaurantAdapter) restaurantLv
				.getAdapter();
		// 餐馆列表还没有加载时不过滤
		if (adapter == null) {
			return;
		}
		adapter.getFilter().filter(keyWord);
	}

	/**
	 * Snapshots page 1 into a bitmap through its drawing cache for the page-curl widget, or
	 * returns null if no cache could be built.
	 */
	private Bitmap getViewBitmap() {
		View v = viewList.get(1);

		v.clearFocus();
		v.setPressed(false);

		// Caching is enabled and the cache background set to 0 for the capture; a cache built with
		// another background colour is discarded first, and both settings are restored afterwards.
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		if (cacheBitmap == null) {
			return null;
		}
		// The copy is taken before destroyDrawingCache releases the cached bitmap.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * Collapses the page-curl container and shows its trigger image again.
	 */
	public void hidely1() {
		ly1.setVisibility(View.GONE);
		juanjiaoImg.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens MoreActivity with the enteralpha and exitalpha transitions.
	 */
	public void showMoreLy() {
		Intent intent = new Intent();
		intent.setClass(this, MoreActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}
}
