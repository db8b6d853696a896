package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.IHostObj;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.thinkdroid.calc.view.chart.AndroidChartPainter;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.calc.view.data.ColViewInfo;
import com.tf.thinkdroid.calc.view.data.ColViewInfos;
import com.tf.thinkdroid.calc.view.data.RowViewInfo;
import com.tf.thinkdroid.calc.view.data.RowViewInfos;
import com.tf.thinkdroid.drawing.view.ShapeRendererFactory;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * This class provides layer that displays shapes into a view.
 *
 */
public class ShapeLayerView extends View implements ICalcView {
    /**
     * the position of the sheet this layer represents.
     */
    private int position;
    /**
     * the sheet that is being shown
     */
    private CVSheet sheet;
    /**
     * the view state guide.
     */
    private SheetViewGuide viewGuide;
    /** 
     * Whether it is chart sheet or not. 
     */
    private boolean chartType;
    /**
     * the row view information.
     */
    private RowViewInfos rowInfos;
    /**
     * the column view information.
     */
    private ColViewInfos colInfos;
    /**
     * the row view information offset from the first row to the top border of the displayed area.
     */
    private CellOffset.Row firstRowOffset;
    /**
     * the column view information offset from the first column to the left border of the
     * displayed area.
     */
    private CellOffset.Col firstColOffset;
    /**
     * chart's intended sheet width  
     */
    private int chartSheetWidth;
    /**
     * chart's intended sheet height  
     */
    private int chartSheetHeight;
    /**
     * renderer factory
     */
    private ShapeRendererFactory shapeRendererFactory;
    /**
     * the chart rendering cache
     */
    private AbstractMap<ChartDoc, Picture> chartCache;
    /**
     * a temporary rect
     */
    private Rect tempRect;
    
    /**
     * Creates a ShapeLayer and sets the position.
     * @param context It is a context of android system.
     * @param position the position of this view.
     */
    public ShapeLayerView(Context context, int position) {
        super(context);
        tempRect = new Rect();
        firstRowOffset = new CellOffset.Row();
        firstColOffset = new CellOffset.Col();
        setDrawingCacheEnabled(true);
        this.position = position;
        chartCache = new HashMap<ChartDoc, Picture>();
        this.shapeRendererFactory = new CalcShapeRendererFactory();
    }
    
    /**
     * Build chart cache
     * @param sheet The current active sheet
     * @param chartDoc The chart document
     * @param rect The rect for chart rendering
     * @return The chart picture
     */
    private Picture buildChartCache(CVSheet sheet, ChartDoc chartDoc, Rect rect) {
        Picture picture = new Picture();
        AndroidChartPainter chartPainter = new AndroidChartPainter(chartDoc, sheet);
        int width = (rect.right - rect.left);
        int height = (rect.bottom - rect.top);
        // Recording starts at the origin with the rect's size only; callers translate the canvas
        // to place the picture.
        Canvas canvas = picture.beginRecording(width, height);
        chartPainter.paintChart(canvas, 0, 0, width, height);
        picture.endRecording();
        return picture;
    }

