/*
 * Request carrying a new post: the caller's token, a nickname, text, uploaded photo keys and a
 * list of PostProperty entries, all set through plain accessors. Only the token is validated, so
 * content, photos and properties may arrive null or empty and the handler must cope with that.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;
import com.wellelix.zba.biz.model.PostProperty;

import java.util.List;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddPostCond extends BaseCond {

	private static final long serialVersionUID = -3323631443545011870L;

	/**
	 * Validation rejects a null or blank token, and both rules report the same message.
	 */
	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	private String nickName;

	private String postContent;

	/**
	 * 已上传图片的 key
	 */
	private List<String> photos;

	/**
	 * The setter stores the list it is given without copying it, so later changes by the caller
	 * show through.
	 */
	private List<PostProperty> postProperties;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public List<PostProperty> getPostProperties() {
		return postProperties;
	}

	public void setPostProperties(List<PostProperty> postProperties) {
		this.postProperties = postProperties;
	}
}
