package com.tf.thinkdroid.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

	private ImageUtils() {
	}

	/**
	 * @param path a resource path on the class path, e.g. "/res/drawable/more.png"
	 * @return the decoded bitmap, or null when the path holds none
	 */
	public static Bitmap getBitmapFromPath(String path) {
		InputStream in = ImageUtils.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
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

	/**
	 * Reads the pixel size of an image without decoding its pixels.
	 *
	 * @param size an array of at least 2 to fill, or null for a new one
	 * @return size, holding the width at 0 and the height at 1 (0 when the image can't be read)
	 */
	public static int[] getBitmapSize(RoBinary binary, int[] size) {
		if (size == null) {
			size = new int[2];
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream in = binary.createInputStream();
		try {
			BitmapFactory.decodeStream(in, null, opts);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignore
			}
		}
		size[0] = Math.max(opts.outWidth, 0);
		size[1] = Math.max(opts.outHeight, 0);
		return size;
	}
}
