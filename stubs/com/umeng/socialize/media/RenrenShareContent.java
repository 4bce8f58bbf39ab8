// Stand-in for the Umeng social share SDK's Renren share content (com.umeng.socialize.media.RenrenShareContent).
package com.umeng.socialize.media;

public class RenrenShareContent extends BaseShareContent {

	private String appWebSite;

	public void setAppWebSite(String appWebSite) {
		this.appWebSite = appWebSite;
	}
}
