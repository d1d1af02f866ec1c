/*
 * Loads one Food through UrlConnect.requestFoodDetail for the given form and returns it in a
 * message tagged "requestFoodDetail" under "food".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodDetailForm;
import com.melveza.ecookbook.entity.Food;

public class RequestFoodDetailRemoteTask extends BaseRemoteTask
{
	RequestFoodDetailForm form;
	
	public RequestFoodDetailRemoteTask(BaseActivity activity, RequestFoodDetailForm form)
	{
		super(activity);
		this.form = form;
	}
	
	/**
	 * A blocking call made on RemoteExecution's worker thread. A MobileError it throws becomes the
	 * failure message there.
	 */
	public Message execTask() throws MobileError
	{
		// 建立连接并进行连接前的准备工作
		Food food = UrlConnect.requestFoodDetail(form);
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("request", "requestFoodDetail");
		bundle.putSerializable("food", food);
		msg.setData(bundle);
		return msg;
	}
}
