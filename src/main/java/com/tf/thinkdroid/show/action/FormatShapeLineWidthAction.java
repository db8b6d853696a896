/*
 * Shows the widths of WIDTHS as a single-choice list and writes the tapped one to every selected
 * shape that can have a stroke. getData yields the width the strokable shapes share,
 * dataToSelection finds its index so the list can check that row, the tap goes to onDecision, and
 * selectionToData turns the index back into the width that commit applies.
 */
package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

/**
 * Sets the line width, in points, of the selected shapes. The selection is the index in WIDTHS.
 */
public class FormatShapeLineWidthAction extends FormatShapeAction<Double, Integer> {

	private static final double[] WIDTHS = { 0.25, 0.5, 0.75, 1, 1.5, 2.25, 3, 4.5, 6 };

	public FormatShapeLineWidthAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected View buildDialogView(Context ctx, Integer position, final AlertDialog dialog) {
		String[] labels = new String[WIDTHS.length];
		// Labels come from Double's string form, so 1 reads "1.0 pt" and 0.25 reads "0.25 pt".
		for (int i = 0; i < WIDTHS.length; i++)
			labels[i] = WIDTHS[i] + " pt";
		final ListView view = new ListView(ctx);
		view.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_single_choice, labels));
		view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (position != null && position >= 0) {
			view.setItemChecked(position, true);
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
	protected boolean commit(List<IShape> target, Double width) {
		if (target == null || target.isEmpty() || width == null)
			return false;
		final LineFormat lf = new LineFormat();
		lf.setDefaultValuePreserved(true);
		lf.setStroked(true);
		lf.setWidth(width);

		boolean committed = false;
		for (IShape shape : target) {
			if (ShapeTypeUtils.canHaveStroke(shape)) {
				// Shapes with their own line format take lf itself, the others a copy from
				// copyFormat; only strokable shapes make the result true.
				if (shape.isDefined(IShape.LINE_FORMAT)) {
					shape.setLineFormat(lf);
				} else {
					shape.setLineFormat((LineFormat) lf.copyFormat());
				}
				committed = true;
			}
		}
		return committed;
	}

	@Override
	protected Double getData(List<IShape> targets) {
		Double width = null;
		if (targets != null) {
			for (IShape shape : targets) {
				if (ShapeTypeUtils.canHaveStroke(shape)) {
					double w = shape.getLineFormat().getWidth();
					// Example: widths 1.5 and 1.5 give 1.5, while 1.5 and 3 give null; null also
					// comes back when no shape can have a stroke.
					if (width == null)
						width = w;
					else if (width != w)
						return null;
				}
			}
		}
		return width;
	}

	@Override
	protected Integer dataToSelection(Double width) {
		if (width != null) {
			for (int i = 0; i < WIDTHS.length; i++) {
				// Exact comparison: a width not in WIDTHS, such as 1.25, gives -1 and no row is
				// checked.
				if (WIDTHS[i] == width)
					return i;
			}
		}
		return -1;
	}

	@Override
	protected Double selectionToData(Integer selection) {
		final int index = selection != null ? selection : -1;
		// Example: 4 gives 2.25; null or an index outside 0..8 gives null.
		return index >= 0 && index < WIDTHS.length ? WIDTHS[index] : null;
	}

	@Override
	protected DialogInterface.OnClickListener getDialogPositiveButtonListener() {
		return null;
	}

	@Override
	protected int getDialogTitleId() {
		return R.string.show_label_line_width;
	}
}
