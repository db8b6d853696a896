/*
 * Looks up a content document's display name through the content resolver. When that fails or
 * gives nothing, it falls back to the URI's last path segment and then to a resource string.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * The display name of a content: document.
 */
public final class NameHelper
{
	private NameHelper()
	{
	}

	public static String getName(Context context, Uri uri)
	{
		String name = null;
		Cursor cursor = null;
		try
		{
			// Any RuntimeException from the query is swallowed and leaves name null, so the
			// fallbacks apply.
			cursor = context.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst())
			{
				name = cursor.getString(0);
			}
		}
		catch (RuntimeException ex)
		{
		}
		finally
		{
			if (cursor != null)
			{
				// The cursor is closed in finally whether or not the read succeeded.
				cursor.close();
			}
		}
		if (name == null)
		{
			name = uri.getLastPathSegment();
		}
		if (name == null)
		{
			name = context.getString(ResourceHelper.getStringId("tfp_unknown_name"));
		}
		return name;
	}
}
