/*
 * Fills and outlines a bubble shape with the bubble's own line, area and fill-effect formats and
 * its auto colors. 3D bubbles pass an extra byte argument of 1 to fillAndDraw; flat bubbles use
 * the plain overload.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.ElementBubbleShape;

public class ElementBubbleShapeView extends ElementPlaneShapeView{
    
    public ElementBubbleShapeView(AbstractNode controller) {
        super(controller);
    }

    @Override
    public void paint(ChartGraphics<?> g){
        ElementBubbleShape bubble = (ElementBubbleShape) controller;
        final Shape shape = bubble.getShape();
        // Nothing is painted while the controller has no shape.
        if (shape != null) {
            final int autoColorIndex = bubble.getAutoColorIndex();
            final AreaFormatRec recAreaFormat = bubble.getAreaFormat();
            LineFormatRec lineFormat = bubble.getLineFormat();
            FillEffectFormat fill = bubble.getFillEffectFormat();
            // The extra byte is the same argument that Element3DShapeView passes as orientation (2
            // or 3) for face type 53.
            if (bubble.isBubble3D()) {
                g.fillAndDraw(shape, lineFormat,
                        recAreaFormat, fill,
                        bubble.getAutoLineFormat(), autoColorIndex,
                        (byte) 1);
            } else {
                g.fillAndDraw(shape, lineFormat, recAreaFormat, fill,
                        bubble.getAutoLineFormat(), autoColorIndex);
            }
        }

    }

}
