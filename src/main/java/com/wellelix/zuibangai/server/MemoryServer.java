/*
 * Loads, mirrors and changes love records for a screen, and reports back only through the Handler
 * given to the constructor, as messages tagged with the public what constants. A local search
 * reads the 20 most recent records and all stored images through ShareDataUtil. It attaches each
 * image to the record whose id it carries and posts the list in a Bundle. A network search posts a
 * page query as JSON and sends the parsed PageResult, with a different code for the first page and
 * for later pages. Delete and status update change local storage and queue a server request
 * through MyApplication's loading helpers with the same handler.
 */
package com.wellelix.zuibangai.server;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.cond.DeleteLoveRecordCond;
import com.wellelix.zba.biz.model.cond.QueryLoveRecordsCond;
import com.wellelix.zba.biz.model.cond.UpdateLoveRecordStatusCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.activity.BaseActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.vo.MemoryRecord;
import com.wellelix.zuibangai.vo.PageResult;
import com.wellelix.zuibangai.vo.RequestPage;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemoryServer {
	private final Handler handler;
	private final DBHelper dbHelper;
	private SQLiteDatabase db;
	private final Context context;
	private RequestPage rePage;
	/**
	 * Static, so every new instance overwrites it from storage; delete and status update always
	 * send the token read by the most recently constructed MemoryServer.
	 */
	private static String UserToken;
	/**
	 * What codes for this class's handler messages: 21 carries local records in a Bundle, 22 the
	 * first network page and 23 any later page, both as obj.
	 */
	public static final int FIND_LOCAL_RECORD = 21;
	public static final int FIND_NET_RECORDS = 22;
	public static final int FIND_NEXT_PAGE_RECORDS = 23;
	public static final int SYNC_ERROR = 24;
	public static final String MEMORY_KEY = "memory";
	public static final String IMAGE_KEY = "image";



	public MemoryServer(Context context, Handler handler) {
		this.handler = handler;
		// DBHelper, like DBManager, so the file gets the full schema whichever opens it first.
		this.dbHelper = new DBHelper(context);
		this.context = context;
		UserToken = (String) ShareDataUtil.getObjectByKey(context, "userToken");
	}

	/**
	 * Opens only when there is no handle yet or the old one was closed, so repeated calls reuse
	 * one connection.
	 */
	public void openDB() {
		if (db == null || !db.isOpen()) {
			db = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * db is not set to null, so a later openDB sees a closed handle and reopens it.
	 */
	public void closeDB() {
		if (db != null) {
			try {
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the shared pool; the handler receives FIND_LOCAL_RECORD with the list under
	 * MEMORY_KEY.
	 */
	public void searchLocalMemories() {
		MyApplication.cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// 先从本地查找所有的数据
				List<LoveRecord> memoryRecords = ShareDataUtil
						.getRecentMemoryRecords(context, 20);

				// 查询所有的图片
				List<Image> images = ShareDataUtil
						.getLoveRecordImages(context);

				// Nested scan over records and images; each record gets a new list even when
				// nothing matches. Example: record 5 with images whose foreign ids are 5, 5 and 7
				// gets two photos.
				for (LoveRecord memoryRecord : memoryRecords) {
					List<Image> photos = new ArrayList<Image>();
					for (Image image : images) {
						if (memoryRecord.getLoveRecordId() == image.getForeignId()) {
							photos.add(image);
						}
					}
					memoryRecord.setPhotos(photos);
				}

				// 将查找到的数据传到handler里
				Bundle bundle = new Bundle();

				// With zero records nothing is sent, so the caller gets no message for an empty
				// local store.
				if (memoryRecords != null && memoryRecords.size() > 0) {
					// Bundle only takes Serializable values, so the cast throws ClassCastException
					// if the list type is not serializable.
					bundle.putSerializable(MEMORY_KEY, (Serializable) memoryRecords);
					Message message = new Message();
					message.setData(bundle);
					message.what = FIND_LOCAL_RECORD;
					handler.sendMessage(message);
				}

			}
		});

	}


	/**
	 * Sends the whole page object as JSON in the requestData form field and parses the reply as a
	 * PageResult of MemoryRecord.
	 */
	public void searchMemories(final RequestPage page) {
		MyApplication.cachedThreadPool.execute(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				Cursor cursor = null;
				try {
					String serverUrl = MyApplication.serverIp + MyApplication.queryLoveRecordsURL;
					List<NameValuePair> parameters = new ArrayList<NameValuePair>();
					parameters.add(new BasicNameValuePair("requestData", MyApplication.gson.toJson(page)));

					String rts = HttpUtil.excuteHttpPost(serverUrl, parameters);
					Log.d("json", rts);
					Type type = new TypeToken<PageResult<MemoryRecord>>() {
					}.getType();
					PageResult<MemoryRecord> pageRst = MyApplication.gson.fromJson(
							rts, type);
					if (pageRst != null && pageRst.isSuccess()) {
						pageRst.getResultList();
					}
					// Page 1 and later pages get separate codes so the handler can treat a first
					// load apart from the rest. pageRst is forwarded as parsed, even when null or
					// unsuccessful.
					if (page.getPageNum() == 1) {
						handler.sendMessage(handler.obtainMessage(FIND_NET_RECORDS, pageRst));
					} else {
						handler.sendMessage(handler.obtainMessage(FIND_NEXT_PAGE_RECORDS, pageRst));
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(99, e));

				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		});
	}

	/**
	 * Copies the incoming list and saves the copy; null or empty input saves nothing.
	 */
	public void syncImage(final List<Image> photos) {
		if (photos != null && photos.size() > 0) {
			final List<Image> imageList = new ArrayList<Image>();
			for (Image image : photos) {
				imageList.add(image);
			}
			if (imageList.size() > 0) {
				ShareDataUtil.saveImage(context, imageList);
			}
		}
	}

	/**
	 * Null or empty input does nothing.
	 */
	public void syncRecord(final List<LoveRecord> memoryRecords) {
		if (memoryRecords != null && memoryRecords.size() > 0) {
			for (LoveRecord record : memoryRecords) {
				ShareDataUtil.saveMemoryRecord(context, memoryRecords);
			}
		}
	}

	/**
	 * The local copy is removed first, then a remote delete carrying the static token is queued.
	 * The context parameter hides the field for the local delete.
	 */
	public void deleteMemoryRecord(BaseActivity context,
								   final LoveRecord memoryRecord) {
		ShareDataUtil.deleteMemoryRecord(context, memoryRecord);
		final DeleteLoveRecordCond deleteCond = new DeleteLoveRecordCond();
		deleteCond.setLoveRecordId(memoryRecord.getLoveRecordId());
		deleteCond.setUserToken(UserToken);
		context.getApp();
		MyApplication.startLoadingThread(handler, deleteCond,
				LoadServiceTypeEnum.TYPE_DELETE_LOVE_RECORD);
	}

	/**
	 * Page size is fixed at 20. The token is read fresh from storage rather than from the static
	 * field. The context must be a BaseActivity or the cast throws ClassCastException.
	 */
	public void queryNextPageMemory(Context context, int pageNumber) {
		QueryLoveRecordsCond queryLoveRecordCond = new QueryLoveRecordsCond();
		queryLoveRecordCond.setPageNum(pageNumber);
		queryLoveRecordCond.setPageSize(20);
		queryLoveRecordCond.setUserToken((String) ShareDataUtil
				.getObjectByKey(context, "userToken"));

		((BaseActivity) context).getApp();
		MyApplication.startLoadingData(handler, queryLoveRecordCond,
				LoadServiceTypeEnum.TYPE_QUERY_LOVE_RECORDS);
	}

	/**
	 * The remote request is queued before the local record is updated; the local lookup uses the
	 * record id narrowed to int.
	 */
	public void updateLoveRecordStatus(BaseActivity _context,
									   final LoveRecord memoryRecord, String oprtType) {
		UpdateLoveRecordStatusCond updateCond = new UpdateLoveRecordStatusCond();
		updateCond.setLoveRecordId(memoryRecord.getLoveRecordId());
		updateCond.setOperationType(oprtType);
		updateCond.setUserToken(UserToken);

		_context.getApp();
		MyApplication.startLoadingThread(handler, updateCond,
				LoadServiceTypeEnum.TYPE_UPDATE_LOVE_RECORD_STATUS);
		ShareDataUtil.updateMemoryRecordById(context, memoryRecord, (int) memoryRecord.getLoveRecordId());
	}

}
