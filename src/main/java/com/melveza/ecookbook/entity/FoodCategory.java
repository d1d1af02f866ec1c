/*
 * One menu category from the server: its name and the foods listed under it.
 */
package com.melveza.ecookbook.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodCategory implements Serializable {
	// 分类名
	private String cname;
	// 该分类的菜品
	private ArrayList<Food> foodList;

	public String getCname() {
		return cname;
	}

	public ArrayList<Food> getFoodList() {
		return foodList;
	}
}
