package com.tf.thinkdroid.write.viewer.action;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection listener whose callbacks ignore every event.
 */
class Open$2 implements AdapterView.OnItemSelectedListener {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
