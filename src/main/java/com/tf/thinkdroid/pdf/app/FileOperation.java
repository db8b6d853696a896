package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * File jobs of the viewer: the local copy of a content: document and sending a document.
 */
public final class FileOperation
{
	private FileOperation()
	{
	}

	/**
	 * A file in the cache folder to copy a content: document into.
	 */
	public static File createTempFile(Context context, String name) throws IOException
	{
		File dir = new File(context.getCacheDir(), "tfp");
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			throw new IOException("cannot create " + dir);
		}
		if (name == null || name.length() == 0)
		{
			name = "document.pdf";
		}
		return new File(dir, name);
	}

	public static void send(Activity activity, String title, Uri uri)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/pdf");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, activity.getString(ResourceHelper.getStringId("tfp_menu_send"))));
	}
}
