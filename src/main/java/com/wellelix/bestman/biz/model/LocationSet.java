/*
 * Describes one cluster of location fixes: a GeoMedoidSet holding the center point and its member
 * locations, an assigned location type with the probability of that type, the earliest and latest
 * times in the cluster, and a memo. toString replaces the reflection form from BaseModel with a
 * one-line summary built by reading the medoid and then every member location.
 */
package com.wellelix.bestman.biz.model;

import com.wellelix.bestman.biz.constant.LocationTypeEnum;
import com.wellelix.bestman.common.util.DateUtils;

import java.util.Date;
import java.util.Set;

/**
 * 定位集合
 */
public class LocationSet extends BaseModel {
	private static final long serialVersionUID = 2104218704199889585L;
	/**
	 * 定位分组，以中心点记录一个地理标记区域的特征值
	 */
	private GeoMedoidSet geoMedoidSet;

	/**
	 * 记录种类
	 */
	private LocationTypeEnum setType;

	/**
	 * 记录种类 的概率
	 */
	private double typeProbability;

	/**
	 * 记录分组中最早时间 特征值
	 */
	private Date earliestTime;

	/**
	 * 记录分组中最末时间 特征值
	 */
	private Date lastTime;

	private String memo;

	/**
	 * @return the earliestTime
	 */
	public Date getEarliestTime() {
		return earliestTime;
	}

	/**
	 * @param earliestTime
	 *            the earliestTime to set
	 */
	public void setEarliestTime(Date earliestTime) {
		this.earliestTime = earliestTime;
	}

	/**
	 * @return the lastTime
	 */
	public Date getLastTime() {
		return lastTime;
	}

	/**
	 * @param lastTime
	 *            the lastTime to set
	 */
	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * @return the geoMedoidSet
	 */
	public GeoMedoidSet getGeoMedoidSet() {
		return geoMedoidSet;
	}

	/**
	 * @param geoMedoidSet
	 *            the geoMedoidSet to set
	 */
	public void setGeoMedoidSet(GeoMedoidSet geoMedoidSet) {
		this.geoMedoidSet = geoMedoidSet;
	}

	/**
	 * @return the setType
	 */
	public LocationTypeEnum getSetType() {
		return setType;
	}

	/**
	 * @param setType
	 *            the setType to set
	 */
	public void setSetType(LocationTypeEnum setType) {
		this.setType = setType;
	}

	/**
	 * @return the typeProbability
	 */
	public double getTypeProbability() {
		return typeProbability;
	}

	/**
	 * @param typeProbability
	 *            the typeProbability to set
	 */
	public void setTypeProbability(double typeProbability) {
		this.typeProbability = typeProbability;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * earliestTime, lastTime and memo are not printed.
	 */
	public String toString() {
		StringBuffer printSb = new StringBuffer();
		// Requires geoMedoidSet to be set: getGeoMedoidSet() is dereferenced directly, so a null
		// set throws NullPointerException. Output shape:
		// LocationSet[medoid=address|lng,lat,type=T,probability=p,geos=...,createAt=...].
		printSb.append("LocationSet[").append("medoid=").append(getGeoMedoidSet().getMedoid().getAddress()).append("|").append(getGeoMedoidSet().getMedoid().getLongitude()).append(",").append(getGeoMedoidSet().getMedoid().getLatitude()).append(",").append("type=")
				.append(setType).append(",").append("probability=").append(typeProbability);

		Set<Location> locations = getGeoMedoidSet().getLocations();
		StringBuffer geosSb = new StringBuffer();
		StringBuffer createAtSb = new StringBuffer();
		geosSb.append("geos=");
		createAtSb.append("createAt=");
		// One loop fills both buffers, so the n-th coordinate pair and the n-th time belong to the
		// same location, in the set's iteration order. Each entry ends with "|": two locations
		// give geos=lng1,lat1|lng2,lat2| and an empty set leaves just geos= and createAt=.
		for (Location location : locations) {
			geosSb.append(location.getLongitude() + "," + location.getLatitude() + "|");
			createAtSb.append(DateUtils.simpleDate(location.getCreateAt()) + "|");
		}
		printSb.append(",").append(geosSb.toString()).append(",").append(createAtSb.toString());
		printSb.append("]");

		return printSb.toString();
	}

}
