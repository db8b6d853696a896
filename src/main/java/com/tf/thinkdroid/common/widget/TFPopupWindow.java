/*
 * Wraps a focusable PopupWindow with a speech-bubble background: a translucent grey rounded
 * rectangle with a white border and a white triangular arrow that points at the anchor. The
 * drawable rebuilds its arrow and rectangle paths in setBounds, choosing the arrow's side from
 * isAboveAnchor and its x position from the popup's on-screen location. The content view uses the
 * same flag to put its larger padding on the arrow side. Both inner classes read the shared screen
 * density and the wrapped popup from the outer instance.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class TFPopupWindow {

    PopupWindow mPopup;

    public TFPopupWindow(Context context, AttributeSet attrs) {
        mPopup = new PopupWindow(context, attrs);
        mPopup.setFocusable(true);
        // Density has to be set before the BackgroundDrawable is created, because that drawable's
        // field initialisers read it; at density 2, borderWidth becomes (int)(4.5) = 4 px.
        density = context.getResources().getDisplayMetrics().density;
        mBackground = new BackgroundDrawable();
        mPopup.setBackgroundDrawable(mBackground);
        mPopup.setContentView(new ContentViewWrapper(context));
        mPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    final class BackgroundDrawable extends Drawable {

        private Path mArrowPath;
        private Path mRoundRectPath;
        private Paint mBorderPaint;
        private Paint mBgPaint;
        private final int borderWidth = (int) (2 * density + 0.5);
        private final int cornerSize = (int) (8 * density + 0.5);
        private int mRadius;

        public BackgroundDrawable() {
            mArrowPath = new Path();
            mRoundRectPath = new Path();
            mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStrokeWidth(borderWidth);

            // Arrow height and half-width in pixels (10 dp rounded), for example (int)(10 * 1.5 +
            // 0.5) = 15 at density 1.5.
            mRadius = (int) (10 * density + 0.5); // arrow size

            mBgPaint.setStyle(Paint.Style.FILL);
            // Half-transparent mid grey used to fill the bubble body.
            mBgPaint.setColor(0x80808080);
        }

        @Override
        public final void draw(Canvas canvas) {
            Paint borderPaint = mBorderPaint;
            Path arrowPath = mArrowPath;
            Path roundRectPath = mRoundRectPath;

            // The white arrow is filled first, the grey body is painted over it, and the border is
            // stroked last so the outline stays on top of the fill.
            borderPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrowPath, borderPaint);
            canvas.drawPath(roundRectPath, mBgPaint);

            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(roundRectPath, borderPaint);
        }

        @Override
        public final int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public final void setAlpha(int alpha) {
            // unsupported
        }

        @Override
        public final void setColorFilter(ColorFilter cf) {
        }

        /**
         * The arrow and body paths are rebuilt on every bounds change, so draw only replays paths
         * that already match the current size and anchor side.
         */
        @Override
        public final void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);

            final int[] location = new int[2];
            mPopup.getContentView().getLocationOnScreen(location);

            final int popupStart = location[0];

            Path arrowPath = mArrowPath;
            Path roundRectPath = mRoundRectPath;
            int mRadius = this.mRadius;
            arrowPath.reset();
            roundRectPath.reset();

            RectF r = new RectF(copyBounds());
            int arrowX = 0;
            Rect displayFrame = new Rect();
            mPopup.getContentView().getWindowVisibleDisplayFrame(displayFrame);

            // When the bubble is wider than the visible display frame, the arrow is placed at
            // offset minus popupStart, which is screen x 0 in drawable coordinates; otherwise it
            // is centred, so bounds 0..200 give arrowX = 100.
            if (right - left > displayFrame.width()) {
                arrowX = 0 - popupStart;
            } else {
                arrowX = (right + left) / 2;
            }

            // Above the anchor, the arrow hangs from the bottom edge and the body is shortened by
            // mRadius at the bottom; below the anchor, the same happens at the top edge.
            if (mPopup.isAboveAnchor()) {
                r.bottom -= mRadius;
                arrowPath.moveTo(arrowX, bottom);
                arrowPath.lineTo(arrowX + mRadius, bottom - mRadius);
                arrowPath.lineTo(arrowX - mRadius, bottom - mRadius);
                arrowPath.lineTo(arrowX, bottom);
            } else {
                r.top += mRadius;
                arrowPath.moveTo(arrowX, top);
                arrowPath.lineTo(arrowX - mRadius, top + mRadius);
                arrowPath.lineTo(arrowX + mRadius, top + mRadius);
                arrowPath.lineTo(arrowX, top);
            }

            // The body is inset by one pixel on every side before the rounded rectangle with
            // cornerSize corners is added.
            r.left += 1.0f;
            r.top += 1.0f;
            r.right -= 1.0f;
            r.bottom -= 1.0f;
            roundRectPath.addRoundRect(r, cornerSize, cornerSize, Path.Direction.CCW);
        }
    }

    final class ContentViewWrapper extends LinearLayout {

        public ContentViewWrapper(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
        }

        @Override
        protected final void dispatchDraw(Canvas canvas) {
            final int sidePadding = (int) (5 * density + 0.5);
            final int sidePadding2 = (int) (15 * density + 0.5);
            // Padding is chosen at draw time from isAboveAnchor, so the 15 dp side, which is
            // larger than the 10 dp arrow, follows the side the arrow is on. At density 1 this
            // gives 5 px and 15 px.
            if (mPopup.isAboveAnchor()) {
                setPadding(sidePadding, sidePadding, sidePadding, sidePadding2);
            } else {
                setPadding(sidePadding, sidePadding2, sidePadding, sidePadding);
            }
            super.dispatchDraw(canvas);
        }
    }

    private float density;
    private BackgroundDrawable mBackground;
}
