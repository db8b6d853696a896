/*
 * Offers the arrow-head pairs of ShapeLineEndItem as an icon list and writes the picked pair to
 * every selected shape that can carry arrows. getData reads the pair the arrow-capable shapes
 * share, dataToSelection turns it into the item's position, and buildDialogView scrolls to that
 * row; a tap dismisses the dialog and passes the position to onDecision. selectionToData maps a
 * position back to the {start, end} pair, and commit writes that pair into one LineFormat for the
 * matching shapes.
 */
package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

/**
 * Sets the arrow heads at both ends of the selected lines. Head types: 0 none, 1 triangle,
 * 2 stealth, 3 diamond, 4 oval, 5 open.
 */
public class FormatShapeLineEndAction extends FormatShapeAction<int[], Integer> {

	/**
	 * Declaration order is the list position and the selection index.
	 */
	private static enum ShapeLineEndItem {

		/**
		 * Each item pairs a start head with an end head; a pair not listed here, such as stealth
		 * at both ends {2, 2}, has no item, and dataToSelection returns -1 for it.
		 */
		NONE(0, 0, R.drawable.show_it_line_end_01),
		END_TRIANGLE(0, 1, R.drawable.show_it_line_end_02),
		START_TRIANGLE(1, 0, R.drawable.show_it_line_end_03),
		BOTH_TRIANGLE(1, 1, R.drawable.show_it_line_end_04),
		END_OPEN(0, 5, R.drawable.show_it_line_end_05),
		START_OPEN(5, 0, R.drawable.show_it_line_end_06),
		BOTH_OPEN(5, 5, R.drawable.show_it_line_end_07),
		END_STEALTH(0, 2, R.drawable.show_it_line_end_08),
		BOTH_OVAL(4, 4, R.drawable.show_it_line_end_09),
		BOTH_DIAMOND(3, 3, R.drawable.show_it_line_end_10),
		OVAL_TRIANGLE(4, 1, R.drawable.show_it_line_end_11);

		final int startHead;
		final int endHead;
		final int iconResId;

		ShapeLineEndItem(int startHead, int endHead, int iconResId) {
			this.startHead = startHead;
			this.endHead = endHead;
			this.iconResId = iconResId;
		}
	}

	private static class ShapeLineEndAdapter extends BaseAdapter {
		private final ShapeLineEndItem[] items = ShapeLineEndItem.values();

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			// items comes from values(), so the ordinal equals the position.
			return items[position].ordinal();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ImageView imageView;
			// A row the list hands back as an ImageView is reused; only new rows get the centred
			// scale type and the 64-pixel minimum height.
			if (convertView instanceof ImageView) {
				imageView = (ImageView) convertView;
			} else {
				imageView = new ImageView(parent.getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				imageView.setMinimumHeight(64);
			}
			imageView.setImageResource(items[position].iconResId);
			return imageView;
		}
	}

	public FormatShapeLineEndAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected View buildDialogView(Context ctx, Integer position, final AlertDialog dialog) {
		final ListView view = new ListView(ctx);
		view.setVerticalFadingEdgeEnabled(false);
		view.setAdapter(new ShapeLineEndAdapter());
		// A -1 from dataToSelection means no listed pair matches, and no row is scrolled to.
		if (position != null && position >= 0) {
			view.setSelection(position);
		}
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				onDecision(position);
			}
		});
		return view;
	}

	@Override
	protected boolean commit(List<IShape> target, int[] data) {
		if (target == null || target.isEmpty() || data == null)
			return false;
		final LineFormat lf = new LineFormat();
		lf.setDefaultValuePreserved(true);
		lf.setStroked(true);
		lf.setStartArrowHead(data[0]);
		lf.setEndArrowHead(data[1]);

		boolean committed = false;
		for (IShape shape : target) {
			if (ShapeTypeUtils.canHaveArrow(shape)) {
				// A shape that already defines its line format takes lf itself; one that doesn't
				// gets its own copy from copyFormat.
				if (shape.isDefined(IShape.LINE_FORMAT)) {
					shape.setLineFormat(lf);
				} else {
					shape.setLineFormat((LineFormat) lf.copyFormat());
				}
				// Shapes that can't have arrows are skipped, and false comes back if none
				// qualified.
				committed = true;
			}
		}
		return committed;
	}

	@Override
	protected int[] getData(List<IShape> targets) {
		int[] data = null;
		if (targets != null) {
			for (IShape shape : targets) {
				if (ShapeTypeUtils.canHaveArrow(shape)) {
					final LineFormat lf = shape.getLineFormat();
					final int start = lf.getStartArrowHead();
					final int end = lf.getEndArrowHead();
					// The first arrow-capable shape sets the pair; a later one with another pair
					// ends the search with null. Example: (0,1), (0,1), (1,1) gives null, while
					// (0,1), (0,1) gives {0, 1}. Null also comes back when no shape can have
					// arrows.
					if (data == null) {
						data = new int[] { start, end };
					} else if (data[0] != start || data[1] != end) {
						return null;
					}
				}
			}
		}
		return data;
	}

	@Override
	protected Integer dataToSelection(int[] data) {
		if (data != null) {
			for (ShapeLineEndItem item : ShapeLineEndItem.values()) {
				// Example: {0, 1} matches END_TRIANGLE and returns 1.
				if (item.startHead == data[0] && item.endHead == data[1])
					return item.ordinal();
			}
		}
		return -1;
	}

	@Override
	protected int[] selectionToData(Integer selection) {
		final int index = selection != null ? selection : -1;
		final ShapeLineEndItem[] items = ShapeLineEndItem.values();
		// Example: 3 gives BOTH_TRIANGLE's {1, 1}; null, -1, or 11 and above give null.
		return index >= 0 && index < items.length ? new int[] { items[index].startHead, items[index].endHead } : null;
	}

	@Override
	protected DialogInterface.OnClickListener getDialogPositiveButtonListener() {
		return null;
	}

	@Override
	protected int getDialogTitleId() {
		return R.string.show_label_line_end;
	}
}
