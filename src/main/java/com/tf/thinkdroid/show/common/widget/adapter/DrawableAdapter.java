/*
 * Contract for a position-indexed source of equally sized drawables: callers fetch with
 * getDrawable, hand each one back through ungetDrawable, and hear of changes through the
 * registered Callback.
 */
package com.tf.thinkdroid.show.common.widget.adapter;

import android.graphics.drawable.Drawable;

public interface DrawableAdapter {
    public interface Callback {
        void onDrawableInvalidated(int position);
        void onDrawableSizeChanged(int position, int newSize);
    }

    void destroy();

    Callback getCallback();

    Drawable getDrawable(int position);

    int getDrawableCount();

    int getDrawableHeight();

    int getDrawableWidth();

    void setCallback(Callback callback);

    void ungetDrawable(int position, Drawable drawable);
}
