/*
 * Checks that the QR button on the add-order screen places the cart as an order and opens the
 * success screen. The cart holds one food fetched from the stub server. The success screen must
 * show the table and total, and the server must have received the table location.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodCategoryForm;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;

import org.junit.Test;

public class AddOrderTest extends AppTestBase {

	@Test
	public void qrButtonPlacesCartAtExampleTable() throws Exception {
		logIn("13800138000");
		RequestFoodCategoryForm menu = new RequestFoodCategoryForm();
		menu.setRid(3);
		// Takes the first food of the first category on restaurant 3's menu, as the server sends
		// it.
		Food pork = UrlConnect.requestFoodCategory(menu).get(0).getFoodList().get(0);
		pork.setFcount(1);
		Order cart = new Order();
		cart.addFood(pork);
		// The cart goes into the application's cache map under ORDERKEY, so AddOrderActivity can
		// find it there.
		ECookBookApplication.getInstance().getCacheMap().put(ECookBookApplication.ORDERKEY, cart);

		AddOrderActivity add = start(AddOrderActivity.class, new Intent().putExtra("rid", 3));
		add.findViewById(R.addorder.qr_btn).performClick();
		// The activity finishes once the order succeeds. startNext then opens the screen it
		// started.
		waitFor(add::isFinishing);
		PlaceOrderSuccessActivity success = (PlaceOrderSuccessActivity) startNext();
		assertEquals("23", text(success, R.orderdetails.tableinfo_tx));
		assertEquals("48.0", text(success, R.orderdetails.totalPrice_tx));
		// Checks the table location stored in the order the server received.
		assertEquals("二楼A区5号房间8桌", server.orders.get(0).getAsJsonObject("qrcodeInfo").get("loc").getAsString());
	}
}
