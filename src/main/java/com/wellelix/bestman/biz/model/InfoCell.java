/*
 * Holds one piece of content taken from a web account: text, pictures at three sizes, author name
 * and photo, counts, creation time, an optional geo point and a free-form extension string. The
 * extension string is a run of key=value entries, each ended by a comma; setExtendValue(key,
 * value) appends one entry and getExtendValue(key) splits the string back apart to find it. clone
 * gives a shallow copy, and toString prints every field by reflection.
 */
package com.wellelix.bestman.biz.model;

import com.wellelix.bestman.common.util.StringUtil;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * web内容独立区块实体
 */
public class InfoCell implements Cloneable {

	/**
	 * Separators of the extension-string format; changing either makes values written with the old
	 * ones unreadable by getExtendValue(key).
	 */
	private static String COMMA_SYMBOL = ",";
	private static String EQUAL_SIGN = "=";

	private String id;
	private String loverId;
	/**
	 * Shared rather than copied by clone, so a change made through one copy's coordinate object
	 * shows in the other.
	 */
	private GeoCoordinate geoCoordinate;

	/**
	 * web账号id
	 */
	private String webId;
	/**
	 * web用户显示名称
	 */
	private String userWebName;
	/**
	 * web用户头像图片
	 */
	private String userWebPhoto;
	/**
	 * 信息所属web账号
	 */
	private String userWebId;

	/**
	 * web内容标题
	 */
	private String contentTitle;
	/**
	 * 内容文本
	 */
	private String content;

	/**
	 * 引用内容，如引用的微博ID
	 */
	private String refContent;
	/**
	 * 内容缩略图片
	 */
	private String contentThumbPic;
	/**
	 * 内容中图图片
	 */
	private String contentMidPic;
	/**
	 * 内容原始图片
	 */
	private String contentOriPic;
	/**
	 * 客户端信息，如iphone
	 */
	private String contentFrom;
	/**
	 * 创建时间
	 */
	private Date createdAt;
	/**
	 * 评论数
	 */
	private int commentsCount;
	/**
	 * 转发数
	 */
	private int repostsCount;
	/**
	 * 类型，微博、豆瓣
	 */
	private String type;

	/**
	 * 点赞数
	 */
	private int likeCount;

	private String subType;

	/**
	 * Starts as "" so the first appended entry has no leading text, and a lookup on an untouched
	 * cell returns "".
	 */
	private String extendValue = "";

	public String getExtendValue()
	{
		return extendValue;
	}

	/**
	 * Replaces the whole encoded string; the text must already follow the key=value, layout for
	 * keyed lookups to find anything.
	 */
	public void setExtendValue(String extendValue)
	{
		this.extendValue = extendValue;
	}

	/**
	 * Appends without checking for the key, so writing a key twice keeps both entries and reads
	 * return the first one. Example: ("a","1") then ("b","2") leaves "a=1,b=2,". If the field was
	 * set to null beforehand, the result starts with "null", because Java concatenation renders a
	 * null reference that way.
	 */
	public void setExtendValue(String key, String value)
	{
		this.extendValue += key + EQUAL_SIGN + value + COMMA_SYMBOL;
	}

	/**
	 * Splits the string at commas, then each piece at "=", and returns the right part of the first
	 * piece that has exactly two parts and whose left part equals key. For "a=1,b=2," and key "b"
	 * it returns "2"; a value containing "=" or "," cannot be read back intact, and a missing key
	 * gives "" rather than null.
	 */
	public String getExtendValue(String key)
	{
		String value = "";
		String[] extendValues = StringUtil.split(this.extendValue, COMMA_SYMBOL);
		// A null or empty split result skips the loop, leaving the default "".
		if (extendValues != null && extendValues.length > 0) {
			for (String kv : extendValues) {
				String[] keyValue = StringUtil.split(kv, EQUAL_SIGN);

				// Pieces that do not split into exactly two parts are skipped, so one malformed
				// entry does not stop the scan.
				if (keyValue != null && keyValue.length == 2 && StringUtil.equals(keyValue[0], key)) {
					value = keyValue[1];
					break;
				}
			}
		}
		return value;
	}

	/**
	 * @return the geoCoordinate
	 */
	public GeoCoordinate getGeoCoordinate() {
		return geoCoordinate;
	}

	/**
	 * @param geoCoordinate
	 *            the geoCoordinate to set
	 */
	public void setGeoCoordinate(GeoCoordinate geoCoordinate) {
		this.geoCoordinate = geoCoordinate;
	}

	/**
	 * @return the subType
	 */
	public String getSubType() {
		return subType;
	}

	/**
	 * @param subType
	 *            the subType to set
	 */
	public void setSubType(String subType) {
		this.subType = subType;
	}

	/**
	 * @return the likeCount
	 */
	public int getLikeCount() {
		return likeCount;
	}

	/**
	 * @param likeCount
	 *            the likeCount to set
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * @return the refContent
	 */
	public String getRefContent() {
		return refContent;
	}

	/**
	 * @param refContent
	 *            the refContent to set
	 */
	public void setRefContent(String refContent) {
		this.refContent = refContent;
	}

	public String getUserWebId() {
		return userWebId;
	}

	public void setUserWebId(String userWebId) {
		this.userWebId = userWebId;
	}

	public String getLoverId() {
		return loverId;
	}

	public void setLoverId(String loverId) {
		this.loverId = loverId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setUserWebPhoto(String userPhotoUrl) {
		this.userWebPhoto = userPhotoUrl;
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

	public String getContentThumbPic() {
		return contentThumbPic;
	}

	public void setContentThumbPic(String contentPic) {
		this.contentThumbPic = contentPic;
	}

	public String getContentFrom() {
		return contentFrom;
	}

	public void setContentFrom(String contentFrom) {
		this.contentFrom = contentFrom;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public int getRepostsCount() {
		return repostsCount;
	}

	public void setRepostsCount(int repostsCount) {
		this.repostsCount = repostsCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	@Override
	public Object clone() {
		InfoCell o = null;
		try {
			// super.clone copies each field by reference: Strings are immutable, but createdAt (a
			// Date) and geoCoordinate end up shared between original and copy.
			o = (InfoCell) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Because the class implements Cloneable, Object.clone does not throw here and the catch
		// branch is not taken, so the result is a copy rather than null.
		return o;
	}

	@Override
	public String toString() {
		// The two static separators are left out of the reflection output; extendValue is printed
		// in its encoded form.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
