/*
 * Describes a purchase of an item for another user: the target user id, the item id, the amount
 * and the buyer's user token. Among the string fields, only the token is checked for blankness.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class BuyItemCond extends BaseCond  {

	private static final long serialVersionUID = -4756990612992745466L;
	
	@NotNull(message = "toUserId不能为空")
	private long toUserId;
	
	@NotNull(message = "物品id不能为空")
	private long itemId;
	
	@NotNull(message = "购买金额不能为空")
	private Integer amount;
	
	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	public long getToUserId() {
		return toUserId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}
}
