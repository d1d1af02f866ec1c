/*
 * Places two orders as a logged-in user, opens the order screen for restaurant 1 and checks that
 * its history list holds only the matching order. It then follows that row into the details
 * screen, saves a note through a dialog there and returns. The details screen's result is fed back
 * by hand with receiveResult, which is what lets the history row show the note without reloading
 * the list.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.entity.Order;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderHistoryTest extends AppTestBase {

	@Test
	public void historyRowOpensDetailsWhoseNoteReturnsToTheRow() throws Exception {
		logIn("13800138000");
		Order placed = placeOrder(1, 101);
		// Only the first order is expected in the history for rid 1, so this second order, placed
		// with other arguments, must be left out of the list.
		placeOrder(2, 201);
		OrderActivity order = start(OrderActivity.class, new Intent().putExtra("rid", 1).putExtra("rname", "老北京 Kao Ya 1号店"));
		order.findViewById(R.order.orderlist_tx).performClick();
		ListView history = (ListView) order.findViewById(R.order.order_Lv);
		waitFor(() -> history.getAdapter() != null);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("98.0", text(row(history, 0), R.orderItem.totalprice_tx));
		// The row shows only the first ten characters of the order time, its date part, such as
		// 2026-12-16 from 2026-12-16 23:40:01.
		assertEquals(placed.getTime().substring(0, 10), text(row(history, 0), R.orderItem.ordertime_tx));

		history.performItemClick(null, 0, 0);
		// The row click starts the details screen for a result; the test starts that activity
		// itself from a copy of the recorded intent so it can drive it.
		ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
		OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent(request.intent));
		assertEquals(placed.getSerialid(), text(details, R.orderdetails.serialid_tx));
		assertEquals("8", text(details, R.orderdetails.tableinfo_tx));
		assertEquals("98.0", text(details, R.orderdetails.totalPrice_tx));
		details.findViewById(R.orderdetails.note_tx).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.orderdetails.note_et)).setText("少放辣");
		dialog.findViewById(R.orderdetails.note_btn).performClick();
		// The note is saved asynchronously, so the test polls for the success toast before reading
		// what the server stored on its first order.
		waitFor(() -> "添加备注成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("少放辣", server.orders.get(0).get("note").getAsString());
		details.findViewById(R.orderdetails.note_tx).performClick();
		// Reopening the note dialog must pre-fill the note just saved, not an empty field.
		EditText reopened = (EditText) ShadowDialog.getLatestDialog().findViewById(R.orderdetails.note_et);
		assertEquals("少放辣", reopened.getText().toString());

		details.findViewById(R.orderdetails.back_btn).performClick();
		// The request intent, result code and result intent are replayed into the order screen as
		// if the details screen had returned normally.
		shadowOf(order).receiveResult(request.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		assertEquals("少放辣", text(row(history, 0), R.orderItem.note_tx));
	}
}
