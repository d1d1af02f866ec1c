/*
 * Checks three failure paths of remote tasks. An error name sent by the server reaches a toast,
 * and a stopped server gives the network-failure toast. When two tasks overlap, each one closes
 * only the progress dialog it opened itself.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.widget.EditText;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.BaseRemoteTask;
import com.melveza.ecookbook.entity.Food;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

public class RemoteFailureTest extends AppTestBase {

	@Test
	public void serverErrorNameReachesToast() throws Exception {
		Food unknown = new Food();
		unknown.setFid(999);
		// Food id 999 is unknown to the test server, so its error name is what the toast must
		// show.
		start(FoodDetailsActivity.class, new Intent().putExtra("food", unknown).putExtra("rid", 1));
		waitFor(() -> "菜品不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void noServerToastsNetworkFailure() throws Exception {
		// The server is stopped before the suggestion is sent, so the request cannot connect.
		server.stop();
		SuggestionActivity suggestion = start(SuggestionActivity.class, new Intent());
		((EditText) suggestion.findViewById(R.suggestion.suggestion_et)).setText("你好");
		suggestion.findViewById(R.suggestion.commit_btn).performClick();
		waitFor(() -> "网络连接失败,请检查你的网络!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void eachRunClosesItsOwnProgressDialog() throws Exception {
		AboutActivity about = start(AboutActivity.class, new Intent());
		CountDownLatch firstReply = new CountDownLatch(1);
		// The first task blocks in execTask until the latch is released, keeping its progress
		// dialog open while the second task runs and ends.
		about.executeCommunicationTask(new BaseRemoteTask(about) {
			@Override
			public Message execTask() {
				try {
					firstReply.await();
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				// The task replies with an empty message from its own handler, so completing it is
				// what should close its dialog.
				return handler.obtainMessage();
			}
		});
		Dialog first = ShadowDialog.getLatestDialog();
		about.executeCommunicationTask(new BaseRemoteTask(about));
		Dialog second = ShadowDialog.getLatestDialog();
		waitFor(() -> !second.isShowing());
		// Closing the second dialog must not close the first, which still waits on the latch.
		assertTrue(first.isShowing());
		firstReply.countDown();
		waitFor(() -> !first.isShowing());
	}
}
