// Stand-in for the Umeng social share SDK's e-mail platform handler (com.umeng.socialize.sso.EmailHandler).
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
