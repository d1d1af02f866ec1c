/*
 * Loads one Restaurant through UrlConnect.requestRestaurantInfo and returns it in a message tagged
 * "requestRestaurantInfo" under "restaurant".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestRestaurantInfoForm;
import com.melveza.ecookbook.entity.Restaurant;

public class RequestRestaurantInfoRemoteTask extends BaseRemoteTask
{
	RequestRestaurantInfoForm form;
	
	public RequestRestaurantInfoRemoteTask(BaseActivity activity, RequestRestaurantInfoForm form)
	{
		super(activity);
		this.form = form;
	}
	
	/**
	 * Runs on RemoteExecution's background thread, which adds the success status. If the call
	 * throws a MobileError, no bundle is built and the caller sends a failure message instead.
	 */
	public Message execTask() throws MobileError
	{
		// 建立连接并进行连接前的准备工作
		Restaurant restaurant = UrlConnect.requestRestaurantInfo(form);
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("request", "requestRestaurantInfo");
		bundle.putSerializable("restaurant", restaurant);
		msg.setData(bundle);
		return msg;
	}
}
