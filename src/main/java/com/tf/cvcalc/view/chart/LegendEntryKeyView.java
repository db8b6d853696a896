/*
 * Paints the key symbol beside a legend entry, choosing the shape from the key type. The shape is
 * a filled and outlined box or circle, a line with a centered marker, a plain line, or an
 * empty-pattern box. A fill, line or marker is skipped when its format record turns it off
 * explicitly. A null record counts as drawable, so the automatic formats apply.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.geom.Ellipse2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.LegendEntryKey;

public class LegendEntryKeyView extends AbstractView {

    /**
     * One shared ellipse whose frame is reset to the key's bounds before every use, so its initial
     * 1x1 frame is never drawn. It is static, so every view instance reuses the same object.
     */
    private static final Ellipse2D.Float CIRCLE = new Ellipse2D.Float(1, 1, 1, 1);

    public LegendEntryKeyView(AbstractNode parentNode) {
        super(parentNode);
    }

    /**
     * A line is drawn when the record is null, automatic, or manual with a pattern other than 5.
     * Only a manual line with pattern 5 is suppressed.
     */
    private boolean isDrawLine(LineFormatRec lineFormatRec) {
        return lineFormatRec == null || (lineFormatRec.isLineAuto()
                || ((!lineFormatRec.isLineAuto()) && (lineFormatRec.getLinePattern() != 5)));
    }    
    
    /**
     * Likewise, a marker is suppressed only when its color is manual and its marker type is 0.
     */
    private boolean isDrawMarker(MarkerFormatRec markerFormatRec) {
        return markerFormatRec == null || (markerFormatRec.isMarkerAutoColor()
                || (!markerFormatRec.isMarkerAutoColor() && markerFormatRec.getMarkerType() != 0));
    }    
    
    /**
     * A fill is suppressed only for a manual area format whose pattern is 0.
     */
    private boolean isFill(AreaFormatRec areaFormatRec) {        
        return areaFormatRec == null || (areaFormatRec.isAutomaticFormat()
                || (!areaFormatRec.isAutomaticFormat() && areaFormatRec.getPattern() != 0));
    }    
    
    /**
     * For legend type 2, the fill follows isSurfaceFilled of the first format item of the first
     * chart group. Every other legend type allows the fill.
     */
    private boolean isSurfaceFilled(LegendEntryKey key) {        
        return key.getLegendType() == 2 ?
                key.getRootView().getChartDoc().getChartGroupAt(0).getChartFormatItemAt(0).isSurfaceFilled() : true;
    }
    
    private void paintKey(ChartGraphics<?> g, LegendEntryKey key, AreaFormatRec areaFormat, LineFormatRec lineFormat, MarkerFormatRec markerFormat, FillEffectFormat fillEffectFormat) {
        int type = key.getKeyType();
        
        // Type 0 is a rectangle, 2 a circle, 1 a line with a marker, 3 a line only, and 4 an
        // empty-pattern box whose outline skips the isDrawLine check. Any other type draws
        // nothing.
        switch (type) {
            case 0:            
            case 2: {
                if (type == 2) {                    
                    CIRCLE.setFrame(key.getBounds());
                    if (isFill(areaFormat)) {
                        g.fill(CIRCLE, areaFormat, fillEffectFormat, key.getAutoColorIndex());
                    }
                    if (isDrawLine(lineFormat)) {
                        g.draw(CIRCLE, lineFormat, key.getAutoLineFormat());
                    }
                } else {
                    // Only the rectangle consults isSurfaceFilled; the circle branch ignores it.
                    if (isFill(areaFormat) && isSurfaceFilled(key)) {
                        g.fill(key.getBounds(), areaFormat, fillEffectFormat, key.getAutoColorIndex());
                    }
                    if (isDrawLine(lineFormat)) {
                        g.draw(key.getBounds(), lineFormat, key.getAutoLineFormat());
                    }
                }                
                break;
            }
            case 1: {

                if (isDrawLine(lineFormat)) {
                    // The line spans the key's full width at its vertical center.
                    g.drawLine(key.getX(), key.getCenterY(),
                            key.getX() + key.getWidth(), key.getCenterY(), lineFormat,
                            key.getAutoLineFormat());
                }
                if (isDrawMarker(markerFormat)) { // 라인의 key일 때도 marker가 그려져야 한다.
                    g.drawMarker(new Point2D.Double(key.getCenterX(), key.getCenterY()), false, markerFormat, key.getAutoMarkerFormat());
                }                

                break;
            }
            case 3: {
                if (isDrawLine(lineFormat)) {
                    g.drawLine(key.getX(), key.getCenterY(),
                            key.getX() + key.getWidth(), key.getCenterY(), lineFormat,
                            key.getAutoLineFormat());
                }
                break;
            }
            case 4: {
                g.fillEmptyPattern(key.getBounds());
                g.draw(key.getBounds(), lineFormat, key.getAutoLineFormat());
                break;
            }
            default: {
                break;
            }
        }
    }
    

    @Override
    public void paintContent(ChartGraphics<?> g) {        
        LegendEntryKey key = (LegendEntryKey) controller;
        paintKey(g, key, key.getAreaFormat(), key.getLineFormat(), key.getMarkerStyle(), key.getFillEffectFormat());
    }
}
