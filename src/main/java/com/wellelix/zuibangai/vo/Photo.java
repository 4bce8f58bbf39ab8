/*
 * Plain data holder for one photo: eight private fields, each read and written only through its
 * own getter and setter, with no checks and no derived values; unset ints stay 0 and unset strings
 * stay null.
 */
package com.wellelix.zuibangai.vo;

/**
 * 本地保存的回忆照片，与服务器的 Image 相互转换（见 Utilis）
 */
public class Photo {

	private int imageId;

	private int userId;

	private int foreignId;

	private String foreignType;

	private String url;

	private String memo;

	/**
	 * The creation and modification times are kept as strings exactly as given; nothing here
	 * parses or checks them.
	 */
	private String gmtCreate;

	private String gmtModify;

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getForeignId() {
		return foreignId;
	}

	public void setForeignId(int foreignId) {
		this.foreignId = foreignId;
	}

	public String getForeignType() {
		return foreignType;
	}

	public void setForeignType(String foreignType) {
		this.foreignType = foreignType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getGmtModify() {
		return gmtModify;
	}

	public void setGmtModify(String gmtModify) {
		this.gmtModify = gmtModify;
	}
}
