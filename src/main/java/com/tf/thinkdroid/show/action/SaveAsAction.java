/*
 * Saves the presentation under a path picked in another activity. getInvokingIntent asks a save-as
 * activity for a destination, and its OK result reaches performOnOK, which finds the path and
 * calls save. With no such activity, a dialog with an editable path appears, and its OK button
 * feeds the path back through action as an OK result.
 */
package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowPreferences;

import java.io.File;

/**
 * Action that defines how to save the current document to a new document file.
 */
public class SaveAsAction extends ShowAction {

	public SaveAsAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	/**
	 * Returns an alternative file for the given path, located in the file's
	 * parent if the file exists or in the external storage directory otherwise.
	 * Falls back to the file itself if no alternative is found.
	 */
	private File getDestinationFile(String path) {
		final File file = new File(path);
		final File parent = file.exists() ? file.getParentFile() : Environment.getExternalStorageDirectory();
		final File newFile = FileUtils.getAlternativeFile(parent, file.getName());
		return (newFile != null) ? newFile : file;
	}
	
	// Shows AlertDialog when there is no proper file manager
	private void saveAsInFallback() {
		ShowActivity activity = getActivity();
		final File file = getDestinationFile(getWorkingFilePath());

		final EditText input = new EditText(activity);
		input.setText(file.getAbsolutePath());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.show_label_save);
		builder.setView(input);
		builder.setPositiveButton(R.string.show_label_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String inputPath = input.getText().toString();
				Extras extras = new Extras(2);
				// -1 equals Activity.RESULT_OK, so doIt routes the typed path to performOnOK.
				extras.put("thinkdroid.action.result_code", -1);
				extras.put("selected_dir", inputPath);
				action(extras);
			}
		});
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.show();
	}
	
    @Override
    protected Intent getInvokingIntent() {
        return IntentUtils.createForSaveAs(getWorkingFilePath(), "ppt");
    }

    protected String getWorkingFilePath() {
        String path = getActivity().getCore().getFilePath();
        // A file under the cache root is mapped to the same name in the external directory, so the
        // suggested path points there instead of the cache.
        if (path.startsWith(FileUtils.getCacheRootDir())) {
            return FileUtils.getExtDir() + new File(path).getName();
        }
        return path;
    }

    @Override
    protected boolean performOnActivityNotFound(Extras extras, ActivityNotFoundException e) {
    	saveAsInFallback();
    	return false;
    }

    @Override
    protected boolean performOnOK(Extras extras) {
    	// The path comes from the extras first, as put by the fallback dialog or SaveAction, then
    	// from the result intent's selected_dir extra.
    	String path = (String) extras.get("selected_dir");
    	if (path == null) {
    		Intent intent = getExtraIntent(extras);
    		path = (intent != null) ? intent.getStringExtra("selected_dir") : null;
    	}
        ShowActivity activity = getActivity();

        try {
        	if (path == null) {
        		// Throwing here sends a missing path through the same failure toast and reset
        		// below.
        		throw new NullPointerException("File path to save is null.");
        	}
        	Object finishAfter = extras.get("finish_after_save");
        	if (finishAfter instanceof Boolean) {
        	    activity.setFinishAfterSave((Boolean) finishAfter);
        	}
        	save(path);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.showToastMessage(activity.getString(R.string.show_msg_save_fail));
            activity.setFinishAfterSave(false);
        }
        // Returns false even after a save, so doIt does not mark the document modified.
        return false;
    }

    protected void save(String path) {
    	ShowActivity activity = getActivity();
		// The backup-copy preference is passed to the core save, and the file list is then flagged
		// as changed.
		final Boolean configuration = ShowPreferences.getCreateBackupCopy(activity);
		activity.getCore().save(path, configuration);	       	
        activity.setFileListChanged(true);
    }
}
