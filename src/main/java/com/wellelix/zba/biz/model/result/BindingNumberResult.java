/*
 * Result wrapper returning a single BindingNumber alongside WellelixResult's status fields. The
 * field is null until set.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.BindingNumber;

public class BindingNumberResult extends WellelixResult {
    private static final long serialVersionUID = 1024843472124161944L;

    private BindingNumber bindingNumber;

    public BindingNumber getBindingNumber() {
        return bindingNumber;
    }

    public void setBindingNumber(BindingNumber bindingNumber) {
        this.bindingNumber = bindingNumber;
    }
}
