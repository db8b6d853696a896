/*
 * Saves the open document as a .docx file, either in place or through a save-as picker whose
 * result comes back into doIt as extras. doIt chooses between the two paths, and SaveWorker does
 * the export on a background thread. It writes through a reflectively found exporter into a
 * temporary file, moves that file onto the target, then updates the activity on its handler. The
 * exporter constructor is looked up once and cached, so checkInstallation must succeed before any
 * SaveWorker runs. The class also listens for modification events so the save toolbar button is
 * enabled only while the document has unsaved changes.
 */
package com.tf.thinkdroid.write.editor.action;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.export.WriteExporter;
import com.tf.write.model.Document;
import com.tf.write.model.event.DocumentModifiedEvent;
import com.tf.write.model.event.DocumentModifiedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;

public class Save extends WriteEditorAction implements DocumentModifiedListener {
	private static String EXTRA_SAVEAS = "write.action.save.saveas";
	private static String EXTRA_EXIT = "write.action.save.exit";

	/**
	 * Set after the first lookup whether or not it found the exporter, so a failed lookup is not
	 * retried on later saves.
	 */
	private boolean mIsExporterChecked = false;
	private Constructor<?> mExporterConstructor;
	private ProgressDialog mProgressDialog;

	public Save(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setTitle(R.string.write_title);
	}
	
	private void afterSave() {
		// Resets the property that beforeSave sets; called from the worker's finally block, so it
		// runs after both failed and successful exports.
		System.setProperty("write.save.xml", "false");
	}
	
	private void beforeSave() {
		System.setProperty("write.save.xml", "true");
	}
	
