/*
 * Opens the Umeng social share panel for one image, title and text, using the controller held
 * statically by MyApplication, so every instance reconfigures the same shared object. The
 * constructor fills in defaults for a missing bitmap, title or text, reads the SMS text, and calls
 * openShareFragment last, because the platform helpers read the fields it has just set.
 * openShareFragment clears the controller's old listeners and registers handlers and per-platform
 * content through the add helpers. It then fixes the platform list and order and opens the panel.
 * The panel's listener turns each result into a log line and a CommonCallback call, plus a toast
 * on success.
 */
package com.wellelix.zuibangai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;

/**
 * 
 * @description 社交化分享
 */
public class SocialShareUtils {
    private static final String TAG = "SocialShareUtils";
    /**
     * Every instance configures this one application-wide controller rather than a private one.
     */
    private static final UMSocialService mController = MyApplication.mController;
    private UMImage shareImage = null;
    /**
     * Told of each share result: successDo on code 200, failureDo on any other code.
     */
    private CommonCallback callback;
    /**
     * Set from the Activity argument; addTecentPlatform casts it back to Activity for the QQ
     * handlers.
     */
    private Context context;

    /**
     * Used only for the SMS content; every other platform uses content.
     */
    private String smsContent;
    private String content;
    private String title;
    /**
     * Read from resources and used as the target URL for WeChat, moments, QQ, QZone, Renren and
     * Sina content.
     */
    private String webSite;

    /**
     * Does its work through the five-argument constructor with a new CommonCallback; the nested
     * instance opens the panel, and the fields of this one keep their defaults.
     */
    public SocialShareUtils(Activity context, Bitmap shareBitMap, String title, String content) {
    	new SocialShareUtils(context,shareBitMap,title,content,new CommonCallback());
    }
    public SocialShareUtils(Activity context, Bitmap shareBitMap, String title, String content,CommonCallback callback) {
        this.context = context;
        this.callback = callback;
        // A panel left open by an earlier share is closed first, since the controller is shared.
        if (mController.isOpenShareBoard()) {
            mController.dismissShareBoard();
        }
        // With no bitmap, the bundled screen_shot drawable is shared instead.
        if (shareBitMap == null) {
            shareImage = new UMImage(context, R.drawable.screen_shot);
        }  else {
            shareImage = new UMImage(context, shareBitMap);
        }
        // A null title or text falls back to the sns_share_title or sns_share_text string; an
        // empty string is kept as given.
        if(title == null) {
        	this.title = context.getResources().getString(R.string.sns_share_title);
        }else {
        	this.title = title;
        }
        if(content == null) {
        	this.content = context.getResources().getString(R.string.sns_share_text);
        }else {
        	this.content = content;
        }

        // Must follow the content choice above, because the resolved text is passed to XmlUtils
        // along with the record names.
        smsContent = XmlUtils.getStringRecord("zuibangai", "MobileSNSShareTitle", this.content);
        webSite = context.getString(R.string.wellelix_url);
        // Called last, because the add helpers read title, content, smsContent, webSite and
        // shareImage.
        openShareFragment(context);
    }

    private void openShareFragment(final Activity activity) {
        // Listeners from an earlier instance are cleared so that their callbacks do not fire for
        // this share.
        mController.getConfig().cleanListeners();
        // Generic image and text for the controller; each add helper then sets platform-specific
        // content with its own title, target URL or SMS text.
        mController.setShareMedia(shareImage);
        mController.setShareContent(content);
        addTecentPlatform();
        addSmsPlatform();
        addMailPlatform();
        addSinaPlatform();
        addRenRenPlatform();
        // The list is cleared and refilled so that platforms from an earlier configuration do not
        // remain; the same eleven platforms are then given the same order.
        mController.getConfig().getPlatforms().clear();
        mController
                .getConfig()
                .setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.RENREN,
                        SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.RENREN,
                SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER);
        // The listener is bound to this instance's callback and context, so results go to whoever
        // built this object.
        mController.openShare(activity, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
                Log.e(TAG, "打开一个个窗口调用");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Starts as douban, so any platform not matched below is also logged under that
                // name.
                String showText = "douban";
                if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
                    showText = "wxtimeline";// 微信朋友圈
                }  else if (SHARE_MEDIA.WEIXIN == platform) {
                    showText = "wxsession";// 微信好友
                }  else if (SHARE_MEDIA.SINA == platform) {
                    showText = "sina";
                }  else if (SHARE_MEDIA.QQ == platform) {
                    showText = "qq";
                }  else if (SHARE_MEDIA.QZONE == platform) {
                    showText = "qzone";
                }  else if (SHARE_MEDIA.DOUBAN == platform) {
                    showText = "douban";
                }  else if (SHARE_MEDIA.RENREN == platform) {
                    showText = "renren";// 人人
                }  else if (SHARE_MEDIA.SMS == platform) {
                    showText = "sms";// SMS
                }  else if (SHARE_MEDIA.EMAIL == platform) {
                    showText = "email";// 邮箱

                }  else if (SHARE_MEDIA.FACEBOOK == platform) {
                    showText = "facebook";

                }  else if (SHARE_MEDIA.TWITTER == platform) {
                    showText = "twitter";
                }
                // Code 200 means success, and the callback gets the fixed message; any other code
                // calls failureDo. For example, SINA with 200 logs sina followed by the success
                // text.
                if (eCode == 200) {
                    showText += "平台分享成功";
                    callback.successDo("分享成功");
                }  else {
                    showText += "平台分享失败";
                    callback.failureDo();
                }
                Log.e(TAG, showText);

