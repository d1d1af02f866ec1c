/*
 * Checks the food details screen opened from a menu row: names, both prices, the info page URL and
 * the picture. Its plus and minus buttons must change the shared cart. A food whose count reaches
 * zero leaves the cart entirely, and minus at zero does nothing.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.entity.Order;

import org.junit.Test;

public class FoodDetailsTest extends AppTestBase {

	@Test
	public void foodRowOpensDetailsWhosePlusAndMinusChangeTheCart() throws Exception {
		MainActivity main = startMainAt(1, "老北京 Kao Ya 1号店");
		ListView foods = (ListView) main.findViewById(R.main.food_lv);
		// A click on the food row starts the details activity, which startNext then builds.
		foods.performItemClick(null, 0, 0);
		FoodDetailsActivity details = (FoodDetailsActivity) startNext();

		assertEquals("北京烤鸭", text(details, R.fooddetails.foodname_tx));
		assertEquals("原价: 128.0/只", text(details, R.fooddetails.foodprice_tx));
		assertEquals("优惠价: 98.0/只", text(details, R.fooddetails.saleprice_tx));
		WebView info = (WebView) details.findViewById(R.fooddetails.info_wb);
		ImageView picture = (ImageView) details.findViewById(R.fooddetails.food_img);
		waitFor(() -> shadowOf(info).getLastLoadedUrl() != null);
		// The info page URL is the server's base address with the control path replaced by
		// /info/f101. 101 is the food id checked below.
		assertEquals(server.controlUrl().replace("/mallc/api/control.php", "/info/f101"),
				shadowOf(info).getLastLoadedUrl());
		// The picture loads on a worker thread through the image loader. A width of 69 shows that
		// the server's picture, not the placeholder, is in place.
		waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 69);

		details.findViewById(R.fooddetails.addfood_btn).performClick();
		assertEquals("1", text(details, R.fooddetails.fcount_tx));
		Order cart = (Order) ECookBookApplication.getInstance().getCacheMap().get(ECookBookApplication.ORDERKEY);
		// The first plus click adds the food to the cart with a count of 1.
		assertEquals(101, cart.getFoodList().get(0).getFid());
		assertEquals(1, cart.getFoodList().get(0).getFcount());
		details.findViewById(R.fooddetails.removefood_btn).performClick();
		assertEquals("0", text(details, R.fooddetails.fcount_tx));
		// Reaching a count of zero removes the food from the cart's list.
		assertEquals(0, cart.getFoodList().size());
		details.findViewById(R.fooddetails.removefood_btn).performClick();
		// Minus at zero keeps the count at 0.
		assertEquals("0", text(details, R.fooddetails.fcount_tx));
	}
}
