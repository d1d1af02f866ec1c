/*
 * Server answer to a login, holding the session id that the tests' logIn then stores.
 */
package com.melveza.ecookbook.entity;

import java.io.Serializable;

public class LoginResponse implements Serializable {
	// 登录会话
	private String sessionid;

	public String getSessionid() {
		return sessionid;
	}
}
