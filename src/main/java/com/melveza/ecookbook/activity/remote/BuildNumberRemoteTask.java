/*
 * Fetches the app version with UrlConnect.buildNumber and returns it in a message tagged
 * "buildNumber", under the key "version".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.entity.AppVersion;

public class BuildNumberRemoteTask extends BaseRemoteTask {

    public BuildNumberRemoteTask(BaseActivity activity) {
        super(activity);
    }

    /**
     * Called on RemoteExecution's worker thread. A MobileError from the fetch propagates, so the
     * caller sends a failure message instead.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        AppVersion appVersion = UrlConnect.buildNumber();
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "buildNumber");
        bundle.putSerializable("version", appVersion);
        msg.setData(bundle);
        return msg;
    }
}
