/*
 * Lays out a spreadsheet viewport as a grid of panes: up to four sheet panes, each with a matching
 * shape layer, plus row and column headers, a corner header, a selection overlay and a helper
 * layer on top. Property changes arrive through propertyChange. They are either handled here
 * (sheet switch, book load, pivot zoom) or passed to the SheetViewGuide and then to the registered
 * child listeners. The guide holds the scroll, zoom and frozen state that all panes share. setBook
 * must be called before layout does anything, since it adds the child views and binds the active
 * sheet; zoom is clamped to a configurable range and stored on the active sheet.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.base.Debug;
import com.tf.base.Fragile;
import com.tf.common.beans.PropertyChangeEvent;
import com.tf.common.beans.PropertyChangeSupport;
import com.tf.cvcalc.ctrl.filter.chart.EscherRecordHelper;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.TransformUtil;
import com.tf.thinkdroid.calc.IEventNotifier;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.zoom.OneFingerZoomControls;

import java.util.HashSet;

/**
 * A view group that lays out the sheet, header, shape layer and selection views
 * of the active sheet of a workbook.
 * The cell content is drawn by {@link SheetView}.
 */
public class BookView extends ViewGroup implements ICalcView, Fragile {

    /**
     * This class draws the selection on the sheet.
     */
    public class SelectionView extends View {
        /**
         * Semi-transparent fill used by drawSelection; it is protected, so subclasses can replace
         * it.
         */
        protected Paint paint;
        /**
         * Private copy of the selected range. setRange copies the row and column values into it,
         * so the caller's object can change later without affecting what is drawn.
         */
        protected CVRange range;
        /**
         * Scratch rectangle reused by each onDraw to receive the range's bounds from the view
         * guide, so no rectangle is allocated per frame.
         */
        protected Rect bounds;
        
        /**
         * Create a new instance of this class.
         * 
         * @param context {@link Context}
         */
        public SelectionView(Context context) {
            super(context);
            
            Paint paint = new Paint();
            paint.setColor(StyleUtils.getDefaultTextHighlightColor(getContext()));
            // Alpha 127 of 255 lets the cells under the highlight stay readable.
            paint.setAlpha(127);
            paint.setStyle(Paint.Style.FILL);
            
            this.paint = paint;
            range = new CVRange();
            bounds = new Rect();
        }
        
        /**
         * Draws the selection range.
         * 
         * @param canvas  {@link Canvas}
         * @param rect    the range of the selection
         * 
         * @return <code>false</code> if the rect is empty. otherwise <code>true</code>.
         */
        protected boolean drawSelection(Canvas canvas, Rect rect){
            if (rect.isEmpty()) {
                return false;
            } else {
                // Adding one to right and bottom makes the fill include the rectangle's edge
                // pixels, which balances the one-pixel shift applied in onDraw.
                canvas.drawRect(rect.left, rect.top, rect.right+1, rect.bottom+1, paint);
                return true;
            }
        }
        
        /**
         * onDraw is final, so subclasses change only the painting through drawSelection, not how
         * the bounds are obtained. Example: guide bounds (10,10)-(50,30) are shifted to
         * (9,9)-(49,29), and drawSelection then fills from x 9 up to 50 and from y 9 up to 30.
         */
        @Override
        protected final void onDraw(Canvas canvas) {
            Rect rect = bounds;
            viewGuide.getRangeBoundsOnView(range, rect);
            rect.offset(-1, -1);
            drawSelection(canvas, rect);
        }
        
        /**
         * Sets range.
         * 
         * @param range {@link CVRange}
         */
        public void setRange(CVRange range) {
            // A null range resets the stored range through set(0, 0) rather than keeping the
            // previous selection.
            if (range == null) {
                this.range.set(0, 0);
            } else {
                this.range.set(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
            }
        }
        
        /**
         * Sets range.
         * 
         * @param range {@link CVSelection}
         */
        public void setRange(CVSelection range) {
            // Only the selection's current reference is drawn; nothing else in the CVSelection is
            // used here.
            setRange(range.getCurRef());
        }
    }
    
    /**
     * Property name carried by the event that showSelection fires; the literal used there has the
     * same value.
     */
    protected static final String SELECTION_VISIBILITY = "selectionVisibility";
    
    public static final float DEFAULT_MIN_ZOOM = 0.25f;
    public static final float DEFAULT_MAX_ZOOM = 2.0f;
    /**
     * Clamp bounds applied by normalizeZoomFactor; setZoomLimits replaces them after validating
     * the new values.
     */
    private float minZoomFactor = DEFAULT_MIN_ZOOM;
    private float maxZoomFactor = DEFAULT_MAX_ZOOM;
    
    /**
     * Optional sink for events fired by this view, its headers and its sheet panes; fireEvent does
     * nothing while it is null.
     */
    private IEventNotifier eventNotifier;
    
    /**
     * Propagates the property changes of BookView to the registered child views.
     */
    private PropertyChangeSupport propChangeSupport;
    
    protected SheetHeaderView sheetHeader;
    
    /**
     * Sheet panes in a 2x2 grid, constructed with indices 0 top-left, 1 top-right, 2 bottom-left
     * and 3 bottom-right. The bottom-right pane is initialized for every sheet. The others serve
     * frozen rows or columns and are hidden by onLayout when their area is empty.
     */
    protected SheetView topLeftSheet;
    protected SheetView topRightSheet;
    protected SheetView bottomRightSheet;
    protected SheetView bottomLeftSheet;
    
    /**
     * Shape layers mirror the sheet panes one to one, are laid out over the same rectangles and
     * are added after them, so they draw above.
     */
    protected ShapeLayerView topLeftLayer;
    protected ShapeLayerView topRightLayer;
    protected ShapeLayerView bottomRightLayer;
    protected ShapeLayerView bottomLeftLayer;
    
