/*
 * Checks choosing a restaurant from MainActivity's list. The choice is stored in preferences, its
 * name is shown and its menu is loaded with per-category food lists. A restaurant whose menu has
 * no categories must still get a menu list, just an empty one.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;

public class ChooseRestaurantTest extends AppTestBase {

	@Test
	public void choosingFromListLoadsItsMenu() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView restaurants = (ListView) main.findViewById(R.main.restaurant_lv);
		// With no restaurant stored, the restaurant list loads first.
		waitFor(() -> restaurants.getAdapter() != null);
		main.findViewById(R.main.selectCook_btn).performClick();
		restaurants.performItemClick(null, 0, 0);
		// The chosen restaurant's id and name are saved to preferences for the next start.
		assertEquals(1, prefs().getInt("rid", -1));
		assertEquals("老北京 Kao Ya 1号店", prefs().getString("rname", null));
		assertEquals("老北京 Kao Ya 1号店", text(main.findViewById(R.main.contently), R.main.rname_tx));

		ListView categories = (ListView) main.findViewById(R.main.foodCategory_lv);
		ListView foods = (ListView) main.findViewById(R.main.food_lv);
		waitFor(() -> categories.getAdapter() != null);
		assertEquals("热菜", text(row(categories, 0), R.main.categoryname_tx));
		// The first restaurant has three categories, and the first of them holds two foods.
		assertEquals(3, categories.getAdapter().getCount());
		assertEquals(2, foods.getAdapter().getCount());
		assertEquals("北京烤鸭", text(row(foods, 0), R.fooditem.foodname_tx));

		categories.performItemClick(null, 1, 1);
		// The second category holds one food.
		assertEquals(1, foods.getAdapter().getCount());
		assertEquals("燕京啤酒", text(row(foods, 0), R.fooditem.foodname_tx));
	}

	@Test
	public void restaurantWithoutCategoriesShowsEmptyMenu() throws Exception {
		// Replaces restaurant 2's menu on the server with an empty array.
		server.menus.put(2, new JsonArray());
		prefs().edit().putInt("rid", 2).putString("rname", "Pizza Hut 必胜客").commit();
		MainActivity main = start(MainActivity.class, new Intent());
		ListView categories = (ListView) main.findViewById(R.main.foodCategory_lv);
		waitFor(() -> categories.getAdapter() != null);
		// The adapter is still set, with zero rows, so the wait above does not hang.
		assertEquals(0, categories.getAdapter().getCount());
	}
}
