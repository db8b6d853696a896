package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.constant.IFaceIndex;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Element3DShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

import java.util.ArrayList;

/**
 * This is a super class of 3D render classes.
 */
public class Chart3DRenderer extends Renderer {

    /**
     * Indexed as [series][category]. Rows of null series and slots of null data points stay null,
     * so getVertexArray returns null for a null point and throws for a null series.
     */
    protected VertexArray[][] m_vertexArray;
    
    /** vertex index for calculation routine. */
    protected int TOP_VERTEX_INDEX = 4;
    /**
     * Subclasses reassign TOP_VERTEX_INDEX (36 for cone and cylinder, 2 for line) before vertex
     * arrays are sized. initVertexArray and the shape loops take array lengths and offsets from
     * it.
     */
    protected int BOTTOM_VERTEX_INDEX = 0;
    
    public Chart3DRenderer(GroupOfElements _elements) {
        super(_elements);
    }
    
    /**
     * Calculates the values for positioning the Data Point and the Formats of the
     * data shapes that contains the Data Point.
     */
    protected void calcElementPosition(int seriesIndex, int categoryIndex) {
        if (isHorizontalBar()) {
            calcHShapePoints(seriesIndex, categoryIndex);
        } else {
            calcVShapePoints(seriesIndex, categoryIndex);
        }
    }

    protected void calcEyesAndScreenTransform() {
        
    }
    
    /**
     * Calculate the Vertices of Rectangular shape in case of horizontal Bar chart.
     * @param seriesIndex
     * @param categoryIndex
     */
    protected void calcHShapePoints(int seriesIndex, int categoryIndex) {
        
    }
    
    /**
     * Check negative or positive the value is.
     * @param seriesIndex
     * @param categoryIndex
     */
    protected void calcPositiveValue(int seriesIndex, int categoryIndex) {
        // A value lying exactly on the category baseline counts as positive. Horizontal bars grow
        // along x, so x is compared; vertical bars compare y.
        boolean value = false;
        if (isHorizontalBar()) {
            value = getLogicalPoint(seriesIndex, categoryIndex).getX() >= getLogicalCategoryBaseLine().getX();
        } else {
            value = getLogicalPoint(seriesIndex, categoryIndex).getY() >= getLogicalCategoryBaseLine().getY();
        }
        // initVertexArray must already have run for this slot.
        m_vertexArray[seriesIndex][categoryIndex].setPositiveValue(value);
    }

    /**
     * Calculate the Vertices of Rectangular shape in case of vertical Bar chart.
     * @param seriesIndex
     * @param categoryIndex
     */
    protected void calcVShapePoints(int seriesIndex, int categoryIndex) {
        
    }
    
    public void calcWorldTransform() {
        RenderData data = getRenderData();
        int seriesCount = getSeriesCount();
        int categoryCount = getCategoryCount();
        for (int i = 0; i < seriesCount; i++) {
            // createVertexArray left the rows of null series null, so they must be skipped here.
            // Null points likewise get no VertexArray.
            if (!data.isNullSeriesData(i)) {
                for (int j = 0; j < categoryCount; j++) {
                    if(!data.isNullData(i, j)) {
                        // The array must exist before calcPositiveValue and calcElementPosition
                        // write into it.
                        initVertexArray(i, j);
                        calcPositiveValue(i, j);
                        calcElementPosition(i, j);
                    }
                }
            }
        }
    }
    
    /**
     * Compares the two given 3D shape with algorithm sorting by Z value.
     * @param source
     * @param comparison
     * @return 0:equal values, negative value:returns source < comparison, positive value: returns source > comparison.
     */
    protected byte compare3DShape(Element3DShape source, Element3DShape comparison) {
        // Shapes order by ascending Z sum. Equal sums fall back to series index, and that order
        // flips when the value axis is reversed.
        if(source.getZAxisSum() > comparison.getZAxisSum()) { 
            return 1;
        } else if(source.getZAxisSum() < comparison.getZAxisSum()) {
            return -1;
        }
        if(source.getSeriesIndex() > comparison.getSeriesIndex()) {
            return isValueAxisReversed() ? (byte)-1 : 1;
        } else if(source.getSeriesIndex() < comparison.getSeriesIndex()) {
            return isValueAxisReversed() ? (byte)1 : -1;
        }
        return 0;
    }
    
    /**
     * Create each element and the elements variable with append method of the GroupOfElements instance.
     */
    protected void createElements() {
        CreateShape.getChartElements(this);
    }

    protected void createShapeElements() {
        if (m_vertexArray == null && m_vertexArray[0] == null) {
            return;
        }
        createElements();
        // Depth sorting runs only for percent, cubic or stacked charts. Other charts keep their
        // creation order.
        if (getRenderView().getRenderData().isPercentType() || (isCubicChart() || isStacked())) {
            sortByDepth(0, getElements().getChildCount() - 1);
        }
        
    }