    /**
     * leftColHeader and topRowHeader cover the frozen columns and rows. rightColHeader and
     * bottomRowHeader cover the scrolling area, and their sizes define the header strip used by
     * calcFrozenBounds and getHeaderWidth/Height.
     */
    protected HeaderView leftColHeader;
    protected ColHeaderView rightColHeader;
    protected HeaderView topRowHeader;
    protected RowHeaderView bottomRowHeader;
    
    /**
     * helperView is laid out over the whole view and added last, so it draws above every pane; it
     * receives the frozen split point and shows the pivot zoom preview.
     */
    protected HelperLayerView helperView;
    protected SelectionView selectionView;
    
    /**
     * Holds the scroll position, zoom and frozen extents that every pane reads. It is recycled,
     * not replaced, when the active sheet changes.
     */
    protected SheetViewGuide viewGuide;
    protected CVBook book;
    protected CVSheet activeSheet;
    
    /**
     * Scratch objects reused across calls, so their values are overwritten by the next call:
     * viewArea by refreshViewArea, tempRect by onLayout and onPivotZoomChanged.
     */
    private Rectangle viewArea = new Rectangle();
    private Point tempPoint = new Point();
    private Rect tempRect = new Rect();
    
    /**
     * Overlay whose bounds refreshViewArea removes from the usable viewport. commonParent is the
     * nearest shared ancestor, used to compare the bounds of both views in one coordinate space.
     */
    private FinderView finder;
    private ViewParent commonParent;
    
    /**
     * Stays false until the first setBook. onLayout does nothing before then, because most
     * children are not yet added or bound to a guide.
     */
    private boolean initialized;
    
    /**
     * Snapshot taken when a pivot zoom starts and read by onPivotZoomChanged, so
     * "pivotZoomStarted" must arrive before "pivotZoomAdjusted".
     */
    PivotZoomInfo lastZoomInfo;
    
    /**
     * Create a new instance of this class.
     * 
     * @param context {@link Context}
     */
    public BookView(Context context) {
        super(context);
        init();
    }
    
    /**
     * Create a new instance of this class.
     * 
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    /**
     * Create a new instance of this class.
     * 
     * @param context   {@link Context}
     * @param attrs     {@link AttributeSet}
     * @param defStyle  Default style
     */
    public BookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Calculates the bounds of the frozen area.
     * 
     * @param left    the left edge of the view.
     * @param top     the top edge of the view.
     * @param right   the right edge of the view.
     * @param bottom  the bottom edge of the view.
     * @param r       The calculated bounds.
     */
    private void calcFrozenBounds(int left, int top, int right, int bottom, Rect r) {
        SheetViewGuide guide = viewGuide;
        // r.top lies just below the scrolling column header and r.left just right of the scrolling
        // row header. r.right and r.bottom add the guide's frozen width and height, so r is empty
        // along any axis with nothing frozen. The row header's width is requested for the height
        // left below the frozen rows. Example: top 0, header height 30, frozen height 100 and
        // bottom 800 give r.top 30, r.bottom 130 and a header width for 670 pixels.
        int rCenter = top + rightColHeader.getPreferredHeight();
        int bCenter = rCenter + guide.getFrozenHeight();
        int hwidth = bottom - bCenter;
        int lCenter = left + (bottomRowHeader.getPreferredWidth(hwidth));
        int rCenter2 = lCenter + guide.getFrozenWidth();
        
        r.left = lCenter;
        r.top = rCenter;
        r.right = rCenter2;
        r.bottom = bCenter;
    }
    
    private static void checkZoomValue(float zoom) {
        // Rejects zero, negative values, positive infinity and NaN; negative infinity is already
        // caught by the first test.
        if (zoom <= 0 || zoom == Float.POSITIVE_INFINITY || Float.isNaN(zoom)) {
            throw new IllegalArgumentException("invalid zoom value: " + zoom);
        }
    }
    
    private void clearOptionalPCLs() {
        // Removes exactly the eight panes and headers that onChangeActiveSheet registers only for
        // frozen sheets, and leaves the five listeners added in init in place.
        PropertyChangeSupport pcs = propChangeSupport;
        pcs.removePropertyChangeListener(leftColHeader);
        pcs.removePropertyChangeListener(topRowHeader);
        pcs.removePropertyChangeListener(topLeftLayer);
        pcs.removePropertyChangeListener(topLeftSheet);
        pcs.removePropertyChangeListener(topRightLayer);
        pcs.removePropertyChangeListener(topRightSheet);
        pcs.removePropertyChangeListener(bottomLeftLayer);
        pcs.removePropertyChangeListener(bottomLeftSheet);
    }
    
    /**
     * Calculates the bounds of the given view relative to the given ancestor.
     * 
     * @param ancestor  The ancestor the bounds are relative to.
     * @param child     The view whose bounds are calculated.
     * @param r         New bounds.
     * @return  Equal to r except the new instance will be created if r == null.
     */
    private static Rectangle getBounds(ViewParent ancestor, View child, Rectangle r) {
        if (r == null) {
            r = new Rectangle();
        }
        // Starts from the child's rectangle in its own parent, then adds each ancestor's left and
        // top until ancestor is reached. ancestor's own offset is not added, so the result is
        // relative to ancestor, which must be on the chain of View parents. Example: a child at
        // (5,10) inside a parent at (20,40) whose parent is ancestor gives x 25, y 50.
        int left = child.getLeft();
        int top = child.getTop();
        r.setBounds(left, top, child.getRight() - left, child.getBottom() - top);
        for (View parent = (View) child.getParent(); parent != ancestor;
                parent = (View) parent.getParent()) {
            r.x += parent.getLeft();
            r.y += parent.getTop();
        }
        return r;
    }
    
