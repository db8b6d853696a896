/*
 * Computes the size and then the position of the chart title and of each axis group's up to three
 * axis titles. doLayout measures each title's text through calcSizeTextFrameView, caps it with the
 * shared rectangles from MaxBounds and stores the bounds on the TextFrame. adjustLayout places the
 * titles, and it reads the width and height that sizing stored, so doLayout must run first for
 * positions to match fresh sizes. Titles marked for automatic position are placed next to the plot
 * area in 2D, or next to a projected axis point in 3D charts. Other titles go to
 * calcCustomTextPosition.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.Context;
import com.tf.cvcalc.view.chart.ctrl.Groups;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.TextFrame;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;

public class DefaultTitlesLayout extends AbstractSubPartyLayout {
	public DefaultTitlesLayout(ChartLayouter layouter) {
		super(layouter);
	}

	/**
	 * Chart Title 과 축 제목의 위치를 설정한다.
	 */
	public void adjustLayout(Chart chartView) {
		calcPositionChartTitle(chartView);
		calcPositionAxisTitle(chartView);
	}

	protected void calcPositionAxisTitle(Chart chartView) {
		Context context = chartView.getContext();
		Groups groups = context.getGroups();
		int chartGroupCount = groups.getChildCount();
		// yOffset carries the data table height into the 2D bottom-title case, so a bottom title
		// lands below the table instead of over it.
		int yOffset = 0;
		if (context.isDataTableExist()) {
			yOffset = context.getDataTableView().getHeight();
		}
		for (int i = 0; i < chartGroupCount; i++) {
			AxisGroup axisGroup = (AxisGroup) groups.getChild(i);
			boolean is3DChart = axisGroup.is3DChartExceptPie();
			// yOffset is never restored, so once a perspective group sets it to 0, every later
			// group in the loop also gets 0.
			if (axisGroup.is3DChartPerspective()) {
				// NOTE 3D Perspective 에서는 DataTable 의 높이를 고려하지 않는다.
				yOffset = 0;
			}

			// Axis slots 0, 1 and 2 are checked one by one, and each title is placed using its own
			// axis' placement code.
			if (isAxisTitleShowing(chartView, axisGroup, (byte) 0)) {
				setAxisTitlePosition(chartView, axisGroup.getAxis((byte) 0), axisGroup.getAxisTitle((byte) 0),
						axisGroup.getAxis((byte) 0).getAxisPlacement(), yOffset, is3DChart);
			}
			if (isAxisTitleShowing(chartView, axisGroup, (byte) 1)) {
				setAxisTitlePosition(chartView, axisGroup.getAxis((byte) 1), axisGroup.getAxisTitle((byte) 1),
						axisGroup.getAxis((byte) 1).getAxisPlacement(), yOffset, is3DChart);
			}
			if (isAxisTitleShowing(chartView, axisGroup, (byte) 2)) {
				setAxisTitlePosition(chartView, axisGroup.getAxis((byte) 2), axisGroup.getAxisTitle((byte) 2),
						axisGroup.getAxis((byte) 2).getAxisPlacement(), yOffset, is3DChart);
			}
		}
	}

	protected void calcPositionChartTitle(Chart chartView) {
		TextFrame tfTitle = chartView.getChartTitle();
		if (tfTitle != null) {
			if (isTextAutoPosition(tfTitle)) {
				// The title is centred across the chart width; for example, a chart 500 wide and a
				// title 120 wide give x = 190.
				int xPos = (chartView.getWidth() - tfTitle.getWidth()) / 2;
				int yPos = getPadding(12.0, true) + 1;
				tfTitle.setLocation(xPos, yPos);
			} else {
				calcCustomTextPosition(tfTitle, chartView);
			}
		}
	}

	/**
	 * TextFrame 의 Bounds 를 설정한다.
	 * 
	 * @param textFrame
	 * @param maxBounds
	 */
	protected void calcSizeTextFrameView(TextFrame textFrame, Rectangle maxBounds) {
		Rectangle bounds = null;
		// Styled text with runs is measured run by run; plain text is measured with the frame's
		// single font index.
		Strun[] textRuns = textFrame.getTextDoc().getTextRuns();
		if (textRuns == null) {
			bounds = getTextBounds(textFrame, textFrame.getFontIndex(), textFrame.getText());
		} else {
			bounds = getTextBounds(textFrame, textRuns, textFrame.getText());
		}

		// The padding is added on both sides, so width and height each grow by twice
		// getPadding(3.0).
		int padding = getPadding(3.0);
		bounds.width += padding * 2;
		bounds.height += padding * 2;

		// - 글자에 첨자가 있는 경우 Title 의 Height을 조절한다.
		RootView rootView = textFrame.getRootView();
		short fontIndex = textFrame.getFontIndex();
		CellFont cellFont = (CellFont) rootView.getCellFontMgr().get(fontIndex);
		// A superscript font adds one font ascent to the height so the raised glyphs fit inside
		// the frame.
		if (cellFont.isSuper()) {
			ChartGraphics<?> chartGraphics = rootView.getChartGraphics();
			bounds.height += chartGraphics.getFontMetrics(fontIndex).getAscent();
		}

		// The padded size is limited against maxBounds before it is stored, so the frame never
		// exceeds the cap that MaxBounds computed.
		wrapWidth(bounds, maxBounds);
		textFrame.setBounds(bounds);
	}

	/**
	 * ChartView 의 Layout 배치를 담당한다.
	 * 
	 * @param chartView
	 */
	public void doLayout(Chart chartView) {
		calcChartTitle(chartView);
		calcSizeAxisTitles(chartView);
	}

	/**
	 * 차트의 제목 크기를 조절한다.
	 * 
	 * @param chartModel
	 */
	private void calcChartTitle(Chart chartModel) {
		// A chart without a title is skipped; otherwise the title is capped by the chart-title
		// bounds from MaxBounds.
		if (chartModel.getChartTitle() != null) {
			TextFrame textFrame = chartModel.getChartTitle();
			Rectangle maxTitleBounds = MaxBounds.getMaxChartTitleBounds(chartModel);
			calcSizeTextFrameView(textFrame, maxTitleBounds);
		}
	}

	/**
	 * 각 축의 제목 크기를 조절한다.
	 * 
	 * @param chartModel
	 */
	private void calcSizeAxisTitles(Chart chartModel) {
		Context contextModel = chartModel.getContext();
		Groups groups = contextModel.getGroups();
		int groupsCount = groups.getChildCount();
		for (int groupIdx = 0; groupIdx < groupsCount; groupIdx++) {
			AxisGroup axisGroupModel = (AxisGroup) groups.getChild(groupIdx);
			// Placement directions are computed before any title is measured, because
			// getMaxAxisTitleBounds picks its cap shape from the axis direction.
			axisGroupModel.getGroupOfAxis().calcAxesPlacementDirection();
			if (isAxisTitleShowing(chartModel, axisGroupModel, (byte) 0)) {
				TextFrame textFrame = axisGroupModel.getAxisTitle((byte) 0);
				Rectangle maxTitleBounds = MaxBounds.getMaxAxisTitleBounds(chartModel, axisGroupModel.getAxis((byte) 0));
				calcSizeTextFrameView(textFrame, maxTitleBounds);
			}
			if (isAxisTitleShowing(chartModel, axisGroupModel, (byte) 1)) {
				TextFrame textFrame = axisGroupModel.getAxisTitle((byte) 1);
				Rectangle maxTitleBounds = MaxBounds.getMaxAxisTitleBounds(chartModel, axisGroupModel.getAxis((byte) 1));
				calcSizeTextFrameView(textFrame, maxTitleBounds);
			}
			if (isAxisTitleShowing(chartModel, axisGroupModel, (byte) 2)) {
				TextFrame seriesTitleModel = axisGroupModel.getAxisTitle((byte) 2);
				Rectangle maxSeriesTitleBounds = MaxBounds.getMaxAxisTitleBounds(chartModel, axisGroupModel.getAxis((byte) 2));
				calcSizeTextFrameView(seriesTitleModel, maxSeriesTitleBounds);
			}
		}
	}

	private double getAxisValue(Axis axisModel, boolean isMax) {
		if (axisModel == null) {
			// A missing axis yields 9999 or -9999, depending on which end was requested.
			return isMax ? 9999d : -9999d;
		} else {
			// Reversal flips which end is returned: isMax true with normal order gives getMax,
			// isMax true with reversed order gives getMin.
			return axisModel.isReversePlotOrder() ^ isMax ? axisModel.getMax() : axisModel.getMin();
		}
	}

	/**
	 * 해당 축과 그 축의 제목이 있는 경우에만 true를 반환한다.
	 * 
	 * @param axisGroup
	 *            AxisGroup
	 * @param pos
	 *            축의 위치
	 * @return true if axis title is show.
	 */
	private boolean isAxisTitleShowing(Chart chartView, AxisGroup axisGroup, byte pos) {
		// True only when the axis exists in that slot and it also has a title frame.
		boolean result = false;
		if (axisGroup.getAxis(pos) != null) {
			if (axisGroup.getAxisTitle(pos) != null) {
				result = axisGroup.getAxisTitle(pos) != null;
			}
		}
		return result;
	}

	/**
	 * 축 제목의 위치를 설정해 준다.
	 * 
	 * @param chartView
	 * @param axisModel
	 *            AxisModel
	 * @param textFrame
	 *            축 제목
	 * @param placement
	 *            축의 위치
	 * @param yOffset
	 *            DataTable 의 높이
	 * @param is3D
	 *            3차원 차트인지 여부
	 */
	protected void setAxisTitlePosition(Chart chartView, Axis axisModel, TextFrame textFrame, byte placement, int yOffset, boolean is3D) {
		// The title's parent is assumed to be its AxisGroup, and its plot area is used for the 2D
		// case.
		AxisGroup axisGroup = (AxisGroup) textFrame.getParent();
		if (isTextAutoPosition(textFrame)) {
			// 3D 차트
			if (is3D) {
				setAxisTitlePositionFor3D(axisGroup, textFrame, axisModel, yOffset);
			}
			// 2D 차트
			else {
				setAxisTitlePositionFor2D(axisGroup, textFrame, placement, yOffset);
			}
		} else {
			calcCustomTextPosition(textFrame, chartView);
		}
	}

	/**
	 * 2D 일 때 축 제목의 위치를 설정해 준다.
	 * 
	 * @param axisGroup
	 *            AxisGroup
	 * @param textFrame
	 *            축 제목
	 * @param titlePlacement
	 *            축의 위치
	 * @param dataTableHeight
	 *            차트의 TABLE 의 높이
	 */
	protected void setAxisTitlePositionFor2D(AxisGroup axisGroup, TextFrame textFrame, byte titlePlacement, int dataTableHeight) {
		PlotArea axisModel = axisGroup.getPlotArea();
		int axisX = axisModel.getX();
		int axisY = axisModel.getY();
		int axisWidth = axisModel.getWidth();
		int axisHeight = axisModel.getHeight();

		// The default position centres the title on the plot area, and each case below overrides
		// one coordinate; for example, plot x 50, width 300 and title width 100 give newX 150.
		int axisMiddleX = axisX + (axisWidth / 2);
		int axisMiddleY = axisY + (axisHeight / 2);

		int titleWidth = textFrame.getWidth();
		int titleHeight = textFrame.getHeight();

		int newX = axisMiddleX - titleWidth / 2;
		int newY = axisMiddleY - titleHeight / 2;

		// 위치가 지정되어 있지 않을 때
		switch (getAdjustedTitlePlacement(axisGroup, titlePlacement)) {
		case 0: {
			// left
			int padding = getPadding(0.0);
			// The title ends padding units left of the parent origin, so it sits outside the left
			// edge.
			newX = -padding - titleWidth;

			if (axisGroup.isSurfaceChart()) {
				// surface chart: align to the bottom edge of the plot area, shifted by its x
				newX += axisModel.getX();
				// For surface charts the title's middle lines up with the plot area's bottom edge,
				// and x is shifted by the plot area x.
				newY = axisModel.getHeight() - (titleHeight / 2);
				newY += axisModel.getY();
			}
			textFrame.setLocation(newX, newY);
			break;
		}
		case 1:
			// bottom
			newY = axisGroup.getHeight() + getPadding(0.0) + dataTableHeight;
			textFrame.setLocation(newX, newY);
			break;
		case 2:
			// right
			newX = axisGroup.getWidth() + getPadding(0.0);
			textFrame.setLocation(newX, newY);
			break;
		case 3:
			// top
			newY = -getPadding(0.0) - titleHeight;
			textFrame.setLocation(newX, newY);
			break;
		case 4:
			// Placement 4 uses the same x rule as the right case.
			newX = axisGroup.getWidth() + getPadding(0.0);
			textFrame.setLocation(newX, newY);
			break;
		default:
			break;
		}
	}

	/**
	 * 축 label 의 크기를 고려해서 3D 차트의 축 제목 위치를 지정한다.
	 * 
	 */
	protected void setAxisTitlePositionFor3D(AxisGroup axisGroup, TextFrame textFrame, Axis axisModel, int dataTableHeight) {
		Context contextModel = (Context) axisGroup.getParent().getParent();
		CoordinatesSystem coordinatesSystem = axisGroup.getCoordinatesSystem();
		DrawingCube drawingCube = coordinatesSystem.getDrawingCube();

		int titleWidth = textFrame.getWidth();
		int titleHeight = textFrame.getHeight();
		int titlePlacement = axisModel.getAxisPlacement();

		// 일반적으로 arrange 의 위치를 지정할때의 x, y 좌표 구하기
		double middlePosition = axisModel.getMin() + axisModel.getAxisRange() / 2d;

		// 축 tick 의 label 의 width, height
		int widthOfValueLabel = 0;
		int heightOfValueLabel = 0;

		boolean isShowLabel = axisModel.getTickLabelsView().isShowingLabel();

		PlotPoint axisPlotPoint = null;
		// For axis type 0 the point lies at this axis' midpoint, at the series-axis end chosen by
		// the cube's horizontal tick side, and at the category axis' start (its max when
		// reversed).
		if (axisModel.getAxisType() == 0) {
			Axis seriesAxis = axisGroup.getAxis((byte) 2);
			Axis catAxis = axisGroup.getAxis((byte) 1);
			double seriesAxisValue = getAxisValue(seriesAxis, drawingCube.getTickHorizontalPos());
			double catAxisValue = catAxis.isReversePlotOrder() ? catAxis.getMax() : catAxis.getMin();
			// A log-scaled category value is raised to a power of ten, so a value of 2 becomes 100
			// before projection.
			double catAxisLogValue = catAxis.isLogScaleUsed() ? Math.pow(10, catAxisValue) : catAxisValue;
			axisPlotPoint = coordinatesSystem.getLogicalPosition(middlePosition, seriesAxisValue, catAxisLogValue, false, false);

		} else if (axisModel.getAxisType() == 1) {
			Axis valAxis = axisGroup.getAxis((byte) 0);
			Axis serAxis = axisGroup.getAxis((byte) 2);
			// Two flags choose the value-axis end and the series-axis end for a type 1 axis.
			boolean[] pos = coordinatesSystem.getDrawingCube().getTickVerticalPos();
			double valAxisPos = getAxisValue(valAxis, pos[0]);
			double serAxisPos = getAxisValue(serAxis, pos[1]);
			axisPlotPoint = coordinatesSystem.getLogicalPosition(valAxisPos, serAxisPos, middlePosition, false, false);
		} else {
			// Any other axis type uses the value-axis end from the series tick side and the
			// category start on the remaining coordinate.
			Axis verticalModel = axisGroup.getAxis((byte) 0);
			Axis horizontalModel = axisGroup.getAxis((byte) 1);
			double verticalModelValue = getAxisValue(verticalModel, drawingCube.getTickSeriesPos());
			double horizontalModelValue = horizontalModel.isReversePlotOrder() ? horizontalModel.getMax() : horizontalModel.getMin();
			double horizontalModelLogValue = horizontalModel.isLogScaleUsed() ? Math.pow(10, horizontalModelValue) : horizontalModelValue;
			axisPlotPoint = coordinatesSystem.getLogicalPosition(verticalModelValue, middlePosition, horizontalModelLogValue, false, false);
		}

		// Label sizes stay 0 when labels are hidden, so the label-ratio terms below add nothing.
		if (isShowLabel) {
			heightOfValueLabel = axisModel.getTickLabelsView().getLabelHeight();
			widthOfValueLabel = axisModel.getTickLabelsView().getLabelWidth();
		}
		// The logical 3D point is projected to chart pixels, and the ratios from the drawing cube
		// then shift the title away from it.
		Point2D physicalPoint = coordinatesSystem.convertPhysicalPoint(axisPlotPoint);
		double newX = physicalPoint.getX();
		double newY = physicalPoint.getY();

		int padding = getPadding(15);
		double labelWidthRatio = 0d;
		double labelHeightRatio = 0d;
		switch (titlePlacement) {
		case 1:
		case 3:
			labelWidthRatio = drawingCube.getBottomTitleLabelWidthRatio();
			labelHeightRatio = drawingCube.getBottomTitleLabelHeightRatio();
			double horizontalRatio = drawingCube.getBottomTitleXRatio();
			// Shifts x by a cube-supplied fraction of the padded title width, plus a fraction of
			// the tick label width.
			newX += horizontalRatio * (titleWidth + padding) + labelWidthRatio * widthOfValueLabel;

			// The title drops by the full table height only if a data table exists, is stuck to
			// the cube, and the axis is neither a date axis nor value-ranged; otherwise it drops
			// by the scaled label height plus padding.
			if (contextModel.isDataTableExist() && drawingCube.isDataTableSticked() &&
					(!axisModel.isDateAxis() && !axisModel.isValueRanged())) {
				newY += contextModel.getDataTableView().getHeight();
			} else {
				newY += heightOfValueLabel * labelHeightRatio + padding;
			}
			break;
		case 0:
		case 2:
			labelWidthRatio = drawingCube.getLeftTitleLabelWidthRatio();
			labelHeightRatio = drawingCube.getLeftTitleLabelHegithRatio();
			double xRatio = drawingCube.getLeftTitleXRatio();
			double yRatio = drawingCube.getLeftTitleYRatio();
			newY += titleHeight * yRatio + labelHeightRatio * heightOfValueLabel;
			newX += xRatio * (titleWidth + padding) + labelWidthRatio * widthOfValueLabel;
			break;
		case 4:
			labelWidthRatio = drawingCube.getSeriesTitleLabelWidthRatio();
			labelHeightRatio = drawingCube.getSeriesTitleLabelHeightRatio();
			double xRatio1 = drawingCube.getSeriesTitleXRatio();
			double yRatio1 = drawingCube.getSeriesTitleYRatio();
			newY += titleHeight * yRatio1 + labelHeightRatio * heightOfValueLabel;
			newX += xRatio1 * (titleWidth + padding) + labelWidthRatio * widthOfValueLabel;
			break;
		}

		int xOffset = textFrame.getParent().getXOffset();
		int yOffset = textFrame.getParent().getYOffset();
		Chart chartView = axisGroup.getRootView().getChartController();
		// Pulls the title left so its right edge ends getPadding(5.0) inside the chart width; for
		// example, an edge at 620 against a limit of 595 moves newX left by 25.
		if (newX + xOffset + titleWidth >= chartView.getWidth() - getPadding(5.0)) {
			newX -= Math.abs(newX + xOffset + titleWidth - (chartView.getWidth() - getPadding(5.0)));
		}
		// The bottom edge is pulled inside the chart by the same padding as the right edge.
		if (newY + yOffset + titleHeight >= chartView.getHeight() - getPadding(5.0)) {
			newY -= Math.abs(newY + yOffset + titleHeight - (chartView.getHeight() - getPadding(5.0)));
		}

		// The left and top checks run after the right and bottom ones, so a title larger than the
		// chart ends up pinned padding units inside the left or top edge.
		if (newX + xOffset <= 0) {
			newX += Math.abs(newX + xOffset) + getPadding(5.0);
		}

		if (newY + yOffset <= 0) {
			newY += Math.abs(newY + yOffset) + getPadding(5.0);
		}

		// Fractional coordinates are truncated toward zero when stored.
		textFrame.setLocation((int) newX, (int) newY);
	}
}
