/*
 * Paged request for virtual items filtered by type and subtype; unlike the other paged conditions
 * it carries no userToken and no validation rules.
 */
package com.wellelix.zba.biz.model.cond;

public class QueryVirtualItemByTypeCond extends PageCond {

	private static final long serialVersionUID = 789648333059925675L;

	private String type;

	private String subType;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
}
