/*
 * Holds the input for creating a love record. The four required strings (token, record type,
 * record content and time of occurrence) are each checked for null and blank. Photos, the two user
 * ids and the public flag carry no validation. The accessors only read and write the fields, so
 * any parsing of the time string happens outside this class.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import java.util.List;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddLoveRecordCond extends BaseCond {
	private static final long serialVersionUID = -386449814102807203L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	@NotBlank(message = "记录类型不能为空")
	@NotNull(message = "记录类型不能为空")
	private String recordType;

	@NotBlank(message = "记录内容不能为空")
	@NotNull(message = "记录内容不能为空")
	private String recordContent;

	@NotBlank(message = "发生时间不能为空")
	@NotNull(message = "发生时间不能为空")
	private String occurrenceTime;

	private List<String> photos;
	/**
	 * These primitive ids carry no validation and hold 0 until a setter supplies a value.
	 */
	private long recorderUserId;
	private long belongUserId;

	/**
	 * Starts as "T", so a record stays marked public unless a caller sets another value.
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

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordContent() {
		return recordContent;
	}

	public void setRecordContent(String recordContent) {
		this.recordContent = recordContent;
	}

	public String getOccurrenceTime() {
		return occurrenceTime;
	}

	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}

	public long getRecorderUserId() {
		return recorderUserId;
	}

	public void setRecorderUserId(long recorderUserId) {
		this.recorderUserId = recorderUserId;
	}

	public long getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(long belongUserId) {
		this.belongUserId = belongUserId;
	}
}
