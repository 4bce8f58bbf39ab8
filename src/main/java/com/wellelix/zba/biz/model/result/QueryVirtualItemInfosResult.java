/*
 * Result returning TypeOfVirtualItemInfo entries with WellelixResult's status fields. The list is
 * stored as given.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.TypeOfVirtualItemInfo;

import java.util.List;

public class QueryVirtualItemInfosResult extends WellelixResult {
    private static final long serialVersionUID = 8039958999872997074L;

    private List<TypeOfVirtualItemInfo> virtualItems;

    public List<TypeOfVirtualItemInfo> getVirtualItems() {
        return virtualItems;
    }

    public void setVirtualItems(List<TypeOfVirtualItemInfo> virtualItems) {
        this.virtualItems = virtualItems;
    }
}
