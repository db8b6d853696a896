/*
 * A single-choice list dialog. indexOf turns the alignment value into a list row. A tap on a row
 * stores that row's flag, closes the dialog and reports the flag to the listener. setAlign can be
 * called before or after the list exists, because onCreate checks the row for the stored value
 * when it builds the list.
 */
package com.tf.thinkdroid.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tf.thinkdroid.samsung.R;

/**
 * Picks a horizontal alignment. Alignments are flags: 1 left, 2 centre, 4 right, 8 justified.
 */
public class AlignDialog extends AlertDialog {

	public interface OnAlignChangeListener {
		public void onAlignChange(int align);
	}

	/**
	 * Row i of the list stands for FLAGS[i], so the labels in onCreate must keep the same order.
	 */
	private static final int[] FLAGS = { 1, 2, 4, 8 };

	/**
	 * The alignment value may hold several flags; indexOf uses the lowest row among them.
	 */
	private int align;
	private OnAlignChangeListener listener;
	private ListView list;

	protected AlignDialog(Context context, int align) {
		super(context);
		this.align = align;
		setTitle(R.string.calc_button_align);
	}

	/**
	 * @param type 1 for the horizontal alignments (the only kind there is)
	 * @param align the alignment flag checked first
	 */
	public static AlignDialog create(Context context, int type, int align) {
		return new AlignDialog(context, align);
	}

	public void setOnAlignChangeListener(OnAlignChangeListener listener) {
		this.listener = listener;
	}

	public void setAlign(int align) {
		this.align = align;
		// Before onCreate there is no list yet, and the stored value is checked when the list is
		// built.
		if (list != null) {
			list.setItemChecked(indexOf(align), true);
		}
	}

	public int getAlign() {
		return align;
	}

	/**
	 * Maps a value to the row of its first set flag in FLAGS order. For example, 6 (centre and
	 * right) gives row 1. A value with none of the four flags gives row 0.
	 */
	private static int indexOf(int align) {
		for (int i = 0; i < FLAGS.length; i++) {
			if ((align & FLAGS[i]) != 0) {
				return i;
			}
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		CharSequence[] labels = {
			context.getText(R.string.calc_button_align_left),
			context.getText(R.string.calc_button_align_hcenter),
			context.getText(R.string.calc_button_align_right),
			"Justify",
		};
		list = new ListView(context);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<CharSequence>(context,
				android.R.layout.simple_list_item_single_choice, labels));
		list.setItemChecked(indexOf(align), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Replaces the whole value with a single flag, so any other flags held before are
				// dropped. The dialog is dismissed before the listener runs.
				align = FLAGS[position];
				dismiss();
				if (listener != null) {
					listener.onAlignChange(align);
				}
			}
		});
		// The list is set as the view before super.onCreate, which builds the dialog's layout from
		// it.
		setView(list);
		super.onCreate(savedInstanceState);
	}
}
