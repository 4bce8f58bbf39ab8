/*
 * Sets up process-wide state at launch and serves as a static hub for the rest of the app.
 * onCreate records the screen metrics, builds the shared thread pool and Gson instance, starts
 * image loading and push, and checks the stored user. Network calls turn a BaseCond into JSON in a
 * single requestData form field, post it to serverIp plus one of the path constants below, and
 * parse the reply with Gson into a WellelixResult subtype. Results come back either as Handler
 * messages (loadWithHandler) or through ChatMessageCallback (reloadDataForCallback). Both run on
 * cachedThreadPool, so onCreate must have run first. showPersonWithParts loads a figure's layered
 * part images and hands the caller one LayerDrawable.
 */
package com.wellelix.zuibangai;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.android.http.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.wellelix.bestman.biz.model.cond.BaseCond;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.ChatMessage;
import com.wellelix.zba.biz.model.SystemConfig;
import com.wellelix.zba.biz.model.UnreadMessage;
import com.wellelix.zba.biz.model.User;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zba.biz.model.result.ChatMessageInfoResult;
import com.wellelix.zba.biz.model.result.ChatMessageResult;
import com.wellelix.zba.biz.model.result.QueryChatMessagesResult;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.DefaultImageLoadingListener;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.PersonUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.util.UserUtil;
import com.wellelix.zuibangai.vo.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class MyApplication extends Application {
	public static User user;
	public static Resources resources;
	public static String userToken;
	public static String userSex = "";
	public static boolean checkUserTokenFlag = false;
	public static boolean checkUserSexFlag = false;
	/**
	 * Scans systemConfigs in order and returns the first entry whose config id matches. It returns
	 * null when the list is null, empty or has no match, so callers must handle null.
	 */
	public static SystemConfig getByIdNative(String id) {
		if (systemConfigs == null || systemConfigs.size() == 0) {
			return null;
		} else {
			for (SystemConfig s : systemConfigs) {
				if (StringUtil.equals(s.getConfigId(), id)) {
					return s;
				}
			}
		}
		return null;
	}
	public static List<SystemConfig> systemConfigs;
	/**
	 * Assigned in onCreate; reloadDataForCallback locks on it, so it must be non-null before any
	 * callback load runs.
	 */
	public static MyApplication instance;
	/**
	 * Shared progress state for showPersonWithParts: the count of parts loaded and the list of
	 * order/bitmap maps. Every call resets both.
	 */
	public static int currentLoadNumber = 0;
	public static List<Map<String,Object>> allPartsPicOfPerson;
	public static Cocos2dxGLSurfaceView cocosSurfaceView;
	public static MainActivity cocosActivity;
	// 公用图片服务器地址
	public static final String pictureServer = "http://pictures.example";
	// 后台服务地址，可由系统属性 zuibangai.server 指定
	public static final String serverIp = System.getProperty("zuibangai.server", "http://203.0.113.10");
	// 七牛上传地址，可由系统属性 zuibangai.upload 指定（未指定时使用七牛默认区域）
	public static final String uploadHost = System.getProperty("zuibangai.upload");

	/**
	 * 七牛上传管理器：指定了上传地址时只使用该地址
	 */
	public static UploadManager newUploadManager() {
		// With no upload host configured, the manager is built with the library defaults.
		if (uploadHost == null) {
			return new UploadManager();
		}
		// The configured host is used both as the main address and as the backup address, so
		// uploads never go anywhere else.
		Zone zone = new Zone(new ServiceAddress(uploadHost), new ServiceAddress(uploadHost));
		return new UploadManager(new Configuration.Builder().zone(zone).build());
	}

	/**
	 * 公用屏幕高度
	 */
	public static int ScreenH;
	/**
	 * 公用屏幕宽度
	 */
	public static int ScreenW;

	/**
	 * 公用屏幕像素密度
	 */
	public static float density;

	/**
	 * 获取Gson对象全局变量
	 */
	public static Gson gson;
	/**
	 * 公用cachedThreadPool，避免重复创建cachedThreadPool
	 */
	public static ExecutorService cachedThreadPool;

	/**
	 * Once onCreate has set instance, this returns it unchanged. Only while instance is still null
	 * does it create a new object and initialize RequestManager with this.
	 */
	public MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
			RequestManager.getInstance().init(this);
		}
		return instance;
	}

	
	/**
	 * 获取UMeng公共对象controller
	 */
	public static final UMSocialService mController = UMServiceFactory
			.getUMSocialService("www.wellelix.com");

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so that static code reading instance sees this object during
		// the rest of startup.
		instance = this;
		// 保存系统屏幕高度
		WindowManager wm = (WindowManager) this.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		// ScreenH and ScreenW are in pixels, and density is the dp-to-pixel scale; for example,
		// density 2.0 means 1 dp is 2 px.
		wm.getDefaultDisplay().getMetrics(dm); // 当前分辨率
		MyApplication.ScreenH = dm.heightPixels;
		MyApplication.ScreenW = dm.widthPixels;
		density = dm.density;

		// 获取可利用 CPU 个数
		int numCpus = Runtime.getRuntime().availableProcessors();
		// A fixed-size pool with one thread per processor; on 4 cores at most 4 loads run at once
		// and later tasks wait in the queue.
		cachedThreadPool = Executors.newFixedThreadPool(numCpus);
		// The load methods need gson, and they only run after this line.
		gson = new Gson();
		// Must come before displayImage or showPersonWithParts is used, since both load through
		// ImageLoaderUtil.
		ImageLoaderUtil.doInit(this);
		// 初始化推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// Runs the user checks with the application context, after the pool and gson already
		// exist.
		checkUserTokenAndSex(this);
		resources = getResources();
		// 初始化用户服务
		UserUtil.initLocalDate();
	}

	/**
	 * 检查用户有效性和性别
	 * 
	 * @param context
	 */
	public static void checkUserTokenAndSex(Context context) {
		// The context must be handed over before the two checks that follow.
		UserUtil.setContext(context);
		UserUtil.checkUserValidate();
		UserUtil.checkUserSex();
	}

	/**
	 * key is a path relative to pictureServer and joined with a slash. The result reaches handler
	 * as what 0 on failure, or as what 1 with the Bitmap in obj after it is put into imageV.
	 * imageV must be an ImageView or the casts throw.
	 */
	public static void displayImage(View imageV, String key,Handler handler) {
		key = pictureServer + "/" + key;
		ImageLoaderUtil.loadImage(key, (ImageView)imageV, new DefaultImageLoadingListener(){
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				handler.sendEmptyMessage(0);
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// The bitmap is set on the view before the message is sent, so the handler sees it
				// already shown.
				Message message = handler.obtainMessage();
				message.obj = loadedImage;
				((ImageView) imageV).setImageBitmap(loadedImage);
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		
	}
	/**
	 * Builds the part list for a figure from personPic and goodKind and loads every non-empty
	 * part. It posts to totalFinishHandler: 102 with a LayerDrawable and 103 with the sorted part
	 * list once all parts load, or 104 for each part that fails.
	 */
	public static void showPersonWithParts(String personPic, String goodKind,
			Handler totalFinishHandler) {
		currentLoadNumber = 0;
		allPartsPicOfPerson = null;
		allPartsPicOfPerson = new ArrayList<Map<String,Object>>();
		// 之前调用未完成的加载不再计入本次的列表
		final List<Map<String,Object>> parts = allPartsPicOfPerson;
		List<String> keys = new ArrayList<String>();
		// Parts are checked far ones first, then body and head, then near ones. LayerDrawable
		// draws index 0 at the bottom, so this list order is the drawing order from back to front.
		Person person = PersonUtil.initialPersonWithPersonFigure(personPic,goodKind);
		// 加入头发远
		if (!person.getHairFar().equals("")) {
			keys.add("http://pictures.example" + "/HairFar"
					+ person.getHairFar() + "StaticPreview.png");
		}
		// 手远
		if (!person.getHandFar().equals("")) {
			keys.add("http://pictures.example" + "/HandFar"
					+ person.getHandFar() + "StaticPreview.png");
		}
		// 袖子远
		if (!person.getSleeveFar().equals("")) {
			keys.add("http://pictures.example" + "/SleeveFar"
					+ person.getSleeveFar() + "StaticPreview.png");
		}
		// 腿远
		if (!person.getLegFar().equals("")) {
			keys.add("http://pictures.example" + "/LegFar"
					+ person.getLegFar() + "StaticPreview.png");
		}
		// 鞋远
		if (!person.getShoesFar().equals("")) {
			keys.add("http://pictures.example" + "/ShoesFar"
					+ person.getShoesFar() + "StaticPreview.png");
		}
		// 裤远
		if (!person.getTrousersFar().equals("")) {
			keys.add("http://pictures.example" + "/TrousersFar"
					+ person.getTrousersFar() + "StaticPreview.png");
		}
		// 腿近
		if (!person.getLegNear().equals("")) {
			keys.add("http://pictures.example" + "/LegNear"
					+ person.getLegNear() + "StaticPreview.png");
		}
		// 鞋近
		if (!person.getShoesNear().equals("")) {
			keys.add("http://pictures.example" + "/ShoesNear"
					+ person.getShoesNear() + "StaticPreview.png");
		}
		// 裤近
		if (!person.getTrousersNear().equals("")) {
			keys.add("http://pictures.example" + "/TrousersNear"
					+ person.getTrousersNear() + "StaticPreview.png");
		}
		// 身体
		if (!person.getBody().equals("")) {
			keys.add("http://pictures.example" + "/Body" + person.getBody()
					+ "StaticPreview.png");
		}
		// 头
		if (!person.getHead().equals("")) {
			keys.add("http://pictures.example" + "/Head" + person.getHead()
					+ "StaticPreview.png");
		}
		// 头发近
		if (!person.getHairNear().equals("")) {
			keys.add("http://pictures.example" + "/HairNear"
					+ person.getHairNear() + "StaticPreview.png");
		}
		// 脸
		if (!person.getFace().equals("")) {
			keys.add("http://pictures.example" + "/Face" + person.getFace()
					+ "StaticPreview.png");
		}
		// 手近
		if (!person.getHandNear().equals("")) {
			keys.add("http://pictures.example" + "/HandNear"
					+ person.getHandNear() + "StaticPreview.png");
		}
		// 袖子近
		if (!person.getSleeveNear().equals("")) {
			keys.add("http://pictures.example" + "/SleeveNear"
					+ person.getSleeveNear() + "StaticPreview.png");
		}
		// size is the number of loads the completion check waits for. If no part is non-empty,
		// nothing is loaded and the handler gets no message at all.
		final int size = keys.size();
		for (int i = 0; i < keys.size(); i++) {
			// Captured so each listener knows its layer position, since loads can finish in any
			// order.
			final int order = i;
			String key = keys.get(i);
			ImageLoaderUtil.loadImage(key,new DefaultImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					// A newer call replaces allPartsPicOfPerson with a new list. A listener from
					// an older call sees that its captured list no longer matches and drops its
					// bitmap instead of adding it to the new figure.
					if (parts != allPartsPicOfPerson) {
						return;
					}
					Map<String,Object> resultMap = new HashMap<String, Object>();
					resultMap.put("order",order);
					resultMap.put("bitmap",loadedImage);
					currentLoadNumber++;
					allPartsPicOfPerson.add(resultMap);
					// Only the last arriving part triggers assembly, because that is when the
					// count equals the number of requested parts.
					if (currentLoadNumber == size) {
						Log.i("application","beforeSort: ");
						for (Map<String,Object> order : allPartsPicOfPerson) {
							Log.i("application", "order: "+order.get("order"));
						}
						// For each i, this swaps in any later entry with a smaller order, so the
						// smallest remaining order ends up at i. Example: orders [2,0,1] become
						// [0,2,1] at i=0, then [0,1,2] at i=1.
						for (int i = 0; i < allPartsPicOfPerson.size(); i++) {
							for (int j = i; j < allPartsPicOfPerson.size(); j++) {
								if ((Integer) allPartsPicOfPerson.get(i).get(
										"order") > (Integer) allPartsPicOfPerson
										.get(j).get("order")) {
									Map<String, Object> temp;
									temp = allPartsPicOfPerson.get(i);
									allPartsPicOfPerson.set(i,
											allPartsPicOfPerson.get(j));
									allPartsPicOfPerson.set(j, temp);
								}
							}
						}
						Log.i("application","afterSort: ");
						for (Map<String,Object> order : allPartsPicOfPerson) {
							Log.i("application", "order: "+order.get("order"));
						}
						// One BitmapDrawable per part, in sorted order, so the near parts end up
						// on top.
						Drawable[] layers = new Drawable[allPartsPicOfPerson
								.size()];
						for (int i = 0; i < allPartsPicOfPerson
								.size(); i++) {
							layers[i] = new BitmapDrawable(
									(Bitmap) allPartsPicOfPerson
											.get(i).get("bitmap"));
						}
						Message m = totalFinishHandler.obtainMessage();
						LayerDrawable lay = new LayerDrawable(layers);
						// 102 carries the combined figure as a LayerDrawable.
						m.what = 102;
						m.obj = lay;
						totalFinishHandler.sendMessage(m);
						//同时传送一个内部bitmap列表
						Message m2 = totalFinishHandler.obtainMessage();
						// 103 carries the same sorted list of maps with keys order and bitmap,
						// which lets the receiver reach each part's bitmap on its own.
						m2.what = 103;
						m2.obj = MyApplication.allPartsPicOfPerson;
						totalFinishHandler.sendMessage(m2);
					}
					
				}
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					// A failed part is never counted, so for this call currentLoadNumber cannot
					// reach size and 102 and 103 are not sent; only 104 arrives.
					Message m = totalFinishHandler.obtainMessage();
					m.what = 104;
					totalFinishHandler.sendMessage(m);
				}
				
			});
			
		}
	}

	/**
	 * Runs reloadDataForCallback on cachedThreadPool, so the callback is invoked on a pool thread,
	 * not the main thread.
	 */
	public static void startLoadingThreadForCallBack(final String tag,
            final BaseCond baseCond,
            final int count,
            final int interfaceId,
            final int position,
            final long listId,
			final ChatMessageCallback callback){
		cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				reloadDataForCallback(tag, baseCond, count, interfaceId, position,listId, callback);
			}
		});
	}     
    /**
     * Only forwards to startLoadingData, which does the work on the pool.
     */
    public static void startLoadingThread(final Handler handler,
            final BaseCond baseCond, final LoadServiceTypeEnum type){

			startLoadingData(handler, baseCond, type);
    }
    public static long unreadChatMessageNum = 0;
    public static void reloadDataForCallback(final String tag,BaseCond baseCond,final int count,final int interfaceId,final int position,final long listId,final ChatMessageCallback callback){
        // Holding the instance lock means only one callback request runs at a time; other pool
        // threads wait here while an HTTP post is in progress.
        synchronized (instance) {
            boolean isSuccess = false;
            WellelixResult result = null;
            String exceptionMessage = null;
            String url = "";

            // Interface ids 16, 32, 33 and 37 choose the path; any other id leaves url empty.
            switch (interfaceId) {
			case 16:
				url = serverIp+query_chat_message_infoURL;break;
			case 32:
				url = serverIp+addChatMessageURL;break;
			case 33:
				url = serverIp+queryChatMesageURL;break;
			case 37:
				url = serverIp+update_chat_message_status;break;
			}
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("requestData", gson
                    .toJson(baseCond)));

            try {
                String rts = HttpUtil.excuteHttpPost(url, parameters);
                Log.i("json", rts);
                WellelixResult resultTemp = null;
				// Each id is parsed into its own result type so the callback can cast it; 37 uses
				// the base WellelixResult.
				switch (interfaceId) {
                case 16:
                    resultTemp = gson.fromJson(
                            rts,
                            new TypeToken<ChatMessageInfoResult>() {
                            }.getType());
                    break;
                case 32:
                    resultTemp = gson.fromJson(
                            rts,
                            new TypeToken<ChatMessageResult>() {
                            }.getType());
                    break;
                case 33:
                    resultTemp = gson.fromJson(
                            rts,
                            new TypeToken<QueryChatMessagesResult>() {
                            }.getType());
                    break;
                case 37:
                    resultTemp = gson
                            .fromJson(rts, new TypeToken<WellelixResult>() {
                            }.getType());
                    break;
                }

                result = resultTemp;
                // For an id not listed above, resultTemp stays null and this line throws. The
                // catch then stores the exception message.
                if (!resultTemp.isSuccess()) {
                    isSuccess = false;
                    // On a server-reported failure, result is still passed on, along with its
                    // result view text.
                    exceptionMessage = resultTemp.getResultView();
                } else {
                    isSuccess = true;
                }

            } catch (Exception e) {
                exceptionMessage = e.getMessage();
                e.printStackTrace();
            } finally {
				// Runs even after an exception, so each of the four ids always gets exactly one
				// callback, with status 1 or 0 and a result that may be null. Other ids get no
				// callback.
				switch (interfaceId) {
                case 16:
					// When parsing failed and result is null, the unread count is reported as 0.
					callback.onQueryChatMessageInfoResult(result != null?((ChatMessageInfoResult)result).getUnreadCount():0L, interfaceId, isSuccess?1:0, result,
							exceptionMessage);
                    break;
                case 32:
					callback.onSendMessageResult(tag, position, isSuccess?1:0, interfaceId, result,
							exceptionMessage);
                    break;
                case 33:
					callback.onPagingQueryRecordsResult(listId, count, interfaceId, isSuccess?1:0,result,exceptionMessage);
                    break;
                case 37:
					callback.onUpdateChatMessageStatusResult(interfaceId, isSuccess?1:0, result,exceptionMessage);
                    break;
                }
            }
        }
    }

	/**
	 * Moves the request off the calling thread; the outcome reaches handler as a message.
	 */
	public static void startLoadingData(final Handler handler,
			final BaseCond baseCond, final LoadServiceTypeEnum type) {
		cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				loadWithHandler(handler, baseCond, type);
			}
		});
	}

	/**
	 * Posts baseCond to the path of type and parses the reply into type's result class. handler
	 * gets what 1 with the result, or what 0 with either the server's result view text or a fixed
	 * network-failure message.
	 */
	public static void loadWithHandler(Handler handler, BaseCond baseCond,
			LoadServiceTypeEnum type) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters
				.add(new BasicNameValuePair("requestData", gson.toJson(baseCond)));
		Message msg = handler.obtainMessage();
		try {
			// arg1 is set first so that the failure message also tells the receiver which request
			// type it belongs to.
			msg.arg1 = type.getValue();
			String rts = HttpUtil.excuteHttpPost(serverIp+type.getRequestUrl(), parameters);
			WellelixResult result = gson.fromJson(
					rts, type.getDataBeanClass());
			if (result.isSuccess()) {
				msg.what = 1;
				msg.obj = result;
			} else {
				msg.what = 0;
				msg.obj = result.getResultView();
			}
		} catch (Exception e) {
			msg.what = 0;
			Log.d("exception", String.valueOf(e.getMessage()));
			msg.obj = "对不起，失败啦，请检查您的网络或者稍后再试";
		} finally {
			// In the finally block, so exactly one message is sent whether parsing succeeded, the
			// server refused, or an exception was thrown.
			handler.sendMessage(msg);
		}
	}

	public static final String registerURL = "/register.json";
	public static final String signURL = "/signin.json";
	public static final String loginURL = "/login.json";
	/**
	 * Same path as modifyUserInfoURL, so both names reach one endpoint.
	 */
	public static final String modify_userURL = "/modifyUserInfo.json";
	public static final String gen_userURL = "/genUser.json";

	// 物品情况相关接口
	public static final String queryCashItemURL = "/cashItemQuery.json";
	public static final String buyOrSendItemURL = "/buyItem.json";
	/**
	 * Same path as queryUnReadMessageURL.
	 */
	public static final String query_unReadMessageURL = "/queryUnreadMessage.json";
	public static final String queryUnReadMessageURL = "/queryUnreadMessage.json";
	public static final String queryShopGoodByConditionURL = "/queryVirtualItemInfoByCondition.json";
	public static final String queryUserGoodsURL = "/queryUserItemByCondition.json";
	public static final String queryVirtualItemInfosURL = "/queryVirtualItemInfos.json";
	public static final String useUserItemURL = "/useUserItem.json";
	public static final String addChatMessageURL = "/addChatMessage.json";
	// 查询聊天信息URL
	public static final String queryChatMesageURL = "/queryChatMessagesByCond.json";
	// 更新聊天信息状态URL
	public static final String update_chat_message_status = "/updateChatMessageStatuses.json";
	// 获得查询聊天信息详细状态URL

	public static final String query_chat_message_infoURL = "/queryChatMessageInfo.json";
	// 七牛获取Token接口
	public static final String getQiniuTokenURL = "/getQiniuUptoken.json";
	public static final String get_system_configURL = "/getSystemConfig.json";
	// 登陆后查询恋人Info
	public static final String queryOurInfoURL = "/queryOurInfo.json";

	// 修改用户结构化数据
	public static final String modifyUserInfoURL = "/modifyUserInfo.json";
	// 情侣结构化数据相关接口

	public static final String binding_addLoverURL = "/initialBinding.json";

	public static final String binding_agreeURL = "/confirmBinding.json";

	public static final String binding_disagreeURL = "/refuseBinding.json";

	public static final String queryBingdingNumberURL = "/queryBindingNumber.json";

	public static final String queryBindingStatusURL = "/queryBindingStatus.json";

	public static final String updateIsReadURL = "/updateIsReadByCond.json";

	// 修改密码
	public static final String modifyPasswordURL = "/security/modifyPassword.json";

	public static final String modifyAccountURL = "/modifyUserAccountInfo.json";
	// 爱的足迹相关接口
	public static final String AddLoveRecordURL = "/addLoveRecord.json";
	public static final String queryLoveRecordsURL = "/queryLoveRecords.json";
	public static final String updateLoveRecordStatusURL = "/updateLoveRecordStatus.json";
	public static final String deleteLoveRecordURL = "/deleteLoveRecord.json";
	/**
	 * Same path as addAwardsURL.
	 */
	public static final String addAwardAfterShareURL = "/addAwardsByType.json";

	// 爱的心愿相关接口
	public static final String addWishRecordURL = "/addLoveWish.json";
	public static final String QueryWishesByTypeURL = "/queryWishesByType.json";
	public static final String QueryWishSummaryURL = "/queryWishSummary";
	public static final String UpdateWishStatusURL = "/updateWishStatus.json";
	// 发新日志
	public static final String addPostURL = "/addNewPost.json";
	// 请求任务奖励接口
	public static final String addAwardsURL = "/addAwardsByType.json";

	/**
	 * The fields below are static, so they live as long as the process and any screen can read
	 * them. Each stays null until something assigns it.
	 */
	public static QueryOurInfoResult ourInfo;
	// 供查看恋人等级
	public static UserScoreModel loverScoreModel;
	// 供查看恋人物品
	public static List<UserItemInfo> loverItemInfos;
	public static List<UserItemInfo> userItemInfos;
	public static List<UnreadMessage> unreadMessages;
	public static UserInfo loverInfo;
	public static UserInfo userInfo;
	public static UserBinding userBinding;
	public static UserScoreModel userScoreModel;
	public static List<ChatMessage> chatMessages;
	
	public static boolean logStatus;//用户登录状态

}
