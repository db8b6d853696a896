package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast-like notification that displays a small bubble with an icon and a
 * text in a window of the given context for a specific duration.
 * <p>
 * You can create and display a {@code ContextToast} like follows:
 * 
 * <pre class="prettyprint">
 * ContextToast.makeText(this, text, duration).show()</pre>
 * <p>
 * To adjust the toast location, call {@link #setGravity(int, int, int)} before
 * {@link #show()}.
 */
public class ContextToast {

	/**
	 * Bound to the looper of the thread that first loads this class; every show and hide runs
	 * there.
	 */
	private static final Handler handler;

	private static final Runnable hide = new Runnable() {

		@Override
		public void run() {
			handleHide();
		}
	};

	/**
	 * Static, so at most one toast is on screen across all instances, and showing one removes the
	 * previous.
	 */
	private static ImageView mImageView;

	private static TextView mTextView;

	private static View mView;

	static {
		handler = new Handler();
	}

	private static void handleHide() {
		View view = mView;

		// Only an attached view is removed; clearing mView makes repeated calls no-ops.
		if (view != null && view.getParent() != null) {
			WindowManager wm = (WindowManager) view.getContext().getSystemService("window");

			wm.removeView(view);
			mView = null;
			mImageView = null;
			mTextView = null;
		}
	}

	private Drawable icon;

	private long duration;

	private final Context context;

	private final WindowManager.LayoutParams params;

	private CharSequence text;

	private int gravity;

	private int offsetX;

	private int offsetY;

	private float marginH;

	private float marginV;

	private final Runnable show = new Runnable() {

		@Override
		public void run() {
			handleShow();
		}
	};

	private ContextToast(Context context) {
		super();

		this.context = context;

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();

		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle(ContextToast.class.getSimpleName());

		this.params = params;
	}

	private void handleShow() {
		// Removes whatever toast is currently shown, from any instance, before adding this one.
		handleHide();

		Context context = this.context;
		Resources resources = context.getResources();
		LinearLayout layout = new LinearLayout(context);

		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundDrawable(resources.getDrawable(android.R.drawable.toast_frame));

		WindowManager.LayoutParams params = this.params;

		params.gravity = gravity;
		// With FILL gravity on an axis, a weight of 1 stretches the window along it.
		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
			params.horizontalWeight = 1F;
		}
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
			params.verticalWeight = 1F;
		}
		params.x = offsetX;
		params.y = offsetY;
		params.verticalMargin = marginV;
		params.horizontalMargin = marginH;
		params.windowAnimations = android.R.style.Animation_Toast;

		((WindowManager) context.getSystemService("window")).addView(layout, params);

		mView = layout;

		ImageView view = new ImageView(context);

		view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setImageDrawable(icon);
		layout.addView(view);

		mImageView = view;

		TextView textView = new TextView(context);

		textView.setTextColor(resources.getColor(android.R.color.primary_text_dark));
		textView.setText(text);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(textView);
		mTextView = textView;
	}

	/**
	 * Close the view if it's showing, or don't show it if it isn't showing yet. You do not normally
	 * have to call this. Normally view will disappear on its own after the appropriate duration.
	 */
	public static void hide() {
		Handler handler = ContextToast.handler;
		Runnable hide = ContextToast.hide;

		// Removing before posting leaves at most one pending hide and cancels any timed one.
		handler.removeCallbacks(hide);
		handler.post(hide);
	}

	/**
	 * Make a standard toast view that contains a text and icon. Remember
	 * to call {@link #show()} on the returned ContextToast.
	 */
	public static ContextToast makeText(Context context, int resId, long duration)
					throws Resources.NotFoundException {
		return makeText(context, context.getResources().getText(resId), duration);
	}

	/**
	 * Make a standard toast view that contains a text and icon. Remember
	 * to call {@link #show()} on the returned ContextToast.
	 */
	public static ContextToast makeText(Context context, CharSequence text, long duration) {
		ContextToast toast = new ContextToast(context);

		toast.duration = duration;
		toast.text = text;

		return toast;
	}

	public int getXOffset() {
		return offsetX;
	}

	/**
	 * Set the location at which the notification should appear on the screen.
	 * 
	 * @see android.view.Gravity
	 */
	public void setGravity(int gravity, int xOffset, int yOffset) {
		this.gravity = gravity;
		offsetX = xOffset;
		offsetY = yOffset;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;

		ImageView imageView = mImageView;

		// The shown view is updated live only if it was built with an equal context; otherwise the
		// icon takes effect on the next show.
		if (imageView != null && imageView.getContext().equals(context)) {
			imageView.setImageDrawable(icon);
		}
	}

	/**
	 * Update the text in a ContextToast that was previously created using one
	 * of the makeText() methods.
	 * 
	 * @see #makeText
	 */
	public void setText(CharSequence s) {
		text = s;

		TextView textView = mTextView;

		// The shown view is updated live only if it was built with an equal context; otherwise the
		// text takes effect on the next show.
		if (textView != null && textView.getContext().equals(context)) {
			textView.setText(s);
		}
	}

	/**
	 * Show the view for the specified duration.
	 */
	public void show() {
		Handler handler = ContextToast.handler;
		long delay = duration;

		// A positive duration is shown and then hidden after that many milliseconds. A negative
		// duration stays up until hide() is called. Zero shows nothing. Removing pending hides
		// first keeps an earlier toast's timer from cutting this one short.
		if (delay > 0) {
			handler.removeCallbacks(hide);
			handler.post(show);
			handler.postDelayed(hide, delay);
		} else if (delay < 0) {
			handler.removeCallbacks(hide);
			handler.post(show);
		}
	}
}
