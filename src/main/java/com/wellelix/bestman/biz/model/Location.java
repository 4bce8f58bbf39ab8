/*
 * Holds one position record: an address text, longitude and latitude as doubles, and a creation
 * time, with plain getters and setters and no checks. GeoMedoidSet groups these records.
 */
package com.wellelix.bestman.biz.model;

import java.util.Date;

/**
 * 一次定位记录：地址、经纬度与记录时间
 */
public class Location extends BaseModel {

	private static final long serialVersionUID = -1762918368279526825L;

	private String address;

	private double longitude;

	private double latitude;

	private Date createAt;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public Date getCreateAt() {
		return createAt;
	}

	/**
	 * The Date is kept by reference, so changing it later also changes this record.
	 */
	public void setCreateAt(Date createAt) {
		this.createAt = createAt;
	}
}
