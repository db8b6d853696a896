/*
 * Builds and drives the view subtree for one chart format of a chart group: the element shapes,
 * error bars, trend lines, data labels and the optional drop lines, high-low lines, drop bars,
 * series lines, radar category labels and markers. loadChildren clears the node, then picks the
 * chart's data series whose chart group index equals this format's draw order and records their
 * error bars and trend lines. It then caches their values in a RenderData and reads the number
 * format indexes, and only after that loads and adds the child groups. Each child's position in
 * the children list is kept in an index field, where -1 means the child is absent, and
 * calcChildren and the range queries work through those fields.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.IndexedTrendErrorDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

import java.util.ArrayList;

/**
 * Series format node holding elements, error bars, trend lines and data labels.
 */
public class ChartFormat extends CompositeNode {

    /// index
    private int indexElements = -1;
    /**
     * Like the other index fields, this holds the position returned by add and stays -1 until
     * loadChildren adds the group, so getChild returns null for it.
     */
    private int indexErrorBars = -1;
    private int indexTrendLines = -1;
    private int indexDropLines = -1;
    private int indexHiLowLines = -1;
    private int indexDropBars = -1;
    private int indexSeriesLines = -1;
    private int indexDataLabels = -1;
    private int indexRadarCategoryLabels = -1;
    private int indexMarkers = -1;

    /**
     * Null until loadChildren runs makeRenderData, so the series-count, category-count and min/max
     * queries need loadChildren to have run first.
     */
    private RenderData renderData;

    /**
     * 시리즈 갯수또는 포맷 갯수에 따라,데이터 시리즈 문서를
     * 데이터 인덱스와 연관시킨다.
     */
    private ArrayList<IndexedDataSeriesDoc> seriesList = new ArrayList<IndexedDataSeriesDoc>();
    
    /**
     * Filled by associateDataSeriesDoc and handed to the trend line group by
     * associateErrorBarTrendLineDoc; loadChildren clears it on each reload, so entries never pile
     * up across reloads.
     */
    private ArrayList<IndexedTrendErrorDoc> trendLineDocList = new ArrayList<IndexedTrendErrorDoc>();
    
    /**
     * Filled and drained in the same way as the trend line list, but for error bar docs.
     */
    private ArrayList<IndexedTrendErrorDoc>	errorBarDocList	= new ArrayList<IndexedTrendErrorDoc>();

    /** 셀렉션(또는 시리즈)지수에 따라 값포맷트 레코드의 인덱스 */
    private short valueFormatIndex = 0;
    /**
     * Stays 0 unless the first series has a category formula; resetAllIndex sets it back to 0.
     */
    private short categoryFormatIndex = 0;

    public ChartFormat(Node key, AbstractNode root) {
        super(key, root);
    }

    /**
     * 현재 차트 형식의 ChartFormatDoc 개체를 가져옵니다.
     */
    private ChartFormatDoc getChartFormatDoc() {
        return (ChartFormatDoc) getModel();
    }

    private AxisGroup getAxisGroup() {
        // The grandparent node is cast to AxisGroup, so this node must sit two levels below an
        // AxisGroup in the tree.
        return (AxisGroup) getParent().getParent();
    }

