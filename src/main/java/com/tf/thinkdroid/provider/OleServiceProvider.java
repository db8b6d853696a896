/*
 * Serves OLE-extracted content through a content provider whose only working entry point is
 * openFile. The URI path names a file on disk, which is opened as a read-only binary and parsed by
 * FastOleFileSystem within a DocumentSession; the cache file this yields is handed back as a
 * read-only descriptor. Every query, insert, update, delete and type lookup throws instead. The
 * session, binary and file system exist only for one openFile call and are released in the reverse
 * of the order they were created.
 */
package com.tf.thinkdroid.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.tf.fastole.FastOleFileSystem;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.util.FileUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OleServiceProvider extends ContentProvider {

	/**
	 * The authority is the application package name plus ".ole", so a package a.b yields a.b.ole.
	 */
	public static String getAuthority(Context context) {
		return context.getApplicationContext().getPackageName() + ".ole";
	}

	/**
	 * Shared by the unsupported operations, so the values they return after calling it are never
	 * reached.
	 */
	private void err() {
		throw new RuntimeException("Do not call this");
	}

	@SuppressWarnings("unused")
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		err();
		return -1;
	}

	@Override
	public String getType(Uri uri) {
		err();
		return null;
	}

	@SuppressWarnings("unused")
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		err();
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		Log.d("OleServiceProvider", "OLE extraction requested for " + uri);
		String path = uri.getPath();
		path = Uri.decode(path);
		File targetFile = new File(path);
		Context context = getContext();
		ContentResolver resolver = context.getContentResolver();

		// for memory cache
		FileUtils.setOpenUri4Cache(resolver, Uri.fromFile(targetFile));

		// check the target file
		if (!targetFile.exists()) {
			throw new FileNotFoundException();
		}

		DocumentSession session = new AndroidDocumentSession(uri.toString(), resolver);
		session.begin();
		FileRoBinary rob = null;
		FastOleFileSystem fos = null;
		try {
			rob = RoBinary.createFileRoBinary(targetFile);
			try {
				fos = new FastOleFileSystem(rob, session);
			} catch (IOException e) {
				// An OLE parse failure surfaces as an unchecked exception rather than as
				// FileNotFoundException.
				throw new RuntimeException(e);
			}
			// The requested mode is not consulted, and the cache file is always opened read-only.
			// The descriptor is opened before the finally block disposes the file system, the
			// binary and the session.
			File cacheFile = fos.getCacheFile("/__CACHED__");
			return ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY);
		} finally {
			if (fos != null) {
				fos.dispose();
			}
			if (rob != null) {
				rob.dispose();
			}
			session.end();
		}
	}

	@SuppressWarnings("unused")
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		err();
		return null;
	}

	@SuppressWarnings("unused")
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		err();
		return -1;
	}
}
