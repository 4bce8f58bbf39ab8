/*
 * Carries one post for display: id, author nickname and virtual image, content, last modify time
 * as a string and an optional list of Image photos. The author appears only by nickname, because
 * this class has no user id field.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

import java.util.List;

public class Post extends BaseModel {

	private static final long serialVersionUID = -1649219181539645765L;

	private long postId;

	private String nickName;

	private String userVirtualImage;

	private String postContent;

	private String gmtModify;

	/**
	 * The list is stored by reference; null and an empty list are both possible, and nothing here
	 * tells them apart.
	 */
	private List<Image> photos;

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserVirtualImage() {
		return userVirtualImage;
	}

	public void setUserVirtualImage(String userVirtualImage) {
		this.userVirtualImage = userVirtualImage;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getGmtModify() {
		return gmtModify;
	}

	public void setGmtModify(String gmtModify) {
		this.gmtModify = gmtModify;
	}

	public List<Image> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Image> photos) {
		this.photos = photos;
	}
}
