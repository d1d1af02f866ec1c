/*
 * Sends a LoginForm through UrlConnect.login and returns only the session id from the response, in
 * a message tagged "login" under "sessionid".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.LoginForm;
import com.melveza.ecookbook.entity.LoginResponse;

public class LoginRemoteTask extends BaseRemoteTask {

    LoginForm form;

    public LoginRemoteTask(BaseActivity activity, LoginForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * Runs off the UI thread inside RemoteExecution. The rest of the LoginResponse is not put in
     * the bundle, so a receiver that needs more fields must have them added here.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        LoginResponse loginResponse = UrlConnect.login(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "login");
        bundle.putSerializable("sessionid", loginResponse.getSessionid());
        msg.setData(bundle);
        return msg;
    }
}