                // Only successes are shown to the user; failures are logged and passed to the
                // callback.
                if (eCode == 200) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Registers the SMS handler and builds SMS content from smsContent and the shared image; this
     * channel gets no title or URL.
     */
    private void addSmsPlatform() {
        // 添加短信
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent(smsContent);
        sms.setShareImage(shareImage);
        mController.setShareMedia(sms);
    }

    /**
     * Registers the email handler; the mail gets the image, the title and the main text.
     */
    private void addMailPlatform() {
        // 添加email
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
        MailShareContent mail = new MailShareContent(shareImage);
        mail.setTitle(title);
        mail.setShareContent(content);
        mController.setShareMedia(mail);
    }

    /**
     * Registers the WeChat friend and moments handlers plus the QQ and QZone handlers, then sets
     * matching content; each piece of content gets the same title, text and image, with webSite as
     * its target URL.
     */
    private void addTecentPlatform() {
        String weixinappId = "YOUR_WEIXIN_APP_ID";
        String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";

        UMWXHandler wxHandler = new UMWXHandler(context, weixinappId, weixinAppSecret);
        wxHandler.addToSocialSDK();

        // 参数1为当前Activity， 参数2为开发者在微信开放平台注册的appId，参数3为开发者在微信开放平台注册的appkey
        UMWXHandler wxCircleHandler = new UMWXHandler(context, weixinappId, weixinAppSecret);
        // The second handler, built with the same ids, is switched to moments, so friends and
        // moments become two separate entries.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // 设置分享文字
        weixinContent.setShareContent(content);
        // 设置title
        weixinContent.setTitle(title);
        // 设置分享图片
        weixinContent.setShareImage(shareImage);
        weixinContent.setTargetUrl(webSite);
        mController.setShareMedia(weixinContent);
        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        // 设置朋友圈title
        circleMedia.setTitle(title);
        circleMedia.setShareImage(shareImage);
        circleMedia.setTargetUrl(webSite);
        mController.setShareMedia(circleMedia);

        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        String appQQId = "YOUR_QQ_APP_ID";
        String appQQKey = "YOUR_QQ_APP_KEY";
        // The cast holds because the constructor takes an Activity for context.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context, appQQId, appQQKey);
        qZoneSsoHandler.addToSocialSDK();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, appQQId, appQQKey);
        // The QQ handler gets the target URL as well as the QQ content below.
        qqSsoHandler.setTargetUrl(webSite);
        qqSsoHandler.addToSocialSDK();
        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(content);
        qzone.setTargetUrl(webSite);
        qzone.setTitle(title);
        qzone.setShareImage(shareImage);
        mController.setShareMedia(qzone);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(shareImage);
        qqShareContent.setTargetUrl(webSite);
        mController.setShareMedia(qqShareContent);
    }

    /**
     * Sets the Renren content; webSite serves as both the target URL and the app web site.
     */
    private void addRenRenPlatform() {
        // 增加人人网分享
        RenrenShareContent renrenShareContent = new RenrenShareContent();
        renrenShareContent.setShareContent(content);
        renrenShareContent.setTargetUrl(webSite);
        renrenShareContent.setTitle(title);
        renrenShareContent.setShareImage(shareImage);
        renrenShareContent.setAppWebSite(webSite);
        mController.setShareMedia(renrenShareContent);
    }

    /**
     * Sets the Sina content with the same title, text, image and target URL as the other
     * platforms.
     */
    private void addSinaPlatform() {
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(content);
        sinaContent.setTargetUrl(webSite);
        sinaContent.setTitle(title);
        sinaContent.setShareImage(shareImage);
        mController.setShareMedia(sinaContent);

    }

}
