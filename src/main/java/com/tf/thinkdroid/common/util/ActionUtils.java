/*
 * Helpers for an insertion size check and a one-button message dialog. isValidSizeForInsertion
 * asks FileUtils for the content size and accepts anything below 10 MiB. showMessageDialog maps a
 * message-type constant to a resource name, looks up the text through ResourceUtils and shows it
 * with an "ok" button whose null listener means a tap only dismisses the dialog.
 */
package com.tf.thinkdroid.common.util;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

public class ActionUtils {
	
	private static String getMessageResName(int messageType) {
		String typeStr = "";
		
		// Only MESSAGE_TYPE_INSERT_OVER_SIZE is mapped; any other type yields an empty resource
		// name.
		switch(messageType) {
		case MESSAGE_TYPE_INSERT_OVER_SIZE :
			typeStr = "msg_cannot_insert_over_size";
			break;
		}
		
		return typeStr;
	}
	
	public static boolean isValidSizeForInsertion(Context context, Uri uri) {
		ContentResolver cr = context.getContentResolver();
		// The limit is 10 * 1048576 = 10,485,760 bytes; a size exactly at that bound is rejected.
		long size = FileUtils.getSize(cr, uri);
		
		// 10 MB limit : 10 * 1024 * 1024
		return (size < 10*1048576);
	}

	public static void showMessageDialog(Context context, int messageType) {
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		// MESSAGE
		final String message = getMessageResName(messageType);
		final String msg = ResourceUtils.getString(context, message);
		builder.setMessage(msg);
		
		// "OK" BUTTON
		final String titleName = "ok";
		final String title = ResourceUtils.getString(context, titleName);
		
		final DialogInterface.OnClickListener listener = null;
		
		builder.setPositiveButton(title, listener);
		
		final AlertDialog dialog = builder.create();
		dialog.show();
	}
	
    public static final int MESSAGE_TYPE_INSERT_OVER_SIZE = 1;
}
