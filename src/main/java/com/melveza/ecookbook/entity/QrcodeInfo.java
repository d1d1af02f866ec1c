/*
 * Plain holder for the table, room, seller, location and takeout values that Order stores in its
 * qrcodeInfo field, with no logic beyond getters and setters.
 */
package com.melveza.ecookbook.entity;

import java.io.Serializable;

/**
 * Serializable so an Order holding this object can be serialized with its other fields.
 */
public class QrcodeInfo implements Serializable{
	private String tableNO;
	private String roomNO;
	private int seller_id;
	private String seller_name;
	private String loc;
	private int takeout;
	
	public String getTableNO() {
		return tableNO;
	}
	public void setTableNO(String tableNO) {
		this.tableNO = tableNO;
	}
	public String getRoomNO() {
		return roomNO;
	}
	public void setRoomNO(String roomNO) {
		this.roomNO = roomNO;
	}
	public int getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(int seller_id) {
		this.seller_id = seller_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getLoc() {
		return loc;
	}
	public void setLoc(String loc) {
		this.loc = loc;
	}
	
	public int getTakeout() {
		return takeout;
	}
	public void setTakeout(int takeout) {
		this.takeout = takeout;
	}
}
