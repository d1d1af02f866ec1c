/*
 * Requests a restaurant list for a RequestRestaurantListForm through
 * UrlConnect.requestRestaurantList. It returns the list in a message tagged
 * "requestRestaurantList" under "restaurantList".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestRestaurantListForm;
import com.melveza.ecookbook.entity.Restaurant;

import java.util.ArrayList;

public class RqtRestaurantListRemoteTask extends BaseRemoteTask {

    RequestRestaurantListForm form;

    public RqtRestaurantListRemoteTask(BaseActivity activity, RequestRestaurantListForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * Called on RemoteExecution's worker thread, which stamps the success status. The list travels
     * as a Serializable ArrayList, and a MobileError from the call becomes a failure message.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        ArrayList<Restaurant> restaurantList = UrlConnect.requestRestaurantList(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "requestRestaurantList");
        bundle.putSerializable("restaurantList", restaurantList);
        msg.setData(bundle);
        return msg;
    }
}
