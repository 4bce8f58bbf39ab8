/*
 * Holds one post comment for display: the commenter's id, nickname and avatar, the text, a
 * creation time as a string and an optional reply target's nickname. All fields are plain values
 * with accessors and no checks.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 帖子评论；回复他人时 replyToUserNickName 为被回复者昵称，否则为 null
 */
public class Comment extends BaseModel {

	private static final long serialVersionUID = -1709589119016538137L;

	/**
	 * commentId reads 0 until set.
	 */
	private long commentId;

	private long userId;

	/**
	 * nickName and userAvatar are copies held next to userId; nothing here keeps them in step with
	 * the user's current profile.
	 */
	private String nickName;

	private String userAvatar;

	private String commentContent;

	private String gmtCreate;

	private String replyToUserNickName;

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getReplyToUserNickName() {
		return replyToUserNickName;
	}

	public void setReplyToUserNickName(String replyToUserNickName) {
		this.replyToUserNickName = replyToUserNickName;
	}
}
