/*
 * Builds the legend's entry views from the chart document, choosing the build path by the parent
 * Legend's type: type 0 gives one entry per data series, type 1 gives one entry per category of
 * the first series, and type 2 (driven separately through makeLegendItemForSurface) gives one
 * entry per value band of axis 1. Each path clears existing children and then adds LegendEntry
 * views in display order. Each entry gets a running entry index, an IndexedDataSeriesDoc and its
 * text, and is loaded right after being added. Trend-line entries are appended after the series or
 * category entries.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.view.CVUtility;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.util.CVChartUtils;

import java.util.ArrayList;

/**
 * This class manages all legend entries.
 */
public class GroupOfLegendEntry extends CompositeNode {

    /**
     * Constructor
     */
    public GroupOfLegendEntry(Node model, AbstractNode parent) {
        super(model, parent);
    }

    /**
     * Adds the legend-entry of Trend line.
     */
    private void addTrendLineEntry() {
    	ChartDoc chartDoc = (ChartDoc) getModel();
    	ArrayList trendLineList = chartDoc.getTrendLineList();
    	int trendLineCount = trendLineList.size();
    	//Trend line entries are only added for 2D chart groups with a value axis.
        ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(0);
        // Only the first chart group is checked, so for a 3D chart or one without axis 1 no
        // trend-line entries are added at all.
        if (chartGroup.is3DChartGroup() || chartGroup.getAxisDoc((byte) 1) == null) {
        	return;
        }
        
    	// If trendLine exist, add legend-entry.
    	int childCount = getChildCount();
        // Numbering continues after the children already present; because childCount++ is
        // evaluated before childCount + i, with 3 existing children the first trend line gets
        // entry index 3 and series index 4, and the second gets entry index 4 and series index 6.
        for (int i = 0; i < trendLineCount; i++) {
            SeriesDoc trendLineDoc = (SeriesDoc) trendLineList.get(i);
            
            // Index -1 checks the legend exception of the trend line as a whole rather than a
            // single point.
            if (isDeletedLegendEntry(trendLineDoc, -1)) {
                continue;
            }
            
    		LegendEntry childView = createLegendEntryView(
                    childCount++, 
                    new IndexedDataSeriesDoc(chartDoc, childCount + i, trendLineDoc),
                    getEntryTextForTrendLine(trendLineDoc));
            add(childView);
            childView.loadChildren();
    	}
    }
    
    /**
     * The entry index is the entry's display position, which can differ from the series or
     * category index held in the IndexedDataSeriesDoc.
     */
    private LegendEntry createLegendEntryView(int index, IndexedDataSeriesDoc seriesDoc, String text) {
        LegendEntry legendEntry = new LegendEntry(seriesDoc, this);
        legendEntry.setEntryIndex(index);
        legendEntry.setEntryText(text);
        return legendEntry;
    }

    /**
     * Create Legend items for Category Chart
     */
    private void createLegendItemsForCategory() {
        ChartDoc chartDoc = (ChartDoc) getModel();
        // With no data series the method returns before addTrendLineEntry, so no trend-line
        // entries appear either.
        if (chartDoc.getDataSeriesCount() == 0) {
            return;
        }
        
        SeriesDoc seriesDoc = chartDoc.getDataSeriesAt(0);
        // The entry count is the value count of the first series only; the other series are not
        // consulted.
        int legendCount = seriesDoc.getSeriesRec().getValueCount();
        
        int childCount = 0;
        String[] xLabelValues = getRootView().getXLabelStringAt(0, true);        
        for (int i = 0; i < legendCount; i++) {
            
            //Skip the deleted legend entry.
            if (isDeletedLegendEntry(seriesDoc, i)) {
                continue;
            }
            
            String entryText;
            // When there are fewer labels than values, or none, the surplus entries get empty text
            // instead of failing on the array.
            if (xLabelValues != null && xLabelValues.length - 1 >= i) {
                entryText = xLabelValues[i];
            } else {
                entryText = "";
            }
            
            // Deleted categories are skipped without consuming an entry index; if category 1 is
            // deleted, category 2 gets entry index 1 but keeps category index 2.
            LegendEntry childView = createLegendEntryView(
                    childCount++, 
                    new IndexedDataSeriesDoc(chartDoc, i, seriesDoc), 
                    entryText);
            add(childView);
            childView.loadChildren();
        }
        
        // Trend-line entries are added here whether or not a data table is contained, unlike the
        // general path.
        addTrendLineEntry();
    }

    /**
     * Create Legend items for all Chart type except for Category, Stock chart.
     * This include entries of TrendLine.
     * 
     * TrendLine is the last of datasource.
     */
    private void createLegendItemsForGeneral() {
        ChartDoc chartDoc = (ChartDoc) getModel();
        ArrayList dataSeriesList = chartDoc.getDataSeriesList();
        int seriesCount = dataSeriesList.size();
        
        int childCount = 0;
        
        // In reverse order the entry index still rises while the series index falls; with 3
        // series, entries 0, 1 and 2 show series 2, 1 and 0.
        if (isReverseOrder()) {
            for (int i = seriesCount - 1; i >= 0; i--) {
                SeriesDoc seriesDoc = (SeriesDoc) dataSeriesList.get(i);
                
                //Skip the deleted legend entry.
                if (isDeletedLegendEntry(seriesDoc, -1)) {
                    continue;
                }
                
                LegendEntry legendEntry = createLegendEntryView(
                        childCount++, 
                        new IndexedDataSeriesDoc(chartDoc, i, seriesDoc), 
                        getEntryTextForGeneral(i));
                add(legendEntry);
                legendEntry.loadChildren();
            }                
        } else {
            for (int i = 0; i < seriesCount; i++) {
                SeriesDoc seriesDoc = (SeriesDoc) dataSeriesList.get(i);
                
                //Skip the deleted legend entry.
                if (isDeletedLegendEntry(seriesDoc, -1)) {
                    continue;
                }
                
                LegendEntry legendEntry = createLegendEntryView(
                            childCount++,
                            new IndexedDataSeriesDoc(chartDoc, i, seriesDoc),
                            getEntryTextForGeneral(i));
                add(legendEntry);
                legendEntry.loadChildren();
            }
        }
        
        // When the legend sits in a data table, trend lines get no legend entries on this path.
        if (!((Legend) getParent()).isDataTableContained()) {
            addTrendLineEntry();
        }
    }

