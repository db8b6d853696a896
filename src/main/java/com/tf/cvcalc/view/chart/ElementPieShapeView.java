/*
 * Paints one pie element. Circular shape types (4 or 5) are always filled. Other types are filled
 * and given a pie shadow only when the area pattern is not 0. In every case the shape is then
 * outlined with its line format and automatic line format.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.constant.IPie;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.ElementPieShape;

public class ElementPieShapeView extends ElementPlaneShapeView implements IPie{

    public ElementPieShapeView(AbstractNode controller) {
        super(controller);
    }
    private boolean isAreaPatternNone(final AreaFormatRec recAreaFormat) {
        // A null area format counts as having a pattern, so non-circular elements are still filled
        // and shadowed.
        if (recAreaFormat != null && recAreaFormat.getPattern() == 0) {
            return true;
        } else {
            return false;
        }
    }
    private boolean isCircularType(ElementPieShape piePie){
        if(piePie.getShapeType() == 4 || piePie.getShapeType() == 5){
            return true;
        }else{
            return false;
        }
    }
    
    @Override
    public void paint(ChartGraphics<?> g){
        ElementPieShape piePie = (ElementPieShape) controller;
        Shape shape = piePie.getShape();
        final AreaFormatRec recAreaFormat = piePie.getAreaFormat();
        final LineFormatRec lineFormatRec = piePie.getLineFormat();
        FillEffectFormat fillEffect = piePie.getFillEffectFormat();
        final int autoColorIndex = piePie.getAutoColorIndex();
        if(!isCircularType(piePie)){
            if (!isAreaPatternNone(recAreaFormat)) {
                g.fill(shape, recAreaFormat, fillEffect, autoColorIndex);
                // The shadow follows the fill and is drawn only in the patterned, non-circular
                // case.
                g.fillShadowInPie(piePie.getShape());
            }
        }else{
            g.fill(shape, recAreaFormat, fillEffect, autoColorIndex);
        }
        // The outline runs last, after fill and shadow, even when nothing was filled.
        g.draw(shape, lineFormatRec, piePie.getAutoLineFormat());
        
    }

}
