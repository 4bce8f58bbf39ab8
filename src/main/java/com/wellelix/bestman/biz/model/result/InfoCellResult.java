/*
 * Wraps a single InfoCell with the inherited status fields; the cell is null until setInfoCell is
 * called.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.InfoCell;

public class InfoCellResult extends WellelixResult {

	private static final long serialVersionUID = 7138770657027735949L;
	public InfoCell getInfoCell() {
		return infoCell;
	}
	public void setInfoCell(InfoCell infoCell) {
		this.infoCell = infoCell;
	}
	public InfoCell infoCell; 
}
