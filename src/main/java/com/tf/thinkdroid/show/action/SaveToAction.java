package com.tf.thinkdroid.show.action;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.DirChooserUtils;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SaveToAction extends ShowAction {

	public SaveToAction(ShowActivity activity, int actionId) {
		super(activity, R.id.show_action_save_to);
	}

	@Override
	protected Intent getInvokingIntent() {
		return DirChooserUtils.createIntent(
				0,
				getActivity().getString(R.string.show_label_save_as));
	}
	
	@Override
	protected boolean performOnOK(TFAction.Extras intent) {
		Intent data = getExtraIntent(intent);
		// With no result intent newDir stays null, save rejects it, and the catch below reports it
		// as a failed save.
		String newDir = data == null ? null : data
				.getStringExtra("selected_dir");

		ShowActivity activity = getActivity();
		ContentResolver contentResolver = activity.getContentResolver();
		Intent source = activity.getIntent();

		Uri uri = source.getData();
		RoBinary binary = IntentUtils.getRoBinary(contentResolver, uri,
				activity.getDocumentSession());

		String fileName = IntentUtils.getFileName(contentResolver, uri);
		String message;
		InputStream input = binary.createInputStream();

		try {
			String canonicalPath = save(input, fileName, newDir);

			input.close();

			message = activity.getString(R.string.show_msg_save_success,
					canonicalPath);
		} catch (Exception exception) {
			// Any failure, including save's argument and directory checks, ends in a failure toast
			// naming the file instead of propagating.
			exception.printStackTrace();
			message = activity.getString(R.string.show_msg_save_fail) + "\n"
					+ fileName + "\n" + exception.getLocalizedMessage();
			IoUtil.close(input);
		}

		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

		return false;
	}

	/**
	 * Saves the content of the {@code input} to the {@code toDirectory} with
	 * given {@code fromPath}.
	 * 
	 * @param input
	 *            the input stream of source.
	 * @param fromPath
	 *            name of current opening file.
	 * @param toDirectory
	 *            the name of destination directory.
	 * @return the path where the {@code fromPath} saved.
	 * @throws IOException
	 *             if an error occurs while writing from {@code input} to
	 *             {@code toDirectory}.
	 */
	private static String save(InputStream input, String fromPath,
			String toDirectory) throws IOException {

		// assertion for the input stream.
		if (input == null) {
			throw new IllegalArgumentException(
					"Source input stream should not be null.");
		}

		// assertion for the file name.
		if (fromPath == null) {
			throw new IllegalArgumentException(
					"Source file name should not be null.");
		}

		// assertion for directory.
		if (toDirectory == null) {
			throw new IllegalArgumentException(
					"Destination directory name should not be null.");
		}

		// assertion for existence of destinationDirectory.
		File destinationDirectoryFile = new File(toDirectory);
		// Only existence is checked here; if the file cannot be opened for writing,
		// FileOutputStream throws an IOException.
		if (destinationDirectoryFile.exists() == false) {
			throw new IllegalStateException("Cannot find directory: "
					+ toDirectory);
		}

		// find the appropriate file.
		File file = FileUtils.getAlternativeFile(destinationDirectoryFile,
				fromPath);

		OutputStream output = null;

		// throws an exception if there is no file.
		if (file == null) {
			throw new IllegalStateException("Cannot find appropriate file path to save.");
		}

		try {
			// try to write contents to the file.
			output = new BufferedOutputStream(new FileOutputStream(file));
			IoUtil.copy(input, output);
			output.flush();
		} finally {
			// output is null only if FileOutputStream failed to open. The buffered bytes are
			// flushed before closing; an IOException from close is only logged.
			if (null != output) {
				try {
					output.close();
				} catch (IOException ignore) {
					ignore.printStackTrace();
				}
			}
		}

		// Shown to the user in the success message.
		return file.getCanonicalPath();
	}
}
