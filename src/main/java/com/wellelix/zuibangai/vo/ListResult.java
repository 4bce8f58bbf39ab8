/*
 * Extends BaseResult with a result list kept as a raw Gson JsonElement.
 */
package com.wellelix.zuibangai.vo;

import com.google.gson.JsonElement;

public class ListResult extends BaseResult {

	private JsonElement resultList;

	public JsonElement getResultList() {
		return resultList;
	}

}
