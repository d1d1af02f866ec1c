/*
 * Fetches food categories for a RequestFoodCategoryForm through UrlConnect.requestFoodCategory. It
 * returns the list in a message tagged "requestFoodCategory" under "foodCategoryList".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodCategoryForm;
import com.melveza.ecookbook.entity.FoodCategory;

import java.util.ArrayList;

public class RequestFoodCategoryRemoteTask extends BaseRemoteTask {

    RequestFoodCategoryForm form;

    public RequestFoodCategoryRemoteTask(BaseActivity activity,
                                         RequestFoodCategoryForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * Called on RemoteExecution's worker thread. The ArrayList is stored as a Serializable, so the
     * receiver reads it back with getSerializable and casts it. A MobileError from the network
     * call propagates to the caller's failure path.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        ArrayList<FoodCategory> foodCategoryList =
                UrlConnect.requestFoodCategory(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "requestFoodCategory");
        bundle.putSerializable("foodCategoryList", foodCategoryList);
        msg.setData(bundle);
        return msg;
    }
}
