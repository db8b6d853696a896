package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Renderer;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.event.DocumentEvent;

/**
 * The abstract class as a super class when creating a view which has child views.
 */
public abstract class AbstractCompositeView extends AbstractView {
    /** This defines the way when layouting child views. */
    public enum Axis { 
        /** Can only layout from the left to the right. */
        leftToRight() {
            public boolean isVertical(){return false;}
            public boolean isHorizontal(){return true;}
        },
        /** Can only layout from the right to the left. */
        rightToLeft() {
            public boolean isVertical(){return false;}
            public boolean isHorizontal(){return true;}
        },
        /** Can only layout from the top to the bottom. */
        topToBottom() {
            public boolean isVertical(){return true;}
            public boolean isHorizontal(){return false;}
        },
        /** Can only layout from the bottom to the top. */
        bottomToTop() {
            public boolean isVertical(){return true;}
            public boolean isHorizontal(){return false;}
        };
        /** To decide if it is layouting vertically. */
        public abstract boolean isVertical();
        /** To decide if it is layouting horizontally. */
        public abstract boolean isHorizontal();
    } 
    
    /** The current layout axis. */
    protected Axis mAxis = Axis.topToBottom;
    /** The corresponding model module to the this view. */
    protected Story.Element mElement;
    /** The array which manages this views's child views. */
    protected AbstractView[] mChildren;
    /** The children count. */
    protected int mN;
    
    /**
     * Constructor.
     * 
     * @param parent parent view if you have it, or null.
     * @param element Element of style to create the view.
     * @param axis The axis means the flow of *layout*.
     * @param offset For creating AbstractView(called by the super class).
     */
    public AbstractCompositeView(AbstractView parent, Story.Element element, Axis axis, int offset) {
        super(parent, offset);
        mAxis = axis;
        mElement = element;
        // Capacity starts at one; add and replace grow the array by doubling.
        mChildren = new AbstractView[1];
        mN = 0;
    }
    
    /** {@inheritDoc} */
    public void add(AbstractView view) {
        // NOTE:
        // The view must have been located at the end of the list of views associated to the element. 
        // So the view could be added into an array simply.
        if (mChildren.length < mN + 1) {
            // Doubling keeps repeated appends at amortized constant cost.
            AbstractView[] newChildren = new AbstractView[Math.max(mChildren.length * 2, mN + 1)];
            System.arraycopy(mChildren, 0, newChildren, 0, mN);
            mChildren = newChildren;
        }
        // No order check is made; the caller must add views in element order, since paint's early
        // stop relies on it.
        mChildren[mN] = view;
        mN++;
    }
    
    /** Called when an attribute change happens in the Document. */
    public void changeUpdate(DocumentEvent e) {
        // Do nothing.
    }

    /** {@inheritDoc} */
    public void close() {
        super.close();
        // Walks only the first mN slots, and nulls each slot after closing
        // it.
        for (int i=0; i<mN; i++) {
            if (mChildren[i] != null) {
                mChildren[i].close();
                mChildren[i] = null;
            }
        }
    }
    
    /**
     * Returns the current layout axis.
     * 
     * @return the current axis.
     */
    public Axis getAxis() {
        // Sizes and hit tests only ask isVertical or isHorizontal, so rightToLeft and bottomToTop
        // behave like their forward axes; only paint tells them apart.
        return mAxis;
    }

    /** {@inheritDoc} */
    public Range getBeginPosition() {
        AbstractView firstChild = getView(0);
        return (firstChild != null) ? firstChild.getBeginPosition() : null;
    }
    
    /** {@inheritDoc} */
    public Range getBottomPosition(Range bounds) {
        // An empty view passes -1, which getView maps to null.
        AbstractView lastChild = getView(getViewCount() - 1);
        return (lastChild != null) ? lastChild.getBottomPosition(bounds) : null;
    }

    /** {@inheritDoc} */
    public Story.Element getElement() {
        return mElement;
    }
    
    /** {@inheritDoc} */
    public Range getEndPosition() {
        AbstractView lastChild = getView(getViewCount() - 1);
        return (lastChild != null) ? lastChild.getEndPosition() : null;
    }
    
