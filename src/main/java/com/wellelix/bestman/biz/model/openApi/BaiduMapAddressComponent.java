/*
 * Extends BaseModel with no fields of its own, only a serialVersionUID.
 */
package com.wellelix.bestman.biz.model.openApi;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 百度地图地址组成要素
 */
public class BaiduMapAddressComponent extends BaseModel {

	private static final long serialVersionUID = -4482689839938615632L;
}
