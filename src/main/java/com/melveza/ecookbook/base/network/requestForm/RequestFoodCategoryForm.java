/*
 * Body asking for a restaurant's food categories, by restaurant id.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class RequestFoodCategoryForm {
	private int rid;

	public void setRid(int rid) {
		this.rid = rid;
	}
}
