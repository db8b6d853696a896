/*
 * Deletes a local file or a whole directory tree on the controller's thread, with a started event
 * before the work and a finished or failed event after it. run calls rmdirs, which walks
 * directories depth-first and hands each entry to deleteFile. deleteFile fires a per-item event
 * for each entry it removes and throws on the first failure, which stops the rest of the walk.
 */
package com.tf.thinkdroid.manager.action.local;

import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.local.LocalFile;

import java.io.File;

public class LocalDeleteController extends DeleteController {

    /**
     * Recursively delete directories.
     * 
     * @param filePath The target file.
     */
    private void rmdirs(File filePath) throws Exception {
        // Children are deleted before their parent because a directory that still has entries
        // cannot be deleted.
        if (filePath.isDirectory()) {
            File[] files = filePath.listFiles();
            for (int i=0;i<files.length;i++) {
                if (files[i].isDirectory()) {
                    rmdirs(files[i]);
                } else {
                    deleteFile(files[i]);
                }
            }
        }
        deleteFile(filePath);
    }
    
    /**
     * Delete a file.
     * 
     * @param file The target file.
     * @throws Exception If the file is not deleted.
     */
    public void deleteFile(File file) throws Exception {
        if (file.delete()) {
            fireDeleteItem(item, new LocalFile(file.getPath()));
        } else {
            throw new Exception("delete failed");
        }
    }
    
    @Override
    public void run() {
        fireDeleteStarted(item);
        LocalFile file = (LocalFile)item.file;
        // success stays false if any delete throws, and the failure is then reported with code 0.
        boolean success = false;
        try {
            rmdirs(file);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (success) {
            fireDeleteFinished(item);
        } else {
            fireDeleteFailed(item, 0);
        }
    }
}
