/*
 * Opens the same "zuibangai.db" file at version 1 as DBHelper and defines a smaller schema of four
 * tables, plus its own reflection helpers that map entity fields to column values and rows back to
 * objects. Because both helpers share one file and version, onCreate here runs only if this helper
 * is the first to open a fresh database; otherwise it finds DBHelper's tables. The tables here
 * have no serialVersionUID columns and no unique keys, and memoryRecord has no loveRecordId.
 */
package com.wellelix.zuibangai.server;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * dbName is public and not final, so code can change which file later instances open;
	 * instances already built keep the name they were given.
	 */
	public static String dbName = "zuibangai.db";
	static int dbVersion = 1;
	public static final String TAB_MEMORY_RECORD = "memoryRecord";
	public static final String TAB_USER_ITEM_INFO = "userItemInfo";
	public static final String TAB_UNREAD_MESSAGE = "unreadMessage";
	public static final String TAB_STSTEM_CONFIG = "systemConfig";
	public static final String TAB_CHAT_MESSAGE = "chatMessage";

	public DatabaseHelper(Context context) {
		super(context, dbName, null, dbVersion);
	}

	// 在这里执行创建表的创建语句
	@Override
	public void onCreate(SQLiteDatabase db) {
		// With no unique constraints, a replace into these tables never finds a clash and always
		// adds a row.
		String createMemoryRecord = "create table memoryRecord(userId integer, gmtCreate text, gmtModify text, recordType text, occurrenceTime text, belongUserId integer,loverRecordId integer, recordContent text,recordStatus text)";
		String createUnReadMessageRecord = "create table unreadMessage(unReadMessageId integer, userId integer, messageContent text, messageType text, operateMenu text, isRead text, gmtCreate text, gmtModify text, foreignId integer)";
		String createSystemConfigRecord = "create table systemConfig(configId text, configName text, configContent text, configType text, isValid text, gmtCreate text, gmtModify text)";
		String createChatMessageRecord = "create table chatMessage(chatMessageId integer, userId integer, content text, contentType text, reference text, messageStatus text,  gmtCreate text, gmtModify text)";

		db.execSQL(createMemoryRecord);
		db.execSQL(createUnReadMessageRecord);
		db.execSQL(createSystemConfigRecord);
		db.execSQL(createChatMessageRecord);
	}

	// 如果数据库的版本发生变化，将执行这个更新操作
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only memoryRecord is dropped and onCreate is not called afterwards, so the other three
		// tables keep their rows and memoryRecord stays absent.
		db.execSQL("DROP TABLE IF EXISTS memoryRecord");
	}

	/**
	 * getWritableDatabase opens the file on first use, and SQLiteOpenHelper returns the same open
	 * database on later calls while it stays open.
	 */
	public SQLiteDatabase getSqLiteDatabase() {
		return getWritableDatabase();
	}

	// 得到实体类的相关属性名
	public static String[] getObjProperties(Class clz) {
		// Names follow the order that getDeclaredFields returns, and static fields are included.
		Field[] fields = clz.getDeclaredFields();
		String[] ps = new String[fields.length];
		for (int i = fields.length - 1; i >= 0; i--) {
			ps[i] = fields[i].getName();
		}
		return ps;
	}

	/**
	 * Works like DBManager.setContentValues: null fields are skipped, "id" is dropped when
	 * ignoreId is true, a Date is stored as epoch milliseconds and everything else as its
	 * String.valueOf text. Static fields are included, and none of the tables created here has a
	 * serialVersionUID column.
	 */
	public ContentValues setContentValues(Class clz, Object entity,
			boolean ignoreId) throws Exception {
		ContentValues cv = new ContentValues();
		Field[] fields = clz.getDeclaredFields();
		for (Field field : fields) {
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
	 * DBManager.readRecordForTopN maps rows through this copy, so changes here affect it. Fields
	 * without a matching column keep their defaults; static fields (serialVersionUID) are skipped.
	 */
	public static List converListFromCursor(Cursor cursor, Class clz)
			throws Exception {
		List list = new ArrayList();
		Field[] fields = clz.getDeclaredFields();
		// Reads from the cursor's current position onward and does not close the cursor; each row
		// gets a fresh instance from the no-argument constructor.
		while (cursor.moveToNext()) {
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
					// Text "true" in any letter case gives true; any other text, or null, gives
					// false.
					field.set(o, Boolean.valueOf(cursor.getString(valueIndex)));
				} else if (Date.class == fieldType) {
					Date date = new Date(cursor.getLong(valueIndex));
					field.set(o, date);
				} else if (char.class == fieldType) {
					// Only primitive char is set, from the first character; an empty or null value
					// leaves it at its default.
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
}
