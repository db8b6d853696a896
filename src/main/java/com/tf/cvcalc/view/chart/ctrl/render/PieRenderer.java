package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Element;
import com.tf.cvcalc.view.chart.ctrl.ElementPieShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.util.PieShape;
import com.tf.cvcalc.view.chart.ctrl.util.PieShapeMaker;

import java.util.ArrayList;

/**
 * The renderer for the pie chart. The implementation is different from other charts. Because Pie chart have sequence to draw it's slices.
 */
public class PieRenderer extends Renderer {
    
    /**
     * constructor with given element group
     * @param elements
     */
    public PieRenderer(GroupOfElements elements) {
        super(elements);
    }
    
    /**
     * Compares the drawing order among the pie-shapes.
     * Shape types: 4 main shape, 2 start arc, 3 end arc, 0 start slice, 1 end slice.
     * @param shape   The first shape
     * @param other   The second shape
     * @return        1 if the first shape is behind the second shape, -1 if vice versa and 0 if same.
     */
    private int compareDrawingOrder(ElementPieShape shape, ElementPieShape other) {
        // A positive result makes sortElements move the first shape after the second. The sorted
        // order is slice faces (0, 1), then arc faces (2, 3), then main shapes (4). Within each
        // face group, the face nearer the front comes later.
        int result;
        
        if (shape.getShapeType() == 4) {
            result = 1; // First
        }
        else if (other.getShapeType() == 4) {
            result = -1; // Last
        }        
        else if (shape.getShapeType() == 3 ||
                shape.getShapeType() == 2) {
            
            if (other.getShapeType() == 3 ||
                    other.getShapeType() == 2) {
                result = isFront(shape, other) ? 1 : -1;
            }
            else {
                result = 1;
            }
        }
        else if (shape.getShapeType() == 1 ||
                shape.getShapeType() == 0) {
            
            if (other.getShapeType() == 1 ||
                    other.getShapeType() == 0) {
                result = isFront(shape, other) ? 1 : -1;
            }
            else {
                result = -1;
            }
        }
        else {
            result = 0;
        }
        
        return result;
    }
    
    /**
     * Decides if the given first element should be front of the second element. Only PieShape element is processed.
     * @param e1  The first element
     * @param e2  The second element
     * @return true if the first elements should be front of the second elements, false otherwise
     */
    private boolean isFront(Element e1, Element e2) {
        double angleA, angleB;
        double sinA, sinB;
        boolean result = false;
        
        // Elements other than pie shapes are never in front.
        if (e1 instanceof ElementPieShape && e2 instanceof ElementPieShape) {
            ElementPieShape pieShape1 = (ElementPieShape)e1;
            ElementPieShape pieShape2 = (ElementPieShape)e2;
            
            // end slice and end arc faces lie at the end angle
            if (pieShape1.getShapeType() == 1 ||
                    pieShape1.getShapeType() == 3) {
                
                angleA = Math.toRadians(pieShape1.getStartAngle() + pieShape1.getExtAngle());
            }
            else {
                // Start faces (0, 2) are compared by the start angle alone.
                angleA = Math.toRadians(pieShape1.getStartAngle());
            }
            
            if (pieShape2.getShapeType() == 1 ||
                    pieShape2.getShapeType() == 3) {
                
                angleB = Math.toRadians(pieShape2.getStartAngle() + pieShape2.getExtAngle());
            }
            else {
                angleB = Math.toRadians(pieShape2.getStartAngle());
            }
            
            sinA = Math.sin(angleA);
            sinB = Math.sin(angleB);
            
            // A smaller sine counts as in front. Example: a face at 270 degrees (sine -1) is in
            // front of one at 90 degrees (sine 1). Faces with equal sines are never in front of
            // each other, so such a pair keeps its order.
            result = (-sinA > -sinB);
        }
        
        return result;
    };
    