    /** {@inheritDoc} */
    public int getHeight() {
        int height = 0;
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView rh = getView(i);
            if (rh != null) {
                if (getAxis().isVertical()) {
                    // If axis is vertical, add height of childrens.
                    height += rh.getHeight();
                } else {
                    // If axis is horizontal, select highest child.
                    height = Math.max(height, rh.getHeight());
                }
            }
        }
        return height;
    }

    /** {@inheritDoc} */
    public Range getLine(int axis, int model_position, Position.Bias bias) {
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView child = getView(i);
            if (child != null && child.containsPosition(model_position, bias)) {
                return child.getLine(axis , model_position, bias);
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    public Range getNextPosition(int direction, Range model_position, Range bounds) {
        int n = getViewCount();

        // NOTE : this might be slow.
        for (int i = 0; i < n; i++) {
            AbstractView child = getView(i);
            // model_position must not be null when there are children. Only the first child
            // containing the dot is consulted.
            if (child == null || !child.containsPosition(model_position.getDot(), model_position.getDotBias())) {
                continue;
            }
            Range next = child.getNextPosition(direction, model_position, bounds);
            // The child cannot move within itself, so the step crosses to the neighbouring child's
            // edge; at the first or last child the result stays null.
            if (next == null) {
                // Directions: 0 backward, 1 forward, 2 up, 3 down; any other code leaves next
                // null.
                switch(direction) {
                case 0: // Backward
                    if (i > 0) {
                        AbstractView previousChild = getView(i - 1);
                        if (previousChild != null) {
                            next = previousChild.getEndPosition();
                        }
                    }
                    break;
                case 1: // Forward
                    if (i + 1 < n) {
                        AbstractView nextChild = getView(i + 1);
                        if (nextChild != null) {
                            next = nextChild.getBeginPosition();
                        }
                    }
                    break;
                case 2: // Up
                    if (i > 0) {
                        AbstractView previousChild = getView(i - 1);
                        if (previousChild != null) {
                            next = previousChild.getBottomPosition(bounds);
                        }
                    }
                    break;
                case 3: // Down
                    if (i + 1 < n) {
                        AbstractView nextChild = getView(i + 1);
                        if (nextChild != null) {
                            next = nextChild.getTopPosition(bounds);
                        }
                    }
                    break;
                }
            }
            return next;
        }
        return null;
    }
    
    /** {@inheritDoc} */
    public AbstractView getScrollableView(float x, float y, float mx, float my) {
        // Origin of this view in the caller's coordinates; only horizontal scroll is applied.
        float cx = getZoomedX() + mScrollX + x;
        float cy = getZoomedY() + y;
        
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView child = getView(i);
            if (child != null) {
                float childx = child.getZoomedX() + cx + child.mScrollX;
                float childy = child.getZoomedY() + cy;
                float childw = child.getZoomedWidth();
                float childh = child.getZoomedHeight();
                // The hit test checks only the layout axis, using a half-open span, so a point on
                // the shared edge of two children goes to the later one.
                if ((getAxis().isVertical() && (childy <= my && childy + childh > my))
                    || (getAxis().isHorizontal() && (childx <= mx && childx + childw > mx)))
                {
                    return child.getScrollableView(cx, cy, mx, my);
                }
            }
        }   
        return null;
    }
    
    /** {@inheritDoc} */
    public Range getTopPosition(Range bounds) {
        AbstractView firstChild = getView(0);
        return (firstChild != null) ? firstChild.getTopPosition(bounds) : null;
    }
    
    /** {@inheritDoc} */
    public AbstractView getView(int n) {
        // Out-of-range indexes, including -1, give null instead of throwing.
        return (n >= 0 && mN > n) ? mChildren[n] : null;
    }
    
    /** {@inheritDoc} */
    public AbstractView getViewAt(int offset) {
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView child = getView(i);
            if (child != null && child.containsPosition(offset, Position.Bias.Forward)) {
                return child;
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    public int getViewCount() {
        return mN;
    }

    /** {@inheritDoc} */
    public int getWidth() {
        int width = 0;
        int count = getViewCount();
        for (int i = 0; i < count; i++) {
            AbstractView rw = getView(i);
            if (rw != null) {
                if (getAxis().isVertical()) {
                    width = Math.max(rw.getWidth(), width);
                }
                else {
                    width += rw.getWidth();
                }
            }
        }
        return width;
    }

    /** Called when an insertion happens in the Document. */
    public void insertUpdate(DocumentEvent e) {
        // Do nothing.
    }
    
    /** {@inheritDoc} */
    public Rectangle modelToView(float x,float y, int it, int position, Position.Bias bias) {
        // Same offset as paint, so the returned rectangle matches where children are drawn.
        float cx = x + (getZoomedX() + mScrollX);
        float cy = y + getZoomedY();
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView child = getView(i);
            if (child != null && child.containsPosition(position, bias)) {
                return child.modelToView(cx, cy, it, position, bias);
            }
        }
        return null;
    }
    
    /** Paints the child views which intersect the clip rectangle. */
    public void paint(Renderer g, Rectangle alloc, float x, float y) {
        float cx = x + getZoomedX() + mScrollX;
        float cy = y + getZoomedY();
        int clipRight = alloc.x + alloc.width;
        int clipBottom = alloc.y + alloc.height;
        
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView rh = getView(i);
            if (rh != null) {
                // Child's coordinate.
                float rx = cx + rh.getZoomedX();
                float ry = cy + rh.getZoomedY();
                
                // Not all my children needs to have view specified in alloc(allocation). (Think about line-spacing.)
                if (alloc.intersects(rx, ry, Math.max(1f, rh.getZoomedWidth()), rh.getZoomedHeight())) {
                    rh.paint(g, alloc, cx, cy);
                } else {
                    // The early stop applies only to topToBottom and leftToRight; for the reversed
                    // axes every child is tested.
                    if ((getAxis() == Axis.topToBottom && clipBottom < ry)
                        || (getAxis() == Axis.leftToRight && clipRight < rx)) {
                        // NOTE:
                        // Views are arranged in their own order, so once a child view lies
                        // beyond the clip rectangle, the rest of them do too.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the view.
     * It takes the cost of the copying and O(N).
     * 
     * @param index the position of the targe view.
     */
    public void remove(int index) {
        // index must lie in [0, mN); it is not checked. Removing the last child needs no copy,
        // only the count drop.
        if (mN >= 2 && index < mN - 1) {
            System.arraycopy(mChildren, index + 1, mChildren, index, mN - index - 1);
        }
        mN--;
    }
    
    /** Called when a removal happens in the Document. */
    public void removeUpdate(DocumentEvent e) {
        // Do nothing.
    }
    
    /** 
     * Replaces the view.
     * 
     * @param offset the start position of replacing.
     * @param length how much length you will replace.
     * @param views an array of views which will be inserted instead.
     * @see #add
     * @see #remove
     */
    public void replace(int offset, int length, AbstractView[] views) {
        // Example: mN=5, offset=1, length=2, three views: delta=1, src=3, nmove=2, dest=4;
        // children 3-4 move to 4-5, the views fill 1-3, and mN becomes 6.
        int delta = views.length - length;
        int src = offset + length;
        int nmove = mN - src;
        int dest = src + delta;
        // Grows when the new count reaches capacity, not only when it exceeds it.
        if (mN + delta >= mChildren.length) {
            AbstractView[] newChildren = new AbstractView[Math.max(mChildren.length * 2, mN + delta)];
            // Copying into a new array lets head, new views and tail go straight to their final
            // slots.
            System.arraycopy(mChildren, 0, newChildren, 0, offset);
            System.arraycopy(views, 0, newChildren, offset, views.length);
            System.arraycopy(mChildren, src, newChildren, dest, nmove);
            mChildren = newChildren;
        } else {
            // The tail must move before the views are written; if delta is positive the views
            // would otherwise overwrite tail entries not yet moved. System.arraycopy handles the
            // overlapping shift within one array.
            System.arraycopy(mChildren, src, mChildren, dest, nmove);
            System.arraycopy(views, 0, mChildren, offset, views.length);
        }
        mN = mN + delta;
    }
    
    /** {@inheritDoc} */
    public Range viewToModel(float x, float y, float mx, float my) {
        float cx = getZoomedX() + mScrollX + x;
        float cy = getZoomedY() + y;
        int n = getViewCount();
        for (int i = 0; i < n; i++) {
            AbstractView child = getView(i);
            if (child != null) {
                float childx = child.getZoomedX() + cx + child.mScrollX;
                float childy = child.getZoomedY() + cy;
                float childw = child.getZoomedWidth();
                float childh = child.getZoomedHeight();
                if ((getAxis().isVertical() && (childy <= my && childy + childh > my))
                    || (getAxis().isHorizontal() && (childx <= mx && childx + childw > mx)))
                {
                    return child.viewToModel(cx, cy, mx, my);
                }
            }
        }
        // No child spans the point: before this view it maps through the first child, past its end
        // through the last, and anywhere else yields null.
        if (getAxis().isVertical() && cy > my || getAxis().isHorizontal() && cx > mx) {
            AbstractView firstChild = getView(0);
            return firstChild != null ? firstChild.viewToModel(cx, cy, mx, my) : null;
        } else if (getAxis().isVertical() && getZoomedHeight() + cy < my
            || getAxis().isHorizontal() && getZoomedWidth() + cx < mx) {
            // With no children n-1 is -1 and getView returns null.
            AbstractView lastChild = getView(n-1);
            return (lastChild != null) ? lastChild.viewToModel(cx, cy, mx, my) : null;
        } else {
            return null;
        }
    }   
}
