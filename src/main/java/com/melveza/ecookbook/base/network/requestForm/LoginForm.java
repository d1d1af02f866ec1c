/*
 * Body of a login request: a phone number and the validation code obtained for it.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class LoginForm {
	private String mobile;
	private String validate;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}
}
