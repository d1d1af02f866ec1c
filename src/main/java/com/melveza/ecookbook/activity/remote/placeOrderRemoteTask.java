/*
 * Places an order by sending a PlaceOrderForm through UrlConnect.placeOrder and returns the
 * resulting Order in a message tagged "placeOrder" under "order".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.PlaceOrderForm;
import com.melveza.ecookbook.entity.Order;

public class placeOrderRemoteTask extends BaseRemoteTask {

    PlaceOrderForm form;

    public placeOrderRemoteTask(BaseActivity activity, PlaceOrderForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * Runs on RemoteExecution's worker thread, where the success status is added. A MobileError
     * from the call becomes a failure message carrying its code and action.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        Order order = UrlConnect.placeOrder(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "placeOrder");
        bundle.putSerializable("order", order);
        msg.setData(bundle);
        return msg;
    }
}
