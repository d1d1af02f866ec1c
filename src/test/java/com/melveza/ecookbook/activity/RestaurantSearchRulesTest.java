/*
 * Checks MainActivity.RestaurantAdapter.matchContent directly on pairs of keyword and name, with
 * an adapter built over an empty list.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.entity.Restaurant;

import org.junit.Test;

import java.util.ArrayList;

public class RestaurantSearchRulesTest extends AppTestBase {

	@Test
	public void matchContent() {
		MainActivity main = start(MainActivity.class, new Intent());
		// The adapter is a non-static inner class, so it is created through an existing
		// MainActivity with main.new.
		MainActivity.RestaurantAdapter adapter = main.new RestaurantAdapter(new ArrayList<Restaurant>());
		// digits match anywhere, as a whole
		assertTrue(adapter.matchContent("88", "沪上小馆 88"));
		assertTrue(adapter.matchContent("1", "老北京 Kao Ya 1号店"));
		// The digits 89 fail because the whole run of digits must appear in the name.
		assertFalse(adapter.matchContent("89", "沪上小馆 88"));
		// other keywords match in order with gaps, ignoring spaces and ASCII case
		assertTrue(adapter.matchContent("kc", "K F C"));
		assertTrue(adapter.matchContent("p h", "Pizza Hut"));
		assertFalse(adapter.matchContent("hp", "Pizza Hut"));
		assertTrue(adapter.matchContent("北京", "老北京 Kao Ya"));
		assertFalse(adapter.matchContent("京北", "老北京 Kao Ya"));
		// The keyword pizzas fails because its last s has nothing left in the name to match.
		assertFalse(adapter.matchContent("pizzas", "Pizza"));
	}
}
