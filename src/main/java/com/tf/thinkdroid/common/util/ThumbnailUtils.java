package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tf.thinkdroid.common.app.TFActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the first-page picture of a document as "thumbnail.png" in the document's cache folder
 * (FileUtils.getCacheBaseDirFor), where the file list reads it.
 */
public class ThumbnailUtils {

	public static final String ACTION_SAVE_THUMBNAIL = "com.tf.intent.action.SAVE_THUMBNAIL";
	public static final String THUMBNAIL_NAME = "thumbnail.png";
	public static final int THUMBNAIL_WIDTH = 64;
	public static final int THUMBNAIL_HEIGHT = 64;

	private ThumbnailUtils() {
	}

	public static File getThumbnailFile(ContentResolver resolver, Uri uri) {
		return new File(FileUtils.getCacheBaseDirFor(resolver, uri), THUMBNAIL_NAME);
	}

	/**
	 * Draws the activity's document into the thumbnail of the file it shows and tells the file
	 * list with a SAVE_THUMBNAIL broadcast. Only local files (file: URIs) get one.
	 */
	public static void saveThumbnail(TFActivity activity) {
		Uri uri = activity.getIntent().getData();
		if (uri == null || !"file".equals(uri.getScheme())) {
			return;
		}
		Bitmap bitmap;
		try {
			bitmap = activity.getThumbnail(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
		} catch (RuntimeException e) {
			return;
		}
		if (bitmap == null) {
			return;
		}
		File file = getThumbnailFile(activity.getContentResolver(), uri);
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		Intent intent = new Intent(ACTION_SAVE_THUMBNAIL, uri);
		intent.addCategory("com.tf.intent.category.DEFAULT");
		activity.sendBroadcast(intent);
	}

	/**
	 * @return the saved thumbnail of the document, or null when it can't be decoded
	 * @throws FileNotFoundException when the document has no thumbnail
	 */
	public static Bitmap getThumbnail(ContentResolver resolver, Uri uri) throws FileNotFoundException {
		File file = getThumbnailFile(resolver, uri);
		InputStream in = resolver.openInputStream(Uri.fromFile(file));
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
