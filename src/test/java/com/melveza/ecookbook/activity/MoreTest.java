/*
 * Exercises the More screen end to end. It first writes one file into the picture cache, then
 * checks the version label, the cache-size label and clearing the cache. It then runs the update
 * check against the test server before and after the server's advertised version is raised.
 * Finally it checks the two rows that open other screens. The server state lives in the inherited
 * server field, so the raised version stays in force for the rest of the test.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.util.FileManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MoreTest extends AppTestBase {

	@Test
	public void showsVersionAndCacheClearsItChecksUpdateAndOpensScreens() throws Exception {
		// The file is written before the activity starts so the first cache label already counts
		// it: 2048 bytes / 1024 = 2, shown with two decimals as 2.00KB.
		File cache = new File(FileManager.getSaveFilePath());
		cache.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(cache, "picture"));
		out.write(new byte[2048]);
		out.close();
		MoreActivity more = start(MoreActivity.class, new Intent());
		assertEquals("1.0", text(more, R.more.version_tx));
		assertEquals("2.00KB", text(more, R.more.cache_tx));
		more.findViewById(R.more.clearCacheSeletor).performClick();
		// Clearing removes the files themselves, not just the label, which the next assertion
		// checks on disk.
		assertEquals("0B", text(more, R.more.cache_tx));
		assertFalse(new File(cache, "picture").exists());

		more.findViewById(R.more.updateAppSeletor).performClick();
		// The update reply arrives asynchronously, so the test polls; with the server's version
		// equal to the app's 1.0 the check ends in a toast rather than a dialog.
		waitFor(() -> "当前为最新版本!".equals(ShadowToast.getTextOfLatestToast()));
		// Raising the server's version to 1.1 makes the next check open a dialog whose title
		// carries the new version number.
		server.data.addProperty("version", "1.1");
		more.findViewById(R.more.updateAppSeletor).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		more.findViewById(R.more.opinionSeletor).performClick();
		// getNextStartedActivity removes the intent it returns, so the About check below sees only
		// the intent started by its own click.
		assertEquals(SuggestionActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.more.aboutSeletor).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
