/*
 * Paints one 3D chart element from its Element3DShape controller, then its drop lines. Face type
 * 53 is filled and outlined in a single call, with an orientation taken from the category axis
 * direction. Other faces are filled (optionally shaded for surface elements), given a 3D shadow
 * from the data format, then outlined. Drop lines come from the chart format two levels above the
 * shape.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.DropLines;
import com.tf.cvcalc.view.chart.ctrl.Element3DShape;
import com.tf.cvcalc.view.chart.ctrl.Element3DSurfaceShape;

public class Element3DShapeView extends ElementPlaneShapeView {

    public Element3DShapeView(AbstractNode controller) {
        super(controller);
    }
    
    /**
     * drop-line을 그린다.
     */
    private void drawDropLines(final ChartGraphics<?> g, final Element3DShape shape) {
        // Assumes the shape's grandparent is a ChartFormat and that format's grandparent is an
        // AxisGroup; any other tree fails the casts.
        ChartFormat chartFormat = (ChartFormat) shape.getParent().getParent();
        DropLines dropLines = chartFormat.getDropLines();
        if(dropLines!=null) {
            boolean isLineChart = chartFormat.isLineChart();
            AxisGroup axisGroup = (AxisGroup)chartFormat.getParent().getParent();
            boolean hasZAxis = (axisGroup.getAxis((byte) 2)!=null);
            // Line charts drop a line for this series and category. Otherwise only face type 2
            // draws: per series with category -1 when axis 2 exists, else every drop line at once.
            // Other face types draw none.
            if (isLineChart) {
                dropLines.paintDropLines(shape.getSeriesIndex(),
                        shape.getCategoryIndex(), g);
            } else if (shape.getFaceType() == 2) {
                if (hasZAxis) {
                    dropLines.paintDropLines(shape.getSeriesIndex(), -1, g);
                } else {
                    dropLines.paint(g);
                }
            }
        }
    }
    
    @Override
    public void paint(ChartGraphics<?> g){
        final Element3DShape e3d = (Element3DShape) controller;
        final Shape polygon = e3d.getShape();
        // A null polygon skips both the element and its drop lines.
        if (polygon != null) {
            final int autoColorIndex = e3d.getAutoColorIndex();
            final AreaFormatRec recAreaFormat = e3d.getAreaFormat();
            LineFormatRec lineFormat = e3d.getLineFormat();
            FillEffectFormat fill = e3d.getFillEffectFormat();
            Shape wireframe = null;
            // Defaults for non-surface elements are: filled, unshaded, shade factor 1 and no
            // wireframe. Only Element3DSurfaceShape overrides them.
            double coslineFormat = 1;
            
            // surface 차트의 처리
            boolean fillShape = true;
            boolean shadeVisible = false;
            if (e3d instanceof Element3DSurfaceShape) {
                final Element3DSurfaceShape e3d2 = (Element3DSurfaceShape) e3d;
                fillShape = e3d2.isFilled() == true ? true : false;
                shadeVisible = e3d2.isShaded() == true ? true : false;
                coslineFormat = e3d2.getCos();
                wireframe = e3d2.getWireframe();
            }
    
            // polygon 타입은 카테고리 축 방향을 지정하여 그림.
            if (e3d.getFaceType() == 53) {
                byte orientation;
                // A horizontal category axis gives orientation 3; a vertical one gives 2.
                if (e3d.isCategoryAxisHorizontal()) {
                    orientation = 3;
                } else {
                    orientation = 2;
                }
                g.fillAndDraw(polygon, lineFormat
                        , recAreaFormat, fill
                        , e3d.getAutoLineFormat(), autoColorIndex, orientation);
    
            } else {
    
                if (fillShape) {
                    if (shadeVisible) {
                        g.fillShaded(polygon, recAreaFormat, fill,
                                autoColorIndex, coslineFormat);
                    } else {
                        g.fill(polygon, recAreaFormat, fill, autoColorIndex);
                    }
                    
                    // Only filled shapes get the 3D shadow, built from the model's data area
                    // format; the model is assumed to be a DataFormatDoc.
                    DataFormatDoc data = (DataFormatDoc)e3d.getModel();
                    g.fill3DShadow(polygon, data.getDataAreaFormat(), e3d.getFaceType(), e3d.isLineChart(), e3d.isFrontBackgrounWall());
                }
     
                // When a surface supplies a wireframe, it is outlined instead of the polygon, with
                // the same line formats. Unfilled surfaces get only this outline.
                if (wireframe == null) {
                    g.draw(polygon, lineFormat, e3d.getAutoLineFormat());
                } else {
                    g.draw(wireframe, lineFormat, e3d.getAutoLineFormat());
                }
            }
    
            drawDropLines(g, e3d);
        }
    }

}
