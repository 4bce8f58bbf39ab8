/*
 * Request to read one tip, where the tip id is required by both annotations. guidedFrom and userId
 * are unannotated, so they pass validation when null or empty. toString from BaseCond prints all
 * three fields.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class ReadTipCond extends BaseCond {
    
    private static final long serialVersionUID = 7001062359451678462L;
    
    @NotBlank(message = "锦囊ID不能为空")
    @NotNull(message = "锦囊ID不能为空")
    private String id;
    
    private String guidedFrom;
    
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public String getGuidedFrom() {
        return guidedFrom;
    }

    public void setGuidedFrom(String guidedFrom) {
        this.guidedFrom = guidedFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
