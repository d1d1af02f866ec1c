package com.melveza.ecookbook.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodBase implements Serializable{
	// 菜品ID
	private int fid;
	// 菜品名
	private String fname;
	// 图片
	private String url;
	// 单位
	private String funit;
	//菜片描述
	private String info;
	// 菜品分类ID，含义：1代表正常菜品；2代表酒水；3代表饭
	private int customcid;
	// 原始价格
	private float fprice;
	// 盛惠价
	private float saleprice;
	// 是否有二维分类，0:没有，1：有
	private int hasSubItem;
	// 二维分类
	private ArrayList<Food> subItem;
	
	public static int custom_food = 1;
	public static int custom_drinks = 2;
	public static int custom_stapleFood = 3;

	public String getFunit(){
		return funit;
	}
	public void setFunit(String funit){
		this.funit = funit;
	}
	/**
	 * @return the fid
	 */
	public int getFid() {
		return fid;
	}

	/**
	 * @param fid
	 *            the fid to set
	 */
	public void setFid(int fid) {
		this.fid = fid;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the fname
	 */
	public String getFname() {
		return fname;
	}

	/**
	 * @param fname
	 *            the fname to set
	 */
	public void setFname(String fname) {
		this.fname = fname;
	}

	/**
	 * @return the customcid
	 */
	public int getCustomcid() {
		return customcid;
	}

	/**
	 * @param customcid
	 *            the customcid to set
	 */
	public void setCustomcid(int customcid) {
		this.customcid = customcid;
	}

	/**
	 * @return the fprice
	 */
	public float getFprice() {
		return fprice;
	}

	/**
	 * @param fprice
	 *            the fprice to set
	 */
	public void setFprice(float fprice) {
		this.fprice = fprice;
	}

	/**
	 * @return the hasSubItem
	 */
	public int getHasSubItem() {
		return hasSubItem;
	}

	/**
	 * @param hasSubItem the hasSubItem to set
	 */
	public void setHasSubItem(int hasSubItem) {
		this.hasSubItem = hasSubItem;
	}

	/**
	 * @return the subItem
	 */
	public ArrayList<Food> getSubItem() {
		return subItem;
	}

	/**
	 * @param subItem the subItem to set
	 */
	public void setSubItem(ArrayList<Food> subItem) {
		this.subItem = subItem;
	}
	/**
	 * @return the saleprice
	 */
	public float getSaleprice() {
		return saleprice;
	}
	/**
	 * @param saleprice the saleprice to set
	 */
	public void setSaleprice(float saleprice) {
		this.saleprice = saleprice;
	}
	
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
