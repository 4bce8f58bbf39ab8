// Stand-in for the Umeng social share SDK's shareable-media type (com.umeng.socialize.media.UMediaObject).
package com.umeng.socialize.media;

public interface UMediaObject {
}
