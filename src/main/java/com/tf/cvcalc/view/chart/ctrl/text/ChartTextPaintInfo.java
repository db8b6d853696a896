/*
 * Resolves an AttributedChartText into the font, zoom and alignment values that a painter reads
 * back through the getters. The constructor keeps the font manager and palette.
 * generateTextPaintInfo must run before getCellFont, getChartText, getZoomFactor, getHAlign or
 * getVAlign, which return null or zero until then. Each call replaces the values left by the
 * previous text.
 */
package com.tf.cvcalc.view.chart.ctrl.text;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * 텍스트를 출력하는데 필요한 정보를 보유한 클래스입니다.
 */
public class ChartTextPaintInfo {

	private CellFontMgr m_cellFontMgr;

	private Palette m_palette;

	private CellFont cellFont;

	private AttributedChartText chartText;

	private float zoomFactor;

	private int hAlign;

	private int vAlign;

	/**
	 * 텍스트 출력 정보 객체를 생성합니다.
	 */
	public ChartTextPaintInfo(CellFontMgr cellFontMgr, FormatStrMgr formatMgr, Palette palette) {
		this.m_cellFontMgr = cellFontMgr;
		this.m_palette = palette;
	}

	/**
	 * With three fonts, index 5 fails the test 2 >= 5 and falls back to font 0, while index 2 is
	 * used as it is.
	 */
	public final void generateTextPaintInfo(AttributedChartText chartText, Rectangle maxRect, boolean isAxisTitle) {
		// 글꼴을 가져온다. 인덱스가 범위를 벗어나면 첫 번째 글꼴을 사용한다.
		CellFont cellFont = (CellFont) m_cellFontMgr.get(m_cellFontMgr.getCount() - 1 >= chartText.getFontIndex() ? chartText.getFontIndex() : 0);

		// For axis titles the passed text object itself is changed: its color index is overwritten
		// with the resolved font's color, and the caller sees that change.
		if (isAxisTitle) {
			chartText.setColorIndex((short) cellFont.getFontColor());
		}

		this.chartText = chartText;
		zoomFactor = chartText.getZoomRatio();
		this.cellFont = cellFont;

		hAlign = CVDocChartMathUtils.toHAlignmentValue(chartText.getHAlign());
		vAlign = CVDocChartMathUtils.toVAlignmentValue(chartText.getVAlign());
	}

	public CellFont getCellFont() {
		return cellFont;
	}

	public CellFontMgr getCellFontMgr() {
		return m_cellFontMgr;
	}

	public AttributedChartText getChartText() {
		return chartText;
	}

	public final int getFitWidth(AttributedChartText text) {
		return 0;
	}

	public int getHAlign() {
		return hAlign;
	}

	public int getMaxHeight() {
		return 0;
	}

	public Palette getPalette() {
		return m_palette;
	}

	public int getVAlign() {
		return vAlign;
	}

	public float getZoomFactor() {
		return zoomFactor;
	}
}
