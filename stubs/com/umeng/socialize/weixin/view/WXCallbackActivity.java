// Stand-in for the Umeng social share SDK's WeChat callback screen (com.umeng.socialize.weixin.view.WXCallbackActivity), the activity WeChat returns to after a share; WeChat itself is absent, so nothing starts it.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
