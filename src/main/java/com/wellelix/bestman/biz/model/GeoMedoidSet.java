/*
 * Groups a set of Location records with one of them as medoid. Both setters store the given
 * reference without checks, so the caller must keep medoid inside locations.
 */
package com.wellelix.bestman.biz.model;

import java.util.Set;

/**
 * 一组定位点及其中心点（medoid，取自这组定位点之一）
 */
public class GeoMedoidSet extends BaseModel {

	private static final long serialVersionUID = -3034826769328829675L;

	private Location medoid;

	private Set<Location> locations;

	public Location getMedoid() {
		return medoid;
	}

	public void setMedoid(Location medoid) {
		this.medoid = medoid;
	}

	public Set<Location> getLocations() {
		return locations;
	}

	public void setLocations(Set<Location> locations) {
		this.locations = locations;
	}
}
