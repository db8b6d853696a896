package com.tf.thinkdroid.show;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.common.graphics.drawable.TextDrawable;
import com.tf.thinkdroid.show.common.widget.DrawableFlowView;
import com.tf.thinkdroid.show.common.widget.ZoomScrollView;
import com.tf.thinkdroid.show.common.widget.adapter.AsyncDrawableAdapter;
import com.tf.thinkdroid.show.widget.SlideDrawableAdapter;

import java.util.WeakHashMap;

/**
 * The read-only flow screen of portrait mode: every slide in one vertical column, fitted to the
 * width and scrolled with the finger. The slide nearest the centre becomes the active slide.
 */
public class ShowFlowView {
	/** Slide width in pixels at which the slide bitmaps are drawn unscaled. */
	private static final float SLIDE_WIDTH = 960f;

	private static final WeakHashMap<ShowActivity, ShowFlowView> flows = new WeakHashMap<ShowActivity, ShowFlowView>();

	private final ZoomScrollView scroller;
	private final DrawableFlowView flow;
	private final AsyncDrawableAdapter adapter;

	private ShowFlowView(final ShowActivity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		float scale = Math.min(1f, dm.widthPixels / SLIDE_WIDTH);

		TextDrawable progress = new TextDrawable(activity.getResources(), R.string.show_msg_loading);
		progress.setTextColor(Color.WHITE);
		adapter = new AsyncDrawableAdapter(new SlideDrawableAdapter(activity.getCore(), scale), progress);

		flow = new DrawableFlowView(activity);
		flow.setId(R.id.show_ui_flow);
		flow.setAdapter(adapter);
		flow.setOnVisibleChangeListener(new DrawableFlowView.OnVisibleIndexChangeListener() {
			public void onCenterVisibleIndexChange(int oldIndex, int newIndex, boolean markSizeChange) {
				Show core = activity.getCore();
				if (newIndex >= 0 && core != null)
					core.gotoSlide(newIndex);
			}

			public void onFirstVisibleIndexChange(int oldIndex, int newIndex, boolean markSizeChange) {
			}

			public void onLastVisibleIndexChange(int oldIndex, int newIndex, boolean markSizeChange) {
			}
		});

		scroller = new ZoomScrollView(activity);
		scroller.setId(R.id.show_ui_flow_scroller);
		// a recreated screen would restore its state into the layout's HorizontalScrollView of this id
		scroller.setSaveFromParentEnabled(false);
		scroller.addView(flow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Puts a new flow view in place of the layout's flow scroller and ties it to the activity.
	 *
	 * @return the scroller holding the flow view
	 */
	public static View create(ShowActivity activity) {
		remove(activity);
		ShowFlowView fv = new ShowFlowView(activity);
		View old = activity.findViewById(R.id.show_ui_flow_scroller);
		ViewGroup parent = (ViewGroup) old.getParent();
		int index = parent.indexOfChild(old);
		parent.removeView(old);
		parent.addView(fv.scroller, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		flows.put(activity, fv);

		final ZoomScrollView scroller = fv.scroller;
		scroller.post(new Runnable() {
			public void run() {
				scroller.zoomToFit();
			}
		});
		return scroller;
	}

	/**
	 * Detaches the activity's flow view, if any, and releases its slide bitmaps.
	 */
	public static void remove(ShowActivity activity) {
		ShowFlowView fv = flows.remove(activity);
		if (fv != null) {
			ViewGroup parent = (ViewGroup) fv.scroller.getParent();
			if (parent != null)
				parent.removeView(fv.scroller);
			fv.flow.clearCache();
			fv.adapter.destroy();
		}
	}
}
