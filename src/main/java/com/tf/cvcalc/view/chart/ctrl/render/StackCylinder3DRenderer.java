/*
 * Builds stacked 3D cylinder segments as two 36-vertex rings of equal radius, one at the segment's
 * start and one at its end. Both rings are recomputed for every segment rather than copied from
 * the segment below. The start is the category baseline for the first series and the point at
 * (prevValue, value) otherwise. Each vertex array is sized to hold both rings.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

public class StackCylinder3DRenderer extends Stack3DRenderer {
	public StackCylinder3DRenderer(GroupOfElements iGroupOfEle) {
		super(iGroupOfEle);

		initVertexIndex();
	}

	@Override
	protected void calcHShapePoints(int category, int value, int prevValue) {
		// The start x is taken from the point at (prevValue, value), unless this is the first
		// series.
		double sX = isFirstSeries( prevValue ) ? getLogicalCategoryBaseLine().x : getLogicalPoint3D(prevValue, value).x;
		double sY = getLogicalPoint3D(category, value).y;
		double sZ = getLogicalPoint3D(category, value).z;
		
		double nRadiusX = getElementLogicalWidth() / 2;
		double nRadiusZ = getElementLogicalDepth() / 2;
		double dEndX = getLogicalPoint3D(category, value).x;
		double dValY = sY + nRadiusX;
		double dValZ = sZ + nRadiusZ;
		VertexArray vertexArray = m_vertexArray[category][value];
		
		// Ring vertex i sits at an angle of i·10 degrees, and the bottom and top rings share y and
		// z, so the sides come out straight.
		for(int i = 0; i < TOP_VERTEX_INDEX; i++) {
			double dCurCos = dValZ + (nRadiusZ * Math.cos(Math.PI / 18 * i));
			double dCurSin = dValY + (nRadiusX * Math.sin(Math.PI / 18 * i));
			vertexArray.setVertex(BOTTOM_VERTEX_INDEX + i, sX, dCurSin, dCurCos);
			vertexArray.setVertex(TOP_VERTEX_INDEX + i, dEndX, dCurSin, dCurCos);	
		}
	}
	
	@Override
	protected void calcVShapePoints(int category, int value, int prevValue) {
		double sX = getLogicalPoint3D(category, value).x;
		// In the vertical form the start and end differ only in y, and the ring lies in x and z.
		double sY = isFirstSeries( prevValue ) ? getLogicalCategoryBaseLine().y : getLogicalPoint3D(prevValue, value).y;
		double sZ = getLogicalPoint3D(category, value).z;
		
		double nRadiusX = getElementLogicalWidth() / 2;
		double nRadiusZ = getElementLogicalDepth() / 2;
		double dValX = sX + nRadiusX;
		double dValZ = sZ + nRadiusZ;
		double dEndY = getLogicalPoint3D(category, value).y;
		VertexArray vertexArray = m_vertexArray[category][value];
		
		for(int i = 0; i < TOP_VERTEX_INDEX; i++) {
			double dCurCos = dValX + (nRadiusX * Math.sin(Math.PI / 18 * i));
			double dCurSin = dValZ - (nRadiusZ * Math.cos(Math.PI / 18 * i));
			vertexArray.setVertex(BOTTOM_VERTEX_INDEX + i, dCurCos, sY, dCurSin);
			vertexArray.setVertex(TOP_VERTEX_INDEX + i, dCurCos, dEndY, dCurSin);
		}

	}

	@Override
	protected void createElements() {
		CreateShape.getStackCylinderElements(this);
	}

	@Override
	protected void initVertexArray(int category, int value) {
		// Leaves room for both rings: 72 vertices, with TOP_VERTEX_INDEX at 36.
		m_vertexArray[category][value] = new VertexArray(TOP_VERTEX_INDEX * 2);
	}

	
	/** 꼭지점 개수가 다르므로 각 render에 초기화해준다. */
	protected void initVertexIndex() {
		// 36 steps of PI/18 close a full circle.
		TOP_VERTEX_INDEX = 36;
	}
}
