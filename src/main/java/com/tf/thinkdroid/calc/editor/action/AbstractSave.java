/*
 * Saves the workbook off the UI thread. save shows a spinner that cannot be cancelled, fires
 * beforeSave and posts a reused SaveTask to the activity's background worker. The task writes the
 * book through an XlsWriter into a hidden temp file beside the target, may rename an existing
 * target to a backup, then moves the temp file over the target and records the path and filter id
 * in the book info. Every outcome posts the same task to the UI thread, where its next run
 * dismisses the dialog, calls onSaveFinished and fires saved on success. Static helpers map filter
 * ids to writers and file extensions.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.ProgressDialog;
import android.util.Log;

import com.tf.calc.ctrl.filter.xls.XlsWriter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.CalcEditorLabeledAction;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base save action class.
 */
abstract public class AbstractSave extends CalcEditorLabeledAction {

    public AbstractSave(TFActivity activity, int actionId, int labelResId) {
        super(activity, actionId, labelResId);
    }

    /**
     * Created lazily on the first save and reused afterwards; start resets its fields each time.
     */
    private SaveTask saveTask;
    
    /**
     * Only ids 5 and 0 produce a writer, two XlsWriters that differ in the first constructor flag.
     * Any other id throws IllegalArgumentException, including ids that getExtensionFor accepts.
     */
    private static IFileFilter.IExportFilter createFilter(CVBook book, int filterId, DocumentSession session) throws IOException {
        XlsWriter result;
        
        switch (filterId) {
        case 5:
            result = new XlsWriter(true, new ByteStorageFactory((byte) 1, session), session);
            result.setInput(book);
            break;
        
        case 0:
            result = new XlsWriter(false, new ByteStorageFactory((byte) 1, session), session);
            result.setInput(book);
            break;
            
        default:
            throw new IllegalArgumentException("unsupported filter id: " + filterId);
        }
        
        return result;
    }

