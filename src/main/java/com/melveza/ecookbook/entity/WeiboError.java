/*
 * A Serializable holder for one weibo error code, with only a getter.
 */
package com.melveza.ecookbook.entity;

import java.io.Serializable;

public class WeiboError implements Serializable {
	// 微博错误码
	private int error_code;

	public int getError_code() {
		return error_code;
	}
}
