/*
 * A BaseModel subtype with only its serialVersionUID and no other members.
 */
package com.wellelix.bestman.biz.model.openApi;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 百度地图经纬度坐标
 */
public class BaiduMapLocation extends BaseModel {

	private static final long serialVersionUID = 603108497063874697L;
}
