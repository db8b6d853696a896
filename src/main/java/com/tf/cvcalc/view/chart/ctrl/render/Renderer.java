package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.CubeDimension;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.util.ChartAxisUtils;

/**
 * Renderer은 전체적인 Element의 정보를 가지고 있다. 여기에서 element 생성을 위한 수치적인 정보를 얻어온다.
 */
public abstract class Renderer {

    /** Elements */
    protected GroupOfElements m_elements;

    /** Element 의 width/depth */
    protected ElementDimension elementDimension;

    /** Element의 좌표 */
    protected PlotPoint[][] m_logicalPoints;

    /** Stacked 차트일 경우 장에 좌표 */
    protected PlotPoint[][] m_floorPoints;
    
    /**
     * @param elements
     */
    public Renderer(GroupOfElements elements) {
        m_elements = elements;
    }

    public GroupOfElements getElements() {
        return m_elements;
    }
    
    /* Element들의 정보를 만든다. */
    public abstract void makeElements();
    
    /**
     * RenderView 초기화
     */
    public void initRenderer() {
        initElementDimension();
    }
    
    /**
     * numEGroup 만큼의 공간을 할당 받으며<br>
     * 가공의(logical)좌표를 계산한다.
     */
    public void initLogicalPoints() {
        
        // In 3D charts with axes, the width and depth ratios are scaled to the cube size first,
        // because calcLogicalPoints offsets every point by them. It relies on initRenderer having
        // created elementDimension.
        if (getRenderView().hasAxes() && getRenderView().is3DChart()) {
            adjustElementDimensionFor3D();
        }
        
        // Each call reallocates the point array and reallocates or clears the floor array, so points from an earlier layout are never reused.
        initLogicalPointsArray();        
        calcLogicalPoints();
    }
    
    /**
     * Element의 정렬 방법을 정한다. 3D Chart의 경우 이 메소드를 오버라이드 하여 정렬한다.
     */
    public void sortElements() {
        
        // 기본적으로 정렬하지 않음.
    }
    
    /**
     * Group 뷰를 얻어온다.
     * 
     * @return
     */
    protected AxisGroup getGroupView() {
        
        // GroupOfElements -> RenderView -> GroupOfObjectView -> AxisGroup
        return (AxisGroup) getRenderView().getParent().getParent();
    }
    
    /**
     * Render 뷰를 얻어온다.
     * 
     * @return
     */
    protected ChartFormat getRenderView() {
        
        return (ChartFormat) m_elements.getParent();
    }
    
    /**
     * 레코드 컨테이너를 얻어온다.
     * 
     * @return
     */
    protected ChartFormatDoc getChartFormatDoc() {
        
        return (ChartFormatDoc) getRenderView().getModel();
    }
    
    /**
     * 현재 사용되고 있는 좌표계 정보를 바탕으로 get(seriesIndex, categoryIndex)에서 가져온 PrimitiveValue의 데이터를 좌표계에 지정한다.
     * 
     * @param category : 카테고리 정보
     * @param value : 실제치
     */
    private void calcLogicalPoint(CoordinatesSystem coord, Double category, Double value, boolean isRad, boolean isSurface, int sindex, int cindex) {

        double crossValue;
        
        // A missing value sits at the value-axis minimum on radar charts and at 0 on all other
        // charts.
        if ( isRad ) {
            
            // JAVA 레이더차트는 cross value를 축그룹의 최소값으로 한다.
            crossValue = (value == null ? getGroupView().getAxis((byte) 1).getMin() : value.doubleValue()); 
            
        } else {
            
            crossValue = (value == null ? 0 : value.doubleValue());
        }
        
        // if category is null or less than or greater than the range of axis. pass this point.
        if (category == null || isOutOfAxisRange((byte) 0, category)) {
            
            m_logicalPoints[sindex][cindex] = null;
            return;
        }


        // 가공의 좌표를 계산
        m_logicalPoints[sindex][cindex] = coord.getLogicalPosition(category.doubleValue(), sindex + 1, crossValue, isRad == false, isSurface == false);
        
        // bar chart일경우 카테고리 길이만큼 좌표를 보정해준다.
        moveElementOffset(m_logicalPoints[sindex][cindex], sindex);
        
        // stacked 차트면 장을 만든다.
        if (m_floorPoints != null) {
            
            Double floorPoint = getRenderView().getRenderData().getFloorValue(sindex, cindex); 
            
            // A missing floor value stacks from 0. Unlike the value point, the last argument is
            // always true, even for surface charts.
            m_floorPoints[sindex][cindex] = coord.getLogicalPosition(category.doubleValue(), sindex + 1, floorPoint == null ? 0 : floorPoint.doubleValue(), isRad == false, true);
            
            moveElementOffset(m_floorPoints[sindex][cindex], sindex);
        }
    }

