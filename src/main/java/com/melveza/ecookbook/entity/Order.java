package com.melveza.ecookbook.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {
	// 订单号
	private int orderid;
	// 餐厅id
	private int rid;
	// 时间
	private String time;
	// 电话
	private String tel;
	// 菜品
	private ArrayList<Food> foodList;
	// 餐桌号 &房间号
	private QrcodeInfo qrcodeInfo;
	// 额外费用
	private float expressFee;
	// 备注
	private String note;
	// 流水号
	private String serialid;
	// 总价格
	private float cost;

	/**
	 * @return the qrcodeInfo
	 */
	public QrcodeInfo getQrcodeInfo() {
		return qrcodeInfo;
	}

	/**
	 * @param qrcodeInfo
	 *            the qrcodeInfo to set
	 */
	public void setQrcodeInfo(QrcodeInfo qrcodeInfo) {
		this.qrcodeInfo = qrcodeInfo;
	}

	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * @param tel
	 *            the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * @return the orderid
	 */
	public int getOrderid() {
		return orderid;
	}

	/**
	 * @param orderid
	 *            the orderid to set
	 */
	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	/**
	 * @return the serialid
	 */
	public String getSerialid() {
		return serialid;
	}

	/**
	 * @param serialid
	 *            the serialid to set
	 */
	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the cost
	 */
	public float getCost() {
		return cost;
	}

	/**
	 * @param cost
	 *            the cost to set
	 */
	public void setCost(float cost) {
		this.cost = cost;
	}

	/**
	 * @return the expressFee
	 */
	public float getExpressFee() {
		return expressFee;
	}

	/**
	 * @param expressFee
	 *            the expressFee to set
	 */
	public void setExpressFee(float expressFee) {
		this.expressFee = expressFee;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public ArrayList<Food> getFoodList() {
		return foodList;
	}

	public void setFoodlist(ArrayList<Food> foodList) {
		this.foodList = foodList;
	}

	/**
	 * 增加一道菜品
	 * 
	 * @param addFood
	 */
	public void addFood(Food addFood) {
		boolean repeat = false;
		if (foodList != null) {
			for (int i = 0; i < foodList.size(); i++) {
				if (foodList.get(i).getFid() == addFood.getFid()) {
					foodList.get(i).setFcount(foodList.get(i).getFcount() + 1);
					repeat = true;
					break;
				}
			}
		} else {
			foodList = new ArrayList<Food>();
		}
		if (repeat == false) {
			Food food = addFood.clone();
			foodList.add(food);
		}
	}

	/**
	 * 删除一道菜品
	 * 
	 * @param removeFood
	 */
	public void removeFood(Food removeFood) {
		for (int i = 0; foodList != null && i < foodList.size(); i++) {
			if (foodList.get(i).getFid() == removeFood.getFid()) {
				int count = foodList.get(i).getFcount() - 1;
				if (count == 0) {
					foodList.remove(i);
				} else {
					foodList.get(i).setFcount(count);
				}
				break;
			}
		}
	}
}