    private static ViewParent getCommonParent(View child1, View child2) {
        // Collects every View ancestor of child1, then walks child2's ancestors and returns the
        // first one found in that set, which is the nearest shared ancestor. It returns null when
        // they share none. Neither child itself is considered.
        HashSet parentSet = new HashSet();
        for (ViewParent ancestor = child1.getParent(); ancestor instanceof View;
                ancestor = ancestor.getParent()) {
            parentSet.add(ancestor);
        }
        ViewParent commonAncestor = null;
        for (ViewParent ancestor = child2.getParent(); ancestor instanceof View;
                ancestor = ancestor.getParent()) {
            if (parentSet.contains(ancestor)) {
                commonAncestor = ancestor;
                break;
            }
        }
        return commonAncestor;
    }
    
    /**
     * Initializes this view.
     */
    private void init() {
        // Only the corner header is added here; the remaining children are added by the first
        // setBook. The create* factories let subclasses supply their own views, but they run
        // during construction, before the subclass's field initializers.
        viewGuide = new SheetViewGuide();
        Context context = getContext();
        
        sheetHeader = new SheetHeaderView(context);
        helperView = new HelperLayerView(context);
        selectionView = createSelectionView(context);

        topLeftSheet = createSheetView(context, 0);
        topRightSheet = createSheetView(context, 1);
        bottomLeftSheet = createSheetView(context, 2);
        bottomRightSheet = createSheetView(context, 3);

        topLeftLayer = new ShapeLayerView(context, 0);
        topRightLayer = new ShapeLayerView(context, 1);
        bottomLeftLayer = new ShapeLayerView(context, 2);
        bottomRightLayer = new ShapeLayerView(context, 3);

        leftColHeader = createColHeaderView(context, 0);
        rightColHeader = createColHeaderView(context, 1);
        topRowHeader = createRowHeaderView(context, 0);
        bottomRowHeader = createRowHeaderView(context, 2);

        leftColHeader.setFrozen(true);
        topRowHeader.setFrozen(true);
        rightColHeader.setFrozen(false);
        bottomRowHeader.setFrozen(false);
        
        // Listeners registered here serve every sheet. The frozen-only panes are added and removed
        // per sheet by onChangeActiveSheet.
        PropertyChangeSupport pcs = new PropertyChangeSupport(this);
        pcs.addPropertyChangeListener(helperView);
        pcs.addPropertyChangeListener(bottomRightSheet);
        pcs.addPropertyChangeListener(bottomRightLayer);
        pcs.addPropertyChangeListener(bottomRowHeader);
        pcs.addPropertyChangeListener(rightColHeader);
        propChangeSupport = pcs;
        
        addView(sheetHeader);
    }
    
