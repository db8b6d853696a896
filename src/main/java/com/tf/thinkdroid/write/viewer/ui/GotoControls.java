/*
 * Compound widget that inflates a layout with four navigation buttons: begin, end, previous and
 * next. It draws them translucent and lets the owner attach a click listener to each. Listener
 * setters only forward to the buttons found during inflation.
 */
package com.tf.thinkdroid.write.viewer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

public class GotoControls extends LinearLayout implements Fragile {
    private ImageButton mBtnBegin;
    private ImageButton mBtnEnd;
    private ImageButton mBtnPrevious;
    private ImageButton mBtnNext;

    public GotoControls(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and looks up the buttons, so the listener setters
     * need an instance created through it.
     */
    public GotoControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent, then added as this layout's single child, so findViewById
        // searches inside it.
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.write_goto_controls, null);
        addView(view);

        mBtnBegin = (ImageButton)findViewById(R.id.write_control_goto_begin);
        setOpacity(mBtnBegin, 100);
        
        mBtnEnd = (ImageButton)findViewById(R.id.write_control_goto_end);
        setOpacity(mBtnEnd, 100);

        mBtnPrevious = (ImageButton)findViewById(R.id.write_control_goto_previous);
        setOpacity(mBtnPrevious, 100);

        mBtnNext = (ImageButton)findViewById(R.id.write_control_goto_next);
        setOpacity(mBtnNext, 100);
    }
    
    /**
     * Drawable alpha runs from 0 to 255, so 100 is roughly 39% opaque. Both the background and the
     * icon are faded so the whole button looks uniform.
     */
    private void setOpacity(ImageButton button, int opacity) {
        button.getBackground().setAlpha(opacity);
        button.getDrawable().setAlpha(opacity);
    }
    
    public void setOnBeginClickListener(OnClickListener l) {
        mBtnBegin.setOnClickListener(l);
    }
    
    public void setOnEndClickListener(OnClickListener l) {
        mBtnEnd.setOnClickListener(l);
    }

    public void setOnNextClickListener(OnClickListener l) {
        mBtnNext.setOnClickListener(l);
    }

    public void setOnPreviousClickListener(OnClickListener l) {
        mBtnPrevious.setOnClickListener(l);
    }
}
