/*
 * Save-as screen built on DirectoryChooser. A SAVE_AS intent is rewritten into a choose-directory
 * intent with a title before super.onCreate runs, and any other intent, or none, finishes the
 * activity. A click opens a name dialog, and a name that already exists brings up an overwrite
 * confirmation. Confirming returns the selected directory joined with the name.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tf.base.Fragile;
import com.tf.thinkdroid.manager.dialog.SaveAsNameDialog;
import com.tf.thinkdroid.samsung.R;

import java.io.File;

public class SaveAsActivity extends DirectoryChooser implements Fragile {
    public final static String EXTRA_EXTENSION = "extension";
    public final static String EXTRA_INITIAL_NAME = "init_name";
    public final static String SAVEAS_INTENT_ACTION = "com.tf.intent.action.SAVE_AS";

    private String mExtension;
    private String mInitialFileName;
    private String mResult;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs in every case, and finish is deferred until after it.
        boolean finishActivity = false;
        Intent intent = getIntent();
        if (intent != null) {
            String action =intent.getAction();
            if (SAVEAS_INTENT_ACTION.equals(action)) {
                mExtension = intent.getStringExtra(EXTRA_EXTENSION);
                // The extension and initial name are kept for onPrepareDialog, which hands them to
                // the name dialog each time it is shown.
                mInitialFileName = intent.getStringExtra(EXTRA_INITIAL_NAME);
                
                intent.putExtra("title", getString(R.string.saveas_title));
                intent.setAction("com.tf.intent.action.CHOOSE_DIRECTORY");
            } else {
                finishActivity = true;
            }
        } else {
            finishActivity = true;
        }
        
        super.onCreate(savedInstanceState);
        if (finishActivity) {
            finish();
        }
    }    
    
    /**
     * Any click starts the naming flow with dialog 0.
     */
    public void onClick(View v) {
        showDialog(0);
    }

    protected Dialog onCreateDialog(int id) {
        Dialog result = null;
        
        if (id == 0) {
            SaveAsNameDialog dlg = new SaveAsNameDialog(this);
            result = dlg;
            
            // On dismiss, an existing name opens confirmation dialog 1 and a non-null result
            // confirms directly. A null result closes the dialog without returning anything.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    SaveAsNameDialog sandlg = (SaveAsNameDialog)dialog;
                    
                    mResult = sandlg.getResult();
                    
                    if (sandlg.isExisting()) {
                        showDialog(1);
                    } else if (sandlg.getResult() != null) {
                        confirm();
                    }
                }
            });
        } else if (id == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            
            builder.setTitle(R.string.saveas_title);
            builder.setMessage(R.string.saveas_msg_existing_file);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    confirm();
                }
            });
            
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Declining the overwrite reopens the name dialog so another name can be
                    // entered.
                    showDialog(0);
                }
            });
            
            result = builder.create();
        }
        
        return result;
    }    
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        
        // Refreshed each time dialog 0 is shown, so the list of existing files matches the
        // directory currently selected.
        if (id == 0) {
            SaveAsNameDialog sandlg = (SaveAsNameDialog)dialog;
            
            sandlg.setExtension(mExtension);
            sandlg.setInitialFileName(mInitialFileName);
            sandlg.setExistingFiles(getExistingFiles());
        }
    }
    
    private void confirm() {
        Intent result = new Intent();
        result.putExtras(getIntent());
        // The original intent's extras are copied first, so they travel with the reply. For
        // example, a selected path "/docs" and the name "a.txt" give "/docs/a.txt".
        result.putExtra("selected_dir", getSelectedPath() + File.separator + mResult);
        setResult(Activity.RESULT_OK, result);
        
        finish();
    }
}
