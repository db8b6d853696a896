/*
 * Shows the text from the intent's text extra and uses its title extra as the window title. Either
 * extra may be missing, and then that part is left unchanged.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

public class TextViewerActivity extends Activity {
    
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textviewer);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title != null) {
        	setTitle(title);
        }
        String text = intent.getStringExtra("text");
        if (text != null) {
        	TextView tv = (TextView)findViewById(R.id.text);
        	tv.setText(text);
        }
    }
}
