/*
 * Submits a SuggestionForm through UrlConnect.suggestion and returns the boolean outcome in a
 * message tagged "suggestion", the tag SuggestionActivity waits for.
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.SuggestionForm;

public class SuggestionRemoteTask extends BaseRemoteTask {

    private SuggestionForm form;

    public SuggestionRemoteTask(BaseActivity activity, SuggestionForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * success is boxed to Boolean so it can be stored as a Serializable. SuggestionActivity reacts
     * to the tag and does not read this flag.
     */
    @Override
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        boolean success = UrlConnect.suggestion(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "suggestion");
        bundle.putSerializable("success", success);
        msg.setData(bundle);
        return msg;
    }
}