    /**
     * 실제 좌표가 특정축의 최소값보다 작은지 최대값보다 큰지 판별한다.<br>
     * log scale이 사용되었을 경우에는 log값을 구한다.
     * 
     * @param axisIndex
     * @param value
     * @return
     */
    private boolean isOutOfAxisRange(byte axisIndex, double value) {

        // 범위를 판별할 축을 얻어온다.
        Axis axis = getGroupView().getAxis(axisIndex);

        // 실제 값이 로그를 사용할 경우 로그의 밑이 10인 log를 취한다.
        if (axis.isLogScaleUsed()) {
            // On a log axis the bounds are compared in log10 units, so a value of 1000 is tested
            // as 3.
            value = CVDocChartMathUtils.log10(value);
        }

        // Both bounds are inclusive, so a value equal to min or max is in range.
        return ((axis.getMin() > value) || (axis.getMax() < value));
    }

    /**
     * 시리즈의 개수를 반환
     * 
     * @return
     */
    protected int getSeriesCount() {
        return getRenderView().getRenderSeriesCount();
    }

    /**
     * 카테고리의 개수를 반환
     * 
     * @return series 데이터가 null이면 카테고리 데이터도 null이라는 전제하에 구현
     */
    protected int getCategoryCount() {
        return getRenderView().getRenderCategoryCount();
    }
    
    /*
     * *********************** Element dimension **********************
     */
    /**
     * 초기화 필요한 정보를 얻고 EElementDimension을 만든다.
     */
    private void initElementDimension() {

        // 축이 있을 경우에만 필요하다
        if (getRenderView().hasAxes()) {

            elementDimension = new ElementDimension();

            // 데이터 속성
            elementDimension.setElementWidth(calcElementWidth());

            // 3D일 경우만 depth 를 계산한다.
            elementDimension.setElementDepth(calcElementDepth());
        }
    }
    
    /**
     * 좌표를 가지고 있을 logical point array를 생성한다.
     */
    private void initLogicalPointsArray() {
        // Rows are series and columns are categories. The floor array is allocated only for
        // stacked charts.
        m_logicalPoints = new PlotPoint[getSeriesCount()][getCategoryCount()];
        
        if (getRenderView().isStacked()) {
            m_floorPoints = new PlotPoint[getSeriesCount()][getCategoryCount()];
        } else {
            m_floorPoints = null;
        }
    }

    /**
     * @return 시리즈축이 역순인지 여부
     */
    protected boolean isSeriesAxisRevered() {
        Axis seriesAxis = getGroupView().getAxis((byte) 2);
        // With no series axis (2D), the order counts as not reversed.
        return seriesAxis == null ? false : seriesAxis.isReversePlotOrder();
    }

