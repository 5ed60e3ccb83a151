/*
 * Base content provider that runs each call directly on one table of DBHelper's shared database.
 * It ignores the URI passed in and uses the fixed contentUri for change notification. Cursors from
 * query register on that URI and every write notifies it, so a loaded cursor is told to requery
 * after any insert, update or delete through the same provider.
 */
package com.dorsatro.tapp.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * ChatProvider与RosterProvider共用：一个provider对应DBHelper中的一张表
 */
abstract class TableProvider extends ContentProvider {

	private final String table;
	private final Uri contentUri;
	private final String type;

	TableProvider(String table, Uri contentUri, String type) {
		this.table = table;
		this.contentUri = contentUri;
		this.type = type;
	}

	/**
	 * Gets the database from the shared helper on each call. onCreate returns true without
	 * touching it, so the database is opened on first use.
	 */
	private SQLiteDatabase db() {
		return DBHelper.getInstance(getContext()).getWritableDatabase();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = db().query(table, projection, selection, selectionArgs, null, null, sortOrder);
		// Registering the cursor here is what lets observers requery when the notifyChange calls
		// below fire.
		cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db().insert(table, null, values);
		getContext().getContentResolver().notifyChange(contentUri, null);
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted. In that case the URI
		// returned ends in -1 and a change notification is still sent.
		return ContentUris.withAppendedId(contentUri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = db().delete(table, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(contentUri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db().update(table, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(contentUri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return type;
	}
}
