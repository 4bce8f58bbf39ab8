/*
 * Common parent of the request condition classes, giving each subclass Serializable and a
 * reflective toString.
 */
package com.wellelix.bestman.biz.model.cond;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class BaseCond implements Serializable {

    private static final long serialVersionUID = -7693448293940328905L;
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