    /**
     * 시리즈 수와 시리즈 형식에 따라 시리즈 데이터 문서를 차트 형식에 연관시킵니다.
     */
    private void associateDataSeriesDoc() {
        // A series belongs to this format when its chart group index equals this format's draw
        // order.
        ChartDoc chartDoc = getChartFormatDoc().getRoot();
        int count = chartDoc.getDataSeriesCount();
        for(int i = 0; i < count; ++i) {
            SeriesDoc seriesDoc = chartDoc.getDataSeriesAt(i);
            /// 해당 차트 포맷에 속하는 경우의 데이터만 포함시키기 위함.
            if(seriesDoc.getSerToCrtRec().getChartGroupIndex() == getChartFormatIndex()) {
                // dataIndex is the series' position within this format, not the chart-wide index
                // i; if only chart series 1 and 2 match, they get dataIndex 0 and 1.
                int dataIndex = addRenderDataSeriesDoc(new IndexedDataSeriesDoc(chartDoc, i, seriesDoc));
                /// Add ErrorBar
                ArrayList errorbarDocList = chartDoc.getErrorBarListAt(i);
                // A null list means the series has no error bars; each error bar is keyed by the
                // local dataIndex and its own position j.
                for(int j = 0; errorbarDocList != null && j < errorbarDocList.size(); ++j) {
                    IndexedTrendErrorDoc errorBar = new IndexedTrendErrorDoc(chartDoc, dataIndex, j, (SeriesDoc)errorbarDocList.get(j));
                    errorBarDocList.add(errorBar);
                }
                /// Add TrendLine
                ArrayList trendLineList = chartDoc.getTrendLineListAt(i);
                // Trend lines are keyed by dataIndex and j in the same way and kept in a separate
                // list.
                for(int j = 0; trendLineList != null && j < trendLineList.size(); ++j) {
                    IndexedTrendErrorDoc trendLine = new IndexedTrendErrorDoc(chartDoc, dataIndex, j, (SeriesDoc)trendLineList.get(j));
                    trendLineDocList.add(trendLine);
                }
            }
        }
    }
    
    private void associateErrorBarTrendLineDoc(GroupOfErrorBar errorBar, GroupOfTrendLine trendLines) {
    	// Every collected doc goes to its group in collection order, so this must run after
    	// associateDataSeriesDoc and before the groups load their children.
    	int errorBarCount = errorBarDocList.size();
        int trendLineCount = trendLineDocList.size();
        for(int i = 0; i < errorBarCount; ++i) {
        	IndexedTrendErrorDoc indexedErrorBarDoc = errorBarDocList.get(i);
			errorBar.addSeriesDoc(indexedErrorBarDoc);
        }
        for(int i = 0; i < trendLineCount; ++i) {
        	IndexedTrendErrorDoc indexedTrendLineDoc = trendLineDocList.get(i);
			trendLines.addSeriesDoc(indexedTrendLineDoc);
        }
    }

    /**
     * 데이터 값과 범주의 형식 문자열의 포맷 색인을 수집합니다.
     */
    private void associateFormatIndex() {
        // Reads renderData, so this must follow makeRenderData; with no series both format indexes
        // keep their previous values.
        int dsc = getRenderSeriesCount();
        if(dsc >= 1) {
            IndexedDataSeriesDoc idsd = getIndexedDataSeriesDoc(0);
            // Only the first series supplies the value and category formulas, and both indexes
            // apply to the whole format.
            byte[] rawFormat = idsd.getDataSeriesDoc().getSeriesValueAIRec().getFormula();
            byte[] rawCategoryFormat = idsd.getDataSeriesDoc().getSeriesCategoryAIRec().getFormula();
            
            RootView root = getRootView();
            if(rawFormat != null) {
                valueFormatIndex = root.getSeriesFormatStrIndex(rawFormat, 0);
            }
            if(rawCategoryFormat != null) {
    			categoryFormatIndex	= root.getSeriesFormatStrIndex(rawCategoryFormat, 0);
    		}
        }
    }

    /**
     * Calculate drop bar positions.
     */
    private void calcDropBars() {
        // Drop bars exist only when loadChildren created them, so a null result is skipped.
        if(getDropBars() != null)
            getDropBars().calcPositions();
    }

    /**
     * Calculate drop line positions.
     */
    private void calcDropLines() {
        if(getDropLines() != null)
            getDropLines().calcPositions();
    }

    /**
     * Make element shapes.
     */
    private void calcElements() {
        // No null check is done, because loadChildren always adds the elements group; calling this
        // before loadChildren would throw NullPointerException.
        GroupOfElements elements = getElements();
        elements.makeElementShapes();
    }

    /**
     * Calculate error bar positions.
     */
    private void calcErrorBars() {
        // loadChildren always adds the error bar group, so the result is not checked for null.
        GroupOfErrorBar groupOfErrorBar = getErrorBars();
        groupOfErrorBar.calcPositions();
    }

    /**
     * Calculate high-low line positions.
     */
    private void calcHiLowLines() {
        // High-low lines are added only when the doc has them, so null is skipped.
        if(getHiLowLines() != null) {
            getHiLowLines().calcPositions();
        }
    }

