/*
 * Reads the alignment of the first text in the first selected shape, shows it in an AlignDialog,
 * and writes the chosen alignment to the text of all selected shapes. The two mapping methods
 * translate between paragraph alignments and dialog flags, and onDecision receives the flag the
 * dialog reports.
 */
package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.Context;

import com.tf.drawing.IShape;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.common.widget.AlignDialog;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowTextUtils;

import java.util.List;

/**
 * Sets the paragraph alignment of all text in the selected shape. Data is the paragraph alignment
 * (0 left, 1 centre, 2 right, 3 justify) and the selection is the AlignDialog flag (1, 2, 4, 8).
 */
public class FormatTextAlignAction extends FormatShapeAction<Integer, Integer> {

	public FormatTextAlignAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	protected Integer getData(List<IShape> targets) {
		if (targets == null || targets.isEmpty())
			return null;
		// Only the first shape is read, so a selection whose shapes differ shows the first shape's
		// alignment.
		AttributeSet attrs = ShowTextUtils.getFirstAttributeSet(targets.get(0), true);
		return attrs == null ? null : ShowStyleConstants.getAlignment(attrs);
	}

	@Override
	protected Integer dataToSelection(Integer alignment) {
		if (alignment == null)
			return 1;
		switch (alignment) {
			case 1: return 2;
			case 2: return 4;
			case 3: return 8;
			// Justify 3 maps to flag 8; null or any unknown value falls back to left, flag 1.
			default: return 1;
		}
	}

	@Override
	protected Integer selectionToData(Integer align) {
		if (align == null)
			return null;
		// Bits are tested in the order 2, 4, 8, so flag 6 gives centre; flag 1, or no known bit,
		// gives left, 0.
		if ((align & 2) != 0)
			return 1;
		if ((align & 4) != 0)
			return 2;
		if ((align & 8) != 0)
			return 3;
		return 0;
	}

	@Override
	protected boolean commit(List<IShape> shapes, Integer alignment) {
		if (shapes == null || shapes.isEmpty() || alignment == null)
			return false;
		// The attribute set carries only the alignment.
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		ShowStyleConstants.setAlignment(attrs, alignment);
		return ShowTextUtils.setTextAttributes(shapes, attrs, true);
	}

	/**
	 * The alignment list decides at once when an item is tapped.
	 */
	@Override
	protected AlertDialog showDialog(Context context, Integer selection) {
		AlignDialog dialog = AlignDialog.create(context, 1, selection != null ? selection : 1);
		dialog.setOnAlignChangeListener(new AlignDialog.OnAlignChangeListener() {
			public void onAlignChange(int align) {
				onDecision(align);
			}
		});
		dialog.show();
		return dialog;
	}
}
