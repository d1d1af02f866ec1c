package com.melveza.ecookbook.base.network;

/**
 * Server reply: result above 0 is success with data; otherwise error_name tells why.
 */
public class HttpResult<T> {
	private int result;
	private T data;
	private String error_name;

	public int getResult() {
		return result;
	}

	public T getData() {
		return data;
	}

	public String getError_name() {
		return error_name;
	}
}