    /**
     * Element의 일반적인 width를 계산한다.
     * 
     * @return
     */
    private double calcElementWidth() {
        ChartFormat view = getRenderView();
        Axis axis = getGroupView().getAxis((byte) 0);
        int seriesCount = getSeriesCount();
        // The category count comes from the axis range, not from the data; see calcCategoryFactor.
        int categoriesCount = calcCategoryFactor(axis);
        double widthFactor;

        if (view.isBarChart()) {
            // 바 차트일 경우 객체의 크기를 정한다.
            BarRec barRec = (BarRec) getChartFormatDoc().getChartTypeRec();

            short overlap = barRec.getOverlap();

            short gap = barRec.getGap();

            // In 3D, the record's overlap is ignored: -100 for stacked or cubic charts, otherwise
            // 0. The gap is kept. getElementCategoryOffset applies the same rule, so both must
            // change together.
            if (view.isBarChart() && view.is3DChart()) {
                // 3D : stacked이거나 cubic일 경우 overlap값은 -100이다. 그렇지 않으면 overlap는 0이다. gap은 원본 유지
                overlap = (view.isStacked() || view.isCubicChart()) ? (short) -100 : 0;
            }
            
            // Example: gap 150, overlap 0, 3 series, 4 categories gives 1.5*4 + 3*4 + 0 = 18, so
            // the width is 1/18. With overlap -100 the result is 6 + 12 - 8 = 10, so the width is
            // 1/10.
            widthFactor = (gap / 100.0) * categoriesCount + seriesCount * categoriesCount 
                    + (overlap / 100.0) * categoriesCount * (seriesCount - 1);

        } else {
            // An axis range that rounds to 0 makes this 1/0, which is Infinity in double
            // arithmetic.
            widthFactor = categoriesCount;
        }

        // 비율로 치환한다.
        return 1 / widthFactor;
    }

    /**
     * Element의 일반적인 depth를 계산한다.
     * 
     * @return Depth에 대한 비율
     */
    private double calcElementDepth() {
        if (!getRenderView().is3DChart()) {
            return 0;
        }

        // 3D 차트의 경우 시리즈 간의 gap만큼 더해준다.
        Axis axis = getGroupView().getAxis((byte) 2);
        int seriesCount = getSeriesCount();
        
        // 깊이 비율 계산. 평균 1/n, n==시리즈 개수 로 고정하되 gap 처리만 해줌.
        double hint3DDepth = 1;
        // Only the size of the gap counts; its sign is dropped.
        double hintGapMagnitude = Math.abs(getChartFormatDoc().get3DOption().getGap()/100.0);
        // Example: gap 150 with 3 series gives 3*1.5 + 3 = 7.5, so the depth is -1/7.5, about
        // -0.133. With no series axis, one series is assumed. The result is negative by design,
        // which getElementDepthOffset relies on.
        double widthFactor = axis == null ? (hint3DDepth * hintGapMagnitude + hint3DDepth) : (seriesCount * hintGapMagnitude + seriesCount);
        return -(1 / widthFactor);
    }

    /**
     * 카테고리에 대한 factor(축에 등록된 범위)를 구한다.
     * 
     * @param cAxis
     * @return
     */
    private int calcCategoryFactor(Axis cAxis) {
        // Example: axis min 0.5 and max 4.5 give 4. The order of min and max does not matter.
        return (int) Math.round(Math.abs(cAxis.getMin() - cAxis.getMax()));
    }


    /**
     * 2D좌표 계산시 x,y축의 특성에 따라서 계산된 좌표를 transform시켜준다.
     * 
     * @param logicalPoint
     * @param offset
     */
    private void moveElementOffset(PlotPoint logicalPoint, double offset) {

        if (getRenderView().isBarChart()) {
            // Axis direction 1 means categories run along Y, so bar clusters are shifted in Y
            // instead of X.
            boolean isCategoryAlongY = getGroupView().getAxis((byte) 0).getAxisDirection() == 1;

            if (isCategoryAlongY) {
                logicalPoint.setY(getElementCategoryOffset(logicalPoint.getY(), offset));
            } else {
                logicalPoint.setX(getElementCategoryOffset(logicalPoint.getX(), offset));
            }
        } 
        
        // 3D Chart 의 경우 depth 정보도 update
        if (getRenderView().is3DChart()) {
            // 3D charts must produce Vertex points from getLogicalPosition, otherwise this cast
            // fails.
            Vertex vertex = (Vertex) logicalPoint;
            vertex.setZ(getElementDepthOffset(vertex.getZ()));
        }
    }

