/*
 * Result that carries the ImageInfoRet returned by the Qiniu SDK's fop API. It sits alongside the
 * status fields inherited from WellelixResult.
 */
package com.wellelix.zba.biz.model.result;

import com.qiniu.api.fop.ImageInfoRet;
import com.wellelix.bestman.biz.model.result.WellelixResult;

public class QiniuImageInfoResult extends WellelixResult {
    private static final long serialVersionUID = 1699761857654528885L;
    private ImageInfoRet imageInfo;

    public ImageInfoRet getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfoRet imageInfo) {
        this.imageInfo = imageInfo;
    }
}