    private static void layoutProperly(View v, int left, int top, int right, int bottom) {
        // A pane with zero or negative width or height is set to GONE instead of being laid out;
        // this is how unused frozen panes disappear.
        if (left < right && top < bottom) {
            v.layout(left, top, right, bottom);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }
    
    private float normalizeZoomFactor(float factor) {
        checkZoomValue(factor);
        // Example with the default limits: 3.0 becomes 2.0, 0.1 becomes 0.25 and 1.5 is kept,
        // while 0 or NaN throws before any clamping.
        if (factor < minZoomFactor) {
            return minZoomFactor;
        }
        if (factor > maxZoomFactor) {
            return maxZoomFactor;
        }
        return factor;
    }

    private void notifyChildren(PropertyChangeEvent event) {
        propChangeSupport.firePropertyChange(event);
    }

    private void onChangeActiveSheet(CVSheet sheet) {
        CVSheet oldSheet = activeSheet;
        // Setting the same sheet again returns early, so a repeated activeSheet event does not
        // reset scrolling or listeners.
        if (oldSheet == sheet) {
            return;
        }
        if (oldSheet != null) {
            // Must run before activeSheet is reassigned, because saveCurrentSheetState reads the
            // sheet being left from activeSheet and its scroll position from the guide.
            saveCurrentSheetState();
        }
        activeSheet = sheet;
        
        float zoom = sheet.getZoomRatio();
        
        SheetViewGuide guide = viewGuide;
        // The guide is recycled with the new sheet's stored zoom before any pane is initialized,
        // because each init call below receives this guide.
        guide.recycle(this, sheet, zoom);
        selectionView.setRange(sheet.getSelection());
        
        PropertyChangeSupport pcs = propChangeSupport;
        // Unregisters the previous sheet's frozen-only listeners before this sheet's are
        // registered, so listeners from the old layout do not linger.
        clearOptionalPCLs();
        bottomRightSheet.init(guide);
        bottomRightLayer.init(guide);
        bottomRowHeader.init(guide);
        rightColHeader.init(guide);
        
        // getY() > 0 brings in the top strip (topRightSheet, topRowHeader) and getX() > 0 the left
        // strip (bottomLeftSheet, leftColHeader); both together also bring in the top-left pane. A
        // frozen sheet with neither count only logs a debug message.
        if (sheet.isFrozen()) {
            boolean hasLeftFrozen = sheet.getY() > 0;
            boolean hasTopFrozen = sheet.getX() > 0;
            if (hasLeftFrozen) {
                if (hasTopFrozen) {
                    topLeftSheet.init(guide);
                    topLeftLayer.init(guide);
                    topRightSheet.init(guide);
                    topRightLayer.init(guide);
                    bottomLeftSheet.init(guide);
                    bottomLeftLayer.init(guide);
                    topRowHeader.init(guide);
                    leftColHeader.init(guide);
                    
                    pcs.addPropertyChangeListener(bottomLeftSheet);
                    pcs.addPropertyChangeListener(bottomLeftLayer);
                    pcs.addPropertyChangeListener(topRightSheet);
                    pcs.addPropertyChangeListener(topRightLayer);
                    pcs.addPropertyChangeListener(topLeftSheet);
                    pcs.addPropertyChangeListener(topLeftLayer);
                    pcs.addPropertyChangeListener(leftColHeader);
                    pcs.addPropertyChangeListener(topRowHeader);
                } else {
                    topRightSheet.init(guide);
                    topRightLayer.init(guide);
                    topRowHeader.init(guide);
                    
                    pcs.addPropertyChangeListener(topRightSheet);
                    pcs.addPropertyChangeListener(topRightLayer);
                    pcs.addPropertyChangeListener(topRowHeader);
                }
            } else {
                if (hasTopFrozen) {
                    bottomLeftSheet.init(guide);
                    bottomLeftLayer.init(guide);
                    leftColHeader.init(guide);
                    
                    pcs.addPropertyChangeListener(bottomLeftSheet);
                    pcs.addPropertyChangeListener(bottomLeftLayer);
                    pcs.addPropertyChangeListener(leftColHeader);
                } else {
                    Debug.println(BookView.class.getSimpleName(), "It can't be!");
                }
            }
        }
        
        // afterChangeSheet hides the selection, and requestLayout then lets onLayout size the
        // panes for the new frozen extents.
        afterChangeSheet();
        requestLayout();
    }

    private void onPivotZoomChanged(float newZoomValue) {
        // The preview ends first. If the final factor equals the one captured at the start, the
        // scroll position is left untouched.
        helperView.endZoomPreview();
        PivotZoomInfo info = lastZoomInfo;
        if (info.zoomFactor == newZoomValue) {
            return;
        }
        // Header and frozen sizes are captured before setZoomFactor, so that their change caused
        // by the zoom can be compensated below.
        int headerWidth = getHeaderWidth();
        int headerHeight = getHeaderHeight();
        int frozenWidth = viewGuide.getFrozenWidth();
        int frozenHeight = viewGuide.getFrozenHeight();
        setZoomFactor(newZoomValue);
        
        SheetViewGuide guide = viewGuide;
        int viewPosition = info.viewPosition;
        // bit 1: pivot is in the horizontally scrolling area, bit 2: vertically scrolling area
        boolean left = (viewPosition & 1) != 0;
        boolean top = (viewPosition & 2) != 0;
        int diffx = 0;
        int diffy = 0;
        if (left || top) {
            Rect r = tempRect;
            // calcFrozenBounds uses the headers' preferred sizes at the new zoom, whereas
            // headerWidth and headerHeight are the sizes laid out earlier. diffx therefore becomes
            // getLeft() plus the new row header width minus the old one, and diffy is found the
            // same way.
            calcFrozenBounds(getLeft(), getTop(), getRight(), getBottom(), r);
            diffx -= headerWidth - r.left;
            diffy -= headerHeight - r.top;
        }
        
        // Keeps the pivot under the finger. The pivot's sheet x at the new zoom (column start plus
        // colBoundRatio of its width) minus its on-screen offset info.x, corrected for header and
        // frozen width changes, becomes the new scroll. Example: column start 400, width 80, ratio
        // 0.5, info.x 100 and no size changes give sheetX 340. An axis whose pivot bit is clear
        // keeps its current scroll.
        int sheetX = left ? (int) (diffx + guide.getXOnSheet(info.col, false)
                + guide.getColWidth(info.col, false) * info.colBoundRatio) - info.x
                - (frozenWidth - guide.getFrozenWidth()) : guide.getScrollX();
        int sheetY = top ? (int) (diffy + guide.getYOnSheet(info.row, false)
                + guide.getRowHeight(info.row, false) * info.rowBoundRatio) - info.y
                - (frozenHeight - guide.getFrozenHeight()) : guide.getScrollY();
        guide.moveTo(sheetX, sheetY);
    }
    
    private void onPivotZoomInit(PivotZoomInfo info) {
        // Copies the info into a reused object, so the caller's instance may change afterwards.
        if (lastZoomInfo == null) {
            lastZoomInfo = new PivotZoomInfo();
        }
        lastZoomInfo.set(info);
        
        int viewPosition = lastZoomInfo.viewPosition;
        int x = lastZoomInfo.x;
        int y = lastZoomInfo.y;
        
        // When their bit is set, x and y are relative to the scrolling area; adding header plus
        // frozen size converts them to this view's coordinates, where the helper draws the
        // preview. Example: x 50, header width 40 and frozen width 120 give 210.
        if ((viewPosition & 1) != 0) {
            x += (getHeaderWidth() + viewGuide.getFrozenWidth());
        }
        if ((viewPosition & 2) != 0) {
            y += (getHeaderHeight() + viewGuide.getFrozenHeight());
        }
        
        helperView.startZoomPreview(this, x, y);
    }
    
    private void refreshViewArea() {
        int height = getHeight();
        int width = getWidth();
        int headerWidth = bottomRowHeader.getWidth();
        int headerHeight = rightColHeader.getHeight();
        Rectangle rect = viewArea;
        
        // Without a visible finder, or when the finder does not overlap this view, the area is the
        // whole view minus the scrolling headers, starting at 0,0.
        if (!isFinderShown()) {
            rect.x = 0;
            rect.y = 0;
            rect.width = width - headerWidth;
            rect.height = height - headerHeight;
            return;
        }
        
        // Both rectangles are taken relative to commonParent so the overlap test compares like
        // with like; afterwards rect holds this view's bounds.
        getBounds(commonParent, finder, rect);
        int finderX = rect.x;
        int finderY = rect.y;
        int finderWidth = rect.width;
        int finderHeight = rect.height;
        getBounds(commonParent, this, rect);
        if (!rect.intersects(finderX, finderY, finderWidth, finderHeight)) {
            rect.x = 0;
            rect.y = 0;
            rect.width = width - headerWidth;
            rect.height = height - headerHeight;
            return;
        }
        
        // tempX and tempY are the finder's offset inside this view.
        int tempX = finderX - rect.x;
        int tempY = finderY - rect.y;
        // The finder is treated as a band across the axis where it leaves less free space, and the
        // larger remaining side is kept. Example: a 480x800 view with a 480x100 finder at tempY
        // 600 takes this branch (700 > 0). The 600 pixels above beat the 100 below, so the area is
        // y 0, height 600.
        if (height - finderHeight > width - finderWidth) {
            rect.width = width;
            if (tempY > height - tempY - finderHeight) {
                rect.y = 0;
                rect.x = 0;
                rect.height = tempY;
            } else {
                rect.x = 0;
                rect.y = tempY + finderHeight;
                rect.height = height - (tempY + finderHeight);
            }
        } else {
            rect.height = height;
            if (tempX > width - tempX - finderWidth) {
                rect.y = 0;
                rect.x = 0;
                rect.width = tempX;
            } else {
                rect.x = tempX + finderWidth;
                rect.y = 0;
                rect.width = width - (tempX + finderWidth);
            }
        }
        // A region that starts inside the header strip is shortened by the overlap and moved to 0.
        // Continuing the example, y 0 with header height 30 gives height 570.
        if (rect.x < headerWidth) {
            rect.width -= headerWidth - rect.x;
            rect.x = 0;
        }
        if (rect.y < headerHeight) {
            rect.height -= headerHeight - rect.y;
            rect.y = 0;
        }
    }
    
    private static void rotateBounds(SheetViewGuide guide, IShape shape, Rectangle sheetBounds,
            Rectangle groupBounds) {
        // When the shape's rotation calls for it, the sheet rectangle is rotated by TransformUtil.
        // Children of groups and of host-control drawing containers are handled next, before this
        // shape is written back. Each child is converted to a sheet rectangle relative to this
        // shape's possibly rotated rectangle, and the recursion uses that rectangle as its group
        // bounds.
        if (TransformUtil.needBoundsRotation(shape.getRotation())) {
            TransformUtil.rotateBounds(sheetBounds);
        }
        
        if (shape instanceof GroupShape) {
            ShapeRange child = ((GroupShape) shape).getChildren();
            int n = child.size();
            for (int i = 0; i < n; ++i) {
                IShape child2 = child.get(i);
                Rectangle childGroupBounds = ((ChildBounds) child2.getBounds()).toRectangle(sheetBounds);
                rotateBounds(guide, child2, childGroupBounds, sheetBounds);
            }
        } else if (shape instanceof CVHostControlShape) {
            MSODrawingContainer drawingContainer = ((CVHostControlShape) shape).getHostDrawingContainer();
            if (drawingContainer != null) {
                IShapeList child = drawingContainer.getShapeList();
                int n = child.size();
                for (int i = 0; i < n; ++i) {
                    IShape child2 = child.get(i);
                    Rectangle childGroupBounds = ((ChildBounds) child2.getBounds()).toRectangle(sheetBounds);
                    rotateBounds(guide, child2, childGroupBounds, sheetBounds);
                }
            }
        }
        
        // Top-level shapes (groupBounds null) convert back through the guide. Children are stored
        // as ratios of their rectangle within the parent's, and keep their row/column bounds when
        // the original was an EscherRecordHelper.ClientBounds.
        IClientBounds newBounds;
        if (groupBounds == null) {
            newBounds = guide.sheetToModel(sheetBounds, true);
        } else {
            RatioBounds modRatioBounds = DrawingUtil.createRatioBounds(groupBounds, sheetBounds);
            IClientBounds modChildBounds;
            IClientBounds bounds = shape.getBounds();
            if (bounds instanceof EscherRecordHelper.ClientBounds) {
                CVRCBounds rowColBounds = ((EscherRecordHelper.ClientBounds) bounds).getRowColBounds();
                modChildBounds = new EscherRecordHelper.ClientBounds(modRatioBounds, rowColBounds);
            } else {
                modChildBounds = new ChildBounds(modRatioBounds);
            }
            newBounds = modChildBounds;
        }
        shape.setBounds(newBounds);
    }
    
    /**
     * Updates the bounds of the shapes of all sheets and adds the chart formulas of chart sheets.
     */
    private void updateShapeProperties() {
        CVBook book = this.book;
        int size = book.getSheetCount();
        // One guide is created lazily and recycled for each sheet that has shapes, always at zoom
        // 1 rather than the sheet's stored zoom. Chart sheets only get their chart formula added,
        // and their shapes are skipped.
        SheetViewGuide guide = null;
        for (int i = 0; i < size; ++i) {
            CVSheet sheet = book.getSheet(i);
            ChartDoc chartDoc = sheet.getChartDoc4ChartSheet();
            if (chartDoc != null) {
                sheet.addChartFormula(chartDoc);
                continue;
            }
            IShapeList shapeList = sheet.getShapeList();
            int shapeCount = shapeList.size();
            if (shapeCount > 0) {
                guide = recycleViewGuide(guide, sheet, 1);
                for (int j = 0; j < shapeCount; ++j) {
                    IShape shape = shapeList.get(j);
                    Rectangle sheetBounds = guide.modelToSheet(shape, true);
                    rotateBounds(guide, shape, sheetBounds, null);
                }
            }
        }
    }
    
    protected void afterChangeSheet() {
        // Hook run after every sheet switch. The base version hides the selection, which also
        // fires a selectionVisibility event.
        showSelection(false);
    }

    /**
     * Each scroll extent, offset and range comes from the guide, so the framework's scroll bars
     * follow the shared scroll state.
     */
    @Override
    protected int computeHorizontalScrollExtent() {
        return viewGuide.getHorizontalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return viewGuide.getHorizontalScrollOffset();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return viewGuide.getHorizontalScrollRange();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return viewGuide.getVerticalScrollExtent();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return viewGuide.getVerticalScrollOffset();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return viewGuide.getVerticalScrollRange();
    }

    /**
     * Overridable factories called from init, so a subclass can substitute header, selection and
     * sheet views.
     */
    protected ColHeaderView createColHeaderView(Context context, int position) {
        return new ColHeaderView(context, position);
    }

    protected RowHeaderView createRowHeaderView(Context context, int position) {
        return new RowHeaderView(context, position);
    }

    protected SelectionView createSelectionView(Context context) {
        return new SelectionView(context);
    }

    protected SheetView createSheetView(Context context, int position) {
        return new SheetView(context, position);
    }

    public boolean dragCellOntoViewport(int row, int col, int hmargin, int vmargin, boolean scrolling) {
        // viewArea is recomputed on each call, so changes to the finder's position or visibility
        // are picked up.
        refreshViewArea();
        Rectangle rect = viewArea;
        // Margins are taken from both sides, hence the doubled reduction. Example: width 400 with
        // hmargin 10 gives x +10 and width 380. The result is false when the guide's target equals
        // the current scroll, and true after an animated scroll on bottomRightSheet or a jump.
        if (hmargin > 0) {
            rect.x += hmargin;
            rect.width -= (hmargin << 1);
        }
        if (vmargin > 0) {
            rect.y += vmargin;
            rect.height -= (vmargin << 1);
        }
        SheetViewGuide guide = viewGuide;
        Point loc = guide.getCellViewableLocation(row, col, rect, tempPoint);
        if (guide.getScrollX() == loc.x && guide.getScrollY() == loc.y) {
            return false;
        } else {
            if (scrolling) {
                guide.startScroll(bottomRightSheet, loc.x, loc.y);
            } else {
                guide.moveTo(loc.x, loc.y);
            }
            return true;
        }
    }

    /**
     * Overloads default to zero margins and, where not given, animated scrolling.
     */
    public boolean dragCellOntoViewport(int row, int col, boolean scrolling) {
        return dragCellOntoViewport(row, col, 0, 0, scrolling);
    }

    public boolean dragCellOntoViewport(int row, int col) {
        return dragCellOntoViewport(row, col, true);
    }

    public boolean dragCellOntoViewport(int row, int col, int horizontalMargin, int verticalMargin) {
        return dragCellOntoViewport(row, col, horizontalMargin, verticalMargin, true);
    }

    public void ensureVisibleSheet() {
        // A hidden active sheet is replaced by the next visible sheet after it. When the book's
        // search returns a negative index, the previous visible sheet is used instead.
        if (activeSheet.isHidden()) {
            int curIdx = activeSheet.getSheetIndex();
            int newIdx = book.getNextVisibleSheet(curIdx);
            if (newIdx < 0) {
                newIdx = book.getPreVisibleSheet(curIdx);
            }
            selectSheet(newIdx);
        }
    }

    protected void fireEvent(PropertyChangeEvent event) {
        if (eventNotifier != null) {
            eventNotifier.fireEvent(event);
        }
    }

    public CVBook getBook() {
        return book;
    }

    public String getCellContent(int row, int col) {
        return CalcUtils.getCellContent(activeSheet, row, col);
    }

    public CVSheet getCurrentSheet() {
        return activeSheet;
    }

    public int getFirstVisibleCol() {
        return viewGuide.getFirstVisibleCol();
    }

    public int getFirstVisibleRow() {
        return viewGuide.getFirstVisibleRow();
    }

    /**
     * Laid-out sizes of the scrolling headers; both are 0 until the first layout.
     */
    public int getHeaderHeight() {
        return rightColHeader.getHeight();
    }

    public int getHeaderWidth() {
        return bottomRowHeader.getWidth();
    }

    public Point getLocationOnView(int row, int col, Point pt) {
        if (pt == null) {
            pt = new Point();
        }
        CVSheet sheet = activeSheet;
        SheetViewGuide viewGuide = this.viewGuide;
        
        // The guide's view coordinates exclude the headers and frozen panes. Header sizes are
        // always added. A frozen pane's width or height is added only when the cell is at or past
        // the split (col >= getX(), row >= getY()) and that pane is visible.
        int x = viewGuide.getXOnView(col) + bottomRowHeader.getWidth();
        int y = viewGuide.getYOnView(row) + rightColHeader.getHeight();
        if (col >= sheet.getX() && bottomLeftSheet.getVisibility() == View.VISIBLE) {
            x += bottomLeftSheet.getWidth();
        }
        if (row >= sheet.getY() && topRightSheet.getVisibility() == View.VISIBLE) {
            y += topRightSheet.getHeight();
        }
        
        pt.x = x;
        pt.y = y;
        return pt;
    }

    public float getMaxZoomFactor() {
        return maxZoomFactor;
    }

    public float getMinZoomFactor() {
        return minZoomFactor;
    }

    public float getZoomFactor() {
        // Zoom is stored on the sheet, so each sheet keeps its own factor; an active sheet must be
        // set.
        return activeSheet.getZoomRatio();
    }

    /**
     * Handles the property changes this view consumes itself.
     * 
     * @return <code>true</code> if the event must not be passed on to the view guide and children.
     */
    protected boolean handlePropertyChange(String propName, PropertyChangeEvent event) {
        // movedBy and activeSheet return false, so the guide and children still receive them.
        // activeBook and the three pivot-zoom events return true and go no further.
        if (propName == "movedBy") {
            selectionView.invalidate();
        } else if (propName == "activeSheet") {
            // A null new sheet is ignored.
            CVSheet sheet = (CVSheet) event.getNewValue();
            if (sheet != null) {
                onChangeActiveSheet(sheet);
            }
        } else if (propName == "activeBook") {
            updateShapeProperties();
            return true;
        } else if (propName == "pivotZoomStarted") {
            onPivotZoomInit((PivotZoomInfo) event.getNewValue());
            return true;
        } else if (propName == "pivotZoomAdjusting") {
            // During the gesture only the helper's preview factor changes, clamped to the zoom
            // limits; the sheet's zoom is set only on pivotZoomAdjusted.
            float f = normalizeZoomFactor((Float) event.getNewValue());
            helperView.changePreviewZoomFactor(f);
            return true;
        } else if (propName == "pivotZoomAdjusted") {
            onPivotZoomChanged((Float) event.getNewValue());
            return true;
        }
        return false;
    }

    public boolean isFinderShown() {
        // Requires a finder set through setFinder; View.isShown also demands that every ancestor
        // is visible.
        return finder != null && finder.isShown();
    }

    public boolean isSelectionShown() {
        return selectionView.getVisibility() == View.VISIBLE;
    }

    public boolean isViewerMode() {
        return true;
    }

    public void moveToCell(int row, int col, boolean scrolling) {
        SheetViewGuide guide = viewGuide;
        int x = guide.getXOnSheet(col, false);
        int y = guide.getYOnSheet(row, false);
        if (scrolling) {
            guide.startScroll(bottomRightSheet, x, y);
        } else {
            guide.moveTo(x, y);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are never consumed by this view.
        return false;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!initialized) {
            return;
        }
        Rect rect = tempRect;
        calcFrozenBounds(left, top, right, bottom, rect);
        // fixedLeft/fixedTop is the corner where the headers end, and fixedRight/fixedBottom is
        // where the frozen panes end. Scrolling panes occupy fixedRight..right and
        // fixedBottom..bottom; frozen panes occupy fixedLeft..fixedRight and
        // fixedTop..fixedBottom.
        int fixedLeft = rect.left;
        int fixedTop = rect.top;
        int fixedRight = rect.right;
        int fixedBottom = rect.bottom;
        
        // The helper covers the whole view, and the selection overlay spans both the frozen and
        // the scrolling panes from the header corner.
        helperView.layout(left, top, right, bottom);
        selectionView.layout(fixedLeft, fixedTop, right, bottom);
        sheetHeader.layout(left, top, fixedLeft, fixedTop);
        rightColHeader.layout(fixedRight, top, right, fixedTop);
        bottomRowHeader.layout(left, fixedBottom, fixedLeft, bottom);
        bottomRightSheet.layout(fixedRight, fixedBottom, right, bottom);
        bottomRightLayer.layout(fixedRight, fixedBottom, right, bottom);

        // Frozen-only panes go through layoutProperly, so an empty frozen extent hides them.
        layoutProperly(leftColHeader, fixedLeft, top, fixedRight, fixedTop);
        layoutProperly(topRowHeader, left, fixedTop, fixedLeft, fixedBottom);
        layoutProperly(bottomLeftSheet, fixedLeft, fixedBottom, fixedRight, bottom);
        layoutProperly(bottomLeftLayer, fixedLeft, fixedBottom, fixedRight, bottom);
        layoutProperly(topRightSheet, fixedRight, fixedTop, right, fixedBottom);
        layoutProperly(topRightLayer, fixedRight, fixedTop, right, fixedBottom);
        layoutProperly(topLeftSheet, fixedLeft, fixedTop, fixedRight, fixedBottom);
        layoutProperly(topLeftLayer, fixedLeft, fixedTop, fixedRight, fixedBottom);
        // A split coordinate of 0 tells the helper that there is no frozen extent on that axis.
        helperView.setFrozenPoint((fixedRight == fixedLeft ? 0 : fixedRight), (fixedBottom == fixedTop ? 0 : fixedBottom));
        helperView.invalidate();
    }
    
    protected void previewZoom(float factor) {
        // Throws IllegalArgumentException for a non-positive, infinite or NaN factor; no view
        // state is changed.
        normalizeZoomFactor(factor);
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propName = event.getPropertyName();
        // Events not consumed here update the guide first and reach the child listeners
        // afterwards, so children read the guide's new state. Consumed events reach neither.
        if (!handlePropertyChange(propName, event)) {
            viewGuide.propertyChange(event);
        } else {
            return;
        }
        notifyChildren(event);
    }
    
    protected SheetViewGuide recycleViewGuide(SheetViewGuide guide, CVSheet sheet, float newZoomValue) {
        // Allocates only when given null, which lets a loop reuse one guide across sheets.
        if (guide == null) {
            guide = new SheetViewGuide(this, sheet, newZoomValue);
        } else {
            guide.recycle(this, sheet, newZoomValue);
        }
        return guide;
    }

    public void restoreState(Bundle savedInstanceState) {
        // Restores the position written by saveState; Bundle.getInt yields 0 for a missing key.
        int x = savedInstanceState.getInt("scrollX");
        int y = savedInstanceState.getInt("scrollY");
        viewGuide.moveTo(x, y);
    }
    
    /**
     * Saves the first visible row and column of the active sheet into the sheet.
     */
    protected void saveCurrentSheetState() {
        CVSheet currentSheet = activeSheet;
        // Sheets of type 2 are skipped. The local x receives the first visible row and y the first
        // visible column.
        if (currentSheet.getSheetType() != 2) {
            SheetViewGuide guide = viewGuide;
            int x = guide.getFirstVisibleRow(2);
            int y = guide.getFirstVisibleCol(1);
            // On a frozen sheet, an axis with a split stores into setColLeft/setRowTop; otherwise
            // the value goes into setLeftCol/setTopRow.
            if (currentSheet.isFrozen()) {
                if (currentSheet.getX() > 0) {
                    currentSheet.setColLeft(y);
                } else {
                    currentSheet.setLeftCol(y);
                }
                if (currentSheet.getY() > 0) {
                    currentSheet.setRowTop(x);
                } else {
                    currentSheet.setTopRow(x);
                }
            } else {
                currentSheet.setTopRow(x);
                currentSheet.setLeftCol(y);
            }
        }
    }
    
    public void saveState(Bundle outState) {
        // Stores the guide's raw scroll position under the keys that restoreState reads.
        outState.putInt("scrollX", viewGuide.getScrollX());
        outState.putInt("scrollY", viewGuide.getScrollY());
    }

    public void scrollDown() {
        viewGuide.moveDown();
    }

    public void scrollLeft() {
        viewGuide.moveLeft();
    }

    public void scrollRight() {
        viewGuide.moveRight();
    }

    public void scrollUp() {
        viewGuide.moveUp();
    }

    public void selectSheet(int index) {
        // Passes the current active sheet along with the target index to the book.
        book.setActiveSheetIndex(activeSheet, index);
    }

    public void setBook(CVBook book) {
        // A null book throws. The first call adds the children in drawing order: sheets and
        // headers, then the selection, then shape layers above them, then the helper on top. Later
        // calls only detach this view from the previous book.
        if (book == null) {
            throw new NullPointerException();
        }
        if (this.book != null) {
            this.book.removeListener(this);
        } else {
            addView(bottomRightSheet);
            addView(rightColHeader);
            addView(bottomRowHeader);
            addView(bottomLeftSheet);
            addView(leftColHeader);
            addView(topRightSheet);
            addView(topRowHeader);
            addView(topLeftSheet);
            addView(selectionView);
            addView(bottomRightLayer);
            addView(bottomLeftLayer);
            addView(topRightLayer);
            addView(topLeftLayer);
            addView(helperView);
        }
        this.book = book;
        // Binds the new book's active sheet before initialized is set, so the guide is ready by
        // the time layout first runs.
        onChangeActiveSheet(book.getActiveSheet());
        if (!initialized) {
            initialized = true;
        }
    }

    public void setCellContent(int row, int col, Object value) {
        
    }

    public void setEventNotifier(IEventNotifier eventNotifier) {
        // The notifier is shared with the four headers and the four sheet panes; the shape layers,
        // the helper and the selection view don't receive it.
        this.eventNotifier = eventNotifier;
        topRowHeader.setEventNotifier(eventNotifier);
        bottomRowHeader.setEventNotifier(eventNotifier);
        leftColHeader.setEventNotifier(eventNotifier);
        rightColHeader.setEventNotifier(eventNotifier);
        topLeftSheet.setEventNotifier(eventNotifier);
        topRightSheet.setEventNotifier(eventNotifier);
        bottomLeftSheet.setEventNotifier(eventNotifier);
        bottomRightSheet.setEventNotifier(eventNotifier);
    }
    
    public void setFinder(FinderView finder) {
        // A null or unchanged finder is ignored. The common ancestor is computed only here, so
        // both views must already be attached to the same hierarchy when this is called.
        if (finder == null || finder == this.finder) {
            return;
        }
        this.finder = finder;
        commonParent = getCommonParent(this, finder);
    }
    
    public void setSheetTouchListener(TouchListener listener) {
        // The same listener handles touch and long click on all four sheet panes.
        topLeftSheet.setOnTouchListener(listener);
        topLeftSheet.setOnLongClickListener(listener);
        topRightSheet.setOnTouchListener(listener);
        topRightSheet.setOnLongClickListener(listener);
        bottomLeftSheet.setOnTouchListener(listener);
        bottomLeftSheet.setOnLongClickListener(listener);
        bottomRightSheet.setOnTouchListener(listener);
        bottomRightSheet.setOnLongClickListener(listener);
    }

    public void setZoomFactor(float factor) {
        // Clamps to the current limits, then stores the value on the active sheet.
        factor = normalizeZoomFactor(factor);
        activeSheet.setZoomRatio(factor);
    }
    
    /**
     * Sets zoom range.
     * 
     * @param min  Minimum zoom ratio.
     * @param max  Maximum zoom ratio.
     */
    public void setZoomLimits(float min, float max) {
        checkZoomValue(min);
        checkZoomValue(max);
        // Equal min and max are allowed and fix the zoom to one value. The active sheet's current
        // zoom is not re-clamped here.
        if (min > max) {
            throw new IllegalArgumentException("min value greater than max value: " + min + " > " + max);
        }
        minZoomFactor = min;
        maxZoomFactor = max;
    }
    
    public TouchListener setupOfzForDamnsung(OneFingerZoomControls ofz) {
        return null;
    }
    
    public void showFinder(boolean shown) {
        if (finder != null) {
            // Does nothing until setFinder has supplied a finder.
            finder.setVisibility(shown ? VISIBLE : GONE);
        }
    }
    
    public void showSelection(boolean show) {
        // The event is fired whether or not the visibility actually changed.
        selectionView.setVisibility(show ? VISIBLE : GONE);
        CVModifiableEvent me = CVModifiableEvent.obtain(this, "selectionVisibility", null, show);
        fireEvent(me);
    }
    
    /**
     * Converts the view bounds to model bounds.
     * 
     * @param r  The rectangle in view coordinates; it is converted to sheet coordinates in place.
     * @return  New instance of CVShapeBounds. null if r == null.
     */
    public CVShapeBounds viewToModel(Rectangle r) {
        if (r == null) {
            return null;
        }
        SheetViewGuide guide = viewGuide;
        // r is converted to sheet coordinates in place, so the caller's rectangle is modified.
        guide.viewToSheet(r);
        CVShapeBounds sb = guide.sheetToModel(r, false);
        return sb;
    }
}