    /**
     * Calculate series line positions.
     */
    private void calcSeriesLines() {
        // Series lines are added only when the doc has them, so null is skipped.
        if(getSeriesLines() != null) {
            getSeriesLines().calcPositions();
        }
    }

    /**
     * Calculate trend line positions.
     */
    private void calcTrendLines() {
        // loadChildren always adds the trend line group, so this also relies on loadChildren
        // having run.
        GroupOfTrendLine groupOfTrendLine = getTrendLines();
        groupOfTrendLine.calcPositions();
    }

    /**
     * Create DataLabel for Category over radar chart and radar-area chart.
     *
     * @param root chart format doc
     */
    private GroupOfDataLabel createRadarCategooryLabels(ChartFormatDoc root) {
        GroupOfDataLabel categoryLabels = null;
        // Returns null unless this is a radar chart whose doc reports axis labels for radar or
        // radar-area.
        if(isRadarChart() && (root.hasAxisLabelExistInRadar() || root.hasAxisLabelExistInRadarArea())) {
            categoryLabels = new GroupOfDataLabel(root, this);
            if(categoryLabels != null) {
            	categoryLabels.setType((byte) 1);
            }
        }
        return  categoryLabels;
    }

    private byte getRenderDataType() {
        // Each chart property sets its own bit. For example, a stacked bar chart whose axis at
        // index 1 has reversed plot order gives 1 | 4 | 0x20 = 0x25.
        byte type = 0;

        if(isStacked()) type |= 1;
        if(isPercent()) type |= 2;
        if(is3DArea()) type |= 8;

        if(isBarChart()) type |= 4;
        if(isBubbleChart()) type |= 0x10;

        AxisGroup axisGroup = getAxisGroup();
        // The reverse-order bit is checked only when the axis group has axes, because getAxis
        // would otherwise be asked for an axis that does not exist.
        if(axisGroup.getGroupOfAxis().isEmpty() == false) {
            boolean isReverse = axisGroup.getAxis((byte) 1).isReversePlotOrder();
            if(isReverse) {
                type |= 0x20;
            }
        }
        return type;
    }

    private boolean hasDropBars() {
        // 3D formats never get drop bars, and two or more rendered series are needed; this reads
        // renderData, so it must run after makeRenderData.
        if(is3DChart()) {
            return false;
        } else if(getRenderSeriesCount() > 1) {
            return getChartFormatDoc().hasDropBars();
        }
        return false;
    }

    private Double[] makeAutoXData(int length) {
        // Produces 1-based positions, so length 3 gives 1.0, 2.0, 3.0; a negative length throws
        // NegativeArraySizeException.
        Double[] defaultXValues = new Double[length];
        for(int i = 0; i < defaultXValues.length; ++i) {
            defaultXValues[i] = new Double(i + 1);
        }
        return defaultXValues;
    }

