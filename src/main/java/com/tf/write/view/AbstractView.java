package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.util.Converter;

/**
 * Abstract base class for Views.
 */
public abstract class AbstractView
{
    /** width in twips. */
    protected int mWidth;
    
    /** height in twips. */
    protected int mHeight;
    
    /** x-axis in twips. */
    protected int mX;
    
    /** y-axis in twips. */
    protected int mY;
    
    /** parent View. */
    protected AbstractView mParent;
    
    /** wrapping width in twips */
    protected int mWrappingWidth;
    
    /** scroll x in twips. */
    protected int mScrollX;
    
    /**
     * Shared by every view; built once, on the first paintSelection call, from that call's
     * renderer and the root view's highlight colour at that moment, and then kept.
     */
    private static Attr mShadowAttr = null;
    private static Attr mHighlightAttr = null;
    private static Attr mNotFocusedAttr = null;
    
    /**
     * Constructs an instance.
     *
     * @param parent parent View
     */
    public AbstractView(AbstractView parent, int wrappingWidth)
    {
        mParent = parent;
        mWrappingWidth = wrappingWidth;
    }
    
    /**
     * Views that hold no children accept none; add, remove, replace, loadChildren and
     * reloadChildren throw unless a subclass overrides them.
     */
    public void add(AbstractView child) {
        throw new RuntimeException();
    }
    
    public void close() {
        // After this getParent returns null, so inherited lookups that walk up the parents
        // (element, root view) throw NullPointerException.
        mParent = null;
    }
    
    /**
     * Returns true if this View contains the specified position.
     *
     * @param pos story position
     * @param bias backward or forward
     * @return true if this View contains pos
     */
    public boolean containsPosition(int pos, Position.Bias bias) {
        // With Backward bias the character before pos is tested. For an element spanning 5 to 10,
        // pos 10 Backward gives 9, which is contained, and pos 5 Backward gives 4, which is not.
        // The end offset is exclusive.
        if (bias == Position.Bias.Backward)
            pos--;
        
        return getStartOffset() <= pos && getEndOffset() > pos;
    }
    
    public abstract Range getBeginPosition();
    
    /** Gets a current position's next line bottom position. */
    public abstract Range getBottomPosition(Range current);
    
    public Document getDocument() {
        return getElement().getDocument();
    }
    
    public Story.Element getElement() {
        // Resolved by walking up the parents, so some ancestor must override this, or the walk
        // ends on a null parent.
        return getParent().getElement();
    }
    
    public int getEndOffset() {
        return getElement().getEndOffset();
    }
    
    public abstract Range getEndPosition();
    
    /** @return height in twips */
    public int getHeight() {
        return mHeight;
    }
    
    public abstract Range getLine(int story, int offset, Position.Bias bias);
    
    /** Gets a current position's next position. */
    public abstract Range getNextPosition(int direction, Range start, Range end);
    
    public AbstractView getParent() {
        return mParent;
    }
    
    /**
     * Finds the RootView of the View hierachy by looking up the parent hierarchy.
     *
     * @return RootView of the View hierachy
     */
    public RootView getRootView() {
        // Same upward walk as getElement; the topmost view must override this.
        return getParent().getRootView();
    }
    
    public AbstractView getScrollableView(float twipX, float twipY, float twipWidth,
            float twipHeight) {
        // A view with no children reports no scrollable view, no child views, and itself for any
        // position.
        return null;
    }
    
    public int getStartOffset() {
        return getElement().getStartOffset();
    }
    
    /**
     * Gets a top position of a current LayoutPosition. 
     *
     * @return Top position of a current LayoutPosition 
     */
    public abstract Range getTopPosition(Range range);
    
    public AbstractView getView(int index) {
        return null;
    }
    
    public AbstractView getViewAt(int pos) {
        return this;
    }
    
    public int getViewCount() {
        return 0;
    }
    
    /**
     * Returns the index of this view among its parent's children.
     *
     * @return index of this view among its parent's children; -1 if the
     * parent does not list this View
     */
    public int getViewIndex() {
        // Needs a parent. The parent's children are compared by identity, one at a time.
        AbstractView parent = getParent();
        for (int i = 0; i < parent.getViewCount(); i++)
            if (parent.getView(i) == this)
                return i;
        
        return -1;
    }
    
    /** @return width in twips */
    public int getWidth() {
        return mWidth;
    }
    
    /** @return wrapping width in twips */
    public int getWrappingWidth() {
        return mWrappingWidth;
    }
    
    /** @return x-axis in twips. */
    public int getX() {
        return mX;
    }
    
    /** @return y-axis in twips. */
    public int getY() {
        return mY;
    }
    
    public float getZoomedHeight() {
        // In flow view the stored twips are returned unscaled; otherwise they are multiplied by
        // the zoom factor. For example, height 1440 at zoom 1.5 gives 2160.
        return getRootView().isFlowView() ? getHeight() : getHeight() * getRootView().getZoomFactor();
    }
    
    public float getZoomedWidth() {
        return getRootView().isFlowView() ? getWidth() : getWidth() * getRootView().getZoomFactor();
    }
    
    public float getZoomedX() {
        return getRootView().isFlowView() ? getX() : getX() * getRootView().getZoomFactor();
    }
    
