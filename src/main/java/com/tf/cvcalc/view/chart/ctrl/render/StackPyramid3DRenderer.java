/*
 * Builds stacked 3D pyramid segments as a four-corner base at indices 0–3 and a top at 4–7 of
 * m_vertexArray[category][value], in horizontal or vertical form. The first series takes its base
 * from the category baseline at full element width and depth. Later series copy the top corners of
 * the array at [prevValue][value], so segments join edge to edge. The top is one apex vertex at
 * the centre, a rectangle spread from the centre by the top movements, or a copy of the base when
 * the value is zero. The base is computed before the top because the zero case reads it.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

public class StackPyramid3DRenderer extends StackSharpen3DRenderer {
	public StackPyramid3DRenderer(GroupOfElements iGroupOfEle) {
		super(iGroupOfEle);
	}

	protected void calcHShapeBottomPoints(int category, int value, int prevValue) {
		// sX is used only when the first series builds its own base.
		double sX;
		if ( isFirstSeries( prevValue ) ) {
			sX = getLogicalCategoryBaseLine().x;
		} else {
			sX = getLogicalPoint3D(prevValue, value).x;
		}
		double sY = getLogicalPoint3D(category, value).y;
		double sZ = getLogicalPoint3D(category, value).z;
		double nWidth = getElementLogicalWidth();
		double nDepth = getElementLogicalDepth();

		VertexArray vertexArray = m_vertexArray[category][value];
		if ( isFirstSeries( prevValue ) ) {
			// The corners go round the rectangle in the plane x = sX: (y, z), (y+w, z), (y+w,
			// z+d), (y, z+d).
			vertexArray.setVertex(0, sX, sY, sZ);
			vertexArray.setVertex(1, sX, sY + nWidth, sZ);
			vertexArray.setVertex(2, sX, sY + nWidth, sZ + nDepth);
			vertexArray.setVertex(3, sX, sY, sZ + nDepth);
		}
		else {
			VertexArray preVertexArray = m_vertexArray[prevValue][value];
			int nExistPrevIdx = preVertexArray.getVertexCount();

			// Copies the previous top corners 4–7 into 0–3, and leaves unchanged any corner the
			// previous array does not hold.
			for( int vIdx = 0; vIdx < 4 ; ++vIdx) {
				if( nExistPrevIdx > 4 + vIdx )
					vertexArray.setVertex(vIdx, preVertexArray.getVertex(4 + vIdx));
			}
		}
	}

	@Override
	protected void calcHShapePoints(int category, int value, int prevValue) {
		calcHShapeBottomPoints(category, value, prevValue);
		calcHShapeTopPoints(category, value);
	}

	protected void calcHShapeTopPoints(int category, int value) {
		double sX = getLogicalPoint3D(category, value).x;
		double sY = getLogicalPoint3D(category, value).y;
		double sZ = getLogicalPoint3D(category, value).z;
		// Half sizes locate the centre of the base, around which the top is placed.
		double nWidth = getElementLogicalWidth() / 2;
		double nDepth = getElementLogicalDepth() / 2;
		double nRadiusXAtTop = getTopWidthMovement(category, value);
		double nRadiusZAtTop = getTopDepthMovement(category, value);

		VertexArray vertexArray = m_vertexArray[category][value];

		if (getTopBottomSharpenShapeType(category, value) == 1) {
			// Shape type 1 puts a single apex at index 4, at the centre.
			vertexArray.setVertex(4, sX, sY + nWidth, sZ + nDepth);
		}
		else if (getRenderData().getValueExceptionZero(category, value , false) != 0) {
			// The corners are centre ± movement in y and z. For example, width 10, depth 6 and
			// movements 2 and 1 put vertex 4 at (sY+3, sZ+4). The order starts on the +z side,
			// whereas the base starts at its low-z corner.
			vertexArray.setVertex(4, sX, sY + nWidth - nRadiusXAtTop, sZ + nDepth + nRadiusZAtTop);
			vertexArray.setVertex(5, sX, sY + nWidth + nRadiusXAtTop, sZ + nDepth + nRadiusZAtTop);
			vertexArray.setVertex(6, sX, sY + nWidth + nRadiusXAtTop, sZ + nDepth - nRadiusZAtTop);
			vertexArray.setVertex(7, sX, sY + nWidth - nRadiusXAtTop, sZ + nDepth - nRadiusZAtTop);
		}
		// 두께가 0일때 이전 두께를 설정한다.
		else {
			for (int vIdx = 0; vIdx < 4; ++vIdx) {
				vertexArray.setVertex(4 + vIdx, vertexArray.getVertex(vIdx));
			}
		}
	}

	/**
	 * In the vertical form the base lies in the plane y = sY, with corners stepping through x and
	 * z in the same order as the horizontal base.
	 */
	protected void calcVShapeBottomPoints(int category, int value, int prevValue) {
		double sX = getLogicalPoint3D(category, value).x;
		double sY;
		if ( isFirstSeries( prevValue ) ) {
			sY = getLogicalCategoryBaseLine().y;
		} else {
			sY = getLogicalPoint3D(prevValue, value).y;
		}
		double sZ = getLogicalPoint3D(category, value).z;
		double nWidth = getElementLogicalWidth();
		double nDepth = getElementLogicalDepth();

		VertexArray vertexArray = m_vertexArray[category][value];
		if (isFirstSeries(prevValue)) {
			vertexArray.setVertex(0, sX, sY, sZ);
			vertexArray.setVertex(1, sX + nWidth, sY, sZ);
			vertexArray.setVertex(2, sX + nWidth, sY, sZ + nDepth);
			vertexArray.setVertex(3, sX, sY, sZ + nDepth);
		} else {
			VertexArray preVertexArray = m_vertexArray[prevValue][value];
			int nExistPrevIdx = preVertexArray.getVertexCount();

			for (int vIdx = 0; vIdx < 4; ++vIdx) {
				if (nExistPrevIdx > 4 + vIdx)
					vertexArray.setVertex(vIdx,
							preVertexArray.getVertex(4 + vIdx));
			}
		}
	}

	@Override
	protected void calcVShapePoints(int category, int value, int prevValue) {
		calcVShapeBottomPoints(category, value, prevValue);
		calcVShapeTopPoints(category, value);
	}

	protected void calcVShapeTopPoints(int category, int value) {
		double sX = getLogicalPoint3D(category, value).x;
		double sY = getLogicalPoint3D(category, value).y;
		double sZ = getLogicalPoint3D(category, value).z;
		double nWidth = getElementLogicalWidth() / 2;
		double nDepth = getElementLogicalDepth() / 2;
		double nRadiusXAtTop = getTopWidthMovement(category, value);
		double nRadiusZAtTop = getTopDepthMovement(category, value);

		VertexArray vertexArray = m_vertexArray[category][value];

		if (getTopBottomSharpenShapeType(category, value) == 1) {
			vertexArray.setVertex(4, sX + nWidth, sY, sZ + nDepth);
		}
		else if (getRenderData().getValueExceptionZero(category, value , false) != 0) {
			// Uses the same corner pattern as the horizontal top, with x in place of y.
			vertexArray.setVertex(4, sX + nWidth - nRadiusXAtTop, sY, sZ + nDepth + nRadiusZAtTop);
			vertexArray.setVertex(5, sX + nWidth + nRadiusXAtTop, sY, sZ + nDepth + nRadiusZAtTop);
			vertexArray.setVertex(6, sX + nWidth + nRadiusXAtTop, sY, sZ + nDepth - nRadiusZAtTop);
			vertexArray.setVertex(7, sX + nWidth - nRadiusXAtTop, sY, sZ + nDepth - nRadiusZAtTop);
		}
		// 두께가 0일때 이전 두께를 설정한다.
		else {
			for (int vIdx = 0; vIdx < 4; ++vIdx) {
				vertexArray.setVertex(4 + vIdx, vertexArray.getVertex(vIdx));
			}
		}
	}

	@Override
	protected void createElements() {
		// Shape building is handed to CreateShape together with this renderer.
		CreateShape.getStackPyramidElements(this);
	}
}
