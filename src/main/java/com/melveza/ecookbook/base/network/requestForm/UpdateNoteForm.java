/*
 * Body setting the note on one order, named by order id and restaurant id.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class UpdateNoteForm {
	private String note;
	private int orderid;
	private int rid;

	public void setNote(String note) {
		this.note = note;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}
}
