/*
 * Data object with no fields of its own beyond what BaseModel provides.
 */
package com.wellelix.zba.common.dataobject;

import com.wellelix.bestman.biz.model.BaseModel;

public class ZbaUserScore extends BaseModel {

	private static final long serialVersionUID = 785151671929080780L;
}
