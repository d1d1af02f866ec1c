/*
 * Starts the app through its launcher intent and checks that the main screen opens with three
 * restaurants and a guide overlay that hides on click.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensContentPageWithRestaurantsAndGuide() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// resolve maps the launcher intent to its activity class, which is expected to be
		// MainActivity.
		MainActivity main = (MainActivity) start(resolve(launch), launch);
		ListView restaurants = (ListView) main.findViewById(R.main.restaurant_lv);
		waitFor(() -> restaurants.getAdapter() != null);
		assertEquals(3, restaurants.getAdapter().getCount());
		assertEquals("老北京 Kao Ya 1号店", text(row(restaurants, 0), R.restaurantItem.name_tx));

		RelativeLayout content = (RelativeLayout) main.findViewById(R.main.contently);
		// The guide is taken as the last child of the content layout, and it must start visible.
		View guide = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());
	}
}
