/*
 * Static helpers for sizing views as a share of the screen, reformatting timestamps and prices,
 * validating phone numbers and passwords, and giving distance from the app's stored location.
 * getDistance and the two-argument calcDistance read latitude and longitude from
 * ECookBookApplication, so those must be set before results mean anything. Display metrics are
 * shared static state, fetched once and then reused.
 */
package com.melveza.ecookbook.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.melveza.ecookbook.ECookBookApplication;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CookBookUtil {
	static double DEF_PI 			= 3.14159265359; // PI
	static double DEF_2PI 			= 6.28318530712; // 2*PI
	static double DEF_PI180 		= 0.01745329252; // PI/180.0
	static double DEF_R 			= 6370693.5;
	
	/**
	 * Cached by getDisplayMetrics on first use and kept for the life of the class.
	 */
	private static DisplayMetrics dm=null;
	public static final int Horizontal =0;
	public static final int Vertical =1;

	/**
	 * 获取设置属性
	 * 
	 */
	private static DisplayMetrics getDisplayMetrics(Activity context){
		// Only the first caller's Activity is queried; later calls ignore their context and return
		// the cached metrics.
		if(dm==null)
		{
			dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		}
		return dm;
	}
	/**
	 * 根据xml中设定的百分比，获取实际像素
	 */
	public static int getPixbyPercent(double percent, Activity context, int HorizontalorVertical) {
		DisplayMetrics dm=getDisplayMetrics(context);
		int screenW = dm.widthPixels;
		int screenH = dm.heightPixels;
		// Any value other than Horizontal selects the height, so with 1080x1920 a percent of 0.5
		// gives 540 horizontally or 960 otherwise.
		return HorizontalorVertical == Horizontal ? (int) (percent * screenW) : (int) (percent * screenH);
	}
	
	public static String formatTime(String createTime)
	{
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = createTime;
		try {
			// Keeps only the date part of the timestamp; if parsing fails, the input string is
			// returned unchanged.
			Date date = sdf.parse(createTime);
			SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
			time = formatDate.format(date);
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return time;
	}
	
	public static String formatPrice(float price)
	{
		// Always one decimal place, so 5 gives "5.0" and 12.34 gives "12.3".
		DecimalFormat fnum  = new DecimalFormat("##0.0");    

		return  fnum.format(price);
	}
	
	/**
	 * 验证固定电话
	 * @param telePhone
	 * @return
	 */
	public static boolean validateTelePhone(String telePhone)
	{
		// An empty string counts as valid, so the field can be left blank.
		if("".equals(telePhone))
			return true;
		// Accepts a landline of 10 to 12 digits beginning with 0, or an 11-digit mobile number
		// beginning with 13, 15 or 18.
		return telePhone.matches("[0]{1}[0-9]{2,3}[0-9]{7,8}") ||
		telePhone.matches("^([1][358]\\d{9})$");
	}
	
	/**
	 * 验证手机号码
	 * @param mobile
	 * @return
	 */
	public static boolean validateMobile(String mobile)
	{
		if("".equals(mobile)||mobile.length()==0){
			return false;
		}
		// Only 11-digit numbers beginning with 13, 14, 15 or 18 pass.
		return mobile.matches("^([1][3458]\\d{9})$");
	}
	
	public static boolean validatePwd(String pwd) //密码为数字加字符，四到十一位 
	{
		String regex="^[0-9a-zA-Z]*$";
		// Length must be 4 to 11 and every character an ASCII letter or digit: "abc1" passes,
		// "abc" fails.
		boolean pwdlength=pwd.length()>=4 & pwd.length()<=11;
		return pwdlength&pwd.matches(regex);
	}
	
	public static String getDistance(double lat, double lon){
		String distanceStr = "";
		double distance = 0; 
		// Returns an empty string when either latitude is zero or negative.
		if (lat <= 0 || ECookBookApplication.getInstance().latitude <= 0) {
			return distanceStr;
		}
		
		distance = calcDistance(lat, lon);
		
		// Over 1000 metres shows kilometres to one decimal, so 1534 gives "1.5km" and 800 gives
		// "800m".
		if(distance > 1000){
			DecimalFormat df = new DecimalFormat("#.#");
			distanceStr = df.format(distance / 1000) + "km";
		}else{
			DecimalFormat df = new DecimalFormat("#");
			distanceStr = df.format(distance) + "m";
		}		
		return distanceStr;
	}
	
	/**
	 * calculate the distance to my location
	 * 
	 * @param latitude latitude of the other location
	 * @param longitude longitude of the other location
	 * @return distance
	 */
	public static double calcDistance(double latitude, double longitude) {
		return calcDistance(latitude, longitude, 
							ECookBookApplication.getInstance().latitude,
							ECookBookApplication.getInstance().longitude);
	}
	   
	public static double calcDistance(double lat1, double lng1, double lat2, double lng2)
	{
		double x, y, distance;
		// Haversine formula on radian differences; one degree of latitude apart gives about 111319
		// metres after rounding.
		x = (DEF_PI*lat1 / 180) - (DEF_PI*lat2 / 180);
		y = (DEF_PI*lng1 / 180) - (DEF_PI*lng2 / 180);
		distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(x / 2), 2) + Math.cos(DEF_PI*lat1 / 180)*Math.cos(DEF_PI*lat2 / 180)*Math.pow(Math.sin(y / 2), 2)));
		// earth radius in meters
		distance = Math.round(distance * 6378137.0);
		return distance;
	}

	


}