    /**
     * Draw chart sheet
     * @param canvas The canvas object
     */
    private void drawChartSheet(Canvas canvas) {
        final CVSheet sheet = this.sheet;
        final SheetViewGuide viewGuide = this.viewGuide;
        ChartDoc chartDoc = sheet.getChartDoc4ChartSheet();
        if (chartDoc != null) {
            Picture picture = chartCache.get(chartDoc);
            if (picture == null) {
                float zoomFactor = viewGuide.getZoomFactor();
                // The cached picture is recorded at the zoomed size. Zoom events clear the cache
                // so it is rebuilt at the new scale.
                int width = (int) (this.chartSheetWidth * zoomFactor);
                int height = (int) (this.chartSheetHeight * zoomFactor);
                tempRect.set(0, 0, width, height);
                picture = this.buildChartCache(sheet, chartDoc, tempRect);
                this.chartCache.put(chartDoc, picture);
            }

            int scrollX = viewGuide.getScrollX();
            int scrollY = viewGuide.getScrollY();
            if ((scrollX > picture.getWidth()) && (scrollY > picture.getHeight())) {
                // the shape is completely out of view in the
                // current scrolling state
                return;
            }
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.translate(-scrollX, -scrollY);
            picture.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Refresh the current row, column informations.
     */
    private void refreshViewInfos(final int width, final int height) {
        SheetViewGuide viewGuide = this.viewGuide;
        int position = this.position;
        this.rowInfos = viewGuide.getRowInfos(position, height, firstRowOffset);
        this.colInfos = viewGuide.getColInfos(position, width, firstColOffset);
    }

    public void init(SheetViewGuide viewGuide) {
        this.viewGuide = viewGuide;
        CVSheet sheet = viewGuide.getSheet();
        this.sheet = sheet;
        // sheet type 2 is a chart sheet
        this.chartType = sheet.getSheetType() == 2;
        // The chart sheet size is computed only once. It uses the longer display side as width and
        // doubles both sides, so a 480x800 display gives 1600x960.
        if (this.chartType && (this.chartSheetWidth <= 0 || this.chartSheetHeight <= 0)) {
            // get the display width and height
            Display display = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            int temp = -1;
            if (displayWidth < displayHeight) {
                temp = displayWidth;
                displayWidth = displayHeight;
                displayHeight = temp;
            }
            this.chartSheetWidth = displayWidth << 1;
            this.chartSheetHeight = displayHeight << 1;
        }
        // Before layout, width and height may be 0; onSizeChanged refreshes the infos with the
        // real size.
        this.refreshViewInfos(this.getWidth(), this.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.chartType) {
            this.drawChartSheet(canvas);
            return;
        }
    
        // draw cell shapes
        // 1. check if it's in view
        // 2. convert the coordinate as fitting in view 
        
        final SheetViewGuide viewGuide = this.viewGuide;
        final CVSheet sheet = this.sheet;
        final IShapeList shapeList = sheet.getShapeList();
        final int shapeCnt = shapeList.size();
        if (shapeCnt < 1) {
            return;
        }
        
        final ShapeRendererFactory shapeRendererFactory = this.shapeRendererFactory;
        final Rect tempRect = this.tempRect;
        final float zoomFactor = viewGuide.getZoomFactor();
        
        final int firstRow = this.firstRowOffset.index;
        // Assumes rowInfos and colInfos are non-empty whenever the sheet has shapes.
        final int lastRow = this.rowInfos.getLastInfo().index;
        final int firstCol = this.firstColOffset.index;
        final int lastCol = this.colInfos.getLastInfo().index;
        
        final int position = this.position;
    
        for (int i = 0; i < shapeCnt; i++) {
            IShape shape = shapeList.get(i);
    
            // if it's comment shape, don't render.
            if (shape.get(CVComment.KEY_SOURCE_COMMENT) != null) continue;
    
            // get the bounds of the shape in row, column value.
            final CVShapeBounds shapeBounds = (CVShapeBounds) shape.getBounds();
            final CVRCBounds rcBounds = shapeBounds.getRcBounds();
            int row1 = rcBounds.getRow1();
            int col1 = rcBounds.getCol1();
    
            // skip shapes outside the visible area
            if (row1 > lastRow || col1 > lastCol) {
                continue;
            }
            int row2 = rcBounds.getRow2();
            int col2 = rcBounds.getCol2();
            if (row2 < firstRow || col2 < firstCol) {
                continue;
            }
    
            // convert row, column value to view coordinate
            final int x1 = viewGuide.getXOnView(position, col1);
            final int y1 = viewGuide.getYOnView(position, row1);
            int width = viewGuide.getColWidth(col1, false);
            int height = viewGuide.getRowHeight(row1, false);
            // Column offsets are in 1/1024 of the cell width and row offsets in 1/256 of the cell
            // height. For example, width 64 with offset 512 gives 32 px, and height 20 with offset
            // 128 gives 10 px.
            tempRect.left = x1 + ((width * rcBounds.getColOffset1()) >> 10);
            tempRect.top = y1 + ((height * rcBounds.getRowOffset1()) >> 8);
            int x2 = viewGuide.getXOnView(position, col2);
            int y2 = viewGuide.getYOnView(position, row2);
            width = viewGuide.getColWidth(col2, false);
            height = viewGuide.getRowHeight(row2, false);
            tempRect.right = x2 + ((width * rcBounds.getColOffset2()) >> 10);
            tempRect.bottom = y2 + ((height * rcBounds.getRowOffset2()) >> 8);
    
            if (shape instanceof CVHostControlShape) {
                CVHostControlShape chcs = (CVHostControlShape) shape;
                IHostObj hostObj = chcs.getHostObj();
                if (hostObj != null) {
                    // Auto-filter host objects draw nothing in this layer.
                    if (hostObj instanceof CVAutoFilter) {} else if (hostObj instanceof ChartDoc) {
                        // chart canvas shape
                        ChartDoc chartDoc = (ChartDoc) hostObj;
                        Picture pictureCache = chartCache.get(chartDoc);
                        if (pictureCache == null) {
                            // An embedded chart is recorded at the size of its first drawn bounds
                            // and reused until an event clears the cache.
                            pictureCache = this.buildChartCache(sheet, chartDoc, tempRect);
                            this.chartCache.put(chartDoc, pictureCache);
                        }
                        canvas.save(Canvas.MATRIX_SAVE_FLAG);
                        canvas.translate(tempRect.left, tempRect.top);
                        pictureCache.draw(canvas);
                        canvas.restore();
                    }
                }
            } else {
                shapeRendererFactory.createShapeRenderer(shape).draw(canvas, tempRect, zoomFactor);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.refreshViewInfos(w, h);
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String key = evt.getPropertyName();
        // Scrolling only shifts positions, so the chart cache is kept. Keys are compared by
        // reference.
        if (key == "movedBy") {
            this.refreshViewInfos(this.getWidth(), this.getHeight());
            this.invalidate();
        } else if (key == "zoom" ||
                key == "hiddenAttributeChanged" ||
                key == "sizeChanged" ||
                key == "cellDataShifted" ||
                key == "activeSheet") {
            // These events change cell sizes, zoom or the sheet, so recorded chart pictures are
            // dropped.
            this.refreshViewInfos(this.getWidth(), this.getHeight());
            this.chartCache.clear();
            this.invalidate();
        } else if (key == "cellData") {
            this.refreshViewInfos(this.getWidth(), this.getHeight());
            this.chartCache.clear();
            this.invalidate();
        } else if (key == "shapeListChanged") {
            // The chart cache is kept here; pictures are keyed by ChartDoc, so a removed chart's
            // entry simply goes unused.
            this.refreshViewInfos(this.getWidth(), this.getHeight());
            this.invalidate();
        }
    }

}
