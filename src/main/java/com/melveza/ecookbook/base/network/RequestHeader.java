/*
 * Holds who is calling: device id, OS and its version, client version, phone number and login
 * session. LoginTest finds tel and sessionid under these names in the request's JSON.
 */
package com.melveza.ecookbook.base.network;

public class RequestHeader {
	private String udid;
	private String os;
	private String systemVersion;
	private String clientVersion;
	private String tel;
	private String sessionid;

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
