/*
 * Bundles a list of UserWebAccount, a LoverInfo and a list of photo strings with the inherited
 * status fields. The three payloads are private and reached only through the accessors; the
 * setters store the lists by reference as given, and each payload is null until set.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.LoverInfo;
import com.wellelix.bestman.biz.model.UserWebAccount;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class QueryLoverWebAccountsResult extends WellelixResult {

	private static final long serialVersionUID = 4786073416669949259L;
	public List<UserWebAccount> getUserWebAccounts() {
		return userWebAccounts;
	}
	public void setUserWebAccounts(List<UserWebAccount> userWebAccounts) {
		this.userWebAccounts = userWebAccounts;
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
	private List<UserWebAccount> userWebAccounts;
	private LoverInfo loverInfo;
	private List<String> loverPhotos;
	/**
	 * Reflection output covers the three private payloads and the inherited status fields.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	
	
}
