/*
 * Wraps a single LoverDay with the status fields inherited from WellelixResult; the day stays null
 * unless set.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.LoverDay;

public class LoverDayResult extends WellelixResult {

	private static final long serialVersionUID = 3256119779453194272L;
	public LoverDay getLoverDay() {
		return loverDay;
	}
	public void setLoverDay(LoverDay loverDay) {
		this.loverDay = loverDay;
	}
	public LoverDay loverDay;
}