	private boolean checkInstallation() {
		if (!mIsExporterChecked) {
			try {
				// check the docx exporter
				Class<?> exporterClass = Class.forName("com.tf.write.filter.docx.ex.DocxExporter");
				// The constructor found here is the one SaveWorker later calls with the temp file
				// stream and the document.
				mExporterConstructor = exporterClass.getConstructor(OutputStream.class, Document.class);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			mIsExporterChecked = true;
		}
		
		return (mExporterConstructor != null);
	}
	
	public static boolean getExtraExit(TFAction.Extras extras) {
		boolean result = false;
		if (extras != null && extras.containsKey(EXTRA_EXIT)) {
			result = ((Boolean)extras.get(EXTRA_EXIT)).booleanValue();
		}
		return result;
	}
	
	public static boolean getExtraSaveAs(TFAction.Extras extras) {
		boolean result = false;
		if (extras != null && extras.containsKey(EXTRA_SAVEAS)) {
			result = ((Boolean)extras.get(EXTRA_SAVEAS)).booleanValue();
		}
		return result;
	}
	
	private void save(String path, boolean exit, boolean saveAs) {
		new SaveWorker(path, exit, saveAs).start();
	}
	
	public static void setExtraExit(TFAction.Extras extras, boolean value) {
		extras.put(EXTRA_EXIT, value);		
	}
	
	public static void setExtraSaveAs(TFAction.Extras extras, boolean value) {
		extras.put(EXTRA_SAVEAS, value);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		WriteEditorActivity activity = getActivity();
		if (!checkInstallation()) {
			activity.showToastMessage("No exporter has been installed.");
			return;
		}
		
		Intent data = getExtraIntent(extras);
		Integer resultCode = getExtraResultCode(extras);
		// A cancelled save-as picker ends the action without saving.
		if(resultCode != null && resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		
		// Save-as is forced when either flag is set, when the opened intent is not a local file,
		// or when the name does not end in .docx. For example, a local "notes.doc" goes through
		// the picker, while a local "notes.docx" is overwritten directly.
		boolean saveAs = ((data != null && data.getBooleanExtra(EXTRA_SAVEAS, false)) ||
				getExtraSaveAs(extras) ||
		    	!IntentUtils.isLocalFileUri(activity.getIntent().getData()) ||
		    	!activity.getFileName().toLowerCase().endsWith(".docx")); 

		if (saveAs) { 
			// A non-null data or result code means doIt is handling the picker's result rather
			// than starting a new save. It saves only when both are present and the result is OK,
			// using the chosen "selected_dir" path and the exit flag carried in the data.
			if (data != null || resultCode != null) {
				if (data != null && resultCode != null) {
					if (resultCode == Activity.RESULT_OK) {
						save(data.getStringExtra("selected_dir"), data.getBooleanExtra(EXTRA_EXIT, false), true);
					}
				}
				return;
			}
			
			String filePath = activity.getFilePath();
			// a document opened from the cache is offered for saving in the external directory
			if (filePath.startsWith(FileUtils.getCacheRootDir())) {
				filePath = FileUtils.getExtDir() + activity.getFileName();
			}
			
			Intent intent = IntentUtils.createForSaveAs(filePath, "docx");
			intent.putExtra(EXTRA_SAVEAS, true);
			intent.putExtra(EXTRA_EXIT, getExtraExit(extras));

			// The action ID is the request code, so the picker's result is routed back to this
			// action with the data and result code in its extras.
			activity.startActivityForResult(intent, getActionID());
			
		} else {
			save(activity.getFilePath(), getExtraExit(extras), false);
		}
	}

	@Override
	public void documentModified(final DocumentModifiedEvent event) {
		// The toolbar is touched only when its enabled state differs from the modified flag.
		// Android views must be changed on the UI thread, so calls from other threads are posted
		// to the handler.
		if (getActivity().getTouchToolbars().isEnabled(R.id.write_action_save) != event.isModified()) {
			if (getActivity().isUiThread()) {
				getActivity().getTouchToolbars().setEnabled(R.id.write_action_save, event.isModified());			
			} else {
				getActivity().getHandler().post(new Runnable() {
					@Override
					public void run() {
						getActivity().getTouchToolbars().setEnabled(R.id.write_action_save, event.isModified());
					}
		    	});
			}
		}
	}

	@Override
	public void onPrepareMenuItem(MenuItem menuItem) {
		if(getActivity() != null && getActivity().getDocument() != null){
			menuItem.setEnabled(getActivity().getDocument().isModified());
		}
	}
	
	private class SaveWorker extends Thread {
		private String mPath;
		private boolean mSuccess = false;
		private boolean mExit = false;
		private boolean mSaveAs = false;
		
		private SaveWorker(String path, boolean exit, boolean saveAs) {
			mPath = path;
			mExit = exit;
			mSaveAs = saveAs;
		}
		
		@Override
		public void run() {
			final WriteEditorActivity activity = getActivity();
			FileOutputStream os = null;
			final File target = new File(mPath);
			File temp = null;
			// The progress dialog is shown through the handler because this code runs on the
			// worker thread.
			activity.getHandler().post(new Runnable() {
				@Override
				public void run() {
					String msg = String.format(activity.getString(R.string.write_msg_saving), target.getName());
					mProgressDialog.setMessage(msg);
					mProgressDialog.show();
				}
			});
			try {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				boolean isCreateBackup = sharedPreferences.getBoolean("write_pref_key_create_backup", false );

				// A backup is made only when overwriting the current file and the user preference
				// is on; a save-as writes a new file, so nothing is backed up.
				if(!mSaveAs && isCreateBackup) {
					FileUtils.createBackup(activity, mPath);
					activity.requestFileListRefresh();
				}

				// The export goes to a fixed temporary file first, so the target is replaced only
				// after the exporter has finished writing.
				temp = new File(Environment.getExternalStorageDirectory().getPath() + "/writeroid.tmp.$$$");
				os = new FileOutputStream(temp);
				beforeSave();
				WriteExporter exporter = (WriteExporter)mExporterConstructor.newInstance(os, activity.getDocument());
				exporter.write();
				
				os.close();
				// The stream is closed before the move so all written bytes are in the temp file.
				FileUtils.move(temp, target);
				
				Document document = activity.getDocument();
				document.setModified(false);
				Uri fileUri = Uri.fromFile(target);
				// After a save-as, the activity's intent, path and name are pointed at the new
				// file, so later plain saves overwrite it directly.
				if (mSaveAs) {
					Intent intent = new Intent(activity.getIntent());
					intent.setData(fileUri);
					activity.setIntent(intent);
					activity.setFilePath(mPath);
					activity.setFileName(target.getName());
					activity.requestFileListRefresh();
				}
				mSuccess = true;
				
			} catch (Exception e) {
				e.printStackTrace();
				activity.showToastMessage(activity.getString(R.string.write_msg_failed_to_save));
				
			} finally {
				afterSave();
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// On success the temp file has already been moved, so it is deleted only on
				// failure.
				if(!mSuccess && temp != null) {
					temp.delete();
				}
				
				// The dialog is dismissed in every case. The title, success toast and thumbnail
				// appear only on success, but an exit request finishes the activity even after a
				// failed save.
				activity.getHandler().post(new Runnable() {
					@Override
					public void run() {
						mProgressDialog.dismiss();
						if (mSuccess) {
							activity.setTitle(activity.getFileName() + " - " + activity.getString(R.string.write_title));
							activity.showToastMessage(String.format(activity.getString(R.string.write_msg_saved_as_completed), mPath));
						}
						if (mSuccess) {
							ThumbnailUtils.saveThumbnail(getActivity());
						}			
						if (mExit) {
							activity.finish();
						}
					}
				});
			}
		}
	}
}
