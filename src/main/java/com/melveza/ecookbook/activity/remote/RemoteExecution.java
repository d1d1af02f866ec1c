/*
 * Runs one RemoteTaskIF on a new background thread, optionally behind a modal progress dialog. On
 * success, the thread takes the message from execTask and stamps its bundle with "status" =
 * "success". If execTask throws, the thread builds a failure message instead. Either message goes
 * to the task's sendMessage, which posts it to the task's handler for the activity. The dialog is
 * cancelled in a finally block whatever the outcome. Callers construct an instance and then call
 * execute.
 */
package com.melveza.ecookbook.activity.remote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melveza.ecookbook.R;
import com.melveza.ecookbook.base.MobileError;

public class RemoteExecution {

    private ImageView imageView;
    private Activity activity;
    private RemoteTaskIF task;
    private LayoutInflater li;
    /**
     * The dialog of this execution, which its finally block cancels.
     */
    public Dialog m_Dialog;
    private Movie mMovie;
    private long mMovieStart;
    /**
     * When false, execute shows no dialog and m_Dialog stays null, so the finally block skips the
     * cancel.
     */
    private boolean isProgressDialog;

    /**
     * This constructor always shows the progress dialog.
     */
    public RemoteExecution(Activity activity, RemoteTaskIF task) {
        this.activity = activity;
        this.task = task;
        isProgressDialog = true;
    }

    public RemoteExecution(Activity activity, RemoteTaskIF task, boolean isProgressDialog) {
        this.activity = activity;
        this.task = task;
        this.isProgressDialog = isProgressDialog;
    }

    public RemoteExecution(Activity activity, RemoteTaskIF task, boolean isProgressDialog, boolean isYao) {
        this.activity = activity;
        this.task = task;
        this.isProgressDialog = isProgressDialog;
    }

    public void execute() {
        if (isProgressDialog) {
            li = activity.getLayoutInflater();
            View layout = li.inflate(R.layout.progressdialog, null);
            m_Dialog = new Dialog(activity, R.style.indeterminate_dialog);
            m_Dialog.setContentView(layout);
            m_Dialog.show();

            // The key listener is installed only if the dialog is visible after show(). Back
            // cancels the dialog if it is still up, finishes the activity either way, and consumes
            // the event. Other keys return false and get the dialog's default handling.
            if (m_Dialog.isShowing()) {
                m_Dialog.setCancelable(true);
                m_Dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (m_Dialog.isShowing()) {
                                m_Dialog.cancel();
                                activity.finish();
                            } else {
                                activity.finish();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        new Thread() {
            @Override
            public void run() {
                Message message = null;
                try {
                    message = task.execTask();
                    Bundle data = message.getData();
                    if (data == null) {
                        data = new Bundle();
                        message.setData(data);
                    }
                    // The handler in BaseRemoteTask switches on this key. It is added here for
                    // every task, so task code only sets its "request" tag and payload.
                    data.putString("status", "success");
                    task.sendMessage(message);
                } catch (MobileError mobileError) {
                    message = new Message();
                    Bundle data = new Bundle();
                    data.putString("status", "failure");
                    data.putString("code", mobileError.getCode());
                    data.putString("eInfo", mobileError.getMessage());
                    data.putString("action", mobileError.getAction());
                    message.setData(data);
                    task.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    message = new Message();
                    Bundle data = new Bundle();
                    data.putString("status", "failure");
                    data.putString("eInfo", "系统错误！");
                    message.setData(data);
                    task.sendMessage(message);
                } finally {
                    if (m_Dialog != null) {
                        m_Dialog.cancel();
                    }
                }
            }
        }.start();
    }

    /**
     * Draws mMovie as a loop driven by elapsed time, using the outer class's mMovie and
     * mMovieStart.
     */
    class CustomGifView extends View {

        public CustomGifView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {

            long now = SystemClock.uptimeMillis();

            // The first draw records the start time, and later frames are measured from it.
            if (mMovieStart == 0) {
                mMovieStart = now;
            }

            if (mMovie != null) {

                int duration = mMovie.duration();
                // A zero duration is replaced by 100 ms so the modulo below cannot divide by zero.
                if (duration == 0) {
                    duration = 100;
                }

                // Position inside the loop. For example, 2500 ms after the start with a 1000 ms
                // movie gives 500.
                int relTime = (int) ((now - mMovieStart) % duration);

                mMovie.setTime(relTime);

                // Draws the movie at offset 17, 17 on the view's canvas.
                mMovie.draw(canvas, 17, 17);

                // Requests another draw, which keeps the animation running for as long as mMovie
                // is set.
                invalidate();
            }
        }
    }
}