    /**
     * Create Vertices container for all category.
     */
    protected void createVertexArray() {
        // Each non-null series gets one slot per category, filled later by initVertexArray.
        m_vertexArray = new VertexArray[getSeriesCount()][];
        RenderData renderData = getRenderData();
        for (int i = 0; i < m_vertexArray.length; i++) {
            if (!renderData.isNullSeriesData(i)) {
                m_vertexArray[i] = new VertexArray[getCategoryCount()];
            }
        }
    }
    
    protected ChartGroupDoc getChartGroupDoc() {
        return (ChartGroupDoc)getRenderView().getParent().getModel();
    }

    public ArrayList<AbstractNode> getElementsList() {
        return getElements().getChildren();
    }
    
    public Element3DShape getElementsView(int index) {
        return (Element3DShape)getElements().getChildren().get(index);
    }

    protected int[][] getFaceIndex() {
        return isHorizontalBar() ? IFaceIndex.HORIZONTAL_BAR : IFaceIndex.VERTICAL_BAR;
    }
    
    protected Vertex getLogicalPoint3D(int seriesIndex, int categoryIndex) {
        // The cast requires m_logicalPoints to hold Vertex objects; any other point type throws
        // ClassCastException.
        return (Vertex)m_logicalPoints[seriesIndex][categoryIndex]; 
    }
    
    protected RenderData getRenderData() {
        return getRenderView().getRenderData();
    }
    
    protected byte getRenderType() {
        return 100;
    }
    
    public VertexArray getVertexArray(int seriesIndex, int categoryIndex) {
        return m_vertexArray[seriesIndex][categoryIndex];
    }

    /**
     * Create vertex array with position # of vertexes.
     * @param seriesIndex
     * @param categoryIndex
     */
    protected void initVertexArray(int seriesIndex, int categoryIndex) {
        m_vertexArray[seriesIndex][categoryIndex] = new VertexArray(8);
    }

    protected boolean isCubicChart() {
        return getRenderView().isCubicChart();
    }
    
    protected boolean isHorizontalBar() {
        return getChartFormatDoc().isHorizontalBarChart();
    }
    
    protected boolean isPercentChart() {
        return getRenderData().isPercentType();
    }
    
    protected boolean isStacked() {
        return getRenderData().isStackType();
    }
    
    protected boolean isValueAxisReversed() {
        return getChartGroupDoc().getValueAxis().getValueRange().isReverseOrder();
    }

    /**
     * Make a series of the shape elements for rendering.
     * This super class makes default shape inscribed in a rectangle. 
     */
    @Override
    public void makeElements() {
        // The order is fixed: arrays are sized, then filled with world coordinates, then turned
        // into shapes and sorted.
        createVertexArray();
        calcWorldTransform();
        calcEyesAndScreenTransform();
        createShapeElements();
    }

    /**
     * Sort out the data in all shapes with the value of sum of Z axis vertices.
     * @param shape_head
     * @param shape_tail
     */
    protected void sortByDepth(int shape_head, int shape_tail) {
        // With an empty list the caller passes tail -1, and the pivot lookup at index 0 would
        // fail.
        if(getElements().getChildCount() == 0) {
            return;
        }
        // This is an in-place quicksort with a middle pivot. The pivot shape itself is held rather
        // than its index, so the swaps below do not change what it is compared against.
        Element3DShape q = getElementsView((shape_head + shape_tail) / 2);
        int n = shape_head;
        int m = shape_tail;
        while (true) {
            while (compare3DShape(getElementsView(n), q) < 0) {
                n++;
            }
            for (; compare3DShape(getElementsView(m), q) > 0; m--);
            if (n < m) {
                // Both cursors step past the exchanged pair, which keeps the loop moving even when
                // both shapes equal the pivot.
                swapShapeOrderList(n++, m--);
            } else if (n == m) {
                n++;
                m--;
            }
            if (n <= m) continue;
            // Only partitions holding more than one shape are sorted further.
            if (shape_head < m) {
                sortByDepth(shape_head, m);
            }
            if (n < shape_tail) {
                sortByDepth(n, shape_tail);
            }
            return;
        }
    }
    
    /**
     * Swap a couple of shape's order in the GroupOfShape object. 
     * @param shape1Idx
     * @param shape2Idx
     */
    protected void swapShapeOrderList(int shape1Idx, int shape2Idx) {
        Element3DShape shape = getElementsView(shape1Idx);
        getElementsList().set(shape1Idx, getElementsView(shape2Idx));
        getElementsList().set(shape2Idx, shape);
    }
}
