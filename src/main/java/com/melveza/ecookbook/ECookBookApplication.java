/*
 * Application subclass that exposes itself through a static reference when created, keeps a shared
 * in-memory cache map and location fields, and lazily builds one static request header from the
 * device ID, OS, system version, app version and saved login values. getHeader calls getUdid and
 * getVersionName only while header is null; later calls return the existing header unchanged, so
 * its values reflect the state at its first build.
 */
package com.melveza.ecookbook;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melveza.ecookbook.base.network.RequestHeader;

import java.util.HashMap;

public class ECookBookApplication extends Application{

	public HashMap<String, Object> cacheMap;
	public static String ORDERKEY = "order";
	public double latitude;
	public double longitude;
	public static RequestHeader header;
	public static ECookBookApplication application;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this assignment runs.
		application = this;
		cacheMap = new HashMap<String, Object>();
	}
	
	public HashMap<String, Object> getCacheMap() {
		return cacheMap;
	}
	
	public void setCacheMap(HashMap<String, Object> cacheMap) {
		this.cacheMap = cacheMap;
	}
	
	public static ECookBookApplication getInstance(){
		return application;
	}

	public RequestHeader getHeader(){
		if(header == null){
			header = new RequestHeader();
			//deviceid
			String deviceId = getUdid();
			header.setUdid(deviceId);
			//os
			header.setOs("android");
			//system version
			String systemVersion = android.os.Build.VERSION.RELEASE;
			header.setSystemVersion(systemVersion);
			//version
			String clientVersion = getVersionName();
			header.setClientVersion(clientVersion);
			
			// tel and sessionid are read only when the header is first built; absent or empty
			// values leave those header fields unset.
			SharedPreferences settings = getSharedPreferences("ECOOKBOOK_Preferences", MODE_PRIVATE);
			String tel = settings.getString("tel", null);
			if(tel != null && tel.length() > 0){
				header.setTel(tel);
			}
			String sessionid = settings.getString("sessionid", null);
			if(sessionid != null && sessionid.length() > 0){
				header.setSessionid(sessionid);
			}
		}
		return header;
	}

	public String getUdid(){
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String srcId = tm.getDeviceId();
		// Falls back to the secure Android ID when the telephony device ID is null or empty.
		if(srcId == null || srcId.length() == 0 ){
			srcId = Settings.Secure.getString(getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}
		return srcId;
	}
	
	
	public String getVersionName() {
		PackageManager manager = getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
