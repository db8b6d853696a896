package com.tf.thinkdroid.write.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tf.base.Fragile;

public class EditorContainer extends RelativeLayout implements Fragile {
    /** Whether the touch toolbars should be visible, i.e. the software keyboard is hidden. */
    private boolean mVisibility = false;
        
    /** the current orientation */
    private int mOrientation;

    /** the temp height */
    private int tempHeight;
    
    /** the original height for detect status bar */
    private int originalHeight;
    
    /** first on size changed flag */
    private boolean isFirst = true;
    
    public EditorContainer(Context context) {
        super(context);
    }

    public EditorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Does nothing outside edit mode. The toolbar change is posted to the activity's handler
     * rather than run inside onSizeChanged.
     */
    private void onSoftInputVisibilityChanged(final boolean visible) {
        final WriteEditorActivity activity = (WriteEditorActivity) getContext();
        if (activity.isEditMode()) {
            activity.getHandler().post(new Runnable() {

                @Override
                public final void run() {
                    activity.getTouchToolbars().setVisibility(visible? VISIBLE : GONE);
                    activity.ensureVisibility(activity.getDocument().getSelection().current());
                }
            });
            
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        WriteEditorActivity activity = (WriteEditorActivity) getContext();
        int orientation = activity.getResources().getConfiguration().orientation;
        
        // The first reported height in each orientation becomes the reference. Later, taller heights,
        // such as when the status bar hides, are clamped to it.
        if (isFirst || orientation != mOrientation) {
            originalHeight = h;
            isFirst = false;
        }
        
        // when status bar hide, compensate height 
        if (h > originalHeight)
            h = originalHeight;
                
        // a height smaller than the last full height in the same orientation means the soft input is shown
        if (activity.getCallResume()) {
            // An orientation change resets the full height to the new height and treats the soft
            // input as hidden.
            if (orientation != mOrientation) {
                mOrientation = orientation;
                tempHeight = h;
                mVisibility = true;
            } else if (h < tempHeight) {
                mVisibility = false;
            } else {
                mVisibility = true;
            }
            onSoftInputVisibilityChanged(mVisibility);
            // The resume flag lasts for one size change. On that pass tempHeight is never raised,
            // unlike the branch below.
            activity.setCallResume(false);
        } else {
            if (orientation != mOrientation) {
                mOrientation = orientation;
                tempHeight = h;
                mVisibility = true;
            } else if (h < tempHeight) {
                mVisibility = false;
            } else {
                // The full height only grows here. For example, with tempHeight 800, h=500 hides
                // the toolbars and h=800 shows them again.
                if (h > tempHeight) {
                    tempHeight = h;
                }
                mVisibility = true;
            }
            onSoftInputVisibilityChanged(mVisibility);
        }
    }
}
