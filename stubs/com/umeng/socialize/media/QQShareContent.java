// Stand-in for the Umeng social share SDK's QQ share content (com.umeng.socialize.media.QQShareContent).
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
