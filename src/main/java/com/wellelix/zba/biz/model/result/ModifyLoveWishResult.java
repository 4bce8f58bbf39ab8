/*
 * Response to modifying a wish that returns only a list of awards, in the List<Award> shape that
 * BaseActivity.updateTitleBarData accepts.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;

import java.util.List;

public class ModifyLoveWishResult extends WellelixResult {

	private static final long serialVersionUID = 2002966829409798669L;

	private List<Award> awards;

	public List<Award> getAwards() {
		return awards;
	}

	public void setAwards(List<Award> awards) {
		this.awards = awards;
	}
}
