/*
 * Body asking for restaurants, with an id and the phone's latitude and longitude.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class RequestRestaurantListForm {
	private int id;
	private double lat;
	private double lng;

	public void setId(int id) {
		this.id = id;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
