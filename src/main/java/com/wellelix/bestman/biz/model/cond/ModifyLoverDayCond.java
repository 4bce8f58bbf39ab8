/*
 * Update request for an existing lover day. It holds the create request's fields plus validity and
 * deletion flags. Only id is annotated, so every other field may be null or blank. The class
 * neither extends BaseCond nor implements Serializable, so it defines its own reflective toString.
 */
package com.wellelix.bestman.biz.model.cond;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class ModifyLoverDayCond {

	
	private String cycleDays;
	
	private String extendValue;
	
	/**
	 * isValid and isDelete are plain strings rather than booleans, so no set of allowed values is
	 * enforced here.
	 */
	private String isValid;
	
	private String isDelete;

	/**
	 * Starts as "S", so a request that omits calendarType carries "S" instead of null and cannot
	 * be told apart from one that sends "S" explicitly.
	 */
	private String calendarType = "S";
	
	private String duration;
	
	@NotBlank(message = "lover day ID不能为空")
	@NotNull(message = "lover day ID不能为空")
	public String id;
	
	private String loverId;
	
	private String keyday;
	
	private String keydayType;
	
	private String keydayCycle;
	
	private String keydayName;
	
	private String note;

	public String getCycleDays() {
		return cycleDays;
	}

	public void setCycleDays(String cycleDays) {
		this.cycleDays = cycleDays;
	}

	public String getExtendValue() {
		return extendValue;
	}

	public void setExtendValue(String extendValue) {
		this.extendValue = extendValue;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getCalendarType() {
		return calendarType;
	}

	public void setCalendarType(String calendarType) {
		this.calendarType = calendarType;
	}

	public String getKeyday() {
		return keyday;
	}

	public void setKeyday(String keyday) {
		this.keyday = keyday;
	}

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

	public String getKeydayType() {
		return keydayType;
	}

	public void setKeydayType(String keydayType) {
		this.keydayType = keydayType;
	}

	public String getKeydayCycle() {
		return keydayCycle;
	}

	public void setKeydayCycle(String keydayCycle) {
		this.keydayCycle = keydayCycle;
	}

	public String getKeydayName() {
		return keydayName;
	}

	public void setKeydayName(String keydayName) {
		this.keydayName = keydayName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		// Prints the short class name and every field, including the public id.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	
}
