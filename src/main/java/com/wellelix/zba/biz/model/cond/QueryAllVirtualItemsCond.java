/*
 * Request with no fields of its own; everything it carries comes from BaseCond.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

public class QueryAllVirtualItemsCond extends BaseCond {

	private static final long serialVersionUID = -1544624506914264587L;
}
