/*
 * Checks the main screen's restaurant list filters: all restaurants, the user's ordered ones, the
 * keyword search and nearby sorting by distance. A second test checks that the location listener
 * is added when the screen starts and removed when it is destroyed.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RestaurantListTest extends AppTestBase {

	/**
	 * Reads the name label of the given list row.
	 */
	private static String name(ListView list, int position) {
		return text(row(list, position), R.restaurantItem.name_tx);
	}

	@Test
	public void listsAllUsedNearbyAndSearched() throws Exception {
		logIn("13800138000");
		// An order at restaurant 2 makes Pizza Hut the only restaurant the used filter should
		// list.
		placeOrder(2, 201);

		MainActivity main = start(MainActivity.class, new Intent());
		ListView list = (ListView) main.findViewById(R.main.restaurant_lv);
		// The list loads asynchronously, so the test waits until all three restaurants are
		// present.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

		main.findViewById(R.main.usedtorestaurant_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Pizza Hut 必胜客", name(list, 0));
		main.findViewById(R.main.allrestaurant_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);

		EditText search = (EditText) main.findViewById(R.main.search_et);
		// The keyword ph matches Pizza Hut by letters in order with gaps, as
		// RestaurantSearchRulesTest shows in detail.
		search.setText("ph");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Pizza Hut 必胜客", name(list, 0));
		main.findViewById(R.main.clear_search_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);

		main.findViewById(R.main.nearbyrestaurant_btn).performClick();
		// Before any location is known, the nearby filter only toasts.
		assertEquals("未获取到当前地址信息!", ShadowToast.getTextOfLatestToast());
		locateAt(31.2050, 121.4460);
		main.findViewById(R.main.nearbyrestaurant_btn).performClick();
		// Nearby lists the closest restaurant first: 沪上小馆 88, then Pizza Hut.
		waitFor(() -> "沪上小馆 88".equals(name(list, 0)));
		assertEquals("Pizza Hut 必胜客", name(list, 1));
		// Distances under one kilometre show whole metres, while larger ones show kilometres with
		// at most one decimal.
		assertTrue(text(row(list, 0), R.restaurantItem.distance_tx).matches("\\d+m"));
		assertTrue(text(row(list, 2), R.restaurantItem.distance_tx).matches("\\d+(\\.\\d)?km"));
	}

	@Test
	public void closingStopsLocationUpdates() {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// A fully set-up main screen registers exactly one location listener, and destroying it
		// must leave none.
		assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
		main.destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}
}
