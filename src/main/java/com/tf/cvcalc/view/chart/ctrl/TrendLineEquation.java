/*
 * Text frame that shows its parent trendline's equation; the parent must be a TrendLine. getText
 * returns the parent's computed equation, and setEquationBounds sizes the frame around the anchor
 * point given by TrendLine.calcTrendLinePositoin.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.TrendLineEuqationView;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;

/**
 * Trend line equation
 * 
 */
public class TrendLineEquation extends TextFrame {
	/**
	 * To create object.
	 * 
	 * @param parentP
	 *            : Node.
	 * @param modelP
	 *            : AbstractNode.
	 */
	public TrendLineEquation(Node parentP, AbstractNode modelP) {
		super(parentP, modelP);
		painter = new TrendLineEuqationView(this);
	}

	/**
	 * To extract the equation string.
	 */
	@Override
	public String getText() {
		return getTrendLine().getEquation();
	}

	/**
	 * To extract trendline.
	 */
	public TrendLine getTrendLine() {
		return (TrendLine) getParent();
	}

	/**
	 * Set positioin.
	 */
	public void setEquationBounds(Point2D equationBounds) {
		AttributedChartText attributedCharText = getAttributedCharText();
		ChartTextPaintInfo chTPI = getChartTextPaintInfo();
		// Width fits the laid-out equation text and height is the largest line height; the given
		// point becomes the frame's origin.
		int width = chTPI.getFitWidth(attributedCharText);
		int height = chTPI.getMaxHeight();
		setBounds(equationBounds.getX(), equationBounds.getY(), width, height);
	}
}