    /**
     * 일반적인 xy축을 가진 Bar Chart에서는 category만 이동하므로 category shift offset만 얻어온다.
     * 
     * @param originOffset
     * @param seriesIndex
     * @return
     */
    private double getElementCategoryOffset(double originOffset, double seriesIndex) {
        ChartFormat view = getRenderView();
        Axis axis = getGroupView().getAxis((byte) 0);

        short overlap = ((BarRec) getChartFormatDoc().getChartTypeRec()).getOverlap();
        if (view.is3DChart()) {
            overlap = (view.isStacked() || view.isCubicChart()) ? (short) -100 : 0;
        }

        // This holds the series count, that is, the number of bars sharing one category slot.
        int categoryCount = getSeriesCount();
        double elementWidth = elementDimension.getElementWidth();

        // The overlap turns into a spacing per bar; with overlap -100 the spacing cancels the
        // width and all series share one position.
        double eginWidth = (overlap / 100.0) * elementWidth;

        // Example: width 0.1, 2 series, overlap 0 gives a cluster of 0.2. Non-reversed, series 0
        // starts at origin - 0.1 and series 1 at origin. Reversed, the order flips.
        double categoryWidth = categoryCount * elementWidth + (categoryCount - 1) * eginWidth;

        if (axis.isReversePlotOrder()) {
            // cat rev - positive series + + + (bottom axis) - negative series
            return originOffset + categoryWidth / 2 - (elementWidth + eginWidth) * seriesIndex - elementWidth;
        }
        return originOffset - categoryWidth / 2 + (elementWidth + eginWidth) * seriesIndex;
    }

    /**
     * 3D 차트일 경우 Depth축을 기준으로 이동, 따라서 Series order shift offset만 적용
     * 
     * @param offset
     * @return
     */
    private double getElementDepthOffset(double offset) {
        // The depth ratio is negative, so this moves z by half the depth magnitude toward positive
        // z.
        return offset - elementDimension.getElementDepth() / 2;
    }

    /*
     * *********************** logical point **********************
     */
    protected void calcLogicalPoints() {

        if (getRenderView().hasAxes()) {

            CoordinatesSystem coord = getGroupView().getCoordinatesSystem();
            RenderData data = getRenderView().getRenderData();
            Axis categoryAxis = getGroupView().getAxis((byte) 0);
            
            
            int seriesCount = getSeriesCount();
            int categoryCount = getCategoryCount();
            
            boolean isXYChart = getRenderView().isXYChart();
            boolean isDateAxis = (categoryAxis == null ? false : categoryAxis.isDateAxis());
            boolean isRad = getRenderView().isRadarChart();
            boolean isSurface = getRenderView().isSurfaceChart();
            
            boolean is1904Date = getGroupView().getRootView().is1904Date();

            for (int i = 0; i < seriesCount; i++) {
                // Rows of null series stay null, so callers must not assume every row holds
                // points.
                if (data.isNullSeriesData(i)) {
                    continue;
                }

                for (int j = 0; j < categoryCount; j++) {

                    Double category = data.get((byte) 1,i, j);
                    Double value = data.get((byte) 0,i, j);
                    
                    // Date categories become unit offsets. Non-XY, non-date charts replace a
                    // missing category with its 1-based index j + 1. XY charts keep null, which
                    // drops the point.
                    category = isDateAxis && category != null 
                            ? new Double(calcOffsetNumber(category, categoryAxis, is1904Date)) 
                            : (!isXYChart && !isDateAxis && (category == null) ? new Double(j + 1) : category);

                    calcLogicalPoint(coord, category, value, isRad, isSurface, i, j);
                }
            }
        }
    }

