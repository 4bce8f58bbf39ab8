// Stand-in for the Umeng social share SDK's share settings (com.umeng.socialize.bean.SocializeConfig): the platforms on the share board.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocializeConfig {

	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(SHARE_MEDIA... medias) {
		Collections.addAll(platforms, medias);
	}

	/**
	 * Ignored in this stub; the real setting orders the platforms on the share board.
	 */
	public void setPlatformOrder(SHARE_MEDIA... medias) {
	}

	public void cleanListeners() {
	}

	/**
	 * No sign-in through a platform's app is ever started, so no handler waits for a result.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
