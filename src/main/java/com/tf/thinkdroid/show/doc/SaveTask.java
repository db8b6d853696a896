/*
 * Writes a document to a file. doInBackground reads a ShowDoc, a destination path and a
 * keep-backup flag from its parameters, and moves any existing file at the destination to a backup
 * name. It then writes through a writer chosen for the path and document, and deletes the backup
 * on success only when keepBackup is false. It returns 0 on success; on failure it publishes a
 * ShowFilterEvent wrapping the error and returns null.
 */
package com.tf.thinkdroid.show.doc;

import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.IShowWriter;
import com.tf.show.filter.ShowWriterFactory;
import com.tf.show.filter.event.ShowFilterEvent;
import com.tf.thinkdroid.common.concurrent.CallbackAsyncTask;
import com.seltatec.io.DocumentSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class SaveTask extends CallbackAsyncTask<Object, ShowFilterEvent, Integer> {
    private DocumentSession session;
    
    SaveTask(DocumentSession session) {        
    	this.session = session;
    }

    private static final String BACKUP_EXT = ".bak";

    private static final String getBackupFileName(String filePath) {
        int extSepIndex = filePath.lastIndexOf(".");
        final String backupFilePath;
        // A dot counts as an extension only after the last separator: /sdcard/a.ppt gives
        // /sdcard/a.bak.ppt, while /dir.x/file has its dot at 4, before the separator at 6, and
        // gives /dir.x/file.bak.
        if (extSepIndex > filePath.lastIndexOf(File.separatorChar)) {
            backupFilePath = filePath.substring(0, extSepIndex) + BACKUP_EXT
                    + filePath.substring(extSepIndex);
        } else {
            backupFilePath = filePath + BACKUP_EXT;
        }
        return backupFilePath;
    }
    
    private Object save(ShowDoc doc, String destFilePath) throws Exception {
        IShowWriter writer = ShowWriterFactory.createWriter(destFilePath, doc);
        writer.setDocumentSession(session);

        // The stream is closed in the finally block whether or not write throws, and the exception
        // still reaches doInBackground.
        OutputStream os = new FileOutputStream(destFilePath);

        try {
            writer.write(os);
        } catch (Exception e) {
            throw e;
        } finally {
            os.close();
        }

        return Integer.valueOf(0);
    }

    @Override
    protected Integer doInBackground(Object... params) {
        ShowDoc doc = null;
        String destFilePath = null;
        boolean keepBackup = true;
        int len = params.length;

        // All three parameters must be present; each is read only if the one before has the right
        // type, and keepBackup stays true unless a Boolean is given.
        if (len > 2) {
            Object arg = params[0];
            if (arg instanceof ShowDoc) {
                doc = (ShowDoc) arg;
                arg = params[1];
                if (arg instanceof String) {
                    destFilePath = (String) arg;
                    arg = params[2];
                    if (arg instanceof Boolean) {
                        keepBackup = ((Boolean) arg).booleanValue();
                    }
                }
            }
        }

        Object result;
        if (doc == null || destFilePath == null) {
            result = new IllegalArgumentException(
                    "Document and file path should be specified.");
        } else {
            File destFile = new File(destFilePath);
            File backupFile = new File(getBackupFileName(destFilePath));

            if (destFile.exists()) {
                if (destFile.renameTo(backupFile)) {
                    backupFile.setLastModified(System.currentTimeMillis());
                } else {
                    new IOException("Cannot rename '" + destFile + "' to '"
                            + backupFile + "'.").printStackTrace();
                }
            }

            try {
                result = save(doc, destFilePath);
            } catch (Exception e) {
                result = e;
            }

            // A failed save leaves the backup in place even when keepBackup is false.
            if (result instanceof Integer) {
                if (!keepBackup && backupFile.exists()) {
                    backupFile.delete();
                }
            }
        }

        Integer status = null;

        if (result instanceof Integer) {
            status = (Integer) result;
        } else if (result instanceof Throwable) {
            Throwable t = (Throwable) result;
            publishProgress(new ShowFilterEvent(t));
        }

        return status;
    }
}
