// Stand-in for ShareSDK's AbstractWeibo (a sign-in service that can't be had here): it follows
// accounts by remembering them in the app's SharedPreferences, with no network and no sign-in.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public abstract class AbstractWeibo {
	public static final int ACTION_FOLLOWING_USER = 6;

	private final SharedPreferences follows;
	private final String name;
	private final int id;
	private WeiboActionListener listener;

	private AbstractWeibo(Context context, String name, int id) {
		this.follows = context.getSharedPreferences("ShareSDK_follows", Context.MODE_PRIVATE);
		this.name = name;
		this.id = id;
	}

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/**
	 * "SinaWeibo" has id 1, "TencentWeibo" 2.
	 */
	public static AbstractWeibo getWeibo(Context context, String name) {
		return new AbstractWeibo(context, name, "SinaWeibo".equals(name) ? 1 : 2) {
		};
	}

	public int getId() {
		return id;
	}

	public void setWeiboActionListener(WeiboActionListener listener) {
		this.listener = listener;
	}

	/**
	 * A first follow completes; a repeated one fails as each weibo reports it: Sina with a JSON
	 * error_code 20506, Tencent with the code 80103 in brackets at the end.
	 */
	public void followFriend(String account) {
		String key = name + "/" + account;
		if (follows.getBoolean(key, false)) {
			String message = id == 1 ? "{\"error_code\":20506,\"error\":\"already followed\"}"
					: "already followed (80103)";
			listener.onError(this, ACTION_FOLLOWING_USER, new Throwable(message));
		} else {
			follows.edit().putBoolean(key, true).commit();
			listener.onComplete(this, ACTION_FOLLOWING_USER, new HashMap<String, Object>());
		}
	}
}
