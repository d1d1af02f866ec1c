/*
 * A request to the server: the name of the method to call and the RequestData with header and
 * body.
 */
package com.melveza.ecookbook.base.network;

public class RqtMessage {
	private String method_name;
	private RequestData data;

	public String getMethod_name() {
		return method_name;
	}

	public void setMethod_name(String method_name) {
		this.method_name = method_name;
	}

	public RequestData getData() {
		return data;
	}

	public void setData(RequestData data) {
		this.data = data;
	}
}
