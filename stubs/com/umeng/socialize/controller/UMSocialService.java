// Stand-in for the Umeng social share SDK's share service (com.umeng.socialize.controller.UMSocialService): opening the share board reports a share to the listener, on the main thread's next turn, as a user's pick on the real board would; sharePlatform and shareStatusCode choose what it reports.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

	/** The platform a share from the board goes to. */
	public static SHARE_MEDIA sharePlatform = SHARE_MEDIA.WEIXIN;
	/** The status code a share from the board reports: 200 is success, anything else a failure. */
	public static int shareStatusCode = 200;

	private final SocializeEntity entity;
	private final SocializeConfig config = new SocializeConfig();
	private Handler handler;
	private Runnable pendingShare;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * Ignored here; the real service keeps this text as the share's content.
	 */
	public void setShareContent(String content) {
	}

	/**
	 * Ignored too; the real service attaches this media to the share.
	 */
	public void setShareMedia(UMediaObject media) {
	}

	public boolean isOpenShareBoard() {
		return pendingShare != null;
	}

	/**
	 * Closes the board; nothing is shared from it.
	 */
	public void dismissShareBoard() {
		if (pendingShare != null) {
			handler.removeCallbacks(pendingShare);
			pendingShare = null;
		}
	}

	public void openShare(Activity activity, final SnsPostListener listener) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		pendingShare = new Runnable() {
			@Override
			public void run() {
				pendingShare = null;
				listener.onStart();
				listener.onComplete(sharePlatform, shareStatusCode, entity);
			}
		};
		handler.post(pendingShare);
	}
}
