/*
 * Plain bean for a tree's state: an id, a fruit count and the growth figures that track progress
 * toward the next level. Only the progress fields start with values, so a fresh object reports 0
 * percent and 40 for both next-level fields before anything is set.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class LoveTree extends BaseModel {

	private static final long serialVersionUID = 6463179636607261147L;

	private long loveTreeId;
	
	private int fruitCount;
	
	/**
	 * Starting at 0 keeps this getter from returning null on a new object, unlike growthValue and
	 * level, which stay null until set.
	 */
	private Float treePercent = 0f;
	/**
	 * Both next-level fields start at 40, the same defaults that UserScoreModel uses.
	 */
	private Integer treeNextLevel = 40;	
	private Integer treeNextLevelTotal = 40;	
	private Integer growthValue;	
	private Integer level;	
	
	
	public long getLoveTreeId() {
		return loveTreeId;
	}
	public void setLoveTreeId(long loveTreeId) {
		this.loveTreeId = loveTreeId;
	}
	public int getFruitCount() {
		return fruitCount;
	}
	public void setFruitCount(int fruitCount) {
		this.fruitCount = fruitCount;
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
	public Integer getTreeNextLevelTotal() {
		return treeNextLevelTotal;
	}
	public void setTreeNextLevelTotal(Integer treeNextLevelTotal) {
		this.treeNextLevelTotal = treeNextLevelTotal;
	}
	public Integer getGrowthValue() {
		return growthValue;
	}
	public void setGrowthValue(Integer growthValue) {
		this.growthValue = growthValue;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	
	
}
