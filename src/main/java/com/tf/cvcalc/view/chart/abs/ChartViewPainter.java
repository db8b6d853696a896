package com.tf.cvcalc.view.chart.abs;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.exception.ChartException;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import com.tf.cvcalc.doc.chart.util.ItemNameResourceManager;
import com.tf.cvcalc.view.chart.IChartContainer;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.layout.ChartLayoutManager;
import com.tf.cvcalc.view.chart.ctrl.layout.ChartLayouter;
import com.tf.cvcalc.view.chart.ctrl.layout.ChartScaleManager;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

/**
 * This abstract class is for the chart view painter. The chart view painter has conrol of the layout, draw.
 */
public abstract class ChartViewPainter<G> implements RootView {
    //
    // Bounds information
    //

    /** Our x position */
    private int x;

    /** Our y position */
    private int y;

    /** Our width */
    private int width;

    /** Our height */
    private int height;

    //
    // Controllers
    //
    /** Our chart controller */
    private Chart controller;

    /** Our chart layout manager */
    private ChartLayoutManager layoutMgr;

    //
    // Graphics
    //

    /** Our chart scale mangager */
    private ChartScaleManager scaleMgr;

    /** Our graphics */
    private ChartGraphics<G> cg;

    //
    // Others
    //
    /** parent which has this as a subcomponent */
    private IChartContainer chartContainer;

    /** a flag whether the chart view painter is used as a preview. */
    private boolean isPreviewUsage = false;

    /**
     * The controller is created first because both the layouter and the scale manager are built
     * from it or from this painter. init runs last, after all three exist.
     */
    public ChartViewPainter(ChartDoc chartDoc, CVSheet homeSheet) {
        this.controller = new Chart(chartDoc, homeSheet, this);
        this.layoutMgr = new ChartLayouter(controller);
        this.scaleMgr = new ChartScaleManager(this);

        init(chartDoc, homeSheet);
    }

    /**
     * An initialization routine for a chart view and controller.
     * 
     * @param chartDoc
     *            a chart model object
     * @param homeSheet
     *            a chart home sheet
     */
    private void init(ChartDoc chartDoc, CVSheet homeSheet) {
        // Chart resources are initialized before the graphics are created. The graphics are bound
        // to the home sheet's book.
        initChartResources();
        cg = createGraphics(homeSheet.getBook());

        // No container is known at construction, so setupChart runs with null here and can be
        // called again later with one.
        setupChart(null);
    }

    /**
     * Returns whether if the chart is in fault tollerance mode.
     * 
     * @return <code>true</code> if the chart is in fault tollerance mode. <code>false</code> otherwise.
     */
    private boolean isExceptionMode() {
        // The default is true, so a null chart, or a data series count that checkDataSeriesCount
        // rejects, both leave the chart in exception mode.
        boolean exceptionMode = true;

        if (!getChartController().isNullChart()) {
            try {
                ChartModelUtils.checkDataSeriesCount(getChartDoc());
                exceptionMode = false;
            } catch (ChartException e) {
                // we do nothing
            }
        }
        return exceptionMode;
    }

    private boolean isFontResized(int newWidth, int newHeight, boolean resizeFont) {
        // This compares against the current width and height fields, with a change threshold of 2
        // pixels. For example, 100 to 101 does not count, while 100 to 102 does.
        return (Math.abs(newWidth - this.getWidth()) >= 2 || Math.abs(newHeight - this.getHeight()) >= 2) && resizeFont;
    }

    private boolean isNecessityForFontResizing(int newWidth, int newHeight, boolean resizeFont) {
        // Fonts are rescaled only when the zoom ratio in the graphics matches the home sheet's
        // ratio.
        return isFontResized(newWidth, newHeight, resizeFont) && !isZoomChanged();
    }

    private boolean isZoomChanged() {
        return getZoomRatio() != getChartHomeSheet().getZoomRatio();
    }

    @Override
    public Object clone() {
        // The new painter is built around the cloned chart doc rather than this painter's own doc.
        // Bounds, zoom and container are not carried over.
        ChartDoc newChartDoc = (ChartDoc) getChartDoc().clone();

        ChartViewPainter<G> newAbsChartView = createPainter(newChartDoc);

        return newAbsChartView;
    }

    /**
     * A routine for creating graphics instance.
     * 
     * @param book
     *            a book
     * @return a new graphics
     */
    protected abstract ChartGraphics<G> createGraphics(CVBook book);

    /**
     * A routine for creating a chart painter.
     */
    protected abstract ChartViewPainter<G> createPainter(ChartDoc newChartDoc);

    public void doChartLayout() {
        // Layout is skipped entirely in exception mode.
        if (!isExceptionMode()) {
            getLayoutMgr().doLayout();
        }
    }

    @Override
    public CellFontMgr getCellFontMgr() {
        CVBook cvBook = getHomeBook();
        return cvBook.getCellFontMgr();
    }

    @Override
    public Chart getChartController() {
        return controller;
    }

    @Override
    public ChartDoc getChartDoc() {
        return controller.getChartDoc();
    }

