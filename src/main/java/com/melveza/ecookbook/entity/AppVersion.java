/*
 * Server answer holding the newest app version number, as a string.
 */
package com.melveza.ecookbook.entity;

import java.io.Serializable;

public class AppVersion implements Serializable {
	// 最新版本号
	private String number;

	public String getNumber() {
		return number;
	}
}