    /**
     * Make and caches series data.
     */
    private void makeRenderData() {
        RootView rootView = getRootView();
        // RenderData is sized to this format's matched series, not to every series in the chart.
        int n = seriesList.size();
        renderData = new RenderData(n);
        renderData.setType(getRenderDataType());
        if(isBubbleChart() == true) {
            // Bubble charts need the scatter type record on RenderData, so this cast assumes a
            // bubble format's type record is a ScatterRec.
            ScatterRec chartTypeRec = (ScatterRec) getChartFormatDoc().getChartTypeRec();
            renderData.setNewBubbleRec(chartTypeRec);
        }

        boolean isXYChart = isXYChart();
        boolean dateCategory = getAxisGroup().isDateCategory();
        for(int i = 0; i < n; ++i) {
            IndexedDataSeriesDoc indexSeries = seriesList.get(i);
            Chart chart = rootView.getChartController();
            // Values and bubble sizes are fetched by the chart-wide series index held in the
            // indexed doc.
            Double[] seriesValues = chart.getSeriesDataAt(indexSeries.getSeriesIndex());
            Double[] sizes = chart.getBubbleSizesAt(indexSeries.getSeriesIndex());

            // The value array is brought into line with the count stored in the series record.
            if(seriesValues != null && (seriesValues.length != indexSeries.getDataSeriesDoc().getSeriesRec().getValueCount())){
                short expectedValueCount	= indexSeries.getDataSeriesDoc().getSeriesRec().getValueCount();
                // A stored count of 0 takes the real length and writes it back into the series
                // record, changing the document.
                if(expectedValueCount == 0){
                	indexSeries.getDataSeriesDoc().getSeriesRec().setValueCount((short)seriesValues.length);
                }else{
                    Double[] correctLength	= new Double[expectedValueCount];
                    // Values are copied up to the shorter of the two lengths. An expected count of
                    // 5 with 3 values gives 3 values followed by 2 nulls; an expected count of 3
                    // with 5 values keeps the first 3.
                    int c	= seriesValues.length > expectedValueCount ? correctLength.length : seriesValues.length;
                    for(int k	= 0; k < c; k++){
                    	correctLength[k]	= seriesValues[k];
                    }
                    seriesValues	= correctLength;
                }
            }

            Double[] xValues;
            // Only scatter formats and date-category axes use real X values; every other format
            // gets the positions 1..n.
            if(isXYChart || dateCategory) {
				xValues	= rootView.getXValuesAt(indexSeries.getSeriesIndex(), true);
				if(xValues == null) {
					// Without stored X values, the positions 1..n stand in for them, with n taken
					// from the series record.
					xValues = makeAutoXData(indexSeries.getDataSeriesDoc().getSeriesRec().getValueCount());
				} else {
					/// 만일, X 값이 다른 Y 값과 불일치하는 경우,
					/// 조작을하지 않고 자동으로 배분!
					if(xValues.length < indexSeries.getDataSeriesDoc().getSeriesRec().getValueCount()) {
						// Short X arrays are padded with positions. X values [7, 9] with a count
						// of 4 become [7, 9, 3.0, 4.0]. Longer arrays are kept as they are.
						Double[] autoXValues = makeAutoXData(indexSeries.getDataSeriesDoc().getSeriesRec().getValueCount());
						for(int j = 0; j < xValues.length; ++j) {
							autoXValues[j] = xValues[j];
						}
						xValues = autoXValues;
					}
				}
			} else {
				xValues	= makeAutoXData(indexSeries.getDataSeriesDoc().getSeriesRec().getValueCount());
			}

            // Each series adds three slots in a fixed order (0 for values, 1 for X, 2 for sizes),
            // so the slot order must stay the same for every series.
            renderData.add((byte) 0, seriesValues);
            renderData.add((byte) 1, xValues);
            renderData.add((byte) 2, sizes);
        }
        // close is called once, after every series has been added.
        renderData.close();
    }

    /**
     * Adds a data series doc to render.
     * @return The index of the added doc.
     */
    public int addRenderDataSeriesDoc(IndexedDataSeriesDoc doc) {
        // The returned position becomes the dataIndex used to key this series' error bars and
        // trend lines.
        seriesList.add(doc);
        int newIndex = seriesList.size() - 1;
        return newIndex;
    }

    /**
     * Calculate Children.
     */
    public void calcChildren() {
        // Element shapes are made first and the line and bar groups afterwards; the elements,
        // error bar and trend line groups are required, while the other groups are skipped when
        // absent.
        calcElements();
        calcErrorBars();
        calcTrendLines();
        calcDropLines();
        calcHiLowLines();
        calcDropBars();
        calcSeriesLines();
    }

    public short getCategoryFormatIndex() {
        return categoryFormatIndex;
    }

    /**
     * Get the draw order of this chart format.
     */
    public short getChartFormatIndex() {
        // This draw order is also the key that associateDataSeriesDoc compares with each series'
        // chart group index.
        ChartFormatDoc groupDoc = getChartFormatDoc();
        short id = groupDoc.getChartFormatOption().getDrawOrder();
        return id;
    }

    /**
     * Get data label view from data label group view {@link GroupOfDataLabel} .
     */
    public GroupOfDataLabel getDataLabels() {
        // Returns null if loadChildren has not run, because getChild returns null for the index
        // -1.
        return (GroupOfDataLabel)getChild(indexDataLabels);
    }

    /**
     * Get a DropBars.
     */
    public GroupOfDropBar getDropBars() {
        // Returns null when no drop bars were created, for example on 3D formats or formats with
        // fewer than two series.
        GroupOfDropBar ret = null;
        if(getChild(indexDropBars) != null) {
            ret = (GroupOfDropBar)getChild(indexDropBars);
        }
        return ret;
    }

