package com.tf.thinkdroid.calc.view;

import android.view.View;

/**
 * {@link TouchListener} is an interface to process touch input events.
 */
public interface TouchListener extends View.OnTouchListener, View.OnLongClickListener {

}
