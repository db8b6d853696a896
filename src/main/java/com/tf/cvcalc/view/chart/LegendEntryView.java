/*
 * Paints a legend entry's text. The controller's text object receives the font color, font index
 * and current zoom ratio, paint info is regenerated from it within the entry's text bounds, and
 * the text is drawn there.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.LegendEntry;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

/**
 * Legend Entry를 의미한다.
 */
public class LegendEntryView extends CompositeView {

    public LegendEntryView(AbstractNode parentNode) {
        super(parentNode);
    }

    @Override
    public void paintContent(ChartGraphics<?> g) {
        LegendEntry controller = (LegendEntry) this.controller;

        AttributedChartText attrText = controller.getAttributedChartText();
        ChartTextPaintInfo paintInfo = controller.getChartTextPaintInfo();
        
        // These setters must run before generateTextPaintInfo, which builds the paint info from
        // the text object as it stands at that moment.
        attrText.setColorIndex(controller.getFontColorIndex());
        attrText.setFontIndex(controller.getFontIndex());
        attrText.setZoomRatio(g.getZoomRatio());
        paintInfo.generateTextPaintInfo(attrText, controller.getEntryTextBounds(), controller.isAutoColor());

        g.drawText(paintInfo, controller.getEntryTextBounds());
    }
}
