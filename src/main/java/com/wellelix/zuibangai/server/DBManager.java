/*
 * Wraps one writable database, opened through DBHelper in the constructor, with helpers to insert,
 * delete, query and drop the app's tables. Entities go in and out by reflection: setContentValues
 * turns an object's non-null fields into values keyed by field name, and converListFromCursor
 * turns rows back into objects by matching column names to fields. Table and column names are
 * pasted into the SQL text, while most values are bound as arguments. Every method shares the one
 * database, so once close or deleteChatRecordsForN has closed it, this instance cannot be used
 * again.
 */
package com.wellelix.zuibangai.server;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.umeng.fb.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {

	private static final String TAG = "DBManager";
	private final DBHelper helper;
	private final SQLiteDatabase db;

	public DBManager(Context context) {
		helper = new DBHelper(context);
		db = helper.getWritableDatabase();
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	public void insertRecord(String tableName, ContentValues contentValues) {
		try {
			// replaceOrThrow deletes any row that clashes on a unique column and then inserts the
			// new one; any exception is printed and swallowed, so the caller gets no sign of
			// failure.
			db.replaceOrThrow(tableName, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteRecord(String table, String colum, String id) {
		try {
			// Only the value is bound while the column name is concatenated; a null id becomes the
			// text "null".
			db.delete(table, colum + "=?", new String[] { id + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isRecordExist(String tableName, String colum, String id) {
		Cursor cursor = db.query(tableName, null, colum + "=?",
				new String[] { id }, null, null, null);
		// moveToFirst is true when the query returned at least one row.
		boolean res = cursor.moveToFirst();
		Log.d(TAG, tableName + "have " + id + ":" + res);
		cursor.close();
		return res;
	}
	/**
	 * Returns the loveRecordId of the first row that matches all three columns, or -1 when no row
	 * does. id1 is written into the SQL as a number and the other two values are bound: userId
	 * "5", belongUserId 7 and recordType "a" give "... where userId = ? and belongUserId=7 and
	 * recordType= ? " with the arguments "5" and "a". The table must have a loveRecordId column,
	 * or reading it from a matching row throws.
	 */
	public int isRecordExist(String table, String colum, String id ,String colum1,int id1,String colum2, String id2) {
		int record_id = -1;
		String sql = "select * from " + table + " where " + colum + " = ? " +
				"and "+colum1+"="+id1 + " and "+colum2+"= ? " ;
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(id), String.valueOf(id2) });
		if(cursor.moveToFirst()){
			record_id = cursor.getInt(cursor.getColumnIndex("loveRecordId"));
		}
		cursor.close();
		return record_id;
	}

	/**
	 * Unlike insertRecord and deleteRecord, this method does not catch exceptions from the update,
	 * so they reach the caller.
	 */
	public void updateRecord(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		db.update(tableName, values, whereClause, whereArgs);
	}

	/**
	 * Returns null when the table name is null, when no such table exists, or when mapping a row
	 * throws; an existing empty table gives an empty list.
	 */
	public List readRecord(String tableName, Class cls) {
		String sql = "select * from " + tableName;
		if (tableName != null) {
			// Checking sqlite_master first turns a missing table into a null result instead of an
			// SQL error.
			if (isTableExist(tableName)) {
				Cursor cursor = db.rawQuery(sql, null);
				try {
					List list = converListFromCursor(cursor, cls);
					if (cursor != null)
						cursor.close();
					return list;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
			
		}
		return null;
	}

	// 判断表是否存在
	public boolean isTableExist(String tableName) {
		boolean res = false;
		if (tableName == null) {
			return res;
		}
		String sql = "select count(*) as c from  sqlite_master where type ='table' and name = ? ";
		// The name is trimmed before it is bound, so " chat " finds the table chat; count(*)
		// always returns one row, and any count above zero means the table was found.
		Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
		if (cursor.moveToFirst()) {
			int count = cursor.getInt(0);
			if (count > 0) {
				res = true;
			}
		}
		cursor.close();
		return res;
	}

	/**
	 * Returns up to count rows sorted by orderColum from highest to lowest, filtered on whereArg =
	 * whereValue only when both are non-null; whereArg is a column name, and only whereValue is
	 * bound. For count 20 the SQL ends "desc limit 0,20", which skips no rows and takes 20. Rows
	 * are mapped by DatabaseHelper.converListFromCursor, and a mapping failure gives null.
	 */
	public List readRecordForTopN(String tableName, String orderColum,
			String whereArg, String whereValue, int count, Class clz) {
		String sql;
		String[] selectionArgs = null;
		if (whereArg != null && whereValue != null) {
			sql = "select * from " + tableName + " where " + whereArg
					+ " = ? order by " + orderColum + " desc limit 0,"
					+ count;
			selectionArgs = new String[] { whereValue };
		} else {
			sql = "select * from " + tableName + " order by " + orderColum
					+ " desc limit 0," + count;
		}
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List list = null;
		try {
			list = DatabaseHelper.converListFromCursor(cursor, clz);
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}
	
	/**
	 * Works like the filtered overload, but with no where clause.
	 */
	public List readRecordForTopN(String tableName, String orderColum,
		int count, Class clz) {
		String sql = "select * from " + tableName + " order by " + orderColum
				+ " desc limit 0," + count;
	Cursor cursor = db.rawQuery(sql, null);
	List list = null;
	try {
		list = DatabaseHelper.converListFromCursor(cursor, clz);
		if (cursor != null)
			cursor.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return list;

}
	/**
	 * Deletes the count rows with the highest orderColum, chosen by chatMessageId, so the table
	 * must have that column; with count 10 the ten highest rows go and the rest stay. The shared
	 * database is then closed, so no later call on this DBManager works.
	 */
	public void deleteChatRecordsForN(String tableName, String orderColum, int count) {
		String sql ="delete from "+tableName + " where chatMessageId in (select chatMessageId from "+tableName +" order by "+orderColum +" desc limit 0,"+count+")";
		db.execSQL(sql);
		if(db!=null){
			db.close();
		}
	}
	

	// 得到实体类的相关属性名
	public static String[] getObjProperties(Class clz) {
		// Names follow the order that getDeclaredFields returns, which Java does not fix, and
		// static fields are included.
		Field[] fields = clz.getDeclaredFields();
		String[] ps = new String[fields.length];
		for (int i = fields.length - 1; i >= 0; i--) {
			ps[i] = fields[i].getName();
		}
		return ps;
	}

	/**
	 * Keys are the field names, so they must match column names. Null fields are left out, and
	 * when ignoreId is true a field named exactly "id" is left out too. A Date becomes its epoch
	 * milliseconds as a long, and every other value is stored as String.valueOf, so an Integer 5
	 * goes in as "5" and a boolean true as "true".
	 */
	public ContentValues setContentValues(Class clz, Object entity,
			boolean ignoreId) throws Exception {
		ContentValues cv = new ContentValues();
		Field[] fields = clz.getDeclaredFields();
		for (Field field : fields) {
			// setAccessible lets private fields be read; static fields come through as well,
			// because field.get ignores the entity for them, so each static field needs a matching
			// column for the insert to succeed.
			field.setAccessible(true);
			Object fieldValue = field.get(entity);
			if (fieldValue == null) {
				continue;
			}
			if (ignoreId) {
				if ("id".equals(field.getName())) {
					continue;
				}
			}
			Class type = field.getType();
			if (Date.class == type) {
				cv.put(field.getName(), ((Date) fieldValue).getTime());
			} else {
				cv.put(field.getName(), String.valueOf(fieldValue));
			}

		}
		return cv;
	}

	/**
	 * Reads from the cursor's current position and does not close it. Each row gets a new instance
	 * from the no-arg constructor. Only fields whose name matches a column are set; the rest keep
	 * their defaults. Static fields (serialVersionUID) are written but never read back.
	 */
	public static List converListFromCursor(Cursor cursor, Class clz)
			throws Exception {
		List list = new ArrayList();
		Field[] fields = clz.getDeclaredFields();
		// Calling moveToNext from before the first row visits every row; on a cursor that has
		// already moved, the loop starts after its current row.
		while (cursor.moveToNext()) {
			// newInstance needs an accessible no-argument constructor; without one, the exception
			// ends the whole call.
			Object o = clz.newInstance();
			for (Field field : fields) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Class fieldType = field.getType();

				int valueIndex = cursor.getColumnIndex(field.getName());
				if (valueIndex < 0) {
					continue;
				}
				if (int.class == fieldType || Integer.class == fieldType) {
					field.set(o, cursor.getInt(valueIndex));
				} else if (String.class == fieldType) {
					field.set(o, cursor.getString(valueIndex));
				} else if (long.class == fieldType || Long.class == fieldType) {
					field.set(o, cursor.getLong(valueIndex));
				} else if (float.class == fieldType
						|| Float.class == fieldType) {
					field.set(o, cursor.getFloat(valueIndex));
				} else if (short.class == fieldType
						|| Short.class == fieldType) {
					field.set(o, cursor.getShort(valueIndex));
				} else if (double.class == fieldType
						|| Double.class == fieldType) {
					field.set(o, cursor.getDouble(valueIndex));
				} else if (boolean.class == fieldType
						|| Boolean.class == fieldType) {
					// Boolean.valueOf gives true only for the text "true" in any letter case,
					// which is what setContentValues stores; any other text, or null, gives false.
					field.set(o, Boolean.valueOf(cursor.getString(valueIndex)));
				} else if (Date.class == fieldType) {
					Date date = new Date(cursor.getLong(valueIndex));
					field.set(o, date);
				} else if (char.class == fieldType) {
					String fieldValue = cursor.getString(valueIndex);
					if (fieldValue != null && fieldValue.length() > 0) {
						field.set(o, fieldValue.charAt(0));
					}
				}
			}

			list.add(o);

		}
		return list;
	}

	public void close() {
		db.close();
	}

	/**
	 * Drops and recreates every table with the same statements as DBHelper.onCreate, without
	 * changing the version, so all rows are deleted; a schema change has to be made in both places
	 * to keep them alike.
	 */
	public void clearDBTable() {
		String sql;
		sql = "drop table if exists memoryRecord";
		db.execSQL(sql);
		sql = "drop table if exists userItemInfo";
		db.execSQL(sql);
		sql = "drop table if exists unreadMessage";
		db.execSQL(sql);
		sql = "drop table if exists systemConfig";
		db.execSQL(sql);
		sql = "drop table if exists chatMessage";
		db.execSQL(sql);
		sql = "drop table if exists loveWish";
		db.execSQL(sql);
		sql = "drop table if exists image";
		db.execSQL(sql);
		sql = "drop table if exists chat";
		db.execSQL(sql);

		String createMemoryRecord = "create table memoryRecord(userId integer, serialVersionUID integer, gmtCreate text, gmtModify text, recordType text, occurrenceTime text, belongUserId integer,loveRecordId text unique, loverRecordId text ,recordContent text, recorderUserId long, recordStatus text)";
		String createUnReadMessageRecord = "create table unreadMessage(_id integer primary key autoincrement, serialVersionUID integer, unReadMessageId integer unique, userId integer, messageContent text, messageType text, operateMenu text, isRead text, gmtCreate text, gmtModify text, foreignId integer)";
		String createSystemConfigRecord = "create table systemConfig(_id integer primary key autoincrement, serialVersionUID integer, configId text unique, configName text, configContent text, configType text, isValid text, gmtCreate text, gmtModify text)";
		String createChatMessageRecord = "create table chatMessage(_id integer primary key autoincrement, serialVersionUID integer, chatMessageId integer unique, userId integer, content text, contentType text, reference text, messageStatus text,  gmtCreate text, gmtModify text)";
		String createLoveWish = "create table loveWish(serialVersionUID integer, wishId integer, userId integer, wishContent text, wishStatus text, wishScore integer, wishStatusView text, occurrenceTime text, wishTimeout text, recordUserId integer, belongUserId integer, gmtCreate text, gmtModify text)";
		String createImage = "create table image(serialVersionUID integer, imageId integer unique, userId integer, foreignId integer, foreignType text, url text, memo text, gmtCreate text, gmtModify text)";
		String createChat = "create table chat(serialVersionUID integer, chatMessageId integer unique, userId integer, content text, contentType text, messageStatus text, gmtCreate text, gmtModify text)";

		db.execSQL(createMemoryRecord);
		db.execSQL(createUnReadMessageRecord);
		db.execSQL(createSystemConfigRecord);
		db.execSQL(createChatMessageRecord);
		db.execSQL(createLoveWish);
		db.execSQL(createImage);
		db.execSQL(createChat);
	}
}
