/*
 * Maps shapes on the slide of a SlideView between view pixels and the shapes' integer document
 * rectangles for the drawing-edit base class. Hit testing and bounds queries both go through
 * ShowShapeUtils.getBounds at the view's current scale. When the editor reports a move or resize
 * in view pixels, the change is scaled back into document units and stored on the shape. The
 * optional listener is then told, and also after each rotation change.
 */
package com.tf.thinkdroid.show.widget;

import android.graphics.RectF;

import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.RectangularBounds;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;
import com.tf.thinkdroid.show.ShowShapeUtils;

public class ShowShapeBoundsAdapter extends ShapeBoundsAdapter
{
    /**
     * Supplies the slide and the current scale for every conversion in both directions.
     */
    private SlideView view;
    /**
     * May stay null; every call site checks it first.
     */
    private OnBoundsChangeListener boundsChangeListener;

    public static interface OnBoundsChangeListener
    {
        public void onBoundsChange(IShape shape, SlideView view);
    }

    public ShowShapeBoundsAdapter(SlideView view)
    {
        this.view = view;
    }

    @Override
    public IShape findShapeAt(float x, float y)
    {
        IShape ret = null;

        Slide slide = view.getSlide();
        IShapeList shapeList = slide.getShapeList();

        int shapeCount = shapeList.size();

        if (shapeCount > 0)
        {
            RectF bounds = new RectF();

            // Walks from the highest list index down and stops at the first hit, so among
            // overlapping shapes the one with the highest index wins; one RectF is reused for
            // every shape.
            for (int i = shapeCount - 1; i >= 0; --i)
            {
                IShape temp = shapeList.get(i);
                ShowShapeUtils.getBounds(temp, bounds, view.getScale(), 10f, 10f);

                if (bounds.contains(x, y))
                {
                    ret = temp;
                    break;
                }
            }
        }

        // Null when the slide has no shapes or no shape's bounds contain the point.
        return ret;
    }

    @Override
    public RectF getShapeBounds(Object shapeObj)
    {
        // shapeObj must be an IShape or the cast throws ClassCastException.
        return getShapeBounds((IShape) shapeObj);
    }

    public RectF getShapeBounds(IShape shape)
    {
        RectF ret = new RectF();
        // A fresh RectF per call, so the caller may keep or change it.
        ShowShapeUtils.getBounds(shape, ret, view.getScale());

        return ret;
    }

    @Override
    public void onBoundsChanged(Object shapeObj, RectF oldBounds, RectF newBounds)
    {
        onBoundsChanged((IShape) shapeObj, oldBounds, newBounds);
    }

    public void onBoundsChanged(IShape shape, RectF oldBounds, RectF newBounds)
    {
        // Only RectangularBounds are updated; any other bounds type leaves the shape untouched and
        // the listener is not called.
        IClientBounds lbounds = shape.getBounds();
        if (lbounds instanceof RectangularBounds)
        {
            RectangularBounds rbounds = (RectangularBounds)lbounds;
            Rectangle drtRect = rbounds.getBounds();

            // Document units per view pixel, taken from the old width and used for both axes: a
            // 2000-wide rectangle shown 200 px wide gives 10, so moving the left edge from 50 to
            // 60 moves x by 100.
            float scaleW = (float)drtRect.width / oldBounds.width();
            float diffX = (newBounds.left - oldBounds.left) * scaleW;
            float diffY = (newBounds.top - oldBounds.top) * scaleW;

            // Calculate the scale ratio with new bounds.
            float originalWidth = newBounds.width();
            float originalHeight = newBounds.height();

            // New size over old size in view pixels: old 200 and new 300 give 1.5, turning a
            // document width of 2000 into 3000.
            float scaleRatioWidth = originalWidth / oldBounds.width();
            float scaleRatioHeight = originalHeight / oldBounds.height();

            // Update rectangle.
            int x = Math.round(diffX + drtRect.x);
            int y = Math.round(diffY + drtRect.y);
            int width = Math.round(scaleRatioWidth * drtRect.width);
            int height = Math.round(scaleRatioHeight * drtRect.height);
            Rectangle newRect = new Rectangle(x, y, width, height);

            // A new RectangularBounds replaces the old object instead of editing it in place.
            shape.setBounds(new RectangularBounds(newRect));

            if (boundsChangeListener != null)
            {
                boundsChangeListener.onBoundsChange(shape, view);
            }
        }
    }

    @Override
    public void onRotationChanged(IShape shape, float from, float to)
    {
        // The base class handles the rotation before the listener hears of it.
        super.onRotationChanged(shape, from, to);
        if (boundsChangeListener != null)
        {
            boundsChangeListener.onBoundsChange(shape, view);
        }
    }

    public void setOnBoundsChangeListener(OnBoundsChangeListener boundsChangeListener)
    {
        this.boundsChangeListener = boundsChangeListener;
    }
}
