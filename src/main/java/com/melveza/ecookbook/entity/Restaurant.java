/*
 * One restaurant as the server describes it: id, name, picture URL, address, phone, position,
 * parking details and an introduction page. It has getters but no setters, so the app reads these
 * values and never changes them.
 */
package com.melveza.ecookbook.entity;

import java.io.Serializable;

public class Restaurant implements Serializable {
	// 餐厅ID
	private int rid;
	// 餐厅名
	private String rname;
	// 图片
	private String url;
	// 地址
	private String address;
	// 电话
	private String tel;
	// 纬度
	private double lat;
	// 经度
	private double lng;
	// 停车信息
	private String parkInfo;
	// 餐厅介绍页面
	private String rinfo;

	public int getRid() {
		return rid;
	}

	public String getRname() {
		return rname;
	}

	public String getUrl() {
		return url;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getParkInfo() {
		return parkInfo;
	}

	public String getRinfo() {
		return rinfo;
	}
}
