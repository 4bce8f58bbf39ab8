/*
 * Persists the app's local state in two stores: serialized objects kept under keys in the FILENAME
 * store through XmlUtils, and database tables reached through a new DBManager on each call. The
 * XmlUtils side holds the user, lover, score and binding objects, liked posts, payment orders and
 * index-keyed item-info lists. Its save methods also copy the value into the matching
 * MyApplication static field, so the in-memory and stored copies agree. The DBManager side turns
 * each model into ContentValues with setContentValues, then inserts, updates, reads or trims rows
 * in the unreadMessage, chat, memoryRecord, loveWish, image and systemConfig tables. All methods
 * are static and use MyApplication.instance or a passed Context, so the application instance must
 * exist before the no-Context methods run.
 */
package com.wellelix.zuibangai.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.wellelix.zba.biz.model.ChatMessage;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.LoveWish;
import com.wellelix.zba.biz.model.SystemConfig;
import com.wellelix.zba.biz.model.UnreadMessage;
import com.wellelix.zba.biz.model.User;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.server.DBManager;
import com.wellelix.zuibangai.vo.MemoryRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareDataUtil {

	public static final String HAS_BEEN_GUIDE = "HAS_BEEN_GUIDE";
	public static final String LIKED_POSTS = "LIKED_POSTS";
	/**
	 * Name of the XmlUtils store used by every key-value method here; values saved under one name
	 * are not found after the name changes, because every read passes this same constant.
	 */
	public static final String FILENAME = "zuibangai";
	public static final String UPDATE_RECORD_KEY = "update_record";

	// 音效开关
	public static final String SOUND_EFECCT_ENABLE_KEY = "sound_effect_enable";
	// 音乐开关
	public static final String MUSIC_ENABLE_KEY = "music_enable";
	/**
	 * 移动ClientSDK点击广告奖励
	 */
	public static final String MOBILE_AD_CLICK_REWARD_KEY = "MobileAdClickReward";
	/**
	 * 移动ClientSDK SNS分享奖励 key
	 */
	public static final String MOBILE_SNS_SHARE_REWARD_KEY = "MobileSNSShareReward";
	private static final String TAG = "ShareDataUtil";
	private static Cursor cursor;

	/**
	 * Reads the stored copy, not MyApplication.user, so it returns whatever the last successful
	 * saveUser wrote.
	 */
	public static User getUser() {
		User user = (User) XmlUtils.getObject(MyApplication.instance,
				FILENAME, "user");
		return user;
	}

	public static void saveUser(User user) {
		// A null user is ignored, so neither the stored copy nor MyApplication.user can be cleared
		// through this method.
		if (user != null) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME, "user", user);
			MyApplication.user = user;
		}
	}

	public static UserInfo getUserInfo() {
		UserInfo userInfo = (UserInfo) XmlUtils.getObject(
				MyApplication.instance, FILENAME, "userInfo");
		return userInfo;
	}

	public static void saveUserInfo(UserInfo userInfo) {
		if (userInfo != null) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME, "userInfo",
					userInfo);
			MyApplication.userInfo = userInfo;
			// The id is also kept under its own "userId" key, read through MyApplication.userInfo,
			// which was set to the same object on the line before.
			XmlUtils.saveObject(MyApplication.instance, FILENAME, "userId",
					MyApplication.userInfo.getUserId());
		}
	}

	public static UserInfo getLoverInfo() {
		UserInfo userInfo = (UserInfo) XmlUtils.getObject(
				MyApplication.instance, FILENAME, "loverInfo");
		return userInfo;
	}

	public static void saveLoverInfo(UserInfo loverInfo) {
		// Same pattern as saveUser: null is skipped, the value is stored under "loverInfo" and
		// mirrored into MyApplication.loverInfo.
		if (loverInfo != null) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME, "loverInfo",
					loverInfo);
			MyApplication.loverInfo = loverInfo;
		}
	}

	public static UserScoreModel getUserScoreModel() {
		return (UserScoreModel) XmlUtils.getObject(MyApplication.instance,
				FILENAME, "userScoreModel");
	}

	public static void saveUserScoreModel(UserScoreModel userScoreModel) {
		// The score, binding and lover-score savers follow the same rule: null input changes
		// nothing, otherwise store first, then update the static field.
		if (userScoreModel != null) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME,
					"userScoreModel", userScoreModel);
			MyApplication.userScoreModel = userScoreModel;
		}
	}

	public static UserScoreModel getLoverScoreModel() {
		return (UserScoreModel) XmlUtils.getObject(MyApplication.instance,
				FILENAME, "loverScoreModel");
	}

	public static void saveLoverScoreModel(UserScoreModel loverScoreModel) {
		if (loverScoreModel != null) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME,
					"loverScoreModel", loverScoreModel);
			MyApplication.loverScoreModel = loverScoreModel;
		}
	}

	public static UserBinding getUserBinding() {
		UserBinding userBinding = (UserBinding) XmlUtils.getObject(
				MyApplication.instance, FILENAME, "userBinding");
		return userBinding;
	}

	public static void saveUserBinding(UserBinding userBinding) {
		if (userBinding != null) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME,
					"userBinding", userBinding);
			MyApplication.userBinding = userBinding;
		}
	}

	/**
	 * 当前用户积分流水记录
	 * 
	 * @param userItemInfos
	 */
	public static void saveUserItemInfos(List<UserItemInfo> userItemInfos) {
		// Each entry gets its own key by index: a list of three yields userItemInfo_data0,
		// userItemInfo_data1 and userItemInfo_data2, and userItemInfo_size is then set to 3. A
		// later, shorter list leaves the higher-index keys in place, but getUserItemInfos reads
		// only up to the recorded size, so they are never returned.
		for (int i = 0; i < userItemInfos.size(); i++) {
			XmlUtils.saveObject(MyApplication.instance, FILENAME,
					"userItemInfo_data" + i, userItemInfos.get(i));
		}
		XmlUtils.recordInt(MyApplication.instance, FILENAME,
				"userItemInfo_size", userItemInfos.size());
	}

	/**
	 * 未处理订单
	 * 
	 * @return Map<String, Boolean>
	 */
	public static Map<String, Boolean> getOrderMap() {
		// Starts from an empty map, so callers get an empty map rather than null when no orders
		// have been stored.
		Map<String, Boolean> orderMap = new HashMap<String, Boolean>();
		Object obj = XmlUtils
				.getObject(MyApplication.instance, FILENAME, "payOders");
		if (null != obj)
			orderMap = (Map<String, Boolean>) obj;
		return orderMap;
	}

	/**
	 * 保存支付订单，初始状态值为false，表示待处理订单
	 * 
	 * @param parOrder
	 */
	public static void saveParOrder(String parOrder) {
		Map<String, Boolean> orderMap = new HashMap<String, Boolean>();
		Object obj = XmlUtils
				.getObject(MyApplication.instance, FILENAME, "payOders");
		if (null != obj)
			orderMap = (Map<String, Boolean>) obj;
		// put overwrites, so saving an order id that is already present resets it to false
		// (pending), even if it had been marked processed.
		orderMap.put(parOrder, false);
		XmlUtils.saveObject(MyApplication.instance, FILENAME, "payOders",
				orderMap);
	}

	/**
	 * 订单已处理
	 * 
	 * @param parOrder
	 */
	public synchronized static void parOrderProcessed(String parOrder) {
		Map<String, Boolean> orderMap = new HashMap<String, Boolean>();
		Object obj = XmlUtils
				.getObject(MyApplication.instance, FILENAME, "payOders");
		if (null != obj)
			orderMap = (Map<String, Boolean>) obj;
		orderMap.put(parOrder, true);
		XmlUtils.saveObject(MyApplication.instance, FILENAME, "payOders",
				orderMap);
	}

	/**
	 * 获取当前用户积分流水记录
	 * 
	 * @return List<UserItemInfo>
	 */
	public static List<UserItemInfo> getUserItemInfos() {
		List<UserItemInfo> userItemInfos = new ArrayList<UserItemInfo>();
		// getIntRecord takes no Context and is given 0 as its fallback, so with no saved list the
		// loop does not run and an empty list is returned.
		int itemInfoSize = XmlUtils
				.getIntRecord(FILENAME, "userItemInfo_size", 0);
		for (int i = 0; i < itemInfoSize; i++) {
			UserItemInfo userItemInfo = (UserItemInfo) XmlUtils.getObject(
					MyApplication.instance, FILENAME, "userItemInfo_data" + i);
			// An entry is added even if its object could not be read, so the list length always
			// equals the recorded size.
			userItemInfos.add(userItemInfo);
		}
		return userItemInfos;
	}

	/**
	 * Mirrors saveUserItemInfos with the loverItemInfo_ key prefix, but writes through the passed
	 * Context instead of MyApplication.instance.
	 */
	public static void saveLoverItemInfos(Context context,
			List<UserItemInfo> userItemInfos) {
		for (int i = 0; i < userItemInfos.size(); i++) {
			XmlUtils.saveObject(context, FILENAME, "loverItemInfo_data" + i,
					userItemInfos.get(i));
		}
		XmlUtils.recordInt(context, FILENAME, "loverItemInfo_size",
				userItemInfos.size());
	}

	public static List<UserItemInfo> getLoverItemInfos() {
		List<UserItemInfo> userItemInfos = new ArrayList<UserItemInfo>();
		int itemInfoSize = XmlUtils.getIntRecord(FILENAME, "loverItemInfo_size",
				0);
		for (int i = 0; i < itemInfoSize; i++) {
			UserItemInfo userItemInfo = (UserItemInfo) XmlUtils.getObject(
					MyApplication.instance, FILENAME, "loverItemInfo_data" + i);
			userItemInfos.add(userItemInfo);
		}
		return userItemInfos;
	}

	/**
	 * Appends without checking for the id, so liking the same post twice stores it twice. The
	 * whole list is rewritten on every call.
	 */
	public static void saveLikedPost(long postId) {
		List<Long> likedPosts = getLikedPosts();
		likedPosts.add(postId);
		XmlUtils.saveObject(MyApplication.instance, FILENAME, "LIKED_POSTS", likedPosts);
	}
	
	public static List<Long> getLikedPosts() {
		Object likedPosts = XmlUtils.getObject(MyApplication.instance, FILENAME, "LIKED_POSTS");
		// With nothing stored, a new empty list is returned, which the caller may add to, as
		// saveLikedPost does before saving.
		if(likedPosts == null) {
			likedPosts = new ArrayList<Long>();
		}
		return (List<Long>) likedPosts;
	}
	
	/**
	 * Generic access to the same store, so keys chosen here share one namespace with the fixed
	 * keys above, such as "user" or "payOders".
	 */
	public static void saveObjectByKey(String key, Object obj) {
		XmlUtils.saveObject(MyApplication.instance, FILENAME, key, obj);
	}

	public static void saveLongByKey(String key, long obj) {
		XmlUtils.recordLong(MyApplication.instance, FILENAME, key, obj);
	}
	
	public static Object getObjectByKey(String key) {
		return XmlUtils.getObject(MyApplication.instance, FILENAME, key);
	}

	public static Object getObjectByKey(Context context, String key) {
		return XmlUtils.getObject(context, FILENAME, key);
	}

	/**
	 * 插入未读信息
	 * 
	 * @param unReadMessages
	 */
	public static void saveUnReadMessages(Context context,
			List<UnreadMessage> unReadMessages) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "saveUnReadMessages...");
		// Each insert has its own try/catch, so a message that fails to convert or insert is
		// printed and the loop moves on to the next. The DBManager is closed only after all
		// messages.
		for (UnreadMessage unreadMessage : unReadMessages) {
			try {
				ContentValues contentValues = db.setContentValues(
						UnreadMessage.class, unreadMessage, false);
				db.insertRecord("unreadMessage",
						contentValues);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}


	/**
	 * 更新爱情日报
	 * 
	 * @param loveRecord
	 */
	public static void updateLoveRecordById(Context context,
			LoveRecord loveRecord, long id) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "updateOneLoveRecord");
		try {
			ContentValues contentValues = db.setContentValues(
					LoveRecord.class, loveRecord, false);
			// Matches rows by loveRecordId; the long id becomes the string where-argument, so 42
			// becomes "42". Unlike updateMemoryRecordById, no key is removed from the values
			// before the update.
			db.updateRecord("memoryRecord", contentValues,
					"loveRecordId=?", new String[] { id
							+ "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (db != null)
			db.close();
	}

	/**
	 * 更新爱情日报
	 * 
	 * @param loveRecord
	 */
	public static void updateMemoryRecordById(Context context,
			LoveRecord loveRecord, int id) {
		DBManager db = new DBManager(context);
		try {
			Log.d(TAG, "updateMemoryRecordById  ID:" + id
					+ loveRecord.getRecordStatus());
			ContentValues contentValues = db.setContentValues(
					LoveRecord.class, loveRecord, false);
			// memoryRecord has no photos column; the record keeps its photos for the list
			contentValues.remove("photos");
			db.updateRecord("memoryRecord", contentValues,
					"loveRecordId=?", new String[] { id
							+ "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (db != null) {
			db.close();
		}
	}

	/**
	 * 更新爱情愿望
	 * 
	 * @param loveWish
	 */
	public static void updateWishRecordById(Context context,
			LoveWish loveWish, long id) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "updateOneWishRecord");
		try {
			ContentValues contentValues = db
					.setContentValues(LoveWish.class, loveWish, false);
			// Matches the loveWish table on wishId, with the same string conversion of the long
			// id.
			db.updateRecord("loveWish", contentValues,
					"wishId=?", new String[] { id + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (db != null)
			db.close();
	}
	/**
	 * 更新图片
	 * @param context
	 * @param image
	 * @param localImageId
	 */
	public static void updateImageById(Context context,
			Image image, long localImageId) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "updateOneImage");
		try {
			ContentValues contentValues = db
					.setContentValues(Image.class, image, false);
			// Matches on the image_id column using localImageId, whereas saveImage checks
			// existence on imageId, so the two methods address rows through different columns.
			db.updateRecord("image", contentValues,
					"image_id=?", new String[] { localImageId + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void updateMemoryRecords(Context context,
			List<MemoryRecord> records) {
		DBManager db = new DBManager(context);
		Log.d("updateMemoryRecords ", "size:" + records.size());
		for (MemoryRecord memoryRecord : records) {
			if (memoryRecord.getPhotos() != null)
				memoryRecord.getPhotos().size();
		}
	}

	public static void saveSystemConfig(Context context,
			List<SystemConfig> systemConfig) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "saveSystemConfig...");
		// Inserts each entry without checking for an existing row; an entry that throws is printed
		// and skipped.
		for (SystemConfig system : systemConfig) {
			try {
				db.insertRecord("systemConfig",
						db.setContentValues(SystemConfig.class, system, false));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}



	/**
	 * 插入聊天记录
	 * 
	 * @param chatMessages
	 */
	public static void saveChatMessage(Context context,
			List<ChatMessage> chatMessages) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "saveChatMessage...");
		// One insert into chat per message, each guarded separately, as in saveUnReadMessages.
		for (ChatMessage chatMessage : chatMessages) {
			try {
				ContentValues contentValues = db.setContentValues(
						ChatMessage.class, chatMessage, false);
				db.insertRecord("chat", contentValues);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}

	/**
	 * 插入爱情记录
	 * 
	 * @param memoryRecords
	 */
	public static void saveMemoryRecord(Context context,
			List<LoveRecord> memoryRecords) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "插入爱情记录...");
		for (LoveRecord memoryRecord : memoryRecords) {
			try {
				// A record whose loveRecordId already exists in memoryRecord is skipped entirely;
				// nothing about it is updated.
				boolean isExist = db.isRecordExist(
						"memoryRecord",
						"loveRecordId",
						memoryRecord.getLoveRecordId() + "");
				if (!isExist) {
					// 判断是该条记录是添加进数据库的还是用户资料更新
					int id = db.isRecordExist(
							"memoryRecord",
							"occurrenceTime",
							memoryRecord.getOccurrenceTime(),
							"belongUserId",
							(int) memoryRecord.getBelongUserId(),
							"recordContent",
							memoryRecord.getRecordContent());
					// The second isRecordExist form looks for a row equal on occurrenceTime,
					// belongUserId and recordContent, and reports no match with -1. belongUserId
					// is narrowed to int before the lookup. On a match, the returned value is used
					// as the loveRecordId in the update's where clause.
					if (id != -1) {
						// 是该条记录是用户在客户端更新
						db.updateRecord("memoryRecord",
								db.setContentValues(LoveRecord.class,
										memoryRecord, false),
								"loveRecordId=?",
								new String[] { id + "" });
					} else {
						// 是该条记录是新添加进数据库的-- 但是图片是原有的
						List<Image> photos = memoryRecord.getPhotos();
						memoryRecord.setPhotos(null);
						// Photos are cleared before a brand-new row is inserted, so this insert
						// never carries the photo list. The list shows this same object, so it
						// gets its photos back afterwards.
						db.insertRecord("memoryRecord",
								db.setContentValues(LoveRecord.class,
										memoryRecord, false));
						memoryRecord.setPhotos(photos);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}

	public static void deleteChatMessagesForTop20() {
		DBManager db = new DBManager(MyApplication.instance);
		// Passes the chat table, the gmtCreate column and a count of 20 to deleteChatRecordsForN.
		// This overload builds its DBManager from MyApplication.instance, and the overload at the
		// end of the class uses a given Context.
		db.deleteChatRecordsForN("chat",
				"gmtCreate", 20);
	}

	public static void deleteMemoryRecord(Context context,
			LoveRecord memoryRecord) {
		DBManager db = new DBManager(context);
		try {
			boolean isExist = db.isRecordExist(
					"memoryRecord",
					"loveRecordId",
					memoryRecord.getLoveRecordId() + "");
			// Deletes only when a row with this loveRecordId exists; the id is passed as its
			// decimal string.
			if (isExist) {
				Log.d(TAG, "shanchu爱情记录...");
				db.deleteRecord(
						"memoryRecord",
						"loveRecordId",
						String.valueOf(memoryRecord.getLoveRecordId()));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 插入爱情记录
	 * 
	 * @param loveRecords
	 */
	public static void saveLoveRecord(Context context,
			List<LoveRecord> loveRecords) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "插入爱情记录...");
		// Unlike saveMemoryRecord, inserts every record as given, with no check on loveRecordId or
		// on content.
		for (LoveRecord loveRecord : loveRecords) {
			try {
				ContentValues contentValues = db.setContentValues(
						LoveRecord.class, loveRecord, false);
				db.insertRecord("memoryRecord",
						contentValues);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}

	/**
	 * 插入爱情愿望
	 * 
	 * @param loveWishs
	 */
	public static void saveLoveWish(Context context, List<LoveWish> loveWishs) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "插入爱情愿望");
		for (LoveWish loveWish : loveWishs) {
			try {
				ContentValues contentValues = db.setContentValues(
						LoveWish.class, loveWish, false);
				db.insertRecord("loveWish", contentValues);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}

	/**
	 * 插入图片
	 * 
	 * @param images
	 */
	public static void saveImage(Context context, List<Image> images) {
		DBManager db = new DBManager(context);
		Log.d(TAG, "插入图片...");
		for (Image image : images) {
			try {
				// An image is inserted only if no row has its imageId yet. Within one list, a
				// repeated imageId is inserted once, provided the first insert succeeded, because
				// each check runs after the earlier inserts.
				boolean isExist = db.isRecordExist(
						"image",
						"imageId",
						image.getImageId() + "");
				if (!isExist) {// 没有就插入
					ContentValues contentValues = db.setContentValues(
							Image.class, image, false);
					db.insertRecord("image", contentValues);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (db != null)
			db.close();
	}

	/**
	 * 查询未读消息
	 * 
	 * @return
	 */
	public static List<UnreadMessage> getUnReadMessages(Context context) {
		DBManager db = new DBManager(context);
		// Reads the whole unreadMessage table as UnreadMessage objects, then closes the DBManager
		// before returning the list.
		List<UnreadMessage> unReadMessages = db.readRecord(
				"unreadMessage", UnreadMessage.class);
		if (db != null)
			db.close();
		return unReadMessages;
	}

	/**
	 * 查询系统设置
	 * 
	 * @return
	 */
	public static List<SystemConfig> getSystemConfig(Context context) {
		DBManager db = new DBManager(context);
		List<SystemConfig> systemConfig = db
				.readRecord("systemConfig", SystemConfig.class);
		if (db != null)
			db.close();
		return systemConfig;
	}

	/**
	 * 查询聊天记录
	 * 
	 * @return
	 */
	public static List<ChatMessage> getChatMessage(Context context) {
		DBManager db = new DBManager(context);
		List<ChatMessage> chatMessage = db.readRecord("chat",
				ChatMessage.class);
		if (db != null)
			db.close();
		return chatMessage;
	}


	/**
	 * 查询爱情记录
	 */
	public static List<LoveRecord> getLoveRecords(Context context) {
		DBManager db = new DBManager(context);
		List<LoveRecord> loveRecords = db.readRecord(
				"memoryRecord", LoveRecord.class);
		if (db != null)
			db.close();
		return loveRecords;
	}

	/**
	 * 查询爱情记录
	 */
	public static List<LoveRecord> getLoveRecordsForTop20(Context context,
			String query, String whereValue) {
		DBManager db = new DBManager(context);
		// Passes gmtModify as the column, the caller's query and whereValue unchanged, and 20 as
		// the count to readRecordForTopN.
		List<LoveRecord> loveRecords = db.readRecordForTopN(
				"memoryRecord",
				"gmtModify", query, whereValue,
				20, LoveRecord.class);
		if (db != null)
			db.close();
		return loveRecords;
	}

	/**
	 * 查询爱情记录
	 */
	public static List<LoveRecord> getRecentMemoryRecords(Context context,
			int position) {
		DBManager db = new DBManager(context);
		List<LoveRecord> memoryRecords =  new ArrayList<LoveRecord>();
		// Uses the overload without query arguments and copies the result into a fresh ArrayList,
		// so a null from readRecordForTopN becomes an empty list.
		List<LoveRecord> loveRecords = db.readRecordForTopN(
				"memoryRecord",
				"gmtModify", 20, LoveRecord.class);
		if (loveRecords != null) {
			for (LoveRecord loveRecord : loveRecords) {
				memoryRecords.add(loveRecord);
			}
		}
		if (db != null)
			db.close();
		return memoryRecords;
	}
	
	/**
	 * 查询爱情愿望
	 */
	public static List<LoveWish> getLoveWishForTop20(Context context,
			String query, String whereValue) {
		DBManager db = new DBManager(context);
		List<LoveWish> loveWishs = db.readRecordForTopN(
				"loveWish",
				"gmtModify", query, whereValue,
				20, LoveWish.class);
		if (db != null)
			db.close();
		return loveWishs;
	}

	/**
	 * 查询聊天记录
	 */
	public static List<ChatMessage> getChatMessageForTop20(Context context,
			String query, String whereValue) {
		DBManager db = new DBManager(context);
		// The chat reads here use gmtModify, while both chat delete methods use gmtCreate.
		List<ChatMessage> chatMessages = db.readRecordForTopN(
				"chat",
				"gmtModify", query, whereValue,
				20, ChatMessage.class);
		if (db != null)
			db.close();
		return chatMessages;
	}

	/**
	 * 查询爱情愿望
	 */
	public static List<LoveWish> getLoveWishs(Context context) {
		DBManager db = new DBManager(context);
		List<LoveWish> loveWishs = db.readRecord(
				"loveWish", LoveWish.class);
		if (db != null)
			db.close();
		return loveWishs;
	}

	/**
	 * 查询图片
	 */
	public static List<Image> getImages(Context context) {
		DBManager db = new DBManager(context);
		List<Image> images = db.readRecord(
				"image", Image.class);
		if (db != null)
			db.close();
		return images;
	}

	/**
	 * 查询图片
	 */
	public static List<Image> getLoveRecordImages(Context context) {
		DBManager db = new DBManager(context);
		List<Image> images = db.readRecord("image",
				Image.class);
		// A null result from readRecord is returned as null, without filtering.
		if(images != null) {
			// 只保留爱情记录的图片
			Iterator<Image> iterator = images.iterator();
			while (iterator.hasNext()) {
				Image image = iterator.next();
				// The constant is on the left of equals, so an image with a null foreign type is
				// removed rather than causing a NullPointerException.
				if(!"LoveRecord".equals(image.getForeignType())) {
					iterator.remove();
				}
			}
		}
		if (db != null)
			db.close();
		return images;
	}

	/**
	 * 查询图片
	 */
	public static List<Image> getImagesByRecordID(Context context, int recordID) {
		List<Image> images = new ArrayList<Image>();
		return images;
	}

	/**
	 * 查询全部回忆记录
	 * 
	 * @return
	 */
	public static List<MemoryRecord> getMemoryRecords(Context context) {
		DBManager db = new DBManager(context);
		// Reads the same memoryRecord table as getLoveRecords, but maps the rows to MemoryRecord
		// instead of LoveRecord.
		List<MemoryRecord> memoryRecords = db.readRecord(
				"memoryRecord", MemoryRecord.class);
		if (db != null) {
			db.close();
		}
		return memoryRecords;
	}


	public static void deleteChatMessagesForTop20(Context context) {
		DBManager db = new DBManager(context);
		// Same trim as the no-argument overload, but the DBManager is built on the given Context.
		db.deleteChatRecordsForN("chat",
				"gmtCreate", 20);
	}
}
