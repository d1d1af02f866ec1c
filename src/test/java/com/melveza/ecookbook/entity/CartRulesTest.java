/*
 * Checks Order's cart rules without Android. Adding the same dish again raises its count, and
 * removing lowers it until the row is dropped. Removing an unknown dish changes nothing.
 */
package com.melveza.ecookbook.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CartRulesTest {

	private static Food food(int fid) {
		Food food = new Food();
		food.setFid(fid);
		food.setFcount(1);
		return food;
	}

	@Test
	public void repeatRaisesCountAndLastRemovedDropsRow() {
		Order order = new Order();
		Food duck = food(101);
		// Removing from an empty order is expected to do nothing and not fail.
		order.removeFood(duck);
		order.addFood(duck);
		order.addFood(duck);
		order.addFood(food(102));
		// The test expects the stored row to keep count 2 even after the caller's own Food is set
		// to 5.
		duck.setFcount(5);
		assertEquals(2, order.getFoodList().size());
		assertEquals(2, order.getFoodList().get(0).getFcount());

		order.removeFood(duck);
		assertEquals(1, order.getFoodList().get(0).getFcount());
		// Food id 999 is not in the order, so both rows stay.
		order.removeFood(food(999));
		assertEquals(2, order.getFoodList().size());
		// Removing at count 1 drops the row, leaving only dish 102.
		order.removeFood(duck);
		assertEquals(1, order.getFoodList().size());
		assertEquals(102, order.getFoodList().get(0).getFid());
	}
}
