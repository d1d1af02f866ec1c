/*
 * Base for the remote tasks. It keeps the calling activity and a Handler, and routes each result
 * message back to that activity's success or failure callback by the "status" that RemoteExecution
 * puts in the message. Subclasses override execTask to build the message, and sendMessage posts it
 * to the handler.
 */
package com.melveza.ecookbook.activity.remote;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.melveza.ecookbook.activity.BaseActivity;
import com.melveza.ecookbook.base.MobileError;

public class BaseRemoteTask implements RemoteTaskIF {

    private BaseActivity activity;

    /**
     * Built with no Looper, so it is bound to the thread that constructs the task. A "success"
     * status goes to handleCommunicationMessage, "cancel" is dropped, and any other status goes to
     * the failure callback; matching ignores case.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message myMessage) {
            String status = myMessage.getData().getString("status");
            if (status.equalsIgnoreCase("success")) {
                activity.handleCommunicationMessage(myMessage);
            } else if (!status.equalsIgnoreCase("cancel")) {
                activity.handleCommunicationMessageOfFailure(myMessage);
            }
        }
    };

    public BaseRemoteTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a message with no data from this task's handler, so a subclass that does not
     * override this reports success with no "request" tag.
     */
    @Override
    public Message execTask() throws MobileError {
        Message msg = handler.obtainMessage();
        return msg;
    }

    /**
     * Shows a long toast at the top of the screen, pushed 200 pixels down.
     */
    public void DisplayToast(String str) {
        Toast toast = Toast.makeText(activity, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 200);
        toast.show();
    }

    @Override
    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }
}
