/*
 * Lets the user pick one of five layouts from an icon list and applies it to the active slide, the
 * only target getTargets returns. getData reads the slide's current layout, dataToSelection finds
 * its index so buildDialogView can scroll to that row, a tap dismisses the dialog and hands the
 * index to onDecision, and selectionToData turns it back into a layout that commit sets through
 * SlideLayoutUtil.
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

import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.show.doc.SlideLayoutTemplate;
import com.tf.show.util.SlideLayoutUtil;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the active slide anew with one of the listed layouts. The selection is the index in
 * the list.
 */
public class FormatSlideLayoutAction extends FormatAction<Slide, SlideLayout, Integer> {

	/**
	 * LAYOUTS and ICONS are parallel: the adapter counts ICONS but returns LAYOUTS entries, and
	 * the selection index picks from LAYOUTS, so both must keep the same length and order.
	 */
	private static final SlideLayout[] LAYOUTS = {
		SlideLayoutTemplate.SLTEMP_TITLESLIDE,
		SlideLayoutTemplate.SLTEMP_TITLEANDTEXT,
		SlideLayoutTemplate.SLTEMP_TITLEAND2COLUMNTEXT,
		SlideLayoutTemplate.SLTEMP_TITLEONLY,
		SlideLayoutTemplate.SLTEMP_BLANK,
	};

	private static final int[] ICONS = {
		R.drawable.show_it_slide_layout_titleslide,
		R.drawable.show_it_slide_layout_titletext,
		R.drawable.show_it_slide_layout_title2columntext,
		R.drawable.show_it_slide_layout_titleonly,
		R.drawable.show_it_slide_layout_blank,
	};

	public FormatSlideLayoutAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected List<Slide> getTargets() {
		final Slide slide = getActivity().getActiveSlide();
		if (slide == null)
			return null;
		final List<Slide> targets = new ArrayList<Slide>(1);
		targets.add(slide);
		return targets;
	}

	@Override
	protected SlideLayout getData(List<Slide> targets) {
		return (targets == null || targets.isEmpty()) ? null : targets.get(0).getLayout();
	}

	@Override
	protected Integer dataToSelection(SlideLayout layout) {
		if (layout != null) {
			for (int i = 0; i < LAYOUTS.length; i++) {
				// Matched with equals; null, or a layout outside the list, gives -1, and
				// buildDialogView then scrolls to no row.
				if (LAYOUTS[i].equals(layout))
					return i;
			}
		}
		return -1;
	}

	@Override
	protected SlideLayout selectionToData(Integer selection) {
		final int index = selection != null ? selection : -1;
		// Hands out a clone, so commit never receives the shared static template itself. Example:
		// 4 gives a copy of SLTEMP_BLANK; 5 or null gives null.
		return index >= 0 && index < LAYOUTS.length ? (SlideLayout) LAYOUTS[index].clone() : null;
	}

	@Override
	protected boolean commit(List<Slide> slides, SlideLayout layout) {
		if (slides == null || slides.isEmpty() || layout == null)
			return false;
		for (Slide slide : slides) {
			// Every slide in the list gets the same layout object.
			SlideLayoutUtil.setLayout(slide, layout);
		}
		return true;
	}

	@Override
	protected View buildDialogView(Context ctx, Integer position, final AlertDialog dialog) {
		final ListView view = new ListView(ctx);
		view.setVerticalFadingEdgeEnabled(false);
		view.setAdapter(new BaseAdapter() {
			public int getCount() {
				return ICONS.length;
			}

			public Object getItem(int position) {
				return LAYOUTS[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				final ImageView imageView;
				// Reused ImageViews keep their scale type and 96-pixel minimum height; only the
				// icon is set again.
				if (convertView instanceof ImageView) {
					imageView = (ImageView) convertView;
				} else {
					imageView = new ImageView(parent.getContext());
					imageView.setScaleType(ImageView.ScaleType.CENTER);
					imageView.setMinimumHeight(96);
				}
				imageView.setImageResource(ICONS[position]);
				return imageView;
			}
		});
		if (position != null && position >= 0) {
			view.setSelection(position);
		}
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				onDecision(position);
			}
		});
		return view;
	}

	@Override
	protected DialogInterface.OnClickListener getDialogPositiveButtonListener() {
		return null;
	}

	@Override
	protected int getDialogTitleId() {
		return R.string.show_label_slide_layout;
	}
}
