/*
 * SQLite helper, built on OrmLite, that owns tapp.db. On first creation it makes the ORM table for
 * FriendsBean and two raw tables named by ChatProvider and RosterProvider. getInstance is
 * synchronized and stores the application context, so all callers share one helper and the static
 * field holds no Activity.
 */
package com.dorsatro.tapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorsatro.tapp.bean.FriendsBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库：好友信息（DBUtil）、聊天记录（ChatProvider）、联系人（RosterProvider）
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "tapp.db";
	private static final int DB_VERSION = 1;
	private static DBHelper instance;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Builds the instance on the first call only; later calls ignore their context argument.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, FriendsBean.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// These column names are what TableProvider callers must use in projections, selections
		// and ContentValues.
		db.execSQL("CREATE TABLE " + ChatProvider.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " date INTEGER, from_me INTEGER, jid TEXT, message TEXT, read INTEGER)");
		db.execSQL("CREATE TABLE " + RosterProvider.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " jid TEXT, alias TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
