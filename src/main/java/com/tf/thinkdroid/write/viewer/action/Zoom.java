/*
 * Applies a zoom change to the activity's root view and, when committed, shows the new percentage
 * and rescales the vertical scroll position. Callers such as the zoom in, zoom out and
 * fit-to-display actions build a TFAction.Extras with createExtras and pass it to this action. The
 * static getters and setters keep the old factor, new factor and commit flag under fixed keys.
 * doIt reads them back and does nothing unless both factors are present.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class Zoom extends WriteAction {
    
    public Zoom(WriteActivity activity, int id) {
        super(activity, id);
    }

    /**
     * An extra field to identify original zoom factor.
     * 
     * @see TFAction.Extras
     */
    private static final String EXTRA_OLD_ZOOM_FACTOR = "write.action.zoom.old_zoom_factor";
    
    /**
     * An extra field to identify target zoom factor.
     * 
     * @see TFAction.Extras
     */
    private static final String EXTRA_NEW_ZOOM_FACTOR = "write.action.zoom.new_zoom_factor";
    
    /**
     * An extra field to identify whether the assigned zoom factor is applied
     * to rendering or not; true when absent.
     * 
     * @see TFAction.Extras
     */
    private static final String EXTRA_COMMIT = "write.action.zoom.commit";
    
    /**
     * Stores only the two factors. The commit key is left out, which isExtraCommit reads as true.
     */
    public static TFAction.Extras createExtras(float oldZoomFactor, float newZoomFactor) {
        TFAction.Extras extras = new TFAction.Extras(2);
        setExtraOldZoomFactor(extras, oldZoomFactor);
        setExtraNewZoomFactor(extras, newZoomFactor);
        return extras;
    }
    
    /**
     * Adds an explicit commit flag. With false, the root view still receives the new factor, but
     * doIt skips updateUI.
     */
    public static TFAction.Extras createExtras(float oldZoomFactor, float newZoomFactor, boolean commit) {
        TFAction.Extras extras = createExtras(oldZoomFactor, newZoomFactor);
        setExtraCommit(extras, commit);
        return extras;
    }
    
    /**
     * Returns null when extras is null or the key is absent. doIt treats either case as nothing to
     * do.
     */
    public static Float getExtraNewZoomFactor(TFAction.Extras extras) {
        return extras != null ? (Float) extras.get(EXTRA_NEW_ZOOM_FACTOR) : null;
    }
    
    public static Float getExtraOldZoomFactor(TFAction.Extras extras) {
        return extras != null ? (Float) extras.get(EXTRA_OLD_ZOOM_FACTOR) : null;
    }
    
    /**
     * Defaults to true both when extras is null and when the commit key is missing. Only a stored
     * Boolean can turn it false.
     */
    public static boolean isExtraCommit(TFAction.Extras extras) {
        return (extras != null)
                ? (extras.containsKey(EXTRA_COMMIT) ? ((Boolean)extras.get(EXTRA_COMMIT)).booleanValue() : true) : true;
    }
    
    public static void setExtraCommit(TFAction.Extras extras, boolean commit) {
        extras.put(EXTRA_COMMIT, commit);
    }
    
    public static void setExtraNewZoomFactor(TFAction.Extras extras, float newZoomFactor) {
        extras.put(EXTRA_NEW_ZOOM_FACTOR, newZoomFactor);
    }
    
    public static void setExtraOldZoomFactor(TFAction.Extras extras, float oldZoomFactor) {
        extras.put(EXTRA_OLD_ZOOM_FACTOR, oldZoomFactor);
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        Float newZoomFactor = getExtraNewZoomFactor(extras);
        Float oldZoomFactor = getExtraOldZoomFactor(extras);
        // All three values are read before the null check, but only a missing factor stops the
        // action. The commit flag never does.
        boolean commit = isExtraCommit(extras);
        
        if (newZoomFactor == null || oldZoomFactor == null) return;
        
        getActivity().getRootView().setZoomFactor(newZoomFactor, commit);
        
        if (commit) updateUI(oldZoomFactor, newZoomFactor);
    }

    /**
     * The toast shows the rounded percentage, so 1.5 shows "150%". The scroll is adjusted in a
     * task posted to the activity's handler and only when the factor changed.
     */
    public void updateUI(float oldZF, float newZF) {
        
        getActivity().showToastMessage(Math.round(newZF * 100) + "%");
        
        if (oldZF != newZF) {
            // Final copies let the anonymous Runnable capture the factors.
            final float oldZoomFactor = oldZF;
            final float newZoomFactor = newZF;
            
            getActivity().getHandler().post(new Runnable () {

                public void run() {
                    int y = getActivity().getContainerView().getScrollY();
                    
                    // Scales the scroll offset by the zoom ratio, so the same content stays near
                    // the top. For example, old 0.5, new 1.0 and scrollY 200 give 400. Horizontal
                    // scroll is reset to 0.
                    y = Math.round(newZoomFactor / oldZoomFactor * y);
                    getActivity().getContainerView().scrollTo(0, y);
                }});
        }
    }
}
