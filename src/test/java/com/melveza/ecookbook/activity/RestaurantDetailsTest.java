/*
 * Opens restaurant 2 from the main screen with a known device location and checks the details
 * screen. It checks the name, address, phone, parking info, distance and the description page URL.
 * It then checks the intents started by tapping the phone number, the address and the message
 * button.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RestaurantDetailsTest extends AppTestBase {

	@Test
	public void nameOpensDetailsWithDialMapAndMessage() throws Exception {
		MainActivity main = startMainAt(2, "Pizza Hut 必胜客");
		// The device location is set before the details open, so the distance label can be
		// computed from it and the restaurant's position, giving 2.7km.
		locateAt(31.2050, 121.4460);
		main.findViewById(R.main.rname_tx).performClick();
		RestaurantDetailsActivity details = (RestaurantDetailsActivity) startNext();

		assertEquals("Pizza Hut 必胜客", text(details, R.restauran_details.nav_rname_tx));
		// The address arrives asynchronously, so the test waits until that label is non-empty
		// before reading the details.
		waitFor(() -> !text(details, R.restauran_details.restauran_addr_tx).isEmpty());
		assertEquals("上海市静安区南京西路1266号", text(details, R.restauran_details.restauran_addr_tx));
		assertEquals("02162880002", text(details, R.restauran_details.restauran_tel_tx));
		assertEquals("商场停车场", text(details, R.restauran_details.restauran_parkinfo_tx));
		assertEquals("2.7km", text(details, R.restauran_details.distance_tx));
		WebView description = (WebView) details.findViewById(R.restauran_details.restauran_description_wb);
		// The description page's URL ends with /info/r followed by the restaurant id, here 2.
		assertTrue(shadowOf(description).getLastLoadedUrl().endsWith("/info/r2"));

		details.findViewById(R.restauran_details.restauran_tel_tx).performClick();
		// The dial, map and message intents are read from the application's queue of started
		// activities.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02162880002", dial.getDataString());
		details.findViewById(R.restauran_details.restauran_addr_tx).performClick();
		Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The geo URI uses the restaurant's own coordinates, not the device location, and labels
		// the point with the restaurant name.
		assertEquals("geo:31.2286,121.451?q=31.2286,121.451(Pizza Hut 必胜客)", map.getDataString());
		details.findViewById(R.restauran_details.restauran_sendSMS_btn).performClick();
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The message body joins four labelled lines, name, address, phone and parking, separated
		// by newline characters.
		assertEquals("餐厅名称：Pizza Hut 必胜客\n地址：上海市静安区南京西路1266号\n电话：02162880002\n停车信息：商场停车场",
				sms.getStringExtra("sms_body"));
	}
}
