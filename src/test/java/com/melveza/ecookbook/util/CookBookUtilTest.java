/*
 * Checks the static helpers of CookBookUtil: mobile number checks, one-decimal price text,
 * distance text from the application's stored location, and date text cut from a time string.
 */
package com.melveza.ecookbook.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melveza.ecookbook.ECookBookApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookBookUtilTest {

	@Test
	public void validateMobile() {
		// Eleven digits starting with 13 or 15 pass, while the prefix 12, ten digits, twelve
		// digits and the empty string fail.
		assertTrue(CookBookUtil.validateMobile("13800138000"));
		assertTrue(CookBookUtil.validateMobile("15912345678"));
		assertFalse(CookBookUtil.validateMobile("12800138000"));
		assertFalse(CookBookUtil.validateMobile("1380013800"));
		assertFalse(CookBookUtil.validateMobile("138001380001"));
		assertFalse(CookBookUtil.validateMobile(""));
	}

	@Test
	public void formatPriceKeepsOneDecimal() {
		assertEquals("12.0", CookBookUtil.formatPrice(12f));
		assertEquals("0.5", CookBookUtil.formatPrice(0.5f));
		// 9.96 rounds to one decimal, giving 10.0.
		assertEquals("10.0", CookBookUtil.formatPrice(9.96f));
		assertEquals("1234.5", CookBookUtil.formatPrice(1234.5f));
	}

	@Test
	public void distanceInMetresUnderOneKilometreElseKilometres() {
		ECookBookApplication app = ECookBookApplication.getInstance();
		// With no device location stored yet, the distance is an empty string.
		assertEquals("", CookBookUtil.getDistance(31.2, 121.41));
		app.latitude = 31.2;
		app.longitude = 121.4;
		// At latitude 31.2, a 0.01 degree longitude step is about 1113.2 m x cos(31.2) = 952 m, so
		// it is shown in metres.
		assertEquals("952m", CookBookUtil.getDistance(31.2, 121.41));
		// A 0.0135 degree latitude step is about 1501 m, so it is shown as 1.5km.
		assertEquals("1.5km", CookBookUtil.getDistance(31.2135, 121.4));
		// A target latitude of 0 gives an empty string rather than a distance.
		assertEquals("", CookBookUtil.getDistance(0, 121.4));
	}

	@Test
	public void formatTimeKeepsDateOrBadInput() {
		// A full timestamp keeps its date part, while text that is not a time is returned
		// unchanged.
		assertEquals("2026-12-16", CookBookUtil.formatTime("2026-12-16 23:40:01"));
		assertEquals("yesterday", CookBookUtil.formatTime("yesterday"));
	}
}
