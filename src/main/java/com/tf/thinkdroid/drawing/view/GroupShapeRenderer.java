package com.tf.thinkdroid.drawing.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.tf.awt.Rectangle;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.ShapeRange;

import java.util.HashMap;

/**
 * GroupShapeRenderer render 'GroupShape'.<br>
 * <br>
 * See IShapeRenderer for the basic usage.<br>
 * 
 * {@linkplain #getChildRenderer(IShape)} is called to get the child renderer in the {@linkplain #draw(Canvas, Rect)}<br>
 * So you can make a '{@linkplain ShapeRendererFactory}'<br>
 * <pre>
 *   ShapeRendererFactory factory = new ShapeRendererFactory() {
 *            public IShapeRenderer<?> createShapeRenderer(IShape shape) {
 *                   IShapeRenderer<?> renderer = null;
 *                   // some work here
 *                   return renderer;
 *            }
 *   };
 * </pre>
 * And If you set a '{@linkplain ShapeRendererFactory}' instance<br>
 * Then call {@linkplain #getChildRenderer(IShape)} with your factory<br>
 * 
 * @param <T> GroupShape class type
 * @see com.tf.thinkdroid.drawing.view.IShapeRenderer
 * @see com.tf.drawing.GroupShape
 */
public class GroupShapeRenderer<T extends GroupShape> implements IShapeRenderer<T> {

    /**
     * -1 means no size has been set yet. The first setSize call therefore always differs and
     * triggers sizeChanged.
     */
    protected int width = -1;
    protected int height = -1;

    private final T model;
    private final HashMap<IShape, IShapeRenderer<?>> children;
    private final ShapeRendererFactory factory;

    /**
     * Constructs an instance that matches to the given GroupShape with <code>factory</code>
     * 
     * @param model GroupShape instance
     * @param factory ShapeRenderer factory
     */
    public GroupShapeRenderer(T model, ShapeRendererFactory factory) {
        int childCount = model.countChildren();

        // This is a renderer cache keyed by child shape. It is sized for the children present at
        // construction, and entries are never removed.
        children = new HashMap<IShape, IShapeRenderer<?>>(childCount);
        this.factory = factory;

        this.model = model;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        draw(canvas, bounds, 1.0f);
    }

    @Override
    public void draw(Canvas canvas, Rect bounds, float alpha) {
        // These locals shadow the width and height fields. The fields are updated only through
        // setSize.
        int width = bounds.width();
        int height = bounds.height();

        setSize(width, height);

        // Save before translating and concatenating, so restoreToCount hands the canvas back to
        // the caller unchanged. Children draw in group-local coordinates starting at 0,0.
        int saveCount = canvas.save();

        canvas.translate(bounds.left, bounds.top);
        // The group's flips and rotation are applied about the group center and affect every child
        // drawn after this.
        canvas.concat(MatrixFactory.createPathMatrix(model, width, height));

        drawChildren(canvas, width, height, alpha);

        canvas.restoreToCount(saveCount);
    }

    protected void drawChildren(Canvas canvas, int width, int height, float alpha) {
        ShapeRange range = model.getChildren();
        int childCount = range.size();

        for (int i = 0; i < childCount; i++) {
            IShape childShape = range.get(i);
            IShapeRenderer<?> childRenderer = getChildRenderer(childShape);

            // A null renderer skips the child. Null is still stored in the map, but it reads as a
            // miss, so the factory is asked again on every draw.
            if (childRenderer != null) {
                Rect childBounds = getChildBounds(childShape, width, height);

                childRenderer.draw(canvas, childBounds, alpha);
            }
        }
    }

    /**
     * Returns the child's bounds (Rect)<br>
     * (for ChildBounds, RectConvertible, otherwise)
     * 
     * @param childShape a child shape
     * @param boundsWidth group width
     * @param boundsHeight group height
     * @return a Rect bounds of a child
     */
    protected Rect getChildBounds(IShape childShape, int boundsWidth, int boundsHeight) {
        // These defaults give a 100x100 box at the origin when the child bounds are neither
        // ChildBounds nor RectConvertible.
        int left = 0;
        int top = 0;
        int right = 100;
        int bottom = 100;
        IClientBounds childBounds = childShape.getBounds();

        if (childBounds instanceof ChildBounds) {
            RatioBounds ratioBounds = ((ChildBounds) childBounds).getRatioBounds();

            // Ratio bounds are fractions of the group size. For example, left 0.25 in a 400 px
            // wide group gives 100.
            left = (int) Math.round(ratioBounds.getLeft() * boundsWidth);
            top = (int) Math.round(ratioBounds.getTop() * boundsHeight);
            right = (int) Math.round(ratioBounds.getRight() * boundsWidth);
            bottom = (int) Math.round(ratioBounds.getBottom() * boundsHeight);
        } else if (childBounds instanceof RectConvertible) {
            // The group's own bounds are cast to RectConvertible, so a group whose bounds are of
            // another type throws here.
            RectConvertible modelBounds = (RectConvertible) model.getBounds();
            Rectangle converted = modelBounds.toRectangle(model);
            Rectangle childRect = ((RectConvertible) childBounds).toRectangle(childShape);

            // Float division: a zero-sized group rectangle yields an infinite ratio instead of
            // throwing. Example: a group rect at x=1000, width 2000, drawn 400 wide gives 0.2, so
            // a child at x=1500 gets left 100.
            float widthRatio = (float) boundsWidth / converted.width;
            float heightRatio = (float) boundsHeight / converted.height;

            left = Math.round((childRect.x - converted.x) * widthRatio);
            top = Math.round((childRect.y - converted.y) * heightRatio);
            // Right and bottom come from the rounded size plus left/top, so the child's pixel size
            // does not vary with its position.
            right = Math.round(childRect.width * widthRatio) + left;
            bottom = Math.round(childRect.height * heightRatio) + top;
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Returns ShapeRenderer about child shape.<br>
     * If no renderer that matches the given shape, then call shape factory.
     * 
     * @param childShape a child shape
     */
    protected IShapeRenderer<?> getChildRenderer(IShape childShape) {
        IShapeRenderer<?> childRenderer = children.get(childShape);

        if (childRenderer == null) {
            childRenderer = factory.createShapeRenderer(childShape);

            children.put(childShape, childRenderer);
        }

        return childRenderer;
    }

    public T getModel() {
        return model;
    }

    /**
     * Sets the size of this GroupShapeRenderer<br>
     * 
     * This method is used to calculate the bounds of render
     * 
     * @param width width
     * @param height height
     */
    public void setSize(int width, int height) {
        // sizeChanged runs only when the size actually differs from the last call.
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;

            sizeChanged();
        }
    }

    /**
     * This is a hook for subclasses that cache size-dependent state.
     */
    protected void sizeChanged() {
        // do nothing
    }
}
