/*
 * Describes one stored image by id, owner user, a url key, an optional memo and string timestamps,
 * and ties it to an owning object through the foreignId and foreignType pair. LoveRecord, LoveWish
 * and Post carry lists of these as photos.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 图片：url 为上传时的 key，foreignType/foreignId 指向所属的回忆、愿望或帖子。
 * 本地库按声明的字段逐一存取（字段名即 image 表的列名）。
 */
public class Image extends BaseModel {

	private static final long serialVersionUID = 1774275491930018816L;

	private long imageId;

	private long userId;

	/**
	 * foreignId alone is ambiguous: it names an owner only together with foreignType, so both must
	 * be set and changed together.
	 */
	private long foreignId;

	private String foreignType;

	private String url;

	private String memo;

	private String gmtCreate;

	private String gmtModify;

	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getForeignId() {
		return foreignId;
	}

	public void setForeignId(long foreignId) {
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
