package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.show.filter.ShowFileExtension;
import com.tf.show.filter.ShowFileFormat;
import com.tf.thinkdroid.show.ShowActivity;

import java.io.File;

/**
 * Action that defines how to save the current document to the working file,
 * if that is an existing, writable PPT file, or forward to the file manager if not. 
 */
public class SaveAction extends SaveAsAction {

    public SaveAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Intent getInvokingIntent() {
        final String path = getWorkingFilePath();
        final File file = new File(path);
        // Returning null makes doIt call perform instead of starting the file manager. A missing,
        // read-only or non-PPT file goes through Save As.
        if (file.exists() && file.canWrite()) {
            ShowFileExtension ext = ShowFileExtension.get(file.getPath());
            // A writable PPT file is saved in place without invoking the file manager.
            if (ShowFileFormat.PPT.equals(ext.getFormat())) {
                return null;
            }
        }
        return super.getInvokingIntent();
    }
    
    @Override
    protected boolean perform(Extras extras) {
        if (extras == null) {
            // Saves straight to the working path by reusing performOnOK, which reads selected_dir
            // from extras first.
            extras = new Extras(1);
        }
    	extras.put("selected_dir", getWorkingFilePath());
    	return performOnOK(extras);
    }
}
