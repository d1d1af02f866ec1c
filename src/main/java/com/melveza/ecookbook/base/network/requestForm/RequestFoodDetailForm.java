/*
 * Body asking for one food's details, by food id and restaurant id.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class RequestFoodDetailForm {
	private int fid;
	private int rid;

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}
}
