/*
 * Fetches the virtual item list from the server on a pool thread and hands it to the caller's
 * Handler. searchShopes serializes the condition as JSON into the requestData form field and posts
 * it to serverIp plus queryVirtualItemInfosURL. It parses the reply into a
 * QueryVirtualItemInfosResult and sends it as FIND_NET_SHOPES. openDB and closeDB manage a
 * writable DatabaseHelper connection held in db.
 */
package com.wellelix.zuibangai.server;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.wellelix.zba.biz.model.cond.QueryAllVirtualItemsCond;
import com.wellelix.zba.biz.model.result.QueryVirtualItemInfosResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.util.HttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShopServer {
    private final Handler handler;
    private final DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    private final Context context;
    /**
     * What codes for this class's messages; a network result arrives as FIND_NET_SHOPES with the
     * parsed result as obj.
     */
    public static final int FIND_LOCAL_SHOP = 41;
    public static final int FIND_NET_SHOPES = 42;

    public ShopServer(Context context, Handler handler) {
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
     * db keeps its reference after closing, so openDB later sees it closed and reopens.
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
     * Work runs on the shared pool, so the handler gets the result on its own thread and this
     * method returns at once.
     */
    public void searchShopes(final QueryAllVirtualItemsCond queryCond) {
        MyApplication.cachedThreadPool.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    String serverUrl = MyApplication.serverIp + MyApplication.queryVirtualItemInfosURL;
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();

                    parameters.add(new BasicNameValuePair("requestData", MyApplication.gson.toJson(queryCond)));

                    String rts = HttpUtil.excuteHttpPost(serverUrl, parameters);
                    Type type = new TypeToken<QueryVirtualItemInfosResult>() {
                    }.getType();
                    // Gson yields null for an empty reply, so the handler can receive
                    // FIND_NET_SHOPES with a null obj.
                    QueryVirtualItemInfosResult result = MyApplication.gson.fromJson(
                            rts, type);
                    handler.sendMessage(handler.obtainMessage(FIND_NET_SHOPES, result));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any network or parse failure is sent as what 99 with the exception as obj.
                    handler.sendMessage(handler.obtainMessage(
                            99, e));

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }
}
