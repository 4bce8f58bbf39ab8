/*
 * Groups three ZbaUserScore objects, each holding a behaviour score and level, so they can be
 * passed on together. The fields start null, and the getters return the very references that were
 * set, so changes made through them show in this object.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;
import com.wellelix.zba.common.dataobject.ZbaUserScore;

public class LoveTreeReference extends BaseModel {

	private static final long serialVersionUID = -957624811297628850L;
	
	
	// E-我行为得分和等级
	private ZbaUserScore zbaEUserScore;
	
	// E-我-爱人 行为得分和等级
	private ZbaUserScore zbaELoverScore;
	
	// C-我行为得分和等级
	private ZbaUserScore zbaCUserScore;
	
	public ZbaUserScore getZbaEUserScore() {
		return zbaEUserScore;
	}
	public void setZbaEUserScore(ZbaUserScore zbaEUserScore) {
		this.zbaEUserScore = zbaEUserScore;
	}
	public ZbaUserScore getZbaELoverScore() {
		return zbaELoverScore;
	}
	public void setZbaELoverScore(ZbaUserScore zbaELoverScore) {
		this.zbaELoverScore = zbaELoverScore;
	}
	public ZbaUserScore getZbaCUserScore() {
		return zbaCUserScore;
	}
	public void setZbaCUserScore(ZbaUserScore zbaCUserScore) {
		this.zbaCUserScore = zbaCUserScore;
	}
	
	
}
