/*
 * Body asking for orders, by restaurant id and phone number.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class RequestOrderForm {
	private int rid;
	private String tel;

	public void setRid(int rid) {
		this.rid = rid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
