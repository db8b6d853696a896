package com.tf.thinkdroid.calc.view.chart;

import android.graphics.Canvas;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.abs.ChartViewPainter;

/**
 * Paints a chart object.
 */
public class AndroidChartPainter extends ChartViewPainter<Canvas> {

	/**
	 * Creates an instance of <code>AndroidChartPainter</code>.
	 * @param chartDoc a chart document.
	 * @param homeSheet the sheet the chart document belongs to.
	 */
	public AndroidChartPainter(ChartDoc chartDoc, CVSheet homeSheet) {
		super(chartDoc, homeSheet);
	}

	@Override
	protected ChartGraphics<Canvas> createGraphics(CVBook book) {
		AndroidChartGraphics g = new AndroidChartGraphics(book);
		// Each graphics object draws both shapes and text anti-aliased.
		g.setAntiAlias(true);
		g.setTextAntiAlias(true);
		return g;
	}

	@Override
	protected ChartViewPainter<Canvas> createPainter(ChartDoc chartDoc) {
		// Nested painters share this painter's home sheet.
		return new AndroidChartPainter(chartDoc, getChartHomeSheet());
	}

	/**
	 * Paints a chart object.
	 * @param g the graphics object.
	 * @param x the x position.
	 * @param y the y position.
	 * @param w the width.
	 * @param h the height.
	 */
	public void paintChart(Canvas g, int x, int y, int w, int h) {
		
		// Set the bounds.
		setBounds(x, y, w, h, false);
		
		// The save is paired with the restore below, so the translate and the clip apply only to
		// this chart. Inside it, drawing starts at 0,0.
		g.save();
		
		// Translate to the chart object position and clip the region.
		g.translate(x, y);
		g.clipRect(0, 0, w, h);
		
		// Get the chart graphics.
		ChartGraphics<Canvas> chartGraphics = getChartGraphics();
		
		// Set the graphics to the chart graphics.
		chartGraphics.setGraphics(g);
		
		// Do paint on the graphics.
		getChartController().paint(chartGraphics);
		
		g.restore();
	}
}
