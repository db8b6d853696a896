/*
 * Forwards an incoming view intent for a local file to whichever activity handles it, then
 * finishes. A launch from the recent-tasks list goes to StartActivity instead of replaying the old
 * intent. If the file does not exist, an alert names it and the activity finishes once the alert
 * is confirmed or cancelled. Otherwise the intent's component is cleared so the system resolves it
 * again, with an extra category added for extensions ProductUtils supports.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.samsung.R;

import java.io.File;

public class StartDocActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Log.i(getPackageName(), "StartDocActivity intent : " + intent);
        
        int flags = intent.getFlags();
        // When relaunched from history the stored intent is not reused; StartActivity is opened in
        // its place.
        if(( flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
        	Intent startActivityIntent = new Intent(this, StartActivity.class);
            this.startActivity(startActivityIntent);
            finish();
            return;
        }

        Uri uri = intent.getData();
        Log.i(getPackageName(), "StartDocActivity uri : " + uri);
        // The Uri's path is used directly as a filesystem path, so a file-style Uri with data is
        // expected.
        String path = uri.getPath();
        final File file = new File(path);

        if (!file.exists()) {
            String errorFormat = getString(R.string.cannot_open_file);
            // The resource format receives the file's name as its single argument.
            String message = String.format(errorFormat, file.getName());

            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(message)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            StartDocActivity.this.finish();
                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            StartDocActivity.this.finish();
                        }
                    }).show();
            // Returning leaves the activity open behind the alert; the cancel and OK listeners
            // finish it.
            return;
        }

        // Clearing the component makes startActivity resolve by action, data and categories
        // instead of the component this intent was addressed to.
        intent.setComponent(null);

        String ext = FileUtils.getExtension(file);
        if (ProductUtils.isSupportedExtension(ext)) {
            // Android only matches filters that declare every category on an intent, so for
            // supported extensions only activities declaring this category qualify.
            intent.addCategory("com.tf.intent.category.DEFAULT");
        }

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        finish();
    }
}
