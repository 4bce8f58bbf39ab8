/*
 * Result wrapping one LoveTree alongside the status fields of WellelixResult. It is null until
 * set.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.LoveTree;

public class LoveTreeResult extends WellelixResult {
    private static final long serialVersionUID = -5623228814577315249L;

    private LoveTree loveTree;

    public LoveTree getLoveTree() {
        return loveTree;
    }

    public void setLoveTree(LoveTree loveTree) {
        this.loveTree = loveTree;
    }
}