    /**
     * Add all the pie shapes of a pie to element group
     * @param seriesIdx the series index
     * @param categoryIdx the category index
     * @param shape the pie shape need to added 
     */
    protected void addPieShape(int seriesIdx, int categoryIdx, PieShape shape) {
        // Every category gets a main shape (type 4), and only that one carries the tracker points
        // and 3D height. Each face is added only when the shape maker produced it. All shapes of
        // one slice share the same data format.
        DataFormatDoc dataFormat = getRenderView().getElementStyle(seriesIdx, categoryIdx);
        ElementPieShape shapeElement;
        
        // main shape
        shapeElement = new ElementPieShape(dataFormat, getElements());
        shapeElement.setAll(seriesIdx, categoryIdx, shape.getMainShape());
        shapeElement.setShapeType((byte) 4);
        shapeElement.setTrackerPoints(shape.getTrackerPoints());
        shapeElement.setThreeDimHeight(shape.getThreeDimHeight());
        shapeElement.setStartAngle(shape.getStartAngle());
        shapeElement.setExtAngle(shape.getExtAngle());
        
        getElements().add(shapeElement);
        
        // begin arc
        if (shape.getFaceShapeOfStartArc() != null) {
            shapeElement = new ElementPieShape(dataFormat, getElements());
            shapeElement.setAll(seriesIdx, categoryIdx, shape.getFaceShapeOfStartArc());
            shapeElement.setShapeType((byte) 2);
            shapeElement.setStartAngle(shape.getStartAngle());
            shapeElement.setExtAngle(shape.getExtAngle());
            
            getElements().add(shapeElement);
        }
        
        // end arc
        if (shape.getFaceShapeOfEndArc() != null) {
            shapeElement = new ElementPieShape(dataFormat, getElements());
            shapeElement.setAll(seriesIdx, categoryIdx, shape.getFaceShapeOfEndArc());
            shapeElement.setShapeType((byte) 3);
            shapeElement.setStartAngle(shape.getStartAngle());
            shapeElement.setExtAngle(shape.getExtAngle());
            
            getElements().add(shapeElement);
        }
        
        // begin slice
        if (shape.getFaceShapeOfStartSlice() != null) {
            shapeElement = new ElementPieShape(dataFormat, getElements());
            shapeElement.setAll(seriesIdx, categoryIdx, shape.getFaceShapeOfStartSlice());
            shapeElement.setShapeType((byte) 0);
            shapeElement.setStartAngle(shape.getStartAngle());
            shapeElement.setExtAngle(shape.getExtAngle());
            
            getElements().add(shapeElement);
        }
        
        // end slice
        if (shape.getFaceShapeOfEndSlice() != null) {
            shapeElement = new ElementPieShape(dataFormat, getElements());
            shapeElement.setAll(seriesIdx, categoryIdx, shape.getFaceShapeOfEndSlice());
            shapeElement.setShapeType((byte) 1);
            shapeElement.setStartAngle(shape.getStartAngle());
            shapeElement.setExtAngle(shape.getExtAngle());
            
            getElements().add(shapeElement);
        }
    }

    /**
     * @see Renderer#makeElements() 
     */
    @Override
    public void makeElements() {
        recalcPie();
    }
    
