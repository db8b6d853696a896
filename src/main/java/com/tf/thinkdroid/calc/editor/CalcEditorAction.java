/*
 * Base class for editor actions. It narrows the activity to CalcEditorActivity. It adds helpers
 * that read and run a Runnable callback stored in the extras under a fixed key. It also adds a
 * helper that sends property change events to the activity.
 */
package com.tf.thinkdroid.calc.editor;

import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public abstract class CalcEditorAction extends TFAction {
    public CalcEditorAction(TFActivity activity, int id) {
        super(activity, id);
    }

    /**
     * @return the callback object stored in the extras, otherwise {@code null}
     */
    protected static Runnable getExtraCallback(Extras extras) {
        // Returns null when the extras are null or when the stored value is not a Runnable.
        if(extras != null) {
            Object obj = extras.get("thinkdroid.action.callback");
            if(obj instanceof Runnable) {
                return (Runnable) obj;
            }
        }
        return null;
    }

    /**
     * Runs the callback stored in the extras, if any.
     *
     * @see CalcEditorAction#getExtraCallback(Extras)
     */
    protected static void runCallback(Extras extras) {
        if(extras != null) {
            Runnable callback = getExtraCallback(extras);
            if(callback != null) {
                callback.run();
            }
        }
    }
    
    /**
     * Fire the user defined event
     */
    protected void fireEvent(Object source, String propertyName, Object oldValue, Object newValue){
        // The event is recycled as soon as propertyChange returns, so the activity must not keep a
        // reference to it past that call.
        CVModifiableEvent event = CVModifiableEvent.obtain(source, propertyName, oldValue, newValue);
        CalcEditorActivity activity = getActivity();
        activity.propertyChange(event);
        event.recycle();
    }
    
    @Override
    public CalcEditorActivity getActivity() {
        // The cast throws ClassCastException if the action was built with any other kind of
        // activity.
        return (CalcEditorActivity) super.getActivity();
    }
}
