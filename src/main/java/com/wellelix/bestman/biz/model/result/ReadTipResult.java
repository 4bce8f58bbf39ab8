/*
 * Wraps one Tip with the inherited status fields; the tip is null until set.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.Tip;

public class ReadTipResult extends WellelixResult {

	private static final long serialVersionUID = -6893724491618238633L;
	public Tip getTip() {
		return tip;
	}
	public void setTip(Tip tip) {
		this.tip = tip;
	}
	public Tip tip;
}
