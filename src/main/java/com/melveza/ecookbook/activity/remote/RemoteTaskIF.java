/*
 * Contract used by RemoteExecution: execTask builds the result on a background thread, and
 * sendMessage delivers it.
 */
package com.melveza.ecookbook.activity.remote;

import android.os.Message;

import com.melveza.ecookbook.base.MobileError;

public interface RemoteTaskIF
{
	public Message execTask() throws MobileError;

	public void sendMessage(Message msg);
}
