/*
 * Base for form objects: toString lists every field by reflection, in short class-name-prefixed
 * style.
 */
package com.wellelix.zba.web.controller.form;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 业务表单基类<br>
 * 
 * 
 */
public class BaseForm {
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
