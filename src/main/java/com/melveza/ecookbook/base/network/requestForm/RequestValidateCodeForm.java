/*
 * Body asking the server to send a validation code to a phone number.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class RequestValidateCodeForm {
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
