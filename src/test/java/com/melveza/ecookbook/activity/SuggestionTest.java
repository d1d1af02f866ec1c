/*
 * Checks the suggestion screen. Empty input is refused with a toast and the screen stays open.
 * Text is sent to the test server unchanged, and the screen then thanks the user and closes.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SuggestionTest extends AppTestBase {

	@Test
	public void emptyIsRefusedTextIsSentAndThanked() throws Exception {
		SuggestionActivity suggestion = start(SuggestionActivity.class, new Intent());
		suggestion.findViewById(R.suggestion.commit_btn).performClick();
		assertEquals("不能提交空内容。", ShadowToast.getTextOfLatestToast());
		assertFalse(suggestion.isFinishing());

		((EditText) suggestion.findViewById(R.suggestion.suggestion_et)).setText("希望增加外卖 & 甜品, 100% 满意+1");
		// The text contains &, % and + so that any loss in encoding would show as a mismatch on
		// the server side.
		suggestion.findViewById(R.suggestion.commit_btn).performClick();
		waitFor(suggestion::isFinishing);
		assertEquals("提交反馈成功，谢谢您的反馈。", ShadowToast.getTextOfLatestToast());
		// The server must have received the exact text as its first suggestion.
		assertEquals("希望增加外卖 & 甜品, 100% 满意+1", server.suggestions.get(0));
	}
}
