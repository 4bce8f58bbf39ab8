/*
 * Collects the fields for adding a love wish. Token, content, score, execution time and wish type
 * are required, while photos and the public flag are optional. The annotations on each required
 * field reject null values, and the string fields also reject blank ones.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import java.util.List;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddLoveWishCond extends BaseCond 
{
	private static final long serialVersionUID = 9199548214446682725L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;
	
	@NotBlank(message = "愿望内容不能为空")
	@NotNull(message = "愿望内容不能为空")
	private String wishContent;
	
	@NotNull(message = "愿望分数不能为空")
	private Integer wishScore;
	
	@NotBlank(message = "愿望执行时间不能为空")
	@NotNull(message = "愿望执行时间不能为空")
	private String occurrenceTime;
	
	@NotBlank(message = "愿望类型 不能为空")
	@NotNull(message = "愿望类型 不能为空")
	private String wishType;
	
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list show
	 * through here.
	 */
	private List<String> photos;
	
	/**
	 * Defaults to "T" until a caller overrides it.
	 */
	private String isPublic = "T";

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getWishContent() {
		return wishContent;
	}

	public void setWishContent(String wishContent) {
		this.wishContent = wishContent;
	}

	public Integer getWishScore() {
		return wishScore;
	}

	public void setWishScore(Integer wishScore) {
		this.wishScore = wishScore;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public String getWishType() {
		return wishType;
	}

	public void setWishType(String wishType) {
		this.wishType = wishType;
	}
}
