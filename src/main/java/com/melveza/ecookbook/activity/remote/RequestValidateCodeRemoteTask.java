/*
 * Asks UrlConnect.requestValidateCode for a code string and returns it in a message tagged
 * "requestValidateCode" under "validate".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.RequestValidateCodeForm;

public class RequestValidateCodeRemoteTask extends BaseRemoteTask {

    RequestValidateCodeForm form;

    public RequestValidateCodeRemoteTask(BaseActivity activity,
                                         RequestValidateCodeForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * The String is stored with putSerializable, which works because String is Serializable, and a
     * reader can fetch it with getSerializable. Errors from the call surface as RemoteExecution's
     * failure message.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        String validate = UrlConnect.requestValidateCode(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "requestValidateCode");
        bundle.putSerializable("validate", validate);
        msg.setData(bundle);
        return msg;
    }
}
