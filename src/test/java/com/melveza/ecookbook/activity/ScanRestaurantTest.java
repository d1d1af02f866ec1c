/*
 * Scans a restaurant code from the main screen and checks that it selects restaurant 3. The
 * selection shows in the saved preferences, the name label and the menu list. A second scan of an
 * unreadable code must toast and leave the saved restaurant unchanged.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScanRestaurantTest extends AppTestBase {

	@Test
	public void scannedCodeChoosesRestaurantAndBadCodeToasts() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.main.selectCook_btn).performClick();
		main.findViewById(R.main.qr_btn).performClick();
		scan(main, "{\"seller_id\":3,\"seller_name\":\"沪上小馆 88\",\"tableNO\":\"5\"}");
		// The scanned seller_id is saved under rid in the app preferences.
		assertEquals(3, prefs().getInt("rid", -1));
		assertEquals("沪上小馆 88", text(main.findViewById(R.main.contently), R.main.rname_tx));
		ListView foods = (ListView) main.findViewById(R.main.food_lv);
		waitFor(() -> foods.getAdapter() != null);
		// The menu list loads asynchronously, and its first dish comes from restaurant 3's menu.
		assertEquals("红烧肉", text(row(foods, 0), R.fooditem.foodname_tx));

		main.findViewById(R.main.selectCook_btn).performClick();
		main.findViewById(R.main.qr_btn).performClick();
		scan(main, "not a restaurant");
		assertEquals("未能识别的二维码", ShadowToast.getTextOfLatestToast());
		// A failed scan must not overwrite the previously chosen restaurant id.
		assertEquals(3, prefs().getInt("rid", -1));
	}
}
