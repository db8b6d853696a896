/*
 * Handles touch gestures for the write views. In page view, a double tap switches between zooming
 * back to 1 and fitting to the display. A down records the start point, may show the goto controls
 * and restarts the activity timeout. In flow view, mostly horizontal moves scroll the element
 * under the finger. AndroidRootView feeds it detector callbacks plus the move and up events the
 * detector did not consume.
 */
package com.tf.thinkdroid.write.viewer;

import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.zoom.ZoomListener;
import com.tf.thinkdroid.common.widget.zoom.ZoomSource;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.action.Zoom;
import com.tf.write.view.AbstractView;

/**
 * 제스처 핸들러
 */
public class GestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {
	
	private WriteActivity mActivity;
	
	private boolean mOneFinguring = false;
	/**
	 * Start point of the current gesture, set in onDown; onMove measures vertical drift from
	 * mDownY.
	 */
	protected float mDownX, mDownY;
	
	private class OneFingerZoomSourceAndListener implements ZoomSource, ZoomListener{

		public boolean enabledContextMenu() {
			throw new InternalError("Badly shrinked");
		}

		public float getCurrentZoomRatio() {
			throw new InternalError("Badly shrinked");
		}

		public float getMaximumZoomRatio() {
			throw new InternalError("Badly shrinked");
		}

		public float getMinimumZoomRatio() {
			throw new InternalError("Badly shrinked");
		}

		public View getParent() {
			throw new InternalError("Badly shrinked");
		}

		public void showContextMenu() {
			throw new InternalError("Badly shrinked");
			
		}

		public void zoom(float zoom, boolean zoomOut) {
			throw new InternalError("Badly shrinked");
			
		}
		
	}
	
	public GestureHandler(WriteActivity activity) {
		mActivity = activity;
		// Touch slop comes from the system configuration for this activity; its square is kept for
		// distance comparisons without a square root.
		mTouchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
		mTouchSlopSquare = mTouchSlop * mTouchSlop;
	}
	
	public WriteActivity getActivity() {
		return mActivity;
	}
	
	public boolean onDoubleTap(MotionEvent e) {
		if (!getActivity().getRootView().isFlowView()) {
			// Any factor other than 1 returns to 1 through the zoom action, and exactly 1 fits the
			// page to the display. Flow view ignores double taps.
			if (getActivity().getRootView().getZoomFactor() != 1) {
				getActivity().getAction(R.id.write_action_zoom).action(Zoom.createExtras(getActivity().getRootView().getZoomFactor(), 1));
			} else {
				getActivity().getAction(R.id.write_action_zoom_fit_to_display).action(null);
			}
		}
		return true;
	}
	
	public boolean onDown(MotionEvent event) {
		mDownX = event.getX();
		mDownY = event.getY();
		
		// The scroll delta starts from the down point; onUp resets it to -1.
		mPrevMoveX = mDownX;
		
		WriteActivity activity = getActivity();
		if(activity.getGotoControls() != null){
		    // Same key as the scrolling-tools toggle in the editor preferences. With the default
		    // of false, the controls are left as they are.
		    if(PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("write_pref_key_show_scrolling_tools", false)){
		    	if(activity.getGotoControls().getVisibility() != View.VISIBLE){
		    		activity.getGotoControls().setVisibility(View.VISIBLE);
		    	}
			}
		} 
		
		activity.restartTimeOut();
		return true;
	}
	
	public void onLongPress(MotionEvent e) {
		
	}
	
	protected float mPrevMoveX = -1;
	protected int mTouchSlop = 0;
	protected int mTouchSlopSquare = 0;
	
	public boolean onMove(MotionEvent event) {
		
		AndroidRootView rootView = getActivity().getRootView();
		// Only in flow view, and only while vertical drift from the down point stays under twice
		// the touch slop. With a slop of 16, drift must stay under 32.
		if (rootView.isFlowView() && Math.abs(event.getY() - mDownY) < mTouchSlop * 2) {
			AbstractView record = rootView.getScrollableView(event.getX(), event.getY());
			if (record != null) {
				// The container stops intercepting while an element scrolls; the delta since the
				// previous move is applied and the base advances.
				getActivity().getContainerView().requestDisallowInterceptTouchEvent(true);
				rootView.scrollView(record, event.getX() - mPrevMoveX);
				
				mPrevMoveX = event.getX();
				return true;	
			}
		}
		
		// Otherwise the container may intercept again and the move is reported as unhandled.
		getActivity().getContainerView().requestDisallowInterceptTouchEvent(false);
		return false;
	}
	
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		WriteActivity activity = getActivity();
		if(activity.getFinderView() != null){
			// A tap clears search results only while the finder view is shown.
			if(activity.getFinderView().isShown())
				activity.getFinderView().clearResult();
		}
		return true;
	}
	
	public boolean onUp(MotionEvent event) {
		getActivity().getContainerView().requestDisallowInterceptTouchEvent(false);
		
		mPrevMoveX = -1;
		return false;
	}
}
