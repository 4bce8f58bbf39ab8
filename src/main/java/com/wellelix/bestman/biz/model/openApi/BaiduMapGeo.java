package com.wellelix.bestman.biz.model.openApi;

import com.wellelix.bestman.biz.model.BaseModel;

import java.util.List;

/**
 * 百度地图反地理编码返回对象信息
 */
public class BaiduMapGeo extends BaseModel {

	/**
	 * Most fields are public and also have accessors, so callers may set them directly without
	 * going through the setters.
	 */
	private static final long serialVersionUID = 6416385593937390110L;
	/**
	 * 位置所在的行政编码,如国标代码110101代表北京市东城区
	 */
	private int cityCode;
	/**
	 * 经纬度坐标;  例如：  "location":{"lng":122.264632,"lat":39.707948} 
	 */
	public BaiduMapLocation location;
	/**
	 * 地址全称
	 * 地址结构化描述
	 */
	public String formatted_address;
	/**
	 * 地址所在商圈，多个商商圈之间以,分隔 
	 */
	public String business;
	/**
	 * 地址组成要素列表，字段说明：  country-国家，港、澳、台地区返回两次
	 * 					country_code-国家代码，国内地址为0，其余地址参见国家代码表
	 * 					province-省
	 * 					city-城市
	 * 					city_level-城市个数，1为国家级，若非行政区划特征的城市返回0
	 * 					district-行政区
	 * 					street-街道
	 * 					street_number-门牌号码
	 */
	public BaiduMapAddressComponent addressComponent;
	/**
	 * 地址周边的POI，每一项POI都有name、point、address、phoneNumber、uid等信息。point表示坐标，包含向量lng->经度，lat->纬度信息 
	 */
	public List<BaiduMapPoi> pois;

	
	
	
	
	
	/**
	 * 获取位置所在的行政编码,如国标代码110101代表北京市东城区
	 * 
	 * @return cityCode 位置所在的行政编码,如国标代码110101代表北京市东城区
	 */
	public int getCityCode() {
		// cityCode is a primitive int, so it reads 0 when never set. A missing code cannot be told
		// apart from 0.
		return cityCode;
	}

	/**
	 * 设置位置所在的行政编码,如国标代码110101代表北京市东城区
	 * 
	 * @param cityCode
	 *            位置所在的行政编码,如国标代码110101代表北京市东城区
	 */
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * 获取经纬度坐标
	 * 
	 * @return location 经纬度坐标
	 */
	public BaiduMapLocation getLocation() {
		return location;
	}

	/**
	 * 设置经纬度坐标
	 * 
	 * @param location
	 *            经纬度坐标
	 */
	public void setLocation(BaiduMapLocation location) {
		this.location = location;
	}

	/**
	 * 获取地址全称
	 * 
	 * @return formatted_address 地址全称
	 */
	public String getFormatted_address() {
		// Field and accessor names keep the underscore form of the response key formatted_address.
		// Renaming them can change how the value is bound.
		return formatted_address;
	}

	/**
	 * 设置地址全称
	 * 
	 * @param formatted_address
	 *            地址全称
	 */
	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}

	/**
	 * 获取地址所在商圈，多个商商圈之间以,分隔
	 * 
	 * @return business 地址所在商圈，多个商商圈之间以,分隔
	 */
	public String getBusiness() {
		return business;
	}

	/**
	 * 设置地址所在商圈，多个商商圈之间以,分隔
	 * 
	 * @param business
	 *            地址所在商圈，多个商商圈之间以,分隔
	 */
	public void setBusiness(String business) {
		// business stays one comma-separated string. It is not split into separate areas here.
		this.business = business;
	}

	/**
	 * 获取地址组成要素列表
	 * @return addressComponent 地址组成要素列表
	 */
	public BaiduMapAddressComponent getAddressComponent() {
		return addressComponent;
	}

	/**
	 * 设置地址组成要素列表
	 * @param addressComponent
	 */
	public void setAddressComponent(BaiduMapAddressComponent addressComponent) {
		this.addressComponent = addressComponent;
	}

	/**
	 * 获取地址周边的POI，
	 * @return pois 地址周边的POI   
	 */
	public List<BaiduMapPoi> getPois() {
		// pois has no default list, so it is null until set, not empty.
		return pois;
	}

	/**
	 * 设置地址周边的POI
	 * @param pois 地址周边的POI
	 */
	public void setPois(List<BaiduMapPoi> pois) {
		this.pois = pois;
	}

}