    /**
     * Get a Drop Line.
     */
    public DropLines getDropLines() {
        // Null when the doc has no drop line.
        DropLines dropLineGroup = (DropLines)getChild(indexDropLines);
        return dropLineGroup;
    }

    /**
     * 요소의 선/면/포맷트를 얻는다.
     *
     * @param seriesIndex 시리즈 인덱스
     * @param elementIndex 요소 인덱스
     * @return 포맷트를 반환
     */
    public final DataFormatDoc getElementStyle(int seriesIndex, int elementIndex) {
        // 데이터 시리즈 문서를 가져옵니다.
        IndexedDataSeriesDoc indexedSeries = getIndexedDataSeriesDoc(seriesIndex);
        // Throws IndexOutOfBoundsException if seriesIndex is outside this format's series list.
        SeriesDoc seriesDoc = indexedSeries.getDataSeriesDoc();

        /// 요소의 지수가 음수가 되면 시리즈 포맷트를 반환합니다.
        if(elementIndex < 0) return seriesDoc.getSeriesFormat(); // Series 스타일 객체를 반환합니다.

        // An element with no format of its own falls back to the series format.
        DataFormatDoc elementFormat = seriesDoc.getElementFormatItemAt(elementIndex);
        if(elementFormat == null) {
            elementFormat = seriesDoc.getSeriesFormat();
        }

        return elementFormat;
    }

    /**
     * Get all Elements Views containing data points and fill shapes.
     */
    public GroupOfElements getElements() {
        // getChild returns null when indexElements is still -1.
        GroupOfElements elements = (GroupOfElements)getChild(indexElements);
        return  elements;
    }

    /**
     * Get Error Bar View from Group of Error Bars.
     */
    public GroupOfErrorBar getErrorBars() {
        // getChild returns null when indexErrorBars is still -1.
        GroupOfErrorBar groupOfErrorBar = (GroupOfErrorBar)getChild(indexErrorBars);
        return groupOfErrorBar;
    }

    /**
     * Get HiLow lines.
     */
    public HiLowLines getHiLowLines() {
        // Null when the doc has no high-low line.
        HiLowLines lines = (HiLowLines)getChild(indexHiLowLines);
        return lines;
    }

    public IndexedDataSeriesDoc getIndexedDataSeriesDoc(int i) {
        // The index is the local position within this format, not the chart-wide series index.
        return seriesList.get(i);
    }

    public ArrayList<IndexedDataSeriesDoc> getIndexedDataSeriesDocList() {
        // The live list is returned, so changes made by a caller change this node's series.
        return seriesList;
    }

    /**
     * Get Markers view that has data markers.
     */
    public Markers getMarkersView() {
        // Null when the doc has no marker style, because the index then stays -1.
        Markers markers = (markers = (Markers)getChild(indexMarkers)) != null ? markers : null;
        return markers;
    }

    public GroupOfDataLabel getRadarCategoryLabels() {
        // Null unless createRadarCategooryLabels built the labels for a radar chart.
        return (GroupOfDataLabel)getChild(indexRadarCategoryLabels);
    }

    /**
     * @return Category count.
     */
    public int getRenderCategoryCount() {
        // Uses the cached RenderData, so it needs loadChildren to have run.
        return renderData.getCategoryCount();
    }

    public RenderData getRenderData() {
        return renderData;
    }

    /**
     * Chart type code.
     */
    public byte getRenderGroupType() {
        // The same type code is what isStacked switches on.
        return getChartFormatDoc().getType();
    }

    /**
     * @return Maximum render value.
     */
    public double getRenderMax(byte type) {
        // The data maximum is widened to cover every trend line and error bar; a data maximum of
        // 10 with a trend line peaking at 12 gives 12.
        double max = renderData.getMax(type);
        final int trendLineCount = getTrendLines().getChildCount();
        for(int i = 0; i < trendLineCount; ++i) {
            TrendLine trendLine = (TrendLine)getTrendLines().getChild(i);
            max = Math.max(max, trendLine.getMax(type));
        }

        final int errorBarCount = getErrorBars().getChildCount();
        for(int i = 0; i < errorBarCount; ++i) {
            ErrorBar errorBar = (ErrorBar)getErrorBars().getChild(i);
            double retval = errorBar.getMax(type);
            max = Math.max(max, retval);
        }

        return max;
    }

