// Stand-in for the Umeng auto-update SDK (com.umeng.update.UmengUpdateAgent); there is no update service, so no update is ever offered.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
