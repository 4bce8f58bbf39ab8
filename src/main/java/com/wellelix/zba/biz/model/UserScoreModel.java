/*
 * Collects a user's scores in one bean: several value-and-percent pairs, experience and tree
 * progress with their next-level figures, a fruit count, and single numbers for safety, level,
 * tree level and wish score. Every field starts with a default, so a freshly built object reads as
 * zero progress at level 1 rather than null. Nothing here computes a percent from its value, so
 * the two agree only if the caller sets both.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserScoreModel extends BaseModel {

	private static final long serialVersionUID = -8551945777909171083L;
	
	/**
	 * Each metric is a boxed value with a matching Float percent, all starting at 0 so the getters
	 * return null only if a caller sets null.
	 */
	private Integer expendValue = 0;// 破费度
	private Float expendPercent = 0f;
	
	private Integer coperationValue = 0;// 配合度
	private Float coperationPercent = 0f;
	
	private Integer complainValue = 0;
	private Float complainPercent = 0f;

	
	private Integer exprienceValue = 0; // 经验值
	private Float expriencePercent = 0f;
	/**
	 * Experience starts with 20 as its next-level figure, while the tree figures below start at
	 * 40.
	 */
	private Integer exprienceNextLevel = 20;
	
	private Integer treeValue = 0;
	private Float treePercent = 0f;
	private Integer treeNextLevel = 40;	
	
	/**
	 * Defaults to 40 like treeNextLevel; LoveTree uses the same two defaults.
	 */
	private Integer treeNextLevelTotal = 40;
	
	/**
	 * From here on the fields are primitive int, so they cannot hold null; fruit count, aqb and
	 * wish score start at 0, and level and tree level start at 1.
	 */
	private int treeFruitCount = 0;
	
	private int aqb = 0;// 安全值
	
	private int level = 1;// 成长等级
	
	/**
	 * Separate from level despite the shared label; both start at 1 and change only through their
	 * own setters.
	 */
	private int treeLevel = 1;// 成长等级
	
	/**
	 * This int is separate from the WishScore class in the same package; nothing in this class
	 * links the two.
	 */
	private int wishScore = 0;// 贪欲值
	
	public int getTreeFruitCount() {
		return treeFruitCount;
	}

	public void setTreeFruitCount(int treeFruitCount) {
		this.treeFruitCount = treeFruitCount;
	}

	public Integer getTreeNextLevelTotal() {
		return treeNextLevelTotal;
	}

	public void setTreeNextLevelTotal(Integer treeNextLevelTotal) {
		this.treeNextLevelTotal = treeNextLevelTotal;
	}

	public int getWishScore() {
		return wishScore;
	}

	public void setWishScore(int wishScore) {
		this.wishScore = wishScore;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getTreeLevel() {
		return treeLevel;
	}

	public void setTreeLevel(int treeLevel) {
		this.treeLevel = treeLevel;
	}

	public int getAqb() {
		return aqb;
	}

	public void setAqb(int aqb) {
		this.aqb = aqb;
	}

	public Integer getExpendValue() {
		return expendValue;
	}

	public void setExpendValue(Integer expendValue) {
		this.expendValue = expendValue;
	}

	public Float getExpendPercent() {
		return expendPercent;
	}

	public void setExpendPercent(Float expendPercent) {
		this.expendPercent = expendPercent;
	}

	public Integer getCoperationValue() {
		return coperationValue;
	}

	public void setCoperationValue(Integer coperationValue) {
		this.coperationValue = coperationValue;
	}

	public Float getCoperationPercent() {
		return coperationPercent;
	}

	public void setCoperationPercent(Float coperationPercent) {
		this.coperationPercent = coperationPercent;
	}

	public Integer getComplainValue() {
		return complainValue;
	}

	public void setComplainValue(Integer complainValue) {
		this.complainValue = complainValue;
	}

	public Float getComplainPercent() {
		return complainPercent;
	}

	public void setComplainPercent(Float complainPercent) {
		this.complainPercent = complainPercent;
	}

	public Integer getExprienceValue() {
		return exprienceValue;
	}

	public void setExprienceValue(Integer exprienceValue) {
		this.exprienceValue = exprienceValue;
	}

	public Float getExpriencePercent() {
		return expriencePercent;
	}

	public void setExpriencePercent(Float expriencePercent) {
		this.expriencePercent = expriencePercent;
	}

	public Integer getExprienceNextLevel() {
		return exprienceNextLevel;
	}

	public void setExprienceNextLevel(Integer exprienceNextLevel) {
		this.exprienceNextLevel = exprienceNextLevel;
	}

	public Integer getTreeValue() {
		return treeValue;
	}

	public void setTreeValue(Integer treeValue) {
		this.treeValue = treeValue;
	}

	public Float getTreePercent() {
		return treePercent;
	}

	public void setTreePercent(Float treePercent) {
		this.treePercent = treePercent;
	}

	public Integer getTreeNextLevel() {
		return treeNextLevel;
	}

	public void setTreeNextLevel(Integer treeNextLevel) {
		this.treeNextLevel = treeNextLevel;
	}

	
	
}
