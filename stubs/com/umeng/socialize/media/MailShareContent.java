// Stand-in for the Umeng social share SDK's e-mail share content (com.umeng.socialize.media.MailShareContent).
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {

	public MailShareContent(UMImage image) {
		setShareImage(image);
	}
}
