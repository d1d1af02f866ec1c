/*
 * Checks that a restaurant picture is first fetched from the test server and, once the server is
 * stopped, loaded again from the file cache the first fetch filled. It also checks that a null URL
 * leaves the view's existing drawable untouched.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.entity.Restaurant;

import org.junit.Test;

public class PicturesTest extends AppTestBase {

	/**
	 * The server's picture is told apart from the food placeholder by its bitmap width of 69
	 * pixels.
	 */
	private static boolean showsServerPicture(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 69;
	}

	@Test
	public void picturesComeFromServerThenFromFileCache() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView list = (ListView) main.findViewById(R.main.restaurant_lv);
		waitFor(() -> list.getAdapter() != null);
		ImageView first = (ImageView) row(list, 0).findViewById(R.restaurantItem.img);
		waitFor(() -> showsServerPicture(first));

		// With the server stopped, the second load can only succeed from files cached by the first
		// one, which the non-zero cache label confirms.
		server.stop();
		MoreActivity more = start(MoreActivity.class, new Intent());
		assertNotEquals("0B", text(more, R.more.cache_tx));
		ImageView again = new ImageView(more);
		again.setImageResource(R.drawable.food);
		more.setImage(((Restaurant) list.getAdapter().getItem(0)).getUrl(), again);
		waitFor(() -> showsServerPicture(again));
		ImageView none = new ImageView(more);
		none.setImageResource(R.drawable.food);
		// A null URL must leave the food placeholder in place, checked through the resource id the
		// drawable was created from.
		more.setImage(null, none);
		assertEquals(R.drawable.food, shadowOf(none.getDrawable()).getCreatedFromResId());
	}
}
