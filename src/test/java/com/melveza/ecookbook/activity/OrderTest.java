/*
 * Covers the cart and checkout flow. A helper adds the first two dishes of restaurant 1's menu on
 * the main screen and opens the order screen. One test scans a table code for the same restaurant,
 * and checks the success screen against the order the test server stored and that the cached cart
 * is gone. The other test checks the refusal without a chosen restaurant, the refusal of another
 * restaurant's code, clearing the cart and leaving the screen.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTestBase {

	/**
	 * Opens the main screen at restaurant 1, adds menu rows 0 and 1 once each, presses order and
	 * expects the next started activity to be an OrderActivity; both tests rely on the menu having
	 * at least two rows.
	 */
	private OrderActivity openOrderWithDuckAndChicken() throws Exception {
		MainActivity main = startMainAt(1, "老北京 Kao Ya 1号店");
		ListView foods = (ListView) main.findViewById(R.main.food_lv);
		row(foods, 0).findViewById(R.fooditem.addfood_btn).performClick();
		row(foods, 1).findViewById(R.fooditem.addfood_btn).performClick();
		main.findViewById(R.main.order_btn).performClick();
		return (OrderActivity) startNext();
	}

	@Test
	public void cartPlacedByScanningTableCodeShowsSuccess() throws Exception {
		logIn("13800138000");
		OrderActivity order = openOrderWithDuckAndChicken();
		assertEquals("老北京 Kao Ya 1号店", text(order, R.order.rname_tx));
		ListView cart = (ListView) order.findViewById(R.order.cook_lv);
		assertEquals(2, cart.getAdapter().getCount());
		// Adding the second dish again gives it a count of 2, so the total of 174.0 covers one of
		// the first dish and two of the second.
		row(cart, 1).findViewById(R.fooditem.addfood_btn).performClick();
		assertEquals("174.0", text(order, R.order_cooklist.totalPrice_tx));

		order.findViewById(R.order.addOrder_btn).performClick();
		// The scanned seller_id 1 matches the restaurant the cart was built at, so the order is
		// submitted; its tableNO 8 appears later on the success screen.
		scan(order, "{\"seller_id\":1,\"seller_name\":\"老北京 Kao Ya 1号店\",\"tableNO\":\"8\",\"roomNO\":\"2\"}");
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		PlaceOrderSuccessActivity success = (PlaceOrderSuccessActivity) startNext();
		// The success screen must show the serial id and time exactly as the server recorded them
		// on its first stored order, and the cost kept by the server must be 174.
		JsonObject kept = server.orders.get(0);
		assertEquals(174f, kept.get("cost").getAsFloat(), 0);
		assertEquals(kept.get("serialid").getAsString(), text(success, R.orderdetails.serialid_tx));
		assertEquals(kept.get("time").getAsString(), text(success, R.orderdetails.ordertime_tx));
		assertEquals("8", text(success, R.orderdetails.tableinfo_tx));
		assertEquals("13800138000", text(success, R.orderdetails.tel_tx));
		assertEquals("174.0", text(success, R.orderdetails.foodPrice_tx));
		assertEquals("174.0", text(success, R.orderdetails.totalPrice_tx));
		LinearLayout rows = (LinearLayout) success.findViewById(R.orderdetails.foodlist_ly);
		assertEquals(2, rows.getChildCount());
		assertEquals("宫保鸡丁", text(rows.getChildAt(1), R.orderdetails_fooditem.foodname_tx));
		assertEquals("2", text(rows.getChildAt(1), R.orderdetails_fooditem.foodcount_tx));
		// After a successful order the cart cached under ORDERKEY is removed, so a new cart starts
		// empty.
		assertNull(ECookBookApplication.getInstance().getCacheMap().get(ECookBookApplication.ORDERKEY));
	}

	@Test
	public void orderNeedsRestaurantAndItsOwnTableCode() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.main.order_btn).performClick();
		// With no restaurant chosen, the order button only toasts and opens nothing.
		assertEquals("请选择餐厅", ShadowToast.getTextOfLatestToast());

		OrderActivity order = openOrderWithDuckAndChicken();
		order.findViewById(R.order.addOrder_btn).performClick();
		// The code's seller_id 2 differs from the cart's restaurant 1, so the scan is refused with
		// a toast and no order reaches the server.
		scan(order, "{\"seller_id\":2,\"seller_name\":\"Pizza Hut 必胜客\",\"tableNO\":\"3\"}");
		assertEquals("请扫描正确的餐厅二维码!", ShadowToast.getTextOfLatestToast());
		assertTrue(server.orders.isEmpty());

		order.findViewById(R.order.clearOrder_btn).performClick();
		// Clearing the cart removes the list adapter entirely and resets the total to 0.0.
		assertNull(((ListView) order.findViewById(R.order.cook_lv)).getAdapter());
		assertEquals("0.0", text(order, R.order_cooklist.totalPrice_tx));
		order.findViewById(R.order.continueOrder_btn).performClick();
		assertTrue(order.isFinishing());
	}
}
