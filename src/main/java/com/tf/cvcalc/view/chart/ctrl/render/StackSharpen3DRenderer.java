/*
 * Works out how far the top face of each segment in a stacked 3D bar that narrows to a point is
 * inset, along its width and along its depth. The inset comes from similar triangles: the height
 * left between the segment's top and the full stack top is divided by the full stack height, then
 * scaled by the element's width or depth and halved. Positive and negative values are measured
 * separately, against the value-axis max or min and the category (or, for percent charts, overall)
 * max or min. When the value axis uses a log scale, parallel routines pass the values through
 * CVDocChartMathUtils.log103D first.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

public class StackSharpen3DRenderer extends Stack3DRenderer {
	public StackSharpen3DRenderer(GroupOfElements model) {
		super(model);
	}
	
	/**
	 * 계산되지 않은 상태로 가지고 있으므로 실제 높이를 계산해줌.
	 * 계산되지 않은 값은 다음과 같이 가지고 저장되어 있기 때문에
	 * 실제 값을 구하려면 0 부분에서 잘라서 계산해주어야 함.
	 * ( 12 -8 -7 -5 -3 1 2) 실제로는 이 값을 (12 -3) (-8,-7 -5) (1 2)의 경우로 
	 * 나누어서 계산해야 함.
	 */
	private double calcBH(int grpIdx, int rowIdx, boolean width) {
		// Returns the height still left above this segment on its side of zero: the category max
		// (or min) minus the value, or for percent charts the axis max (or min) minus the value;
		// e.g. category max 100 and value 60 give 40.
		double value = Math.abs(getRenderData().getValueExceptionZero(grpIdx, rowIdx));
		double axisValue;
		double maxOrMin;
		if(getRenderData().getValueExceptionZero(grpIdx, rowIdx, false) >= 0) {
			axisValue = Math.abs(getGroupView().getAxis((byte) 1).getMax());
			maxOrMin = Math.abs(getRenderData().getCategoryMaxAt(rowIdx));
		} else {
			axisValue = Math.abs(getGroupView().getAxis((byte) 1).getMin());
			maxOrMin = Math.abs(getRenderData().getCategoryMinAt(rowIdx));
		}
		
		// A value at or past the axis limit is cut at the axis, so the remainder is the axis limit
		// minus the segment's floor, kept at 0 or more; e.g. axis max 80 and floor 90 give 0.
		if(value >= axisValue) {
			value = axisValue - Math.abs(getRenderData().getFloorValue(grpIdx, rowIdx).doubleValue());
			if(value <= 0) {
				value = 0;
			}
		} else {
			if(isPercentChart()) {
				value = axisValue - value;
			} else {
				value = maxOrMin - value;
			}
		}
		return value;
	}
	
	/**
	 * Same steps as calcBH, except that the value, the category extremes and the floor go through
	 * log103D; the axis max or min is used as read.
	 */
	private double calcBHLOG(int grpIdx, int rowIdx, boolean width) {	
		double value = CVDocChartMathUtils.log103D(
				Math.abs(getRenderData().getValueExceptionZero(grpIdx, rowIdx)));
		double axisValue;
		double maxOrMin;
		if(getRenderData().getValueExceptionZero(grpIdx, rowIdx, false) >= 0) {
			axisValue = Math.abs(getGroupView().getAxis((byte) 1).getMax());
			maxOrMin = CVDocChartMathUtils.log103D(
					Math.abs(getRenderData().getCategoryMaxAt(rowIdx)));
		} else {
			axisValue = Math.abs(getGroupView().getAxis((byte) 1).getMin());
			maxOrMin = CVDocChartMathUtils.log103D(
					Math.abs(getRenderData().getCategoryMinAt(rowIdx)));
		}
		
		if(value >= axisValue) {
			value = axisValue - CVDocChartMathUtils.log103D(
				Math.abs(getRenderData().getFloorValue(grpIdx, rowIdx).doubleValue()));
		
			if(value <= 0) {
				value = 0;
			}
		} else { 
			if(isPercentChart()) {
				value = axisValue - value;
			} else {
				value = maxOrMin - value;
			}
		}
		return value;
	}
	
	private double getTopPointMovement(int grpIdx, int rowIdx, boolean width) {
		// The width branch feeds getTopWidthMovement and the depth branch feeds
		// getTopDepthMovement.
		double size = (width)?getElementLogicalWidth():getElementLogicalDepth();
		
		double value = getRenderData().getValueExceptionZero(grpIdx, rowIdx, false);
		double bH = calcBH(grpIdx, rowIdx, width);
		double maxOctagonHeight = (isPercentChart())?getTotalHeightPercent(value):
				getTotalHeightStack(rowIdx, value);			
		// The face shrinks in proportion to remaining height over full height; e.g. width 10,
		// remaining 40 and full 100 give an area of 4, returned as 2 so it can be applied on each
		// side.
		double bH_Area = size * bH / maxOctagonHeight;
		return Math.abs(bH_Area/2);
	}
	
	private double getTopPointMovementLOG(int grpIdx, int rowIdx, boolean width) {
		double size = (width)?getElementLogicalWidth():getElementLogicalDepth();
		
		double value = CVDocChartMathUtils.log103D(
				getRenderData().getValueExceptionZero(grpIdx, rowIdx, false));
		double bH = calcBHLOG(grpIdx, rowIdx, width);
		// The full height is logged as well, so that the ratio uses the same log units as
		// calcBHLOG's result.
		double maxOctagonHeight = CVDocChartMathUtils.log103D(
				(isPercentChart())?getTotalHeightPercent(value):
				getTotalHeightStack(rowIdx, value));			
		double bH_Area = size * bH / maxOctagonHeight;
		return Math.abs(bH_Area/2);
	}
	
	/**
	 * Percent charts take the full height from the overall max, or from the absolute overall min
	 * for negative values, rather than per category.
	 */
	private double getTotalHeightPercent(double value) {
		if(value >= 0) {
			return getRenderData().getMax((byte) 0);
		} else {
			return Math.abs(getRenderData().getMin((byte) 0));
		}
	}
	
	private double getTotalHeightStack(int rowIdx, double value) {
		if(value >= 0) {
			return getRenderData().getCategoryMaxAt(rowIdx);
		} else {
			return Math.abs(getRenderData().getCategoryMinAt(rowIdx));			
		}
	}
	
	protected double getTopDepthMovement(int grpIdx, int rowIdx) {
		// The log branch is chosen only when the value axis (axis 1) uses a log scale.
		return (getGroupView().getAxis((byte) 1).isLogScaleUsed()
				)?getTopPointMovementLOG(grpIdx, rowIdx, false)
				:getTopPointMovement(grpIdx, rowIdx, false);
	}

	protected double getTopWidthMovement(int grpIdx, int rowIdx) {
		return (getGroupView().getAxis((byte) 1).isLogScaleUsed()
				)?getTopPointMovementLOG(grpIdx, rowIdx, true)
				:getTopPointMovement(grpIdx, rowIdx, true);
	}
	
	@Override
	protected void initVertexArray(int grpIdx, int rowIdx) {
		// 모서리가 4개 일때
		if(getTopBottomSharpenShapeType(grpIdx, rowIdx) == 1) {
			m_vertexArray[grpIdx][rowIdx] = new VertexArray(TOP_VERTEX_INDEX + 1);
		} else {
			m_vertexArray[grpIdx][rowIdx] = new VertexArray(TOP_VERTEX_INDEX * 2);
		}
	}
}
