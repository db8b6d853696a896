/*
 * Shows an error screen built from the starting intent's extras: an optional title, a message (the
 * storageFull flag replaces any message extra with a fixed not-enough-space text), and an OK
 * button that closes it.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

public class ErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.error_activity);
        
        final Intent intent = getIntent();
        
        final Button okButton = (Button)findViewById(R.id.err_ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        
        String title = intent.getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }

        String message;
        // When the flag is absent the message extra is used; if that is also missing, the label
        // keeps the layout's text.
        if (intent.getBooleanExtra("storageFull", false)) {
            message = getString(R.string.msg_not_enough_space);
        } else {
            message = intent.getStringExtra("message");
        }
        if (message != null) {
            TextView view = (TextView) findViewById(R.id.label_err_msg);
            view.setText(message);
        }

        final String errLog = intent.getStringExtra("errorLog");
        final Button btnErrorLog = (Button)findViewById(R.id.err_log_button);
        // With a log present, the button opens a text viewer through the VIEW_TEXT action and
        // closes this screen; without one, the button is removed from the layout.
        if (errLog != null) {
            btnErrorLog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Intent viewIntent = new Intent("com.tf.intent.action.VIEW_TEXT");
                    viewIntent.putExtra("title", getString(R.string.errlog_title));
                    viewIntent.putExtra("text", errLog);
                    startActivity(viewIntent);
                    finish();
                }
            });
        } else {
            btnErrorLog.setVisibility(View.GONE);
        }
    }
}
