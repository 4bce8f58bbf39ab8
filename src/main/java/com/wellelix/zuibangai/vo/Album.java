/*
 * Plain holder of an album's name, number and cover image URL.
 */
package com.wellelix.zuibangai.vo;

public class Album {
	public String mName;
	public String mNum;
	public String mCoverUrl;
}
