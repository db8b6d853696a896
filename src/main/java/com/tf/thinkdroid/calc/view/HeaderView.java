/*
 * Base for sheet header strips. It sets up shared paints (gray grid lines, a half-transparent
 * selection highlight, antialiased text), the touch slop and long-click listening, then splits
 * touch events into down, move and up hooks for subclasses. Events leave through the
 * IEventNotifier given to setEventNotifier, which must be set before any fireEvent. init binds the
 * SheetViewGuide, sizes the text for its zoom and turns long clicks off for sheet type 2.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.thinkdroid.calc.IEventNotifier;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.common.util.StyleUtils;

public abstract class HeaderView extends View implements ICalcView, View.OnLongClickListener {

	protected int touchSlop;
	protected Paint linePaint, selectionPaint, textPaint;
	protected SheetViewGuide viewGuide;
	protected boolean frozen;

	protected IEventNotifier notifier;

	public HeaderView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(224, 224, 224));
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDrawingCacheEnabled(true);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);

		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);

		selectionPaint = new Paint();
		selectionPaint.setColor(StyleUtils.getDefaultTextHighlightColor(context));
		selectionPaint.setAlpha(127);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		setOnLongClickListener(this);
	}

	protected void fireEvent(PropertyChangeEvent evt) {
		notifier.fireEvent(evt);
	}

	protected void fireEvent(Object source, String propName, Object oldValue, Object newValue) {
		// The event comes from CVModifiableEvent.obtain and gets recycle() as soon as the notifier
		// returns.
		CVModifiableEvent evt = CVModifiableEvent.obtain(source, propName, oldValue, newValue);
		fireEvent(evt);
		evt.recycle();
	}

	public void init(SheetViewGuide viewGuide) {
		this.viewGuide = viewGuide;
		onZoomChanged(viewGuide.getZoomFactor());

		// In ColHeaderView this also turns off long-press column resizing.
		setLongClickable(viewGuide.getSheet().getSheetType() != 2);
	}

	public boolean isViewerMode() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

		// isViewerMode is always true here, so gaining focus always hides an active soft keyboard.
		if (gainFocus && isViewerMode()) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		}
	}

	protected abstract boolean onTouchDown(MotionEvent e);

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean delegated;
		// DOWN and UP also reach View.onTouchEvent, which drives pressed state and the long click.
		// MOVE goes only to the subclass, so View never cancels the pending long press on
		// movement; ColHeaderView tracks that with its moved flag. Other actions go to super
		// alone.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			super.onTouchEvent(event);
			delegated = onTouchDown(event);
			break;

		case MotionEvent.ACTION_UP:
			super.onTouchEvent(event);
			delegated = onTouchUp(event);
			break;

		case MotionEvent.ACTION_MOVE:
			delegated = onTouchMoved(event);
			break;

		default:
			delegated = super.onTouchEvent(event);
			break;
		}
		return delegated;
	}

	protected abstract boolean onTouchMoved(MotionEvent e);

	protected abstract boolean onTouchUp(MotionEvent e);

	protected void onZoomChanged(float zoomFactor) {
		// Text size is the initial cell font size scaled by zoom; layout is requested because the
		// header height can change too.
		textPaint.setTextSize(CellFont.calcScrFontSize(CellFontMgr.INIT_FONT_SIZE, zoomFactor));
		requestLayout();
	}

	public void setEventNotifier(IEventNotifier notifier) {
		this.notifier = notifier;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
}
