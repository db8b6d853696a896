package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Caret.
 * 
 */
public class Caret implements Selection.OnSelectionChangeListener
{
    /** blink time in milliseconds */
    private int mBlinkTime = 100;
    
    /** paintable flag. */
    private volatile boolean mPaintable = true;
    
    /** repository of Views. */
    private RootView mRootView;
    
    /** blink timer. */
    private Timer mTimer;
    
    /**
     * Kept so that stop can cancel the task together with its timer.
     */
    private TimerTask mBlinkTask;
    
    /**
     * Constructs an instance.
     *
     * @param blinkTime blink time in milliseconds
     */
    public Caret(int blinkTime, RootView rootView) {
        mBlinkTime = blinkTime;
        mRootView = rootView;
    }
    
    /**
     * true if the caret can be rendered in the screen, false if not.
     *
     * @return true if the caret can be rendered in the screen
     */
    public boolean isPaintable() {
        return mPaintable;
    }
    
    @Override
    public void onSelectionChange(Selection selection) {
        // Any selection change shows the caret at once and restarts blinking.
        mPaintable = true;
        start();
    }
    
    /** The Timer is working now */
    public void start() {
        // Stopping first keeps a single timer running. A cancelled Timer cannot be scheduled
        // again, so a new one is created.
        stop();
        
        // Daemon thread, so blinking never keeps the JVM alive.
        mTimer = new Timer(true);
        
        mBlinkTask = new BlinkTask();
        // First tick runs after mBlinkTime ms, then every mBlinkTime ms. The period must be positive.
        mTimer.schedule(mBlinkTask, mBlinkTime, mBlinkTime);
    }
    
    /** The Timer will not working. */
    public void stop() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mBlinkTask.cancel();
        }
    }
    
    
    private class BlinkTask extends TimerTask {
        
        @Override
        public void run() {
            try {
                Selection selection = mRootView.getDocument().getSelection();
                Range range = selection.current();
                
                // No blinking over a real selection, except while text is being composed.
                if (range == null || (range.isSelection() && !range.isComposing()))
                    return;
                
                Rectangle rect = mRootView.modelToView(range.getStory(),
                        range.getDot(), range.getDotBias());
                
                if (rect != null) {
                    mPaintable = !mPaintable;
                    // Repaint area: one pixel up and left, plus a fifth of the height to the
                    // right. A 10×20 rect at (50,100) repaints (49,99,15,21).
                    mRootView.repaint(rect.x - 1, rect.y - 1, rect.width + rect.height / 5 + 1, rect.height + 1);
                }
            } catch (Exception e) {
                // Caught so an error in one tick does not end the timer thread.
                e.printStackTrace();
            }
        }
    }
}
