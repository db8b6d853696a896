/*
 * Keeps the platform media database in step with file operations. Static helpers delete a file's
 * MediaStore row, rewrite stored paths and titles after a rename or move, and create a scanner
 * instance for a new media file. Scanning is callback-driven: startScan records the target and
 * connects, onMediaScannerConnected issues scan requests and marks the instance finished, and a
 * later onScanCompleted disconnects.
 */
package com.tf.thinkdroid.manager;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient
{

	private File file;

	private MediaScannerConnection mediaScannerConnection;

	private boolean finished;

	private MediaFileScanner(Context context)
	{
		this.mediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
		this.mediaScannerConnection.connect();
	}

	/**
	 * Recurses into subdirectories and keeps only files whose extension maps to a media MIME type.
	 * listFiles returns null for an unreadable path or a non-directory, which yields an empty
	 * list.
	 */
	private static ArrayList<File> collectMediaFiles(File directory)
	{
		ArrayList<File> mediaFileList = new ArrayList<File>();
		File[] files = directory.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			File file = files[i];
			if (file.isDirectory())
			{
				mediaFileList.addAll(collectMediaFiles(file));
				continue;
			}
			String mimeType = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(file));
			if (FileUtil.isMediaContent(mimeType))
			{
				mediaFileList.add(file);
			}
		}
		return mediaFileList;
	}

	public static void deleteMediaFile(Context context, File file)
	{
		Uri uri = FileUtil.getMediaContentUri(context, file.getPath());
		if (uri != null)
		{
			context.getContentResolver().delete(uri, null, null);
			context.getContentResolver().notifyChange(uri, null);
		}
	}

	private void scanFile(File file)
	{
		this.mediaScannerConnection.scanFile(file.getPath(), null);
	}

	private void scanFiles(File sourceFile)
	{
		if (sourceFile.isDirectory())
		{
			File[] files = sourceFile.listFiles();
			for (int i = 0; files != null && i < files.length; i++)
			{
				File file = files[i];
				if (file.isDirectory())
				{
					scanFiles(file);
					continue;
				}

				String mimeType = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(file));
				if (FileUtil.isMediaContent(mimeType))
				{
					scanFile(file);
				}
			}
		}
		else
		{
			scanFile(sourceFile);
		}
	}

	private static void updateFilePath(Context context, Uri uri, String path)
	{
		ContentValues values = new ContentValues();
		values.put(Media.DATA, path);

		File newFile = new File(path);
		String name = newFile.getName();

		// The title is the name without its last extension: a.b.jpg gives a.b, and a name with no
		// dot is used whole.
		values.put(Media.TITLE, ((name.lastIndexOf(".") > -1) ? name.substring(0, name.lastIndexOf(".")) : name));

		context.getContentResolver().update(uri, values, null, null);
		context.getContentResolver().notifyChange(uri, null);
	}

	/**
	 * For a directory the files are already at their new location, so each is mapped back to its
	 * old path to find the existing row. Moving /sdcard/a to /sdcard/b turns /sdcard/b/x.jpg into
	 * /sdcard/a/x.jpg for the lookup, then stores /sdcard/b/x.jpg with title x. Files with no row
	 * are skipped.
	 */
	public static void updateMediaFilePath(Context context, String oldPath, String newPath)
	{
		ArrayList<File> mediaFileList = new ArrayList<File>();
		File newFile = new File(newPath);
		if (newFile.isDirectory())
		{
			mediaFileList = collectMediaFiles(newFile);
			for (File file : mediaFileList)
			{
				String path = file.getPath();
				// paths are replaced literally, not as regular expressions
				Uri uri = FileUtil.getMediaContentUri(context, path.replaceFirst(Pattern.quote(newPath), Matcher.quoteReplacement(oldPath)));
				if (uri != null)
				{
					updateFilePath(context, uri, path);
				}
			}
		}
		else
		{
			Uri uri = FileUtil.getMediaContentUri(context, oldPath);
			if (uri != null)
			{
				updateFilePath(context, uri, newPath);
			}
		}
	}
	
	public static void updateNewMediaFile(Context context, File file)
	{
		String mimeType = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(file));
		if (FileUtil.isMediaContent(mimeType))
		{
			new MediaFileScanner(context).startScan(file);
		}
	}

	@Override
	public void onMediaScannerConnected()
	{
		scanFiles(this.file);
		// Set only after every scan request has been issued, so a completion callback arriving
		// earlier does not disconnect while requests remain.
		this.finished = true;
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		if (this.finished)
			this.mediaScannerConnection.disconnect();
	}

	public void startScan(File file)
	{
		this.file = file;
		this.mediaScannerConnection.connect();
	}

}
