/*
 * Answers a lover-days query with three separate payloads beside the inherited status fields: a
 * list of LoverDay entries, a LoverInfo and a list of photo strings. Each starts null, and the
 * setters keep the given references, so a list changed by the caller afterwards shows through the
 * getter.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.LoverDay;
import com.wellelix.bestman.biz.model.LoverInfo;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class QueryLoverDaysResult extends WellelixResult{
	private static final long serialVersionUID = -5803560039340568364L;
	public List<LoverDay> getLoverDays() {
		return loverDays;
	}
	public void setLoverDays(List<LoverDay> loverDays) {
		this.loverDays = loverDays;
	}
	public LoverInfo getLoverInfo() {
		return loverInfo;
	}
	public void setLoverInfo(LoverInfo loverInfo) {
		this.loverInfo = loverInfo;
	}
	public List<String> getLoverPhotos() {
		return loverPhotos;
	}
	public void setLoverPhotos(List<String> loverPhotos) {
		this.loverPhotos = loverPhotos;
	}
	
	public List<LoverDay> loverDays;
	public LoverInfo loverInfo;
	public List<String> loverPhotos;
	
	/**
	 * Prints all three payloads and the inherited status fields by reflection, in short-prefix
	 * style.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	
	
}
