/*
 * Carries the input for commenting on a post: token, post id, comment text, the commenter's
 * nickname and avatar, and optional reply target fields. Only userToken is annotated for
 * validation, and the other fields accept any value.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddPostCommentCond extends BaseCond {

	private static final long serialVersionUID = 4067300110689771443L;

	/**
	 * This is the same paired NotBlank and NotNull rule, with the same message, as in
	 * AddChatMessageCond.
	 */
	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	private long postId;

	private String comment;

	private String nickName;

	private String avatar;

	/**
	 * 回复某条评论时，被回复的评论、用户与昵称
	 */
	private long rCommentId;

	private long rUserId;

	private String rNickName;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * The getter is getrCommentId with a lowercase r, so JavaBeans introspection names the
	 * property rCommentId, matching the field; getRCommentId would give RCommentId instead. The
	 * other r accessors follow the same rule.
	 */
	public long getrCommentId() {
		return rCommentId;
	}

	public void setrCommentId(long rCommentId) {
		this.rCommentId = rCommentId;
	}

	public long getrUserId() {
		return rUserId;
	}

	public void setrUserId(long rUserId) {
		this.rUserId = rUserId;
	}

	public String getrNickName() {
		return rNickName;
	}

	public void setrNickName(String rNickName) {
		this.rNickName = rNickName;
	}
}
