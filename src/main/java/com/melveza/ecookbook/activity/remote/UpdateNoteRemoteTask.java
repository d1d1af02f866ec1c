/*
 * Sends an UpdateNoteForm through UrlConnect.updateNote and returns whether the update succeeded,
 * in a message tagged "updateNote" under "updateSuccess".
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Bundle;
import android.os.Message;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.UpdateNoteForm;

public class UpdateNoteRemoteTask extends BaseRemoteTask {

    private UpdateNoteForm form;

    public UpdateNoteRemoteTask(BaseActivity activity, UpdateNoteForm form) {
        super(activity);
        this.form = form;
    }

    /**
     * Unlike the other tasks, which use putSerializable, this result is stored with putBoolean, so
     * a receiver reads it with getBoolean. Errors from the call propagate to RemoteExecution.
     */
    public Message execTask() throws MobileError {
        // 建立连接并进行连接前的准备工作
        boolean updateSuccess = UrlConnect.updateNote(form);
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("request", "updateNote");
        bundle.putBoolean("updateSuccess", updateSuccess);
        msg.setData(bundle);
        return msg;
    }
}
