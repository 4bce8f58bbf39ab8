/*
 * Adds nothing to BaseModel except a fixed serialVersionUID for serialization.
 */
package com.wellelix.bestman.biz.model.openApi;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 百度地图地址周边的POI
 */
public class BaiduMapPoi extends BaseModel {

	private static final long serialVersionUID = -3440320117156122124L;
}