    /**
     * 카테고리축의 날자형의 값을 숫자로 변환한다.
     * 
     * @param dateValue
     * @param categoryAxis
     * @return
     */
    private int calcOffsetNumber(Double dateValue, Axis categoryAxis, boolean is1904Date) {
        // while getting serial number.
        int offsetNumber = 0;
        // A failed date conversion puts the point at offset 0 rather than aborting the layout.
        try {
            offsetNumber = dateValue != null ? ChartAxisUtils.getOffsetNumberFromSerialNumber(dateValue, categoryAxis.getUnitsOfBase(),is1904Date) : 0;
        } catch (SerialNumberConversionException e) {

            // 이런 경욱 컨트롤의 설계 오류
            e.printStackTrace();
        }
        return offsetNumber;
    }

    /**
     * 주어진 엘리먼트가 생성될 Logical point, 0-base, 3D 등의 설정을 참조하여 bar3d의 경우 Vertex로 생성되어 리턴한다. 아니라면 2D를 리턴.
     * 
     * @param seriesNum
     * @param categoryNum
     * @return bar3d인 경우 vertex로 캐스트될 수 있음.
     */
    public PlotPoint getLogicalPoint(int seriesNum, int categoryNum) {
        return m_logicalPoints[seriesNum][categoryNum];
    }
    
    /**
     * 주어진 엘리먼트의 장을 반환한다. stacked 차트일 경우만 값이 있다.
     * @param seriesNum
     * @param categoryNum
     * @return
     */
    public PlotPoint getFloorLogicalPoint(int seriesNum, int categoryNum) {
        // Null for non-stacked charts.
        return m_floorPoints != null ? m_floorPoints[seriesNum][categoryNum] : null;
    }

    /**
     * 값축의 교차값 위치를 구한다.
     * 
     * @return 가공의 점
     */
    protected PlotPoint getLogicalCategoryBaseLine() {

        // Axis값(interception value, 교차점 값)은 logscale이전의 상태이므로 logscale처리.
        double axisCrossValue = getGroupView().getAxis((byte) 1).getCrossValue();
        // On a log value axis the cross value is raised to 10^x before getLogicalPosition uses it.
        if (getGroupView().getAxis((byte) 1).isLogScaleUsed()) {
            axisCrossValue = Math.pow(10, axisCrossValue);
        }

        return getCoordinatesSystem().getLogicalPosition((byte) 1, axisCrossValue);
    }

    /**
     * 값축의 0 위치를 구한다.
     * 
     * @return 가공의 점
     */
    protected PlotPoint getLogicalCategoryBaseLineAtZero() {
        return getCoordinatesSystem().getLogicalPosition((byte) 1, 0.0);
    }

    /*
     * ************* 기존 멤버 변수 및 메소드들 *************
     */

    /**
     * 값축의 교차값 위치를 구한다.
     * 
     * @return 물리적인 점
     */
    protected Point2D getPhysicalCategoryBaseLine() {
        return getCoordinatesSystem().convertPhysicalPoint(getLogicalCategoryBaseLine());
    }
    

    /**
     * 값축의 0 위치를 구한다.
     * 
     * @return 물리적인 점
     */
    protected Point2D getPhysicalCategoryBaseLineAtZero() {
        return getCoordinatesSystem().convertPhysicalPoint(getLogicalCategoryBaseLineAtZero());
    }
    
    protected CoordinatesSystem getCoordinatesSystem() {
        return getGroupView().getCoordinatesSystem();
    }

    /**
     * 카테고리축이 역순인지 여부
     * @return
     */
    protected boolean isCategoryAxisReversed() {
        Axis categoryAxis = getGroupView().getAxis((byte) 0);
        return categoryAxis == null ? false : categoryAxis.isReversePlotOrder();
    }
    