    /**
     * @return Min render value.
     */
    public double getRenderMin(byte type) {
        // The minimum mirrors getRenderMax and takes the lowest value of the data, trend lines and
        // error bars.
        double min = renderData.getMin(type);
        final int trendLineCount = getTrendLines().getChildCount();
        for(int i = 0; i < trendLineCount; ++i) {
            TrendLine trendLine = (TrendLine)getTrendLines().getChild(i);
            min = Math.min(min, trendLine.getMin(type));
        }

        final int errorBarCount = getErrorBars().getChildCount();
        for(int i = 0; i < errorBarCount; ++i) {
            ErrorBar errorBar = (ErrorBar)getErrorBars().getChild(i);
            double min2 = errorBar.getMin(type);
            min = Math.min(min, min2);
        }

        return min;
    }

    /**
     *
     * @return Render Series count.
     */
    public int getRenderSeriesCount() {
        // Counts only the series matched to this format.
        return renderData.getSeriesCount();
    }

    public SeriesLines getSeriesLines() {
        // Null when the doc has no series lines.
        SeriesLines lines = (SeriesLines)getChild(indexSeriesLines);
        return lines;
    }

    public GroupOfTrendLine getTrendLines() {
        // loadChildren always adds this group, and getRenderMax and getRenderMin depend on that.
        GroupOfTrendLine groupOfTrendLine = (GroupOfTrendLine)getChild(indexTrendLines);
        return groupOfTrendLine;
    }

    /**
     * 값 형식 문자열의 형식 인덱스를 가져옵니다.
     */
    public short getValueFormatIndex() {
        return valueFormatIndex;
    }

    /**
     * Has Axes.
     */
    public boolean hasAxes() {
        // Reads the grandparent AxisGroup's axis collection.
        return !getAxisGroup().getGroupOfAxis().isEmpty();
    }

    /**
     * 각 요소의 뷰의 렌더링 인터페이스를 초기화합니다.
     */
    public void initRenderer() {
        GroupOfElements groupViewOfElements = getElements();
        // Needs the elements group, so it must follow loadChildren.
        groupViewOfElements.initRenderer();
    }

    /**
     * Check if it is a 3D area chart.
     */
    public boolean is3DArea() {
        // Both conditions must hold; a 2D area chart returns false.
        return isAreaChart() && is3DChart();
    }

    public boolean is3DChart() {
        // A format counts as 3D whenever its doc carries a 3D option.
        return getChartFormatDoc().get3DOption() != null;
    }

    public boolean isAreaChart() {
        return getChartFormatDoc().isAreaChart();
    }

    public boolean isBarChart() {
        return getChartFormatDoc().isBarChart();
    }

    public boolean isBopPopChart() {
        return getChartFormatDoc().isBopPopChart();
    }

    public boolean isBubbleChart() {
        return getChartFormatDoc().isBubbleChart();
    }

    /**
     * Z 축이 있는지 확인합니다.
     */
    public boolean isCubicChart() {
        ChartGroupDoc chartGroupDoc = (ChartGroupDoc)getParent().getModel();
        // Checks the parent's group doc for an axis doc at index 2, not this format's doc.
        return chartGroupDoc.getAxisDoc((byte) 2) != null;
    }

    public boolean isHorizontalBar() {
        return getChartFormatDoc().isHorizontalBarChart();
    }

    public boolean isLineChart() {
        return getChartFormatDoc().isLineChart();
    }

    public boolean isNullChartFormat() {
        // True when no chart series matched this format's draw order.
        return getRenderSeriesCount() == 0;
    }

    public boolean isPercent() {
        return getChartFormatDoc().isPercentChart();
    }

    public boolean isPieChart() {
        return getChartFormatDoc().isPieGroupChart();
    }

    public boolean isRadarAreaChart() {
        return getChartFormatDoc().isRadarAreaChart();
    }

