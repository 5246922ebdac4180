/*
 * Creates and versions the SQLite database named memorandum through SQLiteOpenHelper, with a
 * memorandum table of dated entries and a reminder table keyed by year_month.
 */
package com.dallalix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String name = "memorandum"; //数据库名称
	private static final int version = 2; //数据库版本

	public DatabaseHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS memorandum" + " (_id integer primary key autoincrement, memdata varchar(30), title varchar(20),"
				+ " startTime varchar(10), endTime varchar(10), occasions varchar(20), states varchar(20), content varchar(200))");
		db.execSQL("CREATE TABLE IF NOT EXISTS reminder" + " (_id integer primary key autoincrement, year_month varchar(20)," 
				+ " states varchar(20), content varchar(200))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only memorandum is dropped, so its rows are lost on upgrade, while reminder keeps its
		// rows because onCreate's IF NOT EXISTS skips it.
		db.execSQL("DROP TABLE IF EXISTS memorandum");
		onCreate(db);
	}
}
