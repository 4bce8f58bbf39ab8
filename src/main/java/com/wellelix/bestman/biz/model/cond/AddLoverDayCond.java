/*
 * Request fields for creating a lover day record, all held as strings. Spring Modules annotations
 * make loverId, keydayType and keydayCycle required and constrain the shape of keyday and
 * calendarType. Every other field is unannotated and may arrive null. The toString inherited from
 * BaseCond prints every field by reflection.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;
import org.springmodules.validation.bean.conf.loader.annotation.handler.RegExp;

public class AddLoverDayCond extends BaseCond {

	private static final long serialVersionUID = 752331248505934715L;
	
	private String cycleDays;
	
	private String duration;
	
	private String extendValue;
	
	/**
	 * Accepts year, month and day run together, with years 1900–2099 and an optional leading zero
	 * on month and day. Months other than February allow up to 30 days, only months 1, 3, 5, 7, 8,
	 * 10 and 12 allow 31, and February allows up to 28, or 29 in leap years. For example,
	 * "20240229" passes the leap branch because 24 matches [2468][048], while "20230229" fails.
	 * "19000229" also fails, because 00 matches none of the leap alternatives and 2000 is listed
	 * separately.
	 */
	@RegExp(message = "不存在的年月日", value="(^((((19|20)\\d{2})(0?(1|[3-9])|1[012])(0?[1-9]|[12]\\d|30))|(((19|20)\\d{2})(0?[13578]|1[02])31)|(((19|20)\\d{2})0?2(0?[1-9]|1\\d|2[0-8]))|((((19|20)([13579][26]|[2468][048]|0[48]))|(2000))0?229))$)")
	private String keyday;
	
	@NotBlank(message = "loverId不能为空")
	@NotNull(message = "loverId不能为空")
	private String loverId;
	
	@NotBlank(message = "keydayType不能为空")
	@NotNull(message = "keydayType不能为空")
	private String keydayType;
	
	@NotBlank(message = "keydayCycle不能为空")
	@NotNull(message = "keydayCycle不能为空")
	private String keydayCycle;
	
	private String keydayName;
	
	private String note;

	/**
	 * Defaults to "S", so a request that omits the calendar type still carries a value that the
	 * pattern below accepts.
	 */
	@RegExp(message = "日历类型错误，必须为S或L", value = "([S|L])")
	private String calendarType = "S";

	public String getCycleDays() {
		return cycleDays;
	}

	public void setCycleDays(String cycleDays) {
		this.cycleDays = cycleDays;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getLoverId() {
		return loverId;
	}

	public void setLoverId(String loverId) {
		this.loverId = loverId;
	}

	public String getKeyday() {
		return keyday;
	}

	public void setKeyday(String keyday) {
		this.keyday = keyday;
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

	public String getCalendarType() {
		return calendarType;
	}

	public void setCalendarType(String calendarType) {
		this.calendarType = calendarType;
	}

	public String getExtendValue() {
		return extendValue;
	}

	public void setExtendValue(String extendValue) {
		this.extendValue = extendValue;
	}

}
