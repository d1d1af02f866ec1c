/*
 * Checks that the plus and minus buttons on food rows change counts and the price sums for each
 * kind of food. Rows are built fresh with row, and categories are switched by list clicks.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;

public class CartTest extends AppTestBase {

	@Test
	public void plusAndMinusChangeCountsAndSums() throws Exception {
		MainActivity main = startMainAt(1, "老北京 Kao Ya 1号店");
		ListView categories = (ListView) main.findViewById(R.main.foodCategory_lv);
		ListView foods = (ListView) main.findViewById(R.main.food_lv);

		View duck = row(foods, 0);
		duck.findViewById(R.fooditem.addfood_btn).performClick();
		duck.findViewById(R.fooditem.addfood_btn).performClick();
		assertEquals("2", text(duck, R.fooditem.foodcount_tx));
		// A click on a category list position switches the food list to that category.
		categories.performItemClick(null, 1, 1);
		row(foods, 0).findViewById(R.fooditem.addfood_btn).performClick();
		categories.performItemClick(null, 2, 2);
		row(foods, 0).findViewById(R.fooditem.addfood_btn).performClick();
		// Two ducks at the sale price of 98.0 give 196.0. Adding the drinks' 10.0 and the staple's
		// 2.0 gives a total of 208.0.
		assertEquals("196.0", text(main, R.main.foodPrice_tx));
		assertEquals("10.0", text(main, R.main.drinksPrice_tx));
		assertEquals("2.0", text(main, R.main.stapleFoodPrice_tx));
		assertEquals("208.0", text(main, R.main.totalPrice_tx));

		categories.performItemClick(null, 0, 0);
		// Switching category rebuilds the rows, so the row is fetched again. Its count of 2 must
		// survive the switch.
		duck = row(foods, 0);
		assertEquals("2", text(duck, R.fooditem.foodcount_tx));
		duck.findViewById(R.fooditem.removefood_btn).performClick();
		assertEquals("1", text(duck, R.fooditem.foodcount_tx));
		// One duck is left, so 98.0 for food and 98 + 10 + 2 = 110.0 in total.
		assertEquals("98.0", text(main, R.main.foodPrice_tx));
		assertEquals("110.0", text(main, R.main.totalPrice_tx));
	}
}
