/*
 * Content provider that keeps a list of at most ten recent files in a SQLite table. insert first
 * deletes any row with the same file_path; if none existed and the table already holds ten rows,
 * it drops the row with the lowest _id, then inserts. Each insert, update and delete notifies the
 * content resolver, and a successful insert also calls every registered static listener. onCreate
 * must run first, since it builds the database helper and the UriMatcher used by every other
 * method.
 */
package com.tf.thinkdroid.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentFilesProvider extends ContentProvider {
	/** database contants */
	private static final String TABLE_NAME = "recentfiles";
	private static final String DATABASE_NAME = "recent.db";
	private static final int DATABASE_VERSION = 1;

	public final static String PATH = "live_folders/recent_files";

	/**
	 * Cached from the first context passed in; later calls reuse it whatever context they pass.
	 */
	private static Uri contentUri = null;

	/** recent max row count */
	private static final int MAX_ROW_COUNT = 10;

	/** Sort */
	private static final String SORT_ORDER = "_id DESC";

	private static final int RECENTFILES = 1;
	private static final int RECENTFILE_ID = 2;
	private UriMatcher uri_matcher;

	private SQLiteOpenHelper dbHelper;

	private static final HashMap<String, String> LIVE_FOLDER_PROJECTION_MAP;

	/**
	 * Static, so listeners are shared by all provider instances and kept until they remove
	 * themselves.
	 */
	private static ArrayList<OnDBUpdateListener> listeners = new ArrayList<OnDBUpdateListener>();
	static {
		LIVE_FOLDER_PROJECTION_MAP = new HashMap<String, String>();
		LIVE_FOLDER_PROJECTION_MAP.put("_id", "_id");
		LIVE_FOLDER_PROJECTION_MAP.put("name", "name AS name");
		// name_reverse is an alias of the same name column.
		LIVE_FOLDER_PROJECTION_MAP.put("name_reverse", "name AS name_reverse");
		LIVE_FOLDER_PROJECTION_MAP.put("description", "description");
		LIVE_FOLDER_PROJECTION_MAP.put("icon_package", "icon_package");
		LIVE_FOLDER_PROJECTION_MAP.put("icon_resource", "icon_resource");
		LIVE_FOLDER_PROJECTION_MAP.put("intent", "intent");
	}

	public static String getAuthority(Context context) {
		return context.getApplicationContext().getPackageName() + ".recent";
	}

	public static Uri getContentUri(Context context) {
		if (contentUri == null) {
			contentUri = Uri.parse("content://" + getAuthority(context) + "/" + PATH);
		}
		return contentUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uri_matcher.match(uri)) {
		case RECENTFILES:
			count = db.delete(TABLE_NAME, selection, selectionArgs);
			break;
		case RECENTFILE_ID:
			String segment = uri.getPathSegments().get(2);
			count = db.delete(TABLE_NAME, "_id=" + segment, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notifies even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues newValues;
		if (uri_matcher.match(uri) != RECENTFILES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		long rowId = 0;
		if (values != null) {
			newValues = new ContentValues(values);
		} else {
			newValues = new ContentValues();
		}

		// Any caller-supplied icon_package is replaced with this app's package name.
		newValues.put("icon_package", getContext().getPackageName());

		// check duplicate
		String dupSelection = "file_path=?";
		// String.valueOf keeps the bind argument non-null when file_path is absent.
		String[] dupSelectionArgs = new String[] { String.valueOf(newValues.getAsString("file_path")) };
		// Goes through this provider's own delete on the collection URI, which also fires a change
		// notification.
		int cnt = delete(uri, dupSelection, dupSelectionArgs);
		if (cnt == 0) {
			// remove the last row if dupplicated rows don't exist and it meets the max row
			// count
			Cursor c = query(uri, new String[] { "_id" }, null, null, null);
			// Rows come back highest _id first, so the last row is the oldest; e.g. ids 20 down to
			// 11 means id 11 is deleted. Eviction happens only at exactly ten rows.
			if (c.getCount() == MAX_ROW_COUNT) {
				c.moveToLast();
				rowId = c.getLong(c.getColumnIndexOrThrow("_id"));
				delete(ContentUris.withAppendedId(uri, rowId), null, null);
			}
			c.close();
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The "name" null-column hack lets an insert with no values still create a row; db.insert
		// returns -1 on failure, which the check below catches.
		rowId = db.insert(TABLE_NAME, "name", newValues);
		if (rowId > 0) {
			// The returned URI is built from the cached content URI, not the URI passed in.
			Uri ret = ContentUris.withAppendedId(getContentUri(getContext()), rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			// Listeners run on the calling thread after the resolver notification.
			if (listeners.size() != 0){
				for(int i = 0; i < listeners.size(); ++i){
					listeners.get(i).onDBUpdated();
				}
			}
			return ret;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		uri_matcher = new UriMatcher(UriMatcher.NO_MATCH);
		String authority = getAuthority(getContext());
		uri_matcher.addURI(authority, PATH, RECENTFILES);
		// "#" matches a numeric segment, so only numeric ids reach the RECENTFILE_ID branch.
		uri_matcher.addURI(authority, PATH + "/#", RECENTFILE_ID);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c;
		switch (uri_matcher.match(uri)) {
		case RECENTFILES:
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setTables(TABLE_NAME);
			qb.setProjectionMap(LIVE_FOLDER_PROJECTION_MAP);
			// Sorting is always SORT_ORDER, whatever sortOrder the caller passes; insert relies on
			// this to find the oldest row last.
			c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, SORT_ORDER);

			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Lets cursors see the notifyChange calls made by insert, update and delete.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Only the whole collection can be updated; id URIs are rejected.
		if (uri_matcher.match(uri) != RECENTFILES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.update(TABLE_NAME, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	static final class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * 
		 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
		 */
		@Override
		public final void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE recentfiles (" + "_id INTEGER PRIMARY KEY," + "name TEXT," + "description TEXT,"
					+ "file_path TEXT," + "icon_package TEXT," + "icon_resource INTEGER," + "intent TEXT" + ");");
		}

		/**
		 * 
		 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops the table, so every stored recent entry is lost.
			db.execSQL("DROP TABLE IF EXISTS recentfiles");
			db.execSQL("CREATE TABLE recentfiles (" + "_id INTEGER PRIMARY KEY," + "name TEXT," + "description TEXT,"
					+ "file_path TEXT," + "icon_package TEXT," + "icon_resource INTEGER," + "intent TEXT" + ");");
		}
	}

	/**
	 * No duplicate check is made: a listener added twice is called twice per insert, and each
	 * remove call drops one occurrence.
	 */
	public static void addDBUpdateListener(OnDBUpdateListener listener){
		listeners.add(listener);
	}

	public static void removeDBUpdateListener(OnDBUpdateListener listener){
		listeners.remove(listener);
	}
}