    /**
     * Moves src onto dest, replacing it. A successful rename counts even if the timestamp update
     * fails; otherwise the bytes are copied.
     */
    static boolean forceRename(File srcFile, File destFile) {
        // The target is removed first because File.renameTo may fail when the destination already
        // exists.
        if (destFile.exists()) {
            destFile.delete();
        }
        
        {
            boolean succ = srcFile.renameTo(destFile);
            if (succ) {
                destFile.setLastModified(System.currentTimeMillis());
                return true;
            }
        }
        
        // fall back to copying
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        
        // Reached only when the rename fails. An IOException returns false and leaves the source
        // file in place.
        try {
            in = new BufferedInputStream(new FileInputStream(srcFile));
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            
            IoUtil.copy(in , out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtil.close(in);
            IoUtil.close(out);
        }
        
        // The source is deleted only after a copy that threw nothing.
        srcFile.delete();
        return true;
    }

    /**
     * Id 5 falls through to 0, so both give xls. Unknown ids throw.
     */
    public static String getExtensionFor(int id) {
        switch (id) {
        case 5:
            // fall through
            
        case 0:
            return "xls";
            
        case 2:
            return "csv";
            
        case 4:
            return "html";
            
        case 8:
            return "xlt";
            
        case 9:
            return "xlsx";
            
        default:
            throw new IllegalArgumentException("unsupported filter id: " + id);
        }
    }

    /**
     * Returns null when extras are absent or the save path entry is missing or not a String.
     */
    protected static String getExtraFilePath(TFAction.Extras extras) {
        if (extras == null) {
            return null;
        } else {
            Object value = extras.get("thinkdroid.action.save.filePath");
            return value instanceof String ? (String) value : null;
        }
    }

    /**
     * Throws for an id that getExtensionFor rejects before the path is touched; for example, id 9
     * asks for an xlsx extension.
     */
    public static String getProperFileNameFor(String path, int id) {
        return FileUtils.replaceExtension(path, getExtensionFor(id));
    }

    /**
     * Only a stored id of 5 is kept. A null info, a missing entry or any other stored id falls
     * back to 0.
     */
    public static int getProperFilterId(CVBookInfo info) {
        if (info == null) {
            return 0;
        }
        
        switch (info.readInteger("int FilterID", 0)) {
        case 5:
            return 5;
        }
        
        return 0;
    }

    /**
     * Streams the book into tmp through the writer from createFilter and returns doFilter's
     * result. The stream is closed even when filtering throws, and the exception reaches the
     * caller.
     */
    protected static boolean saveBook(CVBook book, int id, File tmp, DocumentSession session) throws IOException {
        FileOutputStream os = new FileOutputStream(tmp);
        try {
            FileFilterContext context = new FileFilterContext(book, os);
            IFileFilter.IExportFilter fi = createFilter(book, id, session);
            fi.setFileFilterContext(context);
            return fi.doFilter();
        } finally {
            os.close();
        }
    }

    /**
     * Null until the first showProgressDialog, which dismissProgressDialog allows for.
     */
    private ProgressDialog progressDialog;
    
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void onSaveFinished(boolean succeeded) {
        if (true) {
            throw new InternalError("Badly shrinked");
        }
    }

    /**
     * Shows the dialog with only the file name and fires beforeSave before the background work
     * begins. callback is posted to the UI thread only after a successful save.
     */
    protected void save(int id, String path, Runnable callback) {
        CalcEditorActivity activity = getActivity();
        showProgressDialog(FileUtils.getFileNameFromPath(path));
        fireEvent(activity, "beforeSave", null, null);
        
        if (saveTask == null) {
            saveTask = new SaveTask();
        }
        
        saveTask.start(id, path, callback);
    }

    /**
     * The dialog is built once; each call refreshes its message with the given name and shows it.
     */
    protected void showProgressDialog(String path) {
        CalcEditorActivity activity = getActivity();
        
        ProgressDialog pd = progressDialog;
        
        if (pd == null) {
            pd = new ProgressDialog(activity);
            pd.setIndeterminate(true);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.setTitle(R.string.calc_app);
            progressDialog = pd;
        }
        
        pd.setMessage(activity.getString(R.string.calc_msg_saving, path));
        pd.show();
    }
    
    /**
     * A single Runnable serves both phases: atFirst picks the background save on the first run,
     * and the later UI-thread run finishes up.
     */
    class SaveTask implements Runnable {

        private Runnable callback;
        /**
         * True between start and the background run; false means the current run is the UI-thread
         * completion.
         */
        private boolean atFirst;
        private String destPath;
        private int id;
        /**
         * Written by the background save and read by the later UI-thread run.
         */
        private boolean succeeded;

        public void run() {
            CalcEditorActivity activity = getActivity();
            
            if (atFirst) {
                atFirst = false;
                save();
            
            } else {
                dismissProgressDialog();
                onSaveFinished(succeeded);
                
                if (succeeded) {
                    fireEvent(activity, "saved", null, null);
                }
            }
        }

        private void save() {
            CalcEditorActivity activity = getActivity();
            
            File destFile = new File(destPath);
            
            // The temp file sits beside the target: /x/book.xls is written first as
            // /x/.~book.xls.tmp, so the final move stays inside one directory.
            File tmp = new File(destFile.getParent(), ".~" + destFile.getName() + ".tmp");
            
            EditorBookView view = activity.getEditorBookView();
            CVBook book = view.getBook();
            
            {
                try {
                    // Any exception aborts the save. The temp file is deleted or, failing that,
                    // marked for deletion at exit, and the task posts itself to report failure.
                    saveBook(book, id, tmp, activity.getDocumentSession());
                } catch (Exception e) {
                    activity.log(Log.ERROR, "failed to save", e);
                    activity.showToastMessage(activity.getString(R.string.calc_msg_failed));
                    succeeded = false;
                    
                    if (!tmp.delete()) {
                        tmp.deleteOnExit();
                    }
                    
                    activity.runOnUiThread(this);
                    return;
                }
            }
            
            if (destFile.exists()) {
                // Backups are skipped under the cache root and when the preference is off.
                // book.xls gets the extension bak.xls, and a file with no extension gets bak. A
                // failed backup is only logged, and the save continues.
                if (!destPath.startsWith(FileUtils.getCacheRootDir()) && CalcPreferences.makesBackup(activity)) {
                    String ext = FileUtils.getExtension(destFile);
                    ext = (ext == null || ext.equals("")) ? "bak" : ("bak." + ext);
                    File bak = FileUtils.replaceExtension(destFile, ext);
                    
                    if (!forceRename(destFile, bak)) {
                        activity.log(Log.WARN, "failed to make a backup: " + bak);
                    }
                }
            }
            
            // If the move fails, the book info keeps its old path and filter id and failure is
            // reported.
            if (!forceRename(tmp, destFile)) {
                activity.showToastMessage(activity.getString(R.string.calc_msg_failed));
                activity.log(Log.WARN, "failed to rename: " + tmp + " to " + destFile);
                succeeded = false;
                activity.runOnUiThread(this);
                return;
            }
            
            {
                // The path and filter id are written only after the file is in place, so
                // getProperFilterId later sees the format just used.
                CVBookInfo info = book.getBookInfo();
                info.writeString("String Path", destPath);
                info.writeInteger("int FilterID", id);
            }
            
            succeeded = true;
            activity.showToastMessage(activity.getString(R.string.calc_msg_saved_to, destPath));
            // The completion run is posted before the callback, so it comes first in the UI queue.
            activity.runOnUiThread(this);
            
            if (callback != null) {
                activity.runOnUiThread(callback);
            }
        }

        /**
         * Resets the fields so the reused task starts with the background phase, then posts it to
         * the background worker.
         */
        void start(int id, String destPath, Runnable callback) {
            atFirst = true;
            succeeded = false;
            
            this.id = id;
            this.destPath = destPath;
            this.callback = callback;
            
            CalcEditorActivity activity = getActivity();
            activity.getBgWorker().post(this);
        }
        
    }
}
