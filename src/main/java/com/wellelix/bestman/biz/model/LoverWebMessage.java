/*
 * Stores a lover's public web message as a flat record: account id, author name and photo, title,
 * text, referenced content, three picture sizes, source client, creation time, comment and repost
 * counts, type and an extension string. Its fields parallel those of InfoCell under some different
 * names (webInfoFrom, webInfoCreatedAt) and without the geo point, like count, sub-type and owner
 * account id. toString comes from BaseModel and lists all fields by reflection.
 */
package com.wellelix.bestman.biz.model;

import java.util.Date;

/**
 * 爱人的公开消息 <br/>
 */
public class LoverWebMessage extends BaseModel {

	private static final long serialVersionUID = -6668061193508002155L;

	private String id;

	private String loverId;

	private String webId;

	private String userWebPhoto;

	private String userWebName;

	private String contentTitle;

	private String content;

	private String refContent;

	private String contentThumbPic;

	private String contentMidPic;

	private String contentOriPic;

	private String webInfoFrom;

	/**
	 * The Date object is stored and returned as given, so a change made through either reference
	 * shows in both.
	 */
	private Date webInfoCreatedAt;

	/**
	 * Integer rather than int, so null marks a count that was never set; unboxing a null count
	 * into an int throws NullPointerException.
	 */
	private Integer commentsCount;

	private Integer repostsCount;

	private String type;

	/**
	 * Raw text with no key=value helpers here; null until set, whereas InfoCell starts its
	 * extension string as "".
	 */
	private String extendValue;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoverId() {
		return loverId;
	}

	public void setLoverId(String loverId) {
		this.loverId = loverId;
	}

	public String getWebId() {
		return webId;
	}

	public void setWebId(String webId) {
		this.webId = webId;
	}

	public String getUserWebPhoto() {
		return userWebPhoto;
	}

	public void setUserWebPhoto(String userWebPhoto) {
		this.userWebPhoto = userWebPhoto;
	}

	public String getUserWebName() {
		return userWebName;
	}

	public void setUserWebName(String userWebName) {
		this.userWebName = userWebName;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRefContent() {
		return refContent;
	}

	public void setRefContent(String refContent) {
		this.refContent = refContent;
	}

	public String getContentThumbPic() {
		return contentThumbPic;
	}

	public void setContentThumbPic(String contentThumbPic) {
		this.contentThumbPic = contentThumbPic;
	}

	public String getContentMidPic() {
		return contentMidPic;
	}

	public void setContentMidPic(String contentMidPic) {
		this.contentMidPic = contentMidPic;
	}

	public String getContentOriPic() {
		return contentOriPic;
	}

	public void setContentOriPic(String contentOriPic) {
		this.contentOriPic = contentOriPic;
	}

	public String getWebInfoFrom() {
		return webInfoFrom;
	}

	public void setWebInfoFrom(String webInfoFrom) {
		this.webInfoFrom = webInfoFrom;
	}

	public Date getWebInfoCreatedAt() {
		return webInfoCreatedAt;
	}

	public void setWebInfoCreatedAt(Date webInfoCreatedAt) {
		this.webInfoCreatedAt = webInfoCreatedAt;
	}

	public Integer getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(Integer commentsCount) {
		this.commentsCount = commentsCount;
	}

	public Integer getRepostsCount() {
		return repostsCount;
	}

	public void setRepostsCount(Integer repostsCount) {
		this.repostsCount = repostsCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtendValue() {
		return extendValue;
	}

	public void setExtendValue(String extendValue) {
		this.extendValue = extendValue;
	}

}
