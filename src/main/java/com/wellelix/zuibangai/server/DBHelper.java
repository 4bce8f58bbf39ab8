/*
 * Creates and upgrades the local SQLite file through SQLiteOpenHelper, which calls onCreate on the
 * first open and onUpgrade when DATABASE_VERSION rises. The table-name constants give other code
 * one spelling for each table. DBManager builds one of these and keeps the writable database it
 * opens.
 */
package com.wellelix.zuibangai.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * DatabaseHelper uses the same file name and version 1, so both helpers open one file, and
	 * onCreate runs only for whichever of them opens it first on a fresh install.
	 */
	public static final String DATABASE_NAME = "zuibangai.db";
	private static final int DATABASE_VERSION = 1;

	public static final String TAB_MEMORY_RECORD = "memoryRecord";
	/**
	 * onCreate makes no table with this name; only the drop statements refer to it.
	 */
	public static final String TAB_USER_ITEM_INFO = "userItemInfo";
	public static final String TAB_UNREAD_MESSAGE = "unreadMessage";
	public static final String TAB_STSTEM_CONFIG = "systemConfig";
	public static final String TAB_CHAT_MESSAGE = "chatMessage";
	public static final String TAB_LOVE_WISH = "loveWish";
	public static final String TAB_IMAGE = "image";
	public static final String TAB_CHAT = "chat";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The tables with a unique column (memoryRecord, unreadMessage, systemConfig, chatMessage,
	 * image, chat) let DBManager.insertRecord's replace swap an existing row for one with the same
	 * key, while loveWish has none, so every insert there adds a row. The serialVersionUID columns
	 * are needed because DBManager.setContentValues also writes static fields by name, and an
	 * unknown column name makes the insert fail.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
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

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped before onCreate runs again, because its create statements have no
		// "if not exists" and would fail on a table still present; all stored rows are lost on any
		// version change.
		String sql = "drop table if exists memoryRecord";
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
		onCreate(db);
	}
}
