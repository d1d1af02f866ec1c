package com.melveza.ecookbook.entity;

import java.io.Serializable;

public class Food extends FoodBase implements Serializable, Cloneable{
	// 数量
	private int fcount;
	//份总数
	private float total;
	/**
	 * @return the fcount
	 */
	public int getFcount() {
		return fcount;
	}

	/**
	 * @param fcount
	 *            the fcount to set
	 */
	public void setFcount(int fcount) {
		this.fcount = fcount;
	}
	
	/**
	 * 所有该线点份的总价
	 * @return the total
	 */
	public float getTotal() {
		return fcount * this.getSaleprice();
	}

	@Override
	protected Food clone() {
		Food food = null;
		try {
			food = (Food) super.clone();
		} catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return food;
	}
	
}
