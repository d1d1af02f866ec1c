package com.melveza.ecookbook.base.network;

public class RequestData {
	private RequestHeader header;
	// 请求内容, one of the requestForm classes
	private Object body;

	public void setHeader(RequestHeader header) {
		this.header = header;
	}

	public void setBody(Object body) {
		this.body = body;
	}
}