    /**
     * calculate the elements need for pie chart
     */
    protected void recalcPie() {
        RenderData renderData = getRenderView().getRenderData();
        
        if (!renderData.isNullData()) {
            PieRec rec;
            double anglePerValue;
            short distance;
            short relativePosition;
            int seriesIdx = 0; // only the first series is drawn
            int categoryIdx;
            double startAngle = 0;
            double extAngle;
            PieShape shape;
            PieShapeMaker pieShapeMaker;
            
            if (getChartFormatDoc().isPieChart()) {
                rec = (PieRec)getChartFormatDoc().getChartTypeRec();
            }
            else {
                // For a chart type other than pie, a default record supplies the start angle.
                rec = new PieRec(); // default
            }
            
            // get factors
            double absSum = renderData.getAbsSumOfSeriesData(seriesIdx);
            anglePerValue = absSum != 0 ? 360d / absSum : 0;
            distance = getGroupDistance();
            // This is the group-level slice position, 0 when absent. A point's own pie format
            // overrides it in the loop below.
            relativePosition = getChartFormatDoc().getChartGroupDataFormat() != null && getChartFormatDoc().getChartGroupDataFormat().getDataPieFormat() != null ?
                    getChartFormatDoc().getChartGroupDataFormat().getDataPieFormat().getRelativeSlicePosition() : 0; // Chart Group params
            // The cast throws ClassCastException unless the render view sits two levels below an
            // AxisGroup.
            PlotArea plotArea = ((AxisGroup)getRenderView().getParent().getParent()).getPlotArea();
            
            // The bounds start at the origin, so shapes are built in plot-area coordinates at the
            // plot area's size.
            pieShapeMaker = new PieShapeMaker(new Rectangle(0, 0, plotArea.getWidth(), plotArea.getHeight()), distance);
            pieShapeMaker.setStartAngle(rec.getStartAngle());
            
            // 3D attributes should be set
            if (getRenderView().is3DChart()) {
                // When the view reports 3D, get3DOption is expected to be non-null here.
                _3DRec _3DFormat = getChartFormatDoc().get3DOption();
                pieShapeMaker.setElevationAngle(_3DFormat.getElevationAngle());
                pieShapeMaker.setHeightRatio(_3DFormat.getHeight());
                pieShapeMaker.setRotationAngle(_3DFormat.getRotationAngle());
            }
            
            // Called only after the start angle and any 3D factors have been set.
            pieShapeMaker.setup(getRenderView().is3DChart());
            
            for (categoryIdx = 0; categoryIdx < renderData.getCategoryCountAt(seriesIdx); ++categoryIdx) {
                DataFormatDoc dataFormat = getRenderView().getElementStyle(seriesIdx, categoryIdx);
                
                // ask data format doc for relativeSlicePosition
                PieFormatRec pieRec = (dataFormat != null)? dataFormat.getDataPieFormat() : null;
                short _relativePosition = (pieRec != null)? pieRec.getRelativeSlicePosition() : relativePosition;
                
                Number value = renderData.get((byte) 0, seriesIdx, categoryIdx);
                // A null value gives a zero-width slice, which still gets its shapes.
                extAngle = (value != null? Math.abs(value.doubleValue()) : 0.0) * anglePerValue;
                
                shape = pieShapeMaker.createShape(startAngle, extAngle, _relativePosition, categoryIdx, getRenderView().is3DChart());
                addPieShape(seriesIdx, categoryIdx, shape);
                // Slices are laid end to end. The record's start angle is passed to the maker
                // separately.
                startAngle += extAngle;
            }
        }
    }
    
    /**
     * Sorts the elements according to pie chart's drawing order.
     * @see Renderer#sortElements() 
     */
    @Override
    public void sortElements() {
        // 2D pie chart does not use sorting!
        if (getRenderView().is3DChart()) {
            // Every child must be an ElementPieShape, or the cast fails.
            GroupOfElements elements = getElements();
            int count = elements.getChildCount();
            ArrayList list = new ArrayList(count);
            
            for (int i = 0; i < count; ++i) {
                ElementPieShape element = (ElementPieShape)elements.getChild(i);
                list.add(element);
            }
            
            // Sorts the element list.
            for (int i = count, itemLast; i > 0; i = itemLast) {
                itemLast = 0;
                
                for (int j = 1; j < i; ++j) {
                    ElementPieShape itemA = (ElementPieShape)list.get(j - 1);
                    ElementPieShape itemB = (ElementPieShape)list.get(j);
                    int r = compareDrawingOrder(itemA, itemB);
                    
                    if (r > 0) {
                        list.set(j - 1, itemB);
                        list.set(j, itemA);
                        
                        itemLast = j;
                    }
                }
            }
            
            // The children are re-added in sorted order, which replaces their order in the group.
            getElements().removeAll();
            
            for(int i = 0; i < count; ++ i) {
                getElements().add((AbstractNode)list.get(i));
            }
        }
    }
}