    /**
     * Produces band text such as "0-20" by formatting both bounds in general format and joining
     * them with a hyphen.
     */
    private String createSurfaceEntryText(CVBook book, double min, double max) {
        return Format.formatGeneral(min, false) + "-" + Format.formatGeneral(max, false);
    }

    /**
     * Returns the entry text.
     * 
     * @param index
     *            series index
     * @return entry text
     */
    private String getEntryTextForGeneral(int index) {
        return getRootView().getSeriesTextAt(index, true);
    }

    /**
     * Returns the entry text of trend line.
     * 
     * @param trendLineDoc
     *            traend line.
     * @return entry text
     */
    private String getEntryTextForTrendLine(SeriesDoc trendLineDoc) {
        // A stored legend text takes precedence; otherwise the text is built from the trend-line
        // format and the series index reduced by one.
        int trendLineIndex = trendLineDoc.getSeriesErrBarTrendIndex().getSeriesIndex() - 1;
        
        if (trendLineDoc.getLegendText() != null) {
            return trendLineDoc.getLegendText().getText();
        }
        return CVChartUtils.getTrendLineLegendText(getRootView(), trendLineDoc.getTrendlineFormat(), trendLineIndex);
    }

    /**
     * Returns true if the legend entry is deleted, false otherwise.
     * 
     * @param seriesDoc the series doc object
     * @param categoryIndex the category index or -1
     * @return
     */
    private boolean isDeletedLegendEntry(SeriesDoc seriesDoc, int categoryIndex) {
        // A series or point with no legend exception counts as not deleted.
        LegendExceptionDoc legendExceptionDoc = seriesDoc.getLegendExceptionAtPoint(categoryIndex);
        return (legendExceptionDoc != null && legendExceptionDoc.getLegendXnRecord().isLegendEntryDeleted());
    }

    /**
     * If the chart-type is stack type, isStackChart return true.
     * If the chart-type has HORIXONTAL axis, isHorizontalBar return true.
     * If isStackChart and isHorizontalBar has a XOR result ,the entry index is reversed.
     *
     * @return true if reverse-index
     */
    public boolean isReverseOrder() {
        ChartDoc chartDoc = (ChartDoc) getModel();
        ChartFormatDoc chartFormatDoc = chartDoc.getChartGroupAt(0).getChartFormatItemAt(0);
        boolean isStackChart = chartFormatDoc.isStackChart();
        boolean isHorizontalBarChart = chartFormatDoc.isHorizontalBarChart();
        // The result is true when exactly one of stacked and horizontal-bar holds, for example
        // stacked column or clustered bar, and false when both or neither hold.
        return isHorizontalBarChart ^ isStackChart;
    }

    @Override
    public void loadChildren() {
    	removeAll();
        // Any other type, including the surface type 2, leaves the group empty here; surface
        // entries come only from makeLegendItemForSurface.
        switch (((Legend) getParent()).getLegendType()) {
            case 0 :
                createLegendItemsForGeneral();
                break;
            case 1 :
                createLegendItemsForCategory();
                break;
            default :
                break;
        }
    }


    public void makeLegendItemForSurface() {
        // Calls for legend types other than 2 leave the existing children untouched.
        if (((Legend) getParent()).getLegendType() != 2) {
            return;
        }
        
        removeAll();

        RootView rootView = getRootView();
        Chart chartController = rootView.getChartController();
        CVBook book = rootView.getChartHomeSheet().getBook();

        AxisGroup axisGroup = chartController.getContext().getGroupViewAt(0);
        Axis va = axisGroup.getAxis((byte) 1);
        double min = va.getMin();
        // Raising max to at least the major unit lets the loop build at least one band when the
        // axis max is below one unit.
        double max = Math.max(va.getMax(), va.getMajorUnit());
        double majorUnit = va.getMajorUnit();

        int cnt;
        double e = min + majorUnit;

        // With min 0, max 100 and major unit 20, cnt starts at 100 / 20 - 1 = 4, the index of the
        // top band.
        cnt = (int) (Math.abs(max - min) / majorUnit) - 1;
        SeriesDoc seriesDoc = ((ChartDoc) chartController.getModel()).getDataSeriesAt(0);
        
        // Bands are built from the top down: 80-100 gets index 4, then 60-80 gets index 3, and so
        // on until 0-20 gets index 0. After that max drops to 0, which is below e = 20.
        while (max >= e) {
            LegendEntry view = createLegendEntryView(
                    cnt, 
                    new IndexedDataSeriesDoc(getRootView().getChartDoc(), cnt, seriesDoc),
                    createSurfaceEntryText(book, CVUtility.makeSmallNumberDigitConsistent(max - majorUnit, majorUnit),
                            CVUtility.makeSmallNumberDigitConsistent(max, majorUnit)));
            add(view);
            view.loadChildren();
            
            max -= majorUnit;
            cnt--;
        }
    }    
}