    @Override
    public ChartGraphics<G> getChartGraphics() {
        return cg;
    }

    @Override
    public CVSheet getChartHomeSheet() {
        return controller.getChartHomeSheet();
    }

    @Override
    public ChartTextPaintInfo getChartTextPaintInfo() {
        // A new object is built on every call from the home book's font, format-string and palette
        // managers.
        return new ChartTextPaintInfo(getCellFontMgr(), getFormatStrMgr(), getPalette());
    }

    @Override
    public TextDoc getDefaultTextDoc() {
        return ((ChartDoc) getChartController().getModel()).getChartDefaultText().getTextDoc();
    }

    @Override
    public CVFormatHandler getFormatHandler() {
        return getHomeBook().getFormatHandler();
    }

    @Override
    public FormatStrMgr getFormatStrMgr() {
        CVBook cvBook = getHomeBook();
        return cvBook.getFormatStrMgr();
    }

    /**
     * Returns our height.
     * 
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    public CVBook getHomeBook() {
        return getChartHomeSheet().getBook();
    }

    public ChartLayoutManager getLayoutMgr() {
        return layoutMgr;
    }

    @Override
    public Palette getPalette() {
        return getHomeBook().getPalette();
    }

    public ChartScaleManager getScaleMgr() {
        return scaleMgr;
    }

    @Override
    public Double[] getSeriesDataAt(int seriesIndex) {
        return controller.getSeriesDataAt(seriesIndex);
    }

    @Override
    public short getSeriesFormatStrIndex(byte[] seriesFormula, int seriesIndex) {
        return controller.getSeriesFormatStrIndex(seriesFormula, seriesIndex);
    }

    @Override
    public String getSeriesTextAt(int seriesIndex, boolean isUseCache) {
        return controller.getSeriesTextAt(getHomeBook(), seriesIndex, isUseCache);
    }

    /**
     * Our width.
     * 
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    @Override
    public String[] getXLabelStringAt(int catSeriesIndex, boolean isUseCache) {
        return controller.getCategoryStringAt(catSeriesIndex, isUseCache);
    }

    @Override
    public Double[] getXValuesAt(int catSeriesIndex, boolean isUseCache) {
        return controller.getCategoryValuesAt(catSeriesIndex, isUseCache);
    }

    public float getZoomRatio() {
        return getChartGraphics().getZoomRatio();
    }

    /**
     * Creates and sets up the chart resources for drawing strings.
     */
    protected void initChartResources() {
        ItemNameResourceManager.init(this);
    }

    @Override
    public boolean is1904Date() {
        return getHomeBook().getOptions().is1904Date();
    }

    public boolean isPreviewUsage() {
        return isPreviewUsage;
    }

    /**
     * Sets the bounds information ( x, y, width and height ).
     * 
     * @param x
     *            the x position of this chart
     * @param y
     *            the y position of this chart
     * @param width
     *            a width of this chart
     * @param height
     *            a height of this chart
     * @param resizeFont
     *            whether the fonts may be rescaled
     */
    public void setBounds(int x, int y, int width, int height, boolean resizeFont) {
        // The old size is captured before the fields are overwritten below, so the change check
        // can compare against it.
        int oldWidth = getWidth();
        int oldHeight = getHeight();

        // A non-positive width or height is ignored, leaving the bounds, zoom and scale manager
        // untouched.
        if (width <= 0 || height <= 0 ) {
            return;
        }

        // A preview keeps its own zoom ratio. Otherwise the zoom always follows the home sheet.
        if (!isPreviewUsage()) {
            setZoomRatio(getChartHomeSheet().getZoomRatio());
        }

        // initialize the scale manager on first use
        if (!getScaleMgr().isInitialized()) {
            // The scale manager is initialized only once, with the first positive size, and later
            // calls do not re-seed it.
            getScaleMgr().initialize(width, height);
        }

        boolean fontResizeNeeded = isNecessityForFontResizing(width, height, resizeFont);

        // Position is always stored, but a position-only change triggers no resize or layout.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // we check whether the bounds is not changed
        if (width != oldWidth || height != oldHeight) {
            // change the bounds information of the chart view
            getChartController().setSize(width, height);

            // change the scales of the fonts if it is necessary
            if (fontResizeNeeded) {
                // This uses the zoom ratio just taken from the home sheet, or the preview's own
                // ratio when used as a preview.
                getScaleMgr().changeScale(getZoomRatio());
            }

            // Layout up the graphic objects appropriately
            doChartLayout();
        }
    }

    public void setZoomRatio(float zoomRatio) {
        getChartGraphics().setZoomRatio(zoomRatio);
    }

    /**
     * We do the main initialize an instance of the chat.
     * 
     * @param chartContainer
     *            a chart container
     */
    public void setupChart(IChartContainer chartContainer) {
        this.chartContainer = chartContainer;

        // A failure while loading children is swallowed, with the trace printed only in debug
        // mode, so construction still completes.
        try {
            getChartController().loadChildren();
        } catch (Exception e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }

        }

    }

}
