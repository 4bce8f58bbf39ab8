/*
 * Queries the wish summary and changes a wish's status over HTTP, with every reply sent as a
 * Handler message. searchWishes posts the summary condition to the fixed path
 * /queryWishSummary.json and sends the parsed LoveWishSummaryQueryResult as FIND_NET_WISHES. The
 * static UpdateLoveWishStatus builds an update condition from a wish model and the stored token,
 * posts it, and sends one message from its finally block. queryWishSummary instead hands its
 * condition to MyApplication.startLoadingData with the activity's handler rather than the one
 * given to the constructor. openDB and closeDB manage a writable DatabaseHelper connection held in
 * db.
 */
package com.wellelix.zuibangai.server;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.wellelix.zba.biz.model.LoveWishModel;
import com.wellelix.zba.biz.model.cond.QueryLoveWishSummaryCond;
import com.wellelix.zba.biz.model.cond.UpdateLoveWishStatusCond;
import com.wellelix.zba.biz.model.result.LoveWishSummaryQueryResult;
import com.wellelix.zba.biz.model.result.ModifyLoveWishResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.activity.BaseActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WishServer {
    private static final String Tag = "WishServer";
    private final Handler handler;
    private final DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    private final Context context;
    /**
     * What codes for messages from this class; searchWishes sends FIND_NET_WISHES with the parsed
     * result as obj.
     */
    public static final int FIND_LOCAL_WISH = 31;
    public static final int FIND_NET_WISHES = 32;
    public static final int UPDATE_WISH_STATUS = 33;

    public WishServer(Context context, Handler handler) {
        this.handler = handler;
        this.dbHelper = new DatabaseHelper(context);
        this.context = context;
    }

    /**
     * Reopens only when no handle exists or the previous one was closed.
     */
    public void openDB() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
    }

    /**
     * db keeps its reference after closing, so a later openDB reopens it.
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
     * The condition is sent as JSON in requestData. Failures go to the handler as what 99 with the
     * exception, as in the other server classes.
     */
    public void searchWishes(final QueryLoveWishSummaryCond _queryWish) {
        MyApplication.cachedThreadPool.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    String serverUrl = MyApplication.serverIp + "/queryWishSummary.json";
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("requestData", MyApplication.gson.toJson(_queryWish)));
                    String rts = HttpUtil.excuteHttpPost(serverUrl, parameters);
                    Type type = new TypeToken<LoveWishSummaryQueryResult>() {
                    }.getType();
                    LoveWishSummaryQueryResult result = MyApplication.gson.fromJson(rts, type);
                    handler.sendMessage(handler.obtainMessage(FIND_NET_WISHES, result));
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
     * Static, so it needs no instance; the activity supplies the token and the handler receives
     * the reply. The request runs on the shared pool.
     */
    public static void UpdateLoveWishStatus(final BaseActivity activity, final Handler handler, final LoveWishModel loveWishModel, final String opType) {
        MyApplication.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                UpdateLoveWishStatusCond updateLoveWishStatusCond = new UpdateLoveWishStatusCond();
                // Score, id and operation type all come from the model's wish and the caller, so
                // getWish() must be non-null.
                updateLoveWishStatusCond.setLoveScore(loveWishModel.getWish().getWishScore());
                updateLoveWishStatusCond.setLoveWishId(loveWishModel.getWish().getWishId());
                updateLoveWishStatusCond.setOperationType(opType);
                updateLoveWishStatusCond.setUserToken((String) ShareDataUtil.getObjectByKey(activity, "userToken"));

                List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                parameters.add(new BasicNameValuePair("requestData", MyApplication.gson.toJson(updateLoveWishStatusCond)));

                // The message is obtained before the try, so the finally block always has one to
                // send and the caller gets exactly one reply per call.
                Message msg = handler.obtainMessage();

                try {
                    String serverUrl = MyApplication.serverIp + MyApplication.UpdateWishStatusURL;
                    String rts;
                    rts = HttpUtil.excuteHttpPost(serverUrl, parameters);
                    ModifyLoveWishResult result = MyApplication.gson.fromJson(rts, ModifyLoveWishResult.class);

                    // Success sends what 38 with the full result; otherwise what 0 with the
                    // server's result view as obj.
                    if (result != null && result.isSuccess()) {
                        msg.what = 38;
                        msg.obj = result;
                    } else {
                        msg.what = 0;
                        msg.obj = result.getResultView();
                    }

                } catch (Exception e) {
                    // Any failure sends what 0 with a fixed Chinese error text, so obj is a String
                    // on this path.
                    msg.what = 0;
                    Log.e("exception", e.getMessage(), e);
                    msg.obj = "出错了，请稍后再试";
                } finally {
                    handler.sendMessage(msg);
                }

            }
        });
    }

    public void queryWishSummary(WishActivity activity) {
        QueryLoveWishSummaryCond queryLoveWishSumCond = new QueryLoveWishSummaryCond();
        // Unlike MemoryServer's cast, toString() needs a stored token; with none, a
        // NullPointerException is thrown on the caller's thread.
        queryLoveWishSumCond.setUserToken(ShareDataUtil.getObjectByKey(context, "userToken").toString());

        activity.getApp();
        // Results go to the activity's own handler, not to the one this instance was built with.
        MyApplication.startLoadingData(activity.getHandler(), queryLoveWishSumCond, LoadServiceTypeEnum.TYPE_QUERY_WISH_SUMMARY);
    }
}
