/*
 * Draws a selection frame around one target shape and turns drags on it into a move, a corner
 * resize or a rotation. The Adapter supplies the target's bounds, rotation and whether it can
 * rotate, and it receives the final change. onDown hit-tests the touch against the frame, or asks
 * the adapter for a new target when nothing is hit, and snapshots the starting bounds and
 * rotation. onScroll recomputes the live frame from that snapshot and redraws, and onUp reports
 * any difference to the adapter, reloads from it and returns to mode 0. The snapshot must exist
 * before onScroll runs, since every scroll is measured against it.
 */
package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tf.thinkdroid.common.util.StyleUtils;

/**
 * A tracker that lets the user move, resize and rotate the bounds of a shape.
 */
public class ShapeBoundsTracker<T> extends GesturedTracker<T> {
    /**
     * A adapter providing information to display tracker or apply the changes.
     * 
     * @param <T> The adapting object to search, update events to.
     */
    public interface Adapter<T> {
        /**
         * @return object where is on (x, y).
         */
        public T findShapeAt(float x, float y);
        /**
         * The returned rectangle is copied into the tracker's own bounds, so the tracker does not
         * hold on to it.
         */
        public RectF getShapeBounds(T t);
        public float getShapeRotation(T t);
        public boolean isRotatationChangeable(T t);
        /**
         * Called at most once per gesture, from onUp, and only when the final bounds differ from
         * the touch-down snapshot; old is that snapshot and current is the tracker's live
         * rectangle.
         */
        public void onBoundsChanged(T t, RectF old, RectF current);
        /**
         * Called from onUp only when the angle, in degrees, differs from the one recorded at
         * touch-down.
         */
        public void onRotationChanged(T t, float old, float current);
    }
    
    /**
     * Scratch objects reused by onScroll to rotate drag offsets without allocating on every move
     * event.
     */
    private final Matrix tempMatrix = new Matrix();
    private final float[] tempFloatArray = new float[2];
    
    private final Adapter<T> adapter;
    
    /**
     * Half the side of each square corner handle and also the hit distance around a handle;
     * handleLength is the stem from the top edge up to the rotation knob.
     */
    private final int handleRadius;
    private final int handleLength;
    private final Paint trackerPaint;
    
    private float rotation;
    private boolean rotationChangeable;
    
    // 0 none, 1 move, 2 top-left, 3 top-right, 4 bottom-left, 5 bottom-right, 6 rotate
    private int mode;
    /**
     * Live frame in unrotated view coordinates; rotation is applied around its center when drawing
     * and when hit testing.
     */
    private final RectF bounds = new RectF();
    /**
     * Snapshot taken when a gesture mode starts; onScroll derives from it and onUp compares
     * against it.
     */
    private final RectF downBounds = new RectF();
    private float downRotation;

    public ShapeBoundsTracker(Context context, Adapter<T> adapter) {
        // The handle size defaults to the platform touch slop.
        this(context, adapter, ViewConfiguration.getTouchSlop());
    }

    public ShapeBoundsTracker(Context context, Adapter<T> adapter, int handleRadius) {
        super(context);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(StyleUtils.getDefaultTextHighlightColor(context));
        // Alpha is set after the color because setColor also replaces the alpha.
        paint.setAlpha(0x99);
        paint.setStrokeWidth(7);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setShadowLayer(1, 3, 3, 0x33000000);
        
        this.adapter = adapter;
        this.handleRadius = handleRadius;
        this.handleLength = handleRadius * 2;
        this.trackerPaint = paint;
        
        rotation = 0f;
    }

    private void setMode(int mode, MotionEvent event) {
        // The snapshot is taken only on a change of mode, so a repeated call with the same mode
        // keeps the first snapshot.
        if (mode != this.mode) {
            if (mode == 0) {
                downBounds.setEmpty();
                downRotation = 0f;
            } else {
                // Copied by value because bounds keeps changing while the drag goes on.
                downBounds.set(getTrackerBounds());
                downRotation = getTrackerRotation();
            }
            
            this.mode = mode;
        }
    }
    