    public float getZoomedY() {
        return getRootView().isFlowView() ? getY() : getY() * getRootView().getZoomFactor();
    }
    
    protected boolean isSupported(Story.Element paraElement) {
        RunProperties runProperties = RunPropertiesResolver.getRunProperties(paraElement);
        
        boolean supported;
        
        // only these run types take part in the layout
        switch (runProperties.getRunType()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
                // A field run counts only if its field properties report it visible; a run without
                // field properties always counts.
                FieldProperties fldPr = runProperties.getFieldProperties();
                if (fldPr != null) {
                    supported = fldPr.isVisible(true);
                } else {
                    supported = true;
                }
                break;
            
            default:
                supported = false;
        }
        
        return supported;
    }
    
    /**
     * Returns true if the view still represents the element it was created for.
     *
     * @return true if the view still represents the element it was created for
     */
    public boolean isValid() {
        int startOffset = getElement().getStartOffset();
        // The view is still valid only if the parent element's child at this start offset has the
        // same start and end. An edit that moves or resizes the element makes this false.
        int index = getElement().getParentElement().getElementIndex(startOffset);
        Story.Element elem = getElement().getParentElement().getElement(index);
        
        return (elem != null && elem.getStartOffset() == getElement().getStartOffset()
                && elem.getEndOffset() == getElement().getEndOffset());
    }
    
    public void loadChildren(int wrappingWidth) {
        throw new RuntimeException();
    }
    
    public abstract Rectangle modelToView(float x, float y, int story, int offset, Position.Bias bias);
    
    public abstract void paint(Renderer renderer, Rectangle bounds, float twipX, float twipY);
    
    public void paintSelection(Renderer renderer, float twipX, float twipY, float twipWidth,
            float twipHeight, boolean focused) {
        // The one null check guards all three attributes, since they are always created together.
        if (mShadowAttr == null) {
            mShadowAttr = renderer.newAttr();
            mShadowAttr.setColor(0xffaaaaaa);
            
            mHighlightAttr = renderer.newAttr();
            mHighlightAttr.setColor(getRootView().getHighlightColor());
            
            Stroke stroke = new Stroke();
            stroke.setStrokeWidth(3.0f);
            mHighlightAttr.setStroke(stroke);
            
            mNotFocusedAttr = renderer.newAttr();
            mNotFocusedAttr.setColor(0xffffffff);
        }
        
        // Coordinates arrive in twips and are drawn as rounded pixels.
        int x = Math.round(Converter.twip2px(twipX));
        int y = Math.round(Converter.twip2px(twipY));
        int width = Math.round(Converter.twip2px(twipWidth));
        int height = Math.round(Converter.twip2px(twipHeight));
        
        renderer.setAttr(mShadowAttr);
        // The shadow is drawn first, 2 pixels down and right, so the box painted next covers it
        // except for that rim. The corner radius is 5.
        renderer.fillRoundRect(x + 2, y + 2, width, height, 5, 5);
        
        // A focused selection is filled with the highlight colour. An unfocused one gets a white
        // fill and a highlight outline, using the highlight attribute's width-3 stroke.
        if (focused) {
            renderer.setAttr(mHighlightAttr);
            renderer.fillRoundRect(x, y, width, height, 5, 5);
        } else {
            renderer.setAttr(mNotFocusedAttr);
            renderer.fillRoundRect(x, y, width, height, 5, 5);
            
            renderer.setAttr(mHighlightAttr);
            renderer.drawRoundRect(x, y, width, height, 5, 5);
        }
    }
    
    public void reloadChildren(int wrappingWidth) {
        throw new RuntimeException();
    }
    
    public void remove(int index) {
        throw new RuntimeException();
    }
    
    public void replace(int start, int length, AbstractView[] children) {
        throw new RuntimeException();
    }
    
    /**
     * @param height height in twips
     */
    public void setHeight(int height) {
        mHeight = height;
    }
    
    public void setScrollX(float delta) {
        // The delta is rounded, added, then clamped to at most 0 and at least (parent wrapping
        // width − width − 2 px in twips). Math.max comes last, so when that bound is above 0 the
        // bound is the result.
        mScrollX += Math.round(delta);
        mScrollX = Math.min(0, mScrollX);
        mScrollX = Math.max(getParent().getWrappingWidth()
                - getWidth() - Math.round(Converter.px2twip(2.0f)), mScrollX);
    }
    
    /**
     * @param width width in twips
     */
    public void setWidth(int width) {
        mWidth = width;
    }
    
    /**
     * @param wrappingWidth wrapping width in twips
     */
    public void setWrappingWidth(int wrappingWidth) {
        mWrappingWidth = wrappingWidth;
    }
    
    /**
     * @param x x-axis in twips.
     */
    public void setX(int x) {
        mX = x;
    }
    
    /**
     * @param y y-axis in twips.
     */
    public void setY(int y) {
        mY = y;
    }
    
    public String toString() {
        // Position and size are printed in twips.
        return String.format("%s[x%d y%d w%d h%d]",
                getClass().getSimpleName(), getX(), getY(), getWidth(), getHeight());
    }
    
    /**
     * Maps view coordinates to a document position.
     *
     * @return caret position
     */
    public abstract Range viewToModel(float x, float y, float width, float height);
}