    public boolean isRadarChart() {
        return getChartFormatDoc().isRadarGroupChart();
    }

    /**
     * Is it stacked chart?
     */
    public boolean isStacked() {
        boolean stacked = false;

        // Type codes 1, 3 and 7 are treated as stacked; any other code returns false.
        switch(getChartFormatDoc().getType()) {
        case 1:
        case 3:
        case 7:
            stacked = true;
            break;
        }
        return stacked;
    }

    public boolean isSurfaceChart() {
        return getChartFormatDoc().isSurfaceChart();
    }

    public boolean isVaryColor() {
        // Surface charts always report varied colors, whatever the format option says.
        return getChartFormatDoc().getChartFormatOption().isVaryColor() || isSurfaceChart();
    }

    public boolean isXYChart() {
        // Scatter formats, which include bubble charts, go through the X-value path in
        // makeRenderData.
        return getChartFormatDoc().isScatterChart();
    }

    /**
     * Load Children for Composite.
     */
    @Override
    public void loadChildren() {
        // removeAll also calls resetAllIndex, so each index field is -1 before the children are
        // rebuilt.
        removeAll();
        seriesList.clear();
        trendLineDocList.clear();
        errorBarDocList.clear();
        ChartFormatDoc doc = getChartFormatDoc();
        GroupOfElements elements = new GroupOfElements(doc, this);
        GroupOfErrorBar errorBars = new GroupOfErrorBar(doc, this);
        GroupOfTrendLine trendLines = new GroupOfTrendLine(doc, this);
        GroupOfDataLabel seriesLabels = new GroupOfDataLabel(doc, this);
        // Built before the series are associated, but added and loaded only if it is not null.
        GroupOfDataLabel radarLabels = createRadarCategooryLabels(doc);

        // Elements are added first and get index 0.
        indexElements = add(elements);
        // Association must come first: makeRenderData reads seriesList, and the groups load their
        // children from the docs handed over here.
        associateDataSeriesDoc();
        associateErrorBarTrendLineDoc(errorBars, trendLines);
        // RenderData must exist before associateFormatIndex and hasDropBars, which both read the
        // series count from it.
        makeRenderData();
        associateFormatIndex();

        // The groups are loaded only after the data series docs and RenderData are in place.
        elements.loadChildren();
        errorBars.loadChildren();
        trendLines.loadChildren();
        seriesLabels.loadChildren();
        if(radarLabels != null) {
            indexRadarCategoryLabels = add(radarLabels);
            radarLabels.setType((byte) 1);
            radarLabels.loadChildren();
        }

        if(doc.hasDropLine()) {
            indexDropLines = add(new DropLines(doc, this));
        }
        if(doc.hasHighLowLine()) {
            indexHiLowLines = add(new HiLowLines(doc, this));
        }
        // Drop bars are created and loaded in one step through addAndLoadChildren.
        if(hasDropBars()) {
            GroupOfDropBar dropBars = new GroupOfDropBar(doc, this);
            indexDropBars = addAndLoadChildren(dropBars);
        }
        if(doc.hasSeriesLines()) {
            indexSeriesLines = add(new SeriesLines(getModel(), this));
        }

        // Error bars, trend lines and series labels are added after the optional groups, so their
        // positions change with the optional groups present, and only the index fields hold them
        // reliably.
        indexErrorBars = add(errorBars);
        indexTrendLines = add(trendLines);
        indexDataLabels = add(seriesLabels);

        // Markers are added last, and only when the doc has a marker style.
        if(doc.hasMarkerStyle()) {
            indexMarkers = add(new Markers(doc, this));
        }
    }

    @Override
    public void resetAllIndex() {
        // CompositeNode.removeAll calls this after clearing the children, so no stale index can
        // point into the rebuilt list.
        indexElements = -1;
        indexErrorBars = -1;
        indexTrendLines = -1;
        indexDropLines = -1;
        indexHiLowLines = -1;
        indexDropBars = -1;
        indexSeriesLines = -1;
        indexDataLabels = -1;
        indexRadarCategoryLabels = -1;
        indexMarkers = -1;
        // The format indexes go back to 0 so a reload with no series does not keep the old values.
        valueFormatIndex = 0;
        categoryFormatIndex = 0;
    }
}
