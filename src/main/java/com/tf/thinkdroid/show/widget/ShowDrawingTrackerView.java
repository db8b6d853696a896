/*
 * Tracker view for slide shapes that opens a shape context menu on long press, wiring its items to
 * actions taken from the hosting ShowActivity. setShapeBoundsAdapter installs a ShapeBoundsTracker
 * whose long press calls showContextMenu, and onCreateContextMenu then fills the menu for the
 * current target shape.
 */
package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.common.widget.track.ShapeBoundsTracker;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.drawing.edit.DrawingTrackerView;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.action.ShowAction;

/**
 * {@link ShowDrawingTrackerView} is showing the context menu when a shape was long pressed.
 */
class ShowDrawingTrackerView extends DrawingTrackerView {

	ShowDrawingTrackerView(Context context) {
		super(context);
	}

	/**
	 * Returns null when the context is not a ShowActivity, which leaves the menu item with no
	 * click listener.
	 */
	private ShowAction getAction(int actionId) {
		Context ctx = getContext();
		ShowAction action = null;
		if (ctx instanceof ShowActivity) {
			action = ((ShowActivity) ctx).getAction(actionId);
		}

		return action;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		IShape targetShape = getTargetShape();
		if(targetShape != null) {
			Context ctx = getContext();
			MenuInflater inf = new MenuInflater(ctx);
			inf.inflate(R.menu.context_shape, menu);

			MenuItem menuItem = menu.findItem(R.id.show_menu_edit_text);
			// Text editing is offered only for shapes that can hold text and are not drawing
			// containers; otherwise the item stays visible but disabled.
			boolean isEditable = ShapeTypeUtils.canHaveText(targetShape)
					&& !(targetShape instanceof IDrawingContainer);
			if (isEditable) {
				menuItem.setOnMenuItemClickListener(getAction(R.id.show_action_edit_text));
			} else {
				menuItem.setEnabled(false);
			}

			menuItem = menu.findItem(R.id.show_menu_deselect_shape);
			menuItem.setOnMenuItemClickListener(getAction(R.id.show_action_deselect_shape));

			menuItem = menu.findItem(R.id.show_menu_delete_shape);
			menuItem.setOnMenuItemClickListener(getAction(R.id.show_action_delete_shape));
		}
	}

	public void setShapeBoundsAdapter(ShapeBoundsAdapter adapter, Tracker.OnTargetChangeListener<IShape> listener) {
		if (adapter != null) {
			Context context = getContext();
			// A tenth of the DPI value, e.g. 16 at 160 DPI, passed to the tracker as its
			// long-press slop.
			int longPressSlop = (int) (TFConfiguration.DPI * 0.1f);

			ShapeBoundsTracker<IShape> tracker = new ShapeBoundsTracker<IShape>(context, adapter, longPressSlop) {
				@Override
				public void onLongPress(MotionEvent e) {
					super.onLongPress(e);
					// The menu opens only when the tracker's mode is non-zero after its own
					// long-press handling.
					if (getMode() != 0) {
						ShowDrawingTrackerView.this.showContextMenu();
					}
				}
			};
			tracker.setOnTargetChangeListener(listener);
			setTracker(tracker);
		} else {
			// A null adapter removes the tracker, so no long-press menu can open.
			setTracker(null);
		}
	}

}
