/*
 * Response to adding a wish: the resulting LoveWishModel plus a list of awards. That list has the
 * List<Award> shape that BaseActivity.updateTitleBarData takes when refreshing the title bar.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.LoveWishModel;

import java.util.List;

public class AddLoveWishResult extends WellelixResult {

	private static final long serialVersionUID = 4360360901038096823L;

	private LoveWishModel loveWishModel;

	private List<Award> awards;

	public LoveWishModel getLoveWishModel() {
		return loveWishModel;
	}

	public void setLoveWishModel(LoveWishModel loveWishModel) {
		this.loveWishModel = loveWishModel;
	}

	public List<Award> getAwards() {
		return awards;
	}

	public void setAwards(List<Award> awards) {
		this.awards = awards;
	}
}
