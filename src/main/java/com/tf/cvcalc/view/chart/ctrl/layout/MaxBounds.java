/*
 * Computes upper size limits for chart parts (legend, chart title, data table, axis title) as
 * fractions of the chart size minus zoom-scaled padding. Each getter writes into one static
 * Rectangle per kind and returns that same object, so a later call overwrites the values a
 * previous caller received. The methods are synchronized, but that only covers the writes inside
 * each method.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.Legend;

/**
 * 각 구성요소들의 최대 범위를 설정하여 rendering하는 도중 overflow되지 않는지 체크하기 위해 사용할 최대 bound
 */
public class MaxBounds {
	/**
	 * Shared instances are reused by every call; only the legend getter sets x and y.
	 */
	private static Rectangle maxLegend = new Rectangle();
	private static Rectangle maxChartTitle = new Rectangle();
	private static Rectangle maxDataTable = new Rectangle();
	private static Rectangle maxAxisTitle = new Rectangle();
	private static Rectangle maxAxisLabel = new Rectangle();

	public static synchronized Rectangle getDataTableBounds(Chart chartModel) {
		maxDataTable.width = chartModel.getWidth();
		// The data table may take the full chart width and at most half its height.
		maxDataTable.height = (int) (chartModel.getHeight() * .5f);
		return maxDataTable;
	}

	public static synchronized Rectangle getMaxAxisTitleBounds(Chart chartModel, Axis axisModel) {
		// Direction 1 gets a tall, narrow cap; for example, an 800 x 600 chart at zoom 1 gives
		// width 170 and height 370, while the other direction gives width 503 and height 120.
		if (axisModel.getAxisDirection() == 1) {
			maxAxisTitle.width = chartModel.getWidth() / 4 - getPadding(chartModel) * 2;
			maxAxisTitle.height = (int) (chartModel.getHeight() * .6666667f - getPadding(chartModel) * 2);
		} else {
			maxAxisTitle.width = (int) (chartModel.getWidth() * .6666667f - getPadding(chartModel) * 2);
			maxAxisTitle.height = chartModel.getHeight() / 4 - getPadding(chartModel) * 2;
		}

		return maxAxisTitle;
	}

	public static synchronized Rectangle getMaxChartTitleBounds(Chart chartModel) {
		maxChartTitle.width = chartModel.getWidth() - getPadding(chartModel) * 2;
		maxChartTitle.height = (int) (chartModel.getHeight() * .5f - getPadding(chartModel));
		return maxChartTitle;
	}

	public static synchronized Rectangle getMaxLegendBounds(Chart chartModel, Legend legendModel) {
		maxLegend.x = chartModel.getX();
		maxLegend.y = chartModel.getY();

		byte legendPosition = legendModel.getDockedPosition();
		// A horizontal legend may span 90% of the width; legends at docked position 1 or placed
		// vertically get a third of the width.
		if (DefaultLegendLayout.isLegendHorizontal(legendModel)) {
			maxLegend.width = (int) (chartModel.getWidth() * .9 - getPadding(chartModel) * 2);
			maxLegend.height = (int) (chartModel.getHeight() * .5f - getPadding(chartModel));
		} else if (legendPosition == 1) {
			maxLegend.width = (int) (chartModel.getWidth() * .33333334f);
			maxLegend.height = (int) (chartModel.getHeight() * .5f - getPadding(chartModel));
		} else {
			maxLegend.width = (int) (chartModel.getWidth() * .33333334f);
			maxLegend.height = chartModel.getHeight() - getPadding(chartModel) * 2;
		}

		return maxLegend;
	}

	private static int getPadding(Chart chartModel) {
		// Padding is 15 scaled by zoom and truncated, so zoom 1.5 gives 22.
		return (int) (15 * chartModel.getZoomRatio());
	}
}