    @Override
    public void draw(Canvas c) {
        if (getTarget() != null) {
            RectF r = getTrackerBounds();
            float left = r.left;
            float top = r.top;
            float right = r.right;
            float bottom = r.bottom;
            
            int handleRadius = this.handleRadius;
            float handleLength = this.handleLength;
            
            float width = right - left;
            float height = bottom - top;
            // A frame narrower than two handle radii is widened evenly so the handles do not
            // overlap: with handleRadius 10 and width 12, hpad is -8, halved to -4, so left moves
            // 4 out, right moves 4 out and the width becomes 20.
            float hpad = width - 2 * handleRadius;
            if (hpad < 0) {
                hpad *= .5f;
                left += hpad;
                right -= hpad;
            }
            float vpad = height - 2 * handleRadius;
            if (vpad < 0) {
                vpad *= .5f;
                top += vpad;
                bottom -= vpad;
            }

            width = right - left;
            height = bottom - top;
            float centerx = left + width * .5f;
            float centery = top + height * .5f;

            c.save();
            // Rotation is in degrees around the padded center; onDown applies the inverse rotation
            // around the same point.
            c.rotate(rotation, centerx, centery);
            Paint p = trackerPaint;
            
            {
                p.setStyle(Paint.Style.STROKE);
                // The outline is drawn only when the frame is wider or taller than the handle
                // span; otherwise the four handles already cover it.
                boolean isResize = width > handleRadius * 2 || height > handleRadius * 2;
                if (isResize) {
                    c.drawRect(left, top, right, bottom, p);
                }
                p.setStyle(Paint.Style.FILL);
                c.drawRect(left - handleRadius, top - handleRadius, left + handleRadius, top + handleRadius, p);
                c.drawRect(right - handleRadius, top - handleRadius, right + handleRadius, top + handleRadius, p);
                c.drawRect(left - handleRadius, bottom - handleRadius, left + handleRadius, bottom + handleRadius, p);
                c.drawRect(right - handleRadius, bottom - handleRadius, right + handleRadius, bottom + handleRadius, p);
                
                if (isTrackerRotationChangeable()) {
                    p.setStyle(Paint.Style.STROKE);
                    // Stem from the top center up by handleLength to the rotation knob, drawn in
                    // the rotated frame.
                    c.drawLine(centerx, top, centerx, top - handleLength, p);
                    p.setStyle(Paint.Style.FILL);
                    c.drawCircle(centerx, top - handleLength, handleRadius, p);
                }
            }
            
            c.restore();
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    protected int getMode() {
        return mode;
    }
    
    protected RectF getTrackerBounds() {
        return bounds;
    }
    
    protected float getTrackerRotation() {
        return rotation;
    }
    
    protected boolean isTrackerRotationChangeable() {
        return rotationChangeable;
    }
    
    @Override
    public boolean onDown(MotionEvent event) {
        // The hit test repeats draw's padding so that touches line up with what is shown.
        int mode = 0;
        if (getTarget() != null) {
            {
                RectF r = getTrackerBounds();
                float left = r.left;
                float top = r.top;
                float right = r.right;
                float bottom = r.bottom;
                
                int handleRadius = this.handleRadius;
                float handleLength = this.handleLength;
                
                float hpad = right - left - 2 * handleRadius;
                if (hpad < 0) {
                    hpad *= .5f;
                    left += hpad;
                    right -= hpad;
                }
                float vpad = bottom - top - 2 * handleRadius;
                if (vpad < 0) {
                    vpad *= .5f;
                    top += vpad;
                    bottom -= vpad;
                }
                
                float centerx = (right - left) * .5f + left;
                float centery = (bottom - top) * .5f + top;

                float x = event.getX();
                float y = event.getY();
                float rad = getTrackerRotation();
                // The touch point is rotated back by the frame's rotation around the same center,
                // so the tests below can use the unrotated rectangle.
                if (rad != 0f) {
                    float[] a = { x, y };
                    Matrix m = new Matrix();
                    m.setRotate(-rad, centerx, centery);
                    m.mapPoints(a);
                    x = a[0];
                    y = a[1];
                }
                // Corner handles win over a move. A touch within handleRadius of a corner on both
                // axes picks 5 (bottom-right), 4, 3 or 2, and the bottom edge is tested first, so
                // bottom corners win when both edges are close.
                if (Math.abs(y - bottom) < handleRadius) {
                    if (Math.abs(x - right) < handleRadius) {
                        mode = 5;
                    } else if (Math.abs(x - left) < handleRadius) {
                        mode = 4;
                    }
                } else if (Math.abs(y - top) < handleRadius) {
                    if (Math.abs(x - right) < handleRadius) {
                        mode = 3;
                    } else if (Math.abs(x - left) < handleRadius) {
                        mode = 2;
                    }
                }
                if (mode == 0) {
                    // Only a strictly interior point starts a move.
                    if (x > left && x < right && y > top && y < bottom) {
                        mode = 1;
                    }
                }
                if (mode == 0) {
                    if (isTrackerRotationChangeable()) {
                        // y - top + handleLength measures the distance to the knob at top -
                        // handleLength: with top 100 and handleLength 20, a touch at y 85 gives
                        // |85 - 100 + 20| = 5, which is inside a radius of 10.
                        if (Math.abs(x - centerx) < handleRadius
                         && Math.abs(y - top + handleLength) < handleRadius) {
                            mode = 6;
                        }
                    }
                }
            }
        }
        // On a miss the adapter is asked for the shape under the raw touch point; a null result
        // clears the target, and mode stays 0 so this down is not handled.
        if (mode == 0) {
            setTarget(adapter.findShapeAt(event.getX(), event.getY()));
        }
        setMode(mode, event);
        // Returning true makes onTouch ask the parent not to intercept the rest of the gesture.
        return mode != 0;
    }
    
    @Override
    protected void onLayout() {
        super.onLayout();
        // Reloads the frame from the adapter after each layout pass of the host view.
        updateTracker(getTarget());
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Works only while a mode is active. Each call recomputes from downBounds and the total
        // offset between the down event e1 and the current e2, and ignores the incremental
        // distances, so error does not build up across moves.
        int mode = this.mode;
        boolean handled = false;
        if (mode != 0 && getTarget() != null) {
            final RectF downBounds = this.downBounds;
            float x = e2.getX();
            float y = e2.getY();
            if (mode != 6) {
                float l = downBounds.left;
                float t = downBounds.top;
                float r = downBounds.right;
                float b = downBounds.bottom;
                float dx = x - e1.getX();
                float dy = y - e1.getY();
                if (mode == 1) {
                    r += dx;
                    l += dx;
                    b += dy;
                    t += dy;
                } else {
                    // For corner drags the screen-space offset is rotated by minus the rotation
                    // into the frame's own axes, so a drag along a rotated edge resizes along that
                    // edge.
                    final Matrix a = tempMatrix;
                    final float dx2, dy2;
                    float[] m = tempFloatArray;
                    float rad = rotation;
                    float mw = handleRadius * 2;
                    float ww = (l + r) * .5f;
                    float hh = (t + b) * .5f;
                    if (rad != 0f) {
                        m[0] = dx;
                        m[1] = dy;
                        a.setRotate(-rad);
                        a.mapPoints(m);
                        dx = m[0];
                        dy = m[1];
                    }

                    final float dx3, dy3, a3;
                    switch (mode) {
                    case 5:
                        // Each corner moves only its two edges and keeps the frame at least two
                        // handle radii across: with l 0 and mw 20, dragging the right edge to 5
                        // clamps r to 20.
                        r = Math.max(r + dx, l + mw);
                        b = Math.max(b + dy, t + mw);
                        break;
                    case 4:
                        l = Math.min(l + dx, r - mw);
                        b = Math.max(b + dy, t + mw);
                        break;
                    case 2:
                        l = Math.min(l + dx, r - mw);
                        t = Math.min(t + dy, b - mw);
                        break;
                    case 3:
                        r = Math.max(r + dx, l + mw);
                        t = Math.min(t + dy, b - mw);
                        break;
                    }
                    {
                        // keep the opposite corner fixed in rotated coordinates
                        if (rad != 0f) {
                            // Resizing in local axes moves the center, and the frame is drawn
                            // rotated about its new center. The difference between the rotated and
                            // the unrotated center shift is added to every edge: at 90 degrees a
                            // shift of (5, 0) maps to (0, 5), so all edges move by (-5, 5).
                            dx3 = (l + r) * .5f - ww;
                            dy3 = (t + b) * .5f - hh;
                            a3 = rad;
                            m[0] = dx3;
                            m[1] = dy3;
                            a.setRotate(a3);
                            a.mapPoints(m);
                            dx2 = m[0] - dx3;
                            dy2 = m[1] - dy3;
                            l += dx2;
                            b += dy2;
                            r += dx2;
                            t += dy2;
                        }
                    }
                }
                // setTrackerBounds also collapses inverted edges and redraws.
                setTrackerBounds(l, t, r, b);
            } else {
                float ww = downBounds.centerX();
                float hh = downBounds.centerY();
                float dx = x - ww;
                float dy = y - hh;
                // The angle of the touch around the snapshot's center. atan2 gives 0 pointing
                // right, and adding 450 (90 plus a full turn) makes straight up 0 and keeps the
                // value positive before % 360: a touch straight above gives -90, so 360 % 360 = 0.
                float rad = (float) (Math.atan2(dy, dx) * 180 / Math.PI) + 450;
                rad = rad % 360;
                setTrackerRotation(rad);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onTargetChanged(T oldTarget, T newTarget) {
        super.onTargetChanged(oldTarget, newTarget);
        // Switching targets reloads the frame from the adapter, or zeroes it for null.
        updateTracker(newTarget);
    }
    
    @Override
    public boolean onUp(MotionEvent event) {
        boolean handled;
        // After a rotation gesture the change is reported only if the angle moved, and the frame
        // is then reloaded from the adapter's values for the target.
        if (mode == 6) {
            T target = getTarget();
            final float downRotation = this.downRotation;
            float rotation = getTrackerRotation();
            if (rotation != downRotation) {
                adapter.onRotationChanged(target, downRotation, rotation);
                updateTracker(target);
            }
            // Returning to mode 0 clears the snapshot.
            setMode(0, event);
            handled = true;
        } else if (mode != 0) {
            T target = getTarget();
            final RectF downBounds = this.downBounds;
            RectF bounds = getTrackerBounds();
            // The edges are compared one by one; a tap on the frame with no drag reports nothing
            // but is still handled.
            if (bounds.left != downBounds.left || bounds.top != downBounds.top
                    || bounds.right != downBounds.right || bounds.bottom != downBounds.bottom) {
                adapter.onBoundsChanged(target, downBounds, bounds);
                updateTracker(target);
            }
            setMode(0, event);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    protected void setTrackerBounds(float left, float top, float right, float bottom) {
        // Inverted edges collapse instead of swapping: left 30 with right 20 gives right 30, a
        // zero width.
        if (left > right) {
            right = left;
        }
        if (top > bottom) {
            bottom = top;
        }
        bounds.set(left, top, right, bottom);
        invalidateSelf();
    }
    
    protected void setTrackerBounds(RectF bounds) {
        if (bounds != null) {
            setTrackerBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        } else {
            // Null input gives an empty rectangle at the origin.
            setTrackerBounds(0, 0, 0, 0);
        }
    }
    
    protected void setTrackerRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    protected void setTrackerRotationChangeable(boolean changeable) {
        this.rotationChangeable = changeable;
        invalidateSelf();
    }
    
    /**
     * Pulls the bounds, rotation and rotatability from the adapter, or zero values for a null
     * target; each setter invalidates, so the frame redraws.
     */
    public void updateTracker(T target) {
        float rotation;
        RectF bounds;
        boolean rotationChangable;
        if (target != null) {
            bounds = adapter.getShapeBounds(target);
            rotation = adapter.getShapeRotation(target);
            rotationChangable = adapter.isRotatationChangeable(target);
        } else {
            bounds = null;
            rotation = 0;
            rotationChangable = false;
        }
        setTrackerBounds(bounds);
        setTrackerRotation(rotation);
        setTrackerRotationChangeable(rotationChangable);
    }
}
