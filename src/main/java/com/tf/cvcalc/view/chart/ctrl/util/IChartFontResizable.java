/*
 * Declares one method taking a font manager and a float size scale.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.cvcalc.base.format.CellFontMgr;

public interface IChartFontResizable {

	public abstract void changeFontSizeScale(CellFontMgr cellFontMgr, float sizeScale);
}
