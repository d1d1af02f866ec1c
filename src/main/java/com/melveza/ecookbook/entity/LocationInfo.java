package com.melveza.ecookbook.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable{
	// 房间号
	private String roomNO;
	// 餐桌号
	private String tableNO;

	/**
	 * @return the roomNO
	 */
	public String getRoomNO() {
		return roomNO;
	}

	/**
	 * @param roomNO
	 *            the roomNO to set
	 */
	public void setRoomNO(String roomNO) {
		this.roomNO = roomNO;
	}

	/**
	 * @return the tableNO
	 */
	public String getTableNO() {
		return tableNO;
	}

	/**
	 * @param tableNO
	 *            the tableNO to set
	 */
	public void setTableNO(String tableNO) {
		this.tableNO = tableNO;
	}

}
