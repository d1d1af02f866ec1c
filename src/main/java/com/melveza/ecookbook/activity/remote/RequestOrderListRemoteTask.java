/*
 * Requests the order list for a RequestOrderForm through UrlConnect.requestOrderList and returns
 * it in a message tagged "requestOrderList" under "orderList".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestOrderForm;
import com.melveza.ecookbook.entity.Order;

import java.util.ArrayList;

public class RequestOrderListRemoteTask extends BaseRemoteTask
{
	RequestOrderForm form;
	
	public RequestOrderListRemoteTask(BaseActivity activity, RequestOrderForm form)
	{
		super(activity);
		this.form = form;
	}
	
	/**
	 * The receiving activity checks the "request" tag to tell this reply from other tasks'
	 * replies. Errors from the call propagate to RemoteExecution.
	 */
	public Message execTask() throws MobileError
	{
		// 建立连接并进行连接前的准备工作
		ArrayList<Order> orderList = UrlConnect.requestOrderList(form);
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("request", "requestOrderList");
		bundle.putSerializable("orderList", orderList);
		msg.setData(bundle);
		return msg;
	}
}
