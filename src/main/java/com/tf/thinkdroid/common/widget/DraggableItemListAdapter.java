/*
 * Wraps a ListAdapter so that each row becomes a horizontal LinearLayout: child 0 is a dragger
 * image and child 1 is the row view from the superclass's getView. On recycling, getView reuses
 * the wrapper and passes its inner view back as convertView. Checkable calls are forwarded to the
 * inner view.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

class DraggableItemListAdapter extends SimpleWrapperListAdapter {

	static class DraggableItemView extends LinearLayout implements Checkable {

		/**
		 * Built lazily on first use and shared by every row view.
		 */
		private static Drawable DEFAULT_DRAGGER_DRAWABLE;

		private static Drawable getDefaultDraggerDrawable() {
			Drawable drawable = DEFAULT_DRAGGER_DRAWABLE;

			if (drawable == null) {
				// Draws three 10-pixel light lines at y 12, 15 and 18, each with a dark line one
				// pixel below it, on a 32 by 32 picture.
				Picture picture = new Picture();
				Canvas canvas = picture.beginRecording(32, 32);
				Paint paint = new Paint();

				paint.setStrokeWidth(1);
				paint.setAntiAlias(false);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(0x99FFFFFF);
				canvas.drawLines(new float[] { 11, 12, 21, 12, 11, 15, 21, 15, 11, 18, 21, 18 }, paint);
				paint.setColor(0x99000000);
				canvas.drawLines(new float[] { 11, 13, 21, 13, 11, 16, 21, 16, 11, 19, 21, 19 }, paint);
				picture.endRecording();

				drawable = new PictureDrawable(picture);

				DEFAULT_DRAGGER_DRAWABLE = drawable;
			}

			return drawable;
		}

		private ImageView dragger;

		DraggableItemView(Context context) {
			super(context);

			setDraggerDrawable(getDefaultDraggerDrawable());
		}

		ImageView getDragger() {
			return dragger;
		}

		View getItemView() {
			// Index 1 because the dragger sits at 0; null until setItemView adds a view.
			return (getChildCount() > 1) ? getChildAt(1) : null;
		}

		@Override
		public boolean isChecked() {
			View view = getItemView();

			// A non-Checkable inner view reads as unchecked and ignores setChecked.
			return (view instanceof Checkable) ? ((Checkable) view).isChecked() : false;
		}

		@Override
		public void setChecked(boolean checked) {
			View view = getItemView();

			if (view instanceof Checkable) {
				((Checkable) view).setChecked(checked);
			}
		}

		void setDraggerDrawable(Drawable drawable) {
			ImageView view = dragger;

			// The image view is created and inserted at index 0 only once; later calls just swap
			// the drawable.
			if (view == null) {
				view = new ImageView(getContext());

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

				lp.gravity = Gravity.CENTER;
				addView(view, 0, lp);
				dragger = view;
			}

			view.setImageDrawable(drawable);
		}

		void setItemView(View view) {
			int count = getChildCount();

			// Keeps only the dragger, so after addView the layout holds exactly two children.
			if (count > 1) {
				removeViews(1, count - 1);
			}

			addView(view);
		}

		@Override
		public void toggle() {
			setChecked(!isChecked());
		}
	}

	DraggableItemListAdapter(ListAdapter adapter) {
		super(adapter);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		DraggableItemView view;

		if (convertView instanceof DraggableItemView) {
			view = (DraggableItemView) convertView;
			itemView = view.getItemView();
		} else {
			view = new DraggableItemView(parent.getContext());
		}

		// The old inner view is offered for reuse, with the wrapper as parent.
		itemView = super.getView(position, itemView, view);
		view.setItemView(itemView);

		return view;
	}
}
