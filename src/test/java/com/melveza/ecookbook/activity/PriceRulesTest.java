/*
 * Checks how prices are split by dish kind, both on the cart screen and on the placed-order
 * details screen. The same four-dish order is used for both, so the two screens can be compared
 * directly.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.entity.QrcodeInfo;

import org.junit.Test;

import java.util.ArrayList;

public class PriceRulesTest extends AppTestBase {

	/**
	 * Builds a Food with only id, kind (customcid), sale price and count set; every other field
	 * keeps its default.
	 */
	private static Food food(int fid, int customcid, float saleprice, int fcount) {
		Food food = new Food();
		food.setFid(fid);
		food.setCustomcid(customcid);
		food.setSaleprice(saleprice);
		food.setFcount(fcount);
		return food;
	}

	/**
	 * Per-kind sums are food 10 x 2 = 20, drinks 5 x 1 = 5 and staple 2 x 3 = 6, plus one dish of
	 * kind 4 at 100; the cost 131 equals 20 + 5 + 6 + 100.
	 */
	private static Order order() {
		Order order = new Order();
		ArrayList<Food> foods = new ArrayList<Food>();
		foods.add(food(1, Food.custom_food, 10, 2));
		foods.add(food(2, Food.custom_drinks, 5, 1));
		foods.add(food(3, Food.custom_stapleFood, 2, 3));
		foods.add(food(4, 4, 100, 1));
		order.setFoodlist(foods);
		order.setCost(131);
		order.setQrcodeInfo(new QrcodeInfo());
		return order;
	}

	@Test
	public void sumsPerCustomcidLeaveOtherKindsOut() {
		// The order is put into the application cache before the screen starts, so the cart screen
		// reads it as the current cart.
		ECookBookApplication.getInstance().getCacheMap().put(ECookBookApplication.ORDERKEY, order());
		OrderActivity cart = start(OrderActivity.class, new Intent().putExtra("rid", 1));
		assertEquals("20.0", text(cart, R.order_cooklist.foodPrice_tx));
		assertEquals("5.0", text(cart, R.order_cooklist.drinksPrice_tx));
		assertEquals("6.0", text(cart, R.order_cooklist.stapleFoodPrice_tx));
		// The cart total 31.0 is 20 + 5 + 6; the kind-4 dish of 100 is counted in no line and not
		// in the total.
		assertEquals("31.0", text(cart, R.order_cooklist.totalPrice_tx));

		// a placed order's total is the cost the server charged
		OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("order", order()));
		// The per-kind lines still come from the dish sums, while the total below uses cost 131,
		// which includes the kind-4 dish.
		assertEquals("20.0", text(details, R.orderdetails.foodPrice_tx));
		assertEquals("6.0", text(details, R.orderdetails.stapleFoodPrice_tx));
		assertEquals("131.0", text(details, R.orderdetails.totalPrice_tx));
	}
}
