/*
 * Strokes each line in the controller's list, in list order, with the one line format the
 * controller supplies. The shared automatic format is the fallback. An empty list draws nothing.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Lines;
import com.tf.cvcalc.view.chart.ctrl.data.ChartLine;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

import java.util.ArrayList;

/**
 * 범용으로 사용되는 라인 모음을 그린다.
 */
public class LinesView extends AbstractView {

    public LinesView(AbstractNode parentNode) {
        super(parentNode);
    }


	/**
	 * lines를 이용해서 라인을 그린다. 
	 */
	@Override
	public void paintContent(ChartGraphics<?> g) {
        Lines controller = (Lines)this.controller;
        LineFormatRec linesFormat = controller.getLineFormat();        
        ArrayList<ChartLine> lines = controller.getLineList();        
        final int size = lines.size();
        for (int i = 0; i < size; i++) {
            // Each ChartLine supplies its shape through getLine, while all lines share the same
            // format.
            g.draw(lines.get(i).getLine(), linesFormat, LineFormat.getSharedAutoFormat());            
        }
	}

}