    /**
     * 카테고리축이 카테고리 사이에 그려지는지.
     * 
     * <pre>
     * used only for renderer.
     * 카테고리축이 카테고리 사이에 그려지는지를 의미한다.
     * 카테고리 개념을 가지고 있는 renderer의 경우 calculation point에서 쓰인다.
     * 그렇지 않은 renderer의 경우는 카테고리 축이 크로스되는 값의 위치값을 설정하게 되므로 카테고리 축과는 별 상관은 없다.
     * 예를들어 scatter renderer와 radar renderer등의 경우에서는 카테고리 개념이 없다.
     * 그러므로 현재는 카테고리를 사용하는 renderer에서만 사용한다.
     * </pre>
     * 
     * @return
     */
    protected boolean isCategoryAxisCrossBetweenCategories () {
        Axis categoryAxis = getGroupView().getAxis((byte) 0);
        return categoryAxis == null ? false : categoryAxis.isAxisBetweenCategories();
    }

    /**
     * 값축 log사용유/무
     * @return
     */
    protected boolean isValueAxisLogScale() {
        Axis axisY = getGroupView().getAxis((byte) 1);
        return axisY == null ? false : axisY.isLogScaleUsed();
    }

    /**
     * @return the elementLogicalWidth
     */
    public double getElementLogicalWidth() {
        // Only valid when the chart has axes and initRenderer has run; otherwise elementDimension
        // is null.
        return elementDimension.getElementWidth();
    }

    /**
     * @return the elementLogicalDepth
     */
    public double getElementLogicalDepth() {
        // 2D인경우 값이 없다.(깊이비율 elementDimension.getElementDepth()는 3d에서만 세팅하고 2D는 0.0값이다
        return elementDimension.getElementDepth();
    }
    
    /**
     * Turns the width and depth ratios into cube units. Horizontal bars take the width from the
     * cube height. Each call scales again, so it must run once per initRenderer.
     */
    private void adjustElementDimensionFor3D() {
        
        // 3d chart의 너비 깊이를 얻어온다.
        CubeDimension cubeDimension = getCoordinatesSystem().getDrawingCube().getDimension(); 
        
        double ew = elementDimension.getElementWidth();
        double ed = elementDimension.getElementDepth();
        
        ew *= getRenderView().isHorizontalBar() ? cubeDimension.getHeight() : cubeDimension.getWidth();
        ed *= cubeDimension.getDepth(); 
        
        elementDimension.setElementWidth(ew);
        elementDimension.setElementDepth(ed);
    }
    
    /**
     * Largest relative slice position over all points of non-null series, or 0 if none is set.
     */
    protected short getMaxPieDistance() {

        short maxRelativeSlice = 0;
        RenderData data = getRenderView().getRenderData();
        int seriesCount = data.getSeriesCount();
        for (int seriesIndex = 0; seriesIndex < seriesCount; ++seriesIndex) {
            for (int categoryIndex = 0; !data.isNullSeriesData(seriesIndex)
                    && categoryIndex < data.getCategoryCountAt(seriesIndex); ++categoryIndex) {
                DataFormatDoc dataFormat = getRenderView().getElementStyle(seriesIndex, categoryIndex);

                if (dataFormat != null && dataFormat.getDataPieFormat() != null && maxRelativeSlice < dataFormat.getDataPieFormat().getRelativeSlicePosition()) {
                    maxRelativeSlice = dataFormat.getDataPieFormat().getRelativeSlicePosition();
                }
            }
        }
        
        return maxRelativeSlice;
    }     
    
    protected short getGroupDistance() {
        short dist = 0;

        DataFormatDoc dataFormat = getChartFormatDoc().getChartGroupDataFormat();

        if (dataFormat != null && dataFormat.getDataPieFormat() != null) {
            // The group-level setting applies only when it is larger than every per-point setting.
            dist = (short) Math.max(dataFormat.getDataPieFormat().getRelativeSlicePosition(), getMaxPieDistance());
        } else {
            dist = getMaxPieDistance();
        }

        return dist;
    }
}
