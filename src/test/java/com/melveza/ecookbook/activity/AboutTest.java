package com.melveza.ecookbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melveza.ecookbook.AppTestBase;
import com.melveza.ecookbook.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTestBase {

	private static String clickAndToast(AboutActivity about, int id) {
		about.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void firstFollowSucceedsRepeatIsAlreadyFollowed() {
		AboutActivity about = start(AboutActivity.class, new Intent());
		assertEquals("关注成功.", clickAndToast(about, R.about.flsw_btn));
		assertEquals("已经关注了示例账号.", clickAndToast(about, R.about.flsw_btn));
		assertEquals("收听成功.", clickAndToast(about, R.about.fltc_btn));
		assertEquals("已经收听了示例账号.", clickAndToast(about, R.about.fltc_btn));
	}
}
