/*
 * Checks the About screen's follow buttons for Sina and Tencent Weibo. Repeat follows get their
 * own message, and an error without a Weibo error code shows each service's failure text. Each
 * click's toast is read only after the main looper is idled.
 */
package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import cn.sharesdk.framework.AbstractWeibo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTestBase {

	private static String clickAndToast(AboutActivity about, int id) {
		// The toast is posted back to the main looper, so it must be idled before the latest toast
		// is read.
		about.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void firstFollowSucceedsRepeatIsAlreadyFollowed() {
		AboutActivity about = start(AboutActivity.class, new Intent());
		assertEquals("关注成功.", clickAndToast(about, R.about.flsw_btn));
		// The second click on the same button must report the account as already followed, not as
		// a new success.
		assertEquals("已经关注了示例账号.", clickAndToast(about, R.about.flsw_btn));
		assertEquals("收听成功.", clickAndToast(about, R.about.fltc_btn));
		assertEquals("已经收听了示例账号.", clickAndToast(about, R.about.fltc_btn));
	}

	@Test
	public void followErrorWithoutCodeShowsFailure() {
		AboutActivity about = start(AboutActivity.class, new Intent());
		AbstractWeibo sina = AbstractWeibo.getWeibo(about, "SinaWeibo");
		// An error carrying only a plain message, with no Weibo error code, is shown as a failure.
		about.onError(sina, AbstractWeibo.ACTION_FOLLOWING_USER, new Throwable("connection reset"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("关注失败.", ShadowToast.getTextOfLatestToast());
		about.onError(sina, AbstractWeibo.ACTION_FOLLOWING_USER, new Throwable());
		// Two errors come before one idle. Only the latest toast is read, so this checks the
		// Tencent wording.
		about.onError(AbstractWeibo.getWeibo(about, "TencentWeibo"), AbstractWeibo.ACTION_FOLLOWING_USER, new Throwable());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("收听失败.", ShadowToast.getTextOfLatestToast());
	}
}
