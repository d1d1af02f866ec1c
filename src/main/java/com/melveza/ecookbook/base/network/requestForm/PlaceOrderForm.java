/*
 * Body of an order: the restaurant, a take-out flag, the table read from a QR code and the foods
 * with their counts.
 */
package com.melveza.ecookbook.base.network.requestForm;

import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.QrcodeInfo;

import java.util.ArrayList;

public class PlaceOrderForm {
	private int rid;
	/**
	 * Sent as an int rather than a boolean; placeOrder in the tests leaves it at 0.
	 */
	private int isTakeOutOrder;
	private QrcodeInfo qrcodeInfo;
	private ArrayList<Food> foodList;

	public void setRid(int rid) {
		this.rid = rid;
	}

	public void setIsTakeOutOrder(int isTakeOutOrder) {
		this.isTakeOutOrder = isTakeOutOrder;
	}

	public void setQrcodeInfo(QrcodeInfo qrcodeInfo) {
		this.qrcodeInfo = qrcodeInfo;
	}

	public void setFoodList(ArrayList<Food> foodList) {
		this.foodList = foodList;
	}
}
