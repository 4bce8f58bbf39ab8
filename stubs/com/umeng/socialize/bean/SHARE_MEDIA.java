// Stand-in for the Umeng social share SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * This stub lists only these platforms; the real enum has more, such as TENCENT and GENERIC.
	 */
	WEIXIN_CIRCLE, WEIXIN, SINA, QQ, QZONE, DOUBAN, RENREN, SMS, EMAIL, FACEBOOK, TWITTER
}
