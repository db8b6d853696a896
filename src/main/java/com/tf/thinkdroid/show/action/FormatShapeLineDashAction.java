/*
 * Lets the user pick a line dash style for the active shapes from a dialog listing one icon per
 * style. Each item pairs a dash style with an end-cap style. getData reads the pair shared by the
 * targets and dataToSelection finds its row. Clicking a row dismisses the dialog and passes its
 * position to onDecision. selectionToData maps the position back to the pair, and commit writes a
 * stroked line format with it to each shape that can have a stroke.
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

public class FormatShapeLineDashAction extends FormatShapeAction<int[], Integer> {

	/**
	 * Declaration order is both the row order and the selection index, since the adapter and the
	 * lookups both use ordinal.
	 */
	private static enum ShapeLineDashItem {

		SOLID(0, 2, R.drawable.show_it_line_dash_solid),
		ROUND_DOT(2, 0, R.drawable.show_it_line_dash_round_dot),
		SQUARE_DOT(2, 2, R.drawable.show_it_line_dash_square_dot),
		DASH(6, 2, R.drawable.show_it_line_dash_dash),
		DASH_DOT(8, 2, R.drawable.show_it_line_dash_dash_dot),
		LONG_DASH(7, 2, R.drawable.show_it_line_dash_long_dash),
		LONG_DASH_DOT(9, 2, R.drawable.show_it_line_dash_long_dash_dot),
		LONG_DASH_DOT_DOT(10, 2, R.drawable.show_it_line_dash_long_dash_dot_dot);

		/**
		 * dash and endCap are the values passed to setDashStyle and setEndCapStyle; ROUND_DOT is
		 * the only item with end cap 0.
		 */
		final int dash;
		final int endCap;
		final int iconResId;

		ShapeLineDashItem(int dash, int endCap, int iconResId) {
			this.dash = dash;
			this.endCap = endCap;
			this.iconResId = iconResId;
		}

	}

	private static class ShapeLineDashAdapter extends BaseAdapter {

		private ShapeLineDashItem[] items;

		ShapeLineDashAdapter() {
			items = ShapeLineDashItem.values();
		}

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
			return items[position].ordinal();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Context context = parent.getContext();
			final ImageView imageView;

			// A recycled row is reused only when it is an ImageView, and every row built here is
			// one.
			if (convertView instanceof ImageView) {
				imageView = (ImageView) convertView;
			} else {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				imageView.setMinimumHeight(64);
			}
			imageView.setImageResource(items[position].iconResId);
			return imageView;
		}

	}

	public FormatShapeLineDashAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected View buildDialogView(Context ctx, Integer position, final AlertDialog dialog) {
		final ShapeLineDashAdapter adapter = new ShapeLineDashAdapter();
		final ListView view = new ListView(ctx);
		// The fixed id lets getSelection find this list again through dialog.findViewById.
		view.setId(Integer.MAX_VALUE);
		view.setVerticalFadingEdgeEnabled(false);
		view.setAdapter(adapter);
		// position is -1 when the targets share no style that appears in the list.
		if (position != null) {
			view.setSelection(position);
		}
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row click both closes the dialog and records the choice.
				dialog.dismiss();
				onDecision(position);
			}
		});
		return view;
	}

	@Override
	protected boolean commit(List<IShape> target, int[] data) {
		boolean committed;
		if (target != null && !target.isEmpty() && data != null && data.length > 1) {
			// One format is built and shared as in the color actions: shapes that already define a
			// line format get this object, the others a copy.
			final LineFormat lf = new LineFormat();
			lf.setDefaultValuePreserved(true);
			lf.setStroked(true);
			lf.setDashStyle(data[0]);
			lf.setEndCapStyle(data[1]);
	
			committed = false;
			for (IShape shape : target) {
				if (ShapeTypeUtils.canHaveStroke(shape)) {
					if (shape.isDefined(IShape.LINE_FORMAT)) {
						shape.setLineFormat(lf);
					} else {
						shape.setLineFormat((LineFormat) lf.copyFormat());
					}
					committed = true;
				}
			}
		} else {
			committed = false;
		}
		return committed;
	}

	@Override
	protected int[] getData(List<IShape> targets) {
		if (targets != null && !targets.isEmpty()) {
			int[] data = null;
			for (IShape shape : targets) {
				if (ShapeTypeUtils.canHaveStroke(shape)) {
					final LineFormat lf = shape.getLineFormat();
					final int dash;
					final int endCap;
					// An unstroked shape counts as the pair (-1, -1), which matches no item.
					if (lf.isStroked()) {
						dash = lf.getDashStyle();
						endCap = lf.getEndCapStyle();
					} else {
						dash = endCap = -1;
					}
					if (data == null) {
						data = new int[] { dash, endCap };
					} else if (data[0] != dash || data[1] != endCap) {
						return null;
					}
				}
			}
			return data;
		} else {
			return null;
		}
	}

	@Override
	protected Integer dataToSelection(int[] data) {
		int index = -1;
		if (data != null && data.length > 1) {
			for (ShapeLineDashItem item : ShapeLineDashItem.values()) {
				if (item.dash == data[0] && item.endCap == data[1]) {
					index = item.ordinal();
					break;
				}
			}
		}
		return index;
	}

	@Override
	protected int[] selectionToData(Integer selection) {
		// Out-of-range positions such as -1 give null, and commit then changes nothing and returns
		// false.
		final int index = selection != null ? selection : -1;
		return  index >= 0 && index < ShapeLineDashItem.values().length ?
				new int[] { ShapeLineDashItem.values()[index].dash, ShapeLineDashItem.values()[index].endCap } : null;
	}

	@Override
	protected Integer getSelection(AlertDialog dialog) {
		final ListView view = (ListView) dialog.findViewById(Integer.MAX_VALUE);
		return view.getSelectedItemPosition();
	}

	@Override
	protected DialogInterface.OnClickListener getDialogPositiveButtonListener() {
		// No OK button: the choice is made by clicking a row.
		return null;
	}

	@Override
	protected int getDialogTitleId() {
		return R.string.show_label_line_dash;
	}

}
