/*
 * Holds the current target of a drawable touch handler and reports changes to it. setTarget
 * compares the new and old targets with equals, which treats two nulls as equal and otherwise uses
 * a.equals(b). Only on a real change does it store the new target and call onTargetChanged, which
 * passes the old and new targets to the optional listener.
 */
package com.tf.thinkdroid.common.widget.track;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class Tracker<T> extends Drawable implements View.OnTouchListener {
    
    public static interface OnTargetChangeListener<T> {
        void onTargetChange(T old, T current);
    }
    
    private OnTargetChangeListener<T> mOnTargetChangeListener;
    
    private T target;
    
    protected boolean equals(T a, T b) {
        return a == null ? b == null : b != null && a.equals(b);
    }

    public OnTargetChangeListener<T> getOnTargetChangeListener() {
        return mOnTargetChangeListener;
    }
    
    public T getTarget() {
        return target;
    }

    protected void onLayout() {
    }
    
    protected void onTargetChanged(T old, T current) {
        OnTargetChangeListener<T> l = getOnTargetChangeListener();
        if (l != null) {
            l.onTargetChange(old, current);
        }
    }
    
    public void setOnTargetChangeListener(OnTargetChangeListener<T> l) {
        mOnTargetChangeListener = l;
    }

    public void setTarget(T target) {
        T old = this.target;
        if (!equals(target, old)) {
            // The field is assigned before the callback, so getTarget inside onTargetChanged
            // already returns the new target.
            this.target = target;
            onTargetChanged(old, target);
        }
    }
}
