/*
 * Builds vertex rings for stacked 3D cone segments, in horizontal or vertical form, with 36
 * vertices per ring at 10-degree steps of PI/18. Each calc*ShapePoints call fills the bottom ring
 * of m_vertexArray[category][value] first and then its top ring, because the top may be copied
 * from the bottom. The first series puts its bottom ring on the category baseline at full element
 * width and depth. Later series reuse the top ring of the array at [prevValue][value], so stacked
 * segments share their joining edge. The top is a single apex vertex, a ring sized by the top
 * movements, or a copy of the bottom ring.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

public class StackCone3DRenderer extends StackSharpen3DRenderer {
	public StackCone3DRenderer(GroupOfElements iGroupOfEle) {
		super(iGroupOfEle);

		// Sets the ring size to 36 straight after the base constructor, and every index used below
		// depends on it.
		initVertexIndex();
	}

	
	/**
	 * The bottom ring uses indices 0 to TOP_VERTEX_INDEX-1. For the first series it lies in the
	 * plane x = baseline x, centred half a width and half a depth from the point, with the y
	 * radius taken from the width and the z radius from the depth. For example, i = 9 gives an
	 * angle of 90 degrees, so y = centre + radius and z = centre.
	 */
	protected void calcHShapeBottomPoints(int category, int value, int prevValue) {
		VertexArray vertexArray = m_vertexArray[category][value];

		if ( isFirstSeries( prevValue ) ) {
			double sX = isFirstSeries( prevValue ) ? getLogicalCategoryBaseLine().x : getLogicalPoint3D(category, value).x;
			double sY = getLogicalPoint3D(category, value).y;
			double sZ = getLogicalPoint3D(category, value).z;

			double nRadiusX = getElementLogicalWidth() / 2;
			double nRadiusZ = getElementLogicalDepth() / 2;
			
			double dCenterY = sY + nRadiusX;
			double dCenterZ = sZ + nRadiusZ;

			for(int i=0; i < TOP_VERTEX_INDEX; i++) {
				vertexArray.setVertex(i, sX, (nRadiusX * Math.sin(Math.PI / 18 * i)) + dCenterY,	(nRadiusZ * Math.cos(Math.PI / 18 * i)) + dCenterZ);
			}
		}
		else {
			// Copies the previous segment's top ring, and leaves unchanged any vertex whose source
			// index is past the previous array's vertex count.
			VertexArray preVertexArray = m_vertexArray[prevValue][value];
			int nExistPrevIdx = preVertexArray.getVertexCount();

			for( int vIdx = 0; vIdx < TOP_VERTEX_INDEX ; ++vIdx) {
				if( nExistPrevIdx > TOP_VERTEX_INDEX + vIdx )
					vertexArray.setVertex(vIdx, preVertexArray.getVertex(TOP_VERTEX_INDEX + vIdx));
			}
		}
	}

	@Override
	protected void calcHShapePoints(int category, int value, int prevValue) {
		// The bottom must be computed before the top, because the zero-value branch of the top
		// copies the bottom ring.
		calcHShapeBottomPoints(category, value, prevValue);
		calcHShapeTopPoints(category, value);
	}

	protected void calcHShapeTopPoints(int category, int value) {
		double sX = getLogicalPoint3D(category, value).x;
		double sY = getLogicalPoint3D(category, value).y;
		double sZ = getLogicalPoint3D(category, value).z;

		double nRadiusXAtTop = getTopWidthMovement(category, value);
		// The depth movement is negated, so for a positive movement top vertex i lies on the
		// opposite z side of the centre from bottom vertex i.
		double nRadiusZAtTop = -getTopDepthMovement(category, value);

		double dCenterY = sY + getElementLogicalWidth() / 2;
		double dCenterZ = sZ + getElementLogicalDepth() / 2;

		VertexArray vertexArray = m_vertexArray[category][value];
		
		// Shape type 1 collapses the top into one apex vertex at the centre, stored at index
		// TOP_VERTEX_INDEX.
		if (getTopBottomSharpenShapeType(category, value) == 1) {
			vertexArray.setVertex(TOP_VERTEX_INDEX, sX, dCenterY, dCenterZ);
		}
		else if (getRenderData().getValueExceptionZero(category, value , false) != 0) {
			for(int i=0; i < TOP_VERTEX_INDEX; i++) {
				double dVertexY = (nRadiusXAtTop * Math.sin(Math.PI / 18 * i)) + dCenterY;
				double dVertexZ = (nRadiusZAtTop * Math.cos(Math.PI / 18 * i)) + dCenterZ;

				vertexArray.setVertex(TOP_VERTEX_INDEX + i, sX, dVertexY, dVertexZ);
			}
		}
		// 두께가 0일때 이전 두께를 설정한다.
		else {
			for( int vIdx = 0; vIdx < TOP_VERTEX_INDEX ; ++vIdx) {
				vertexArray.setVertex(TOP_VERTEX_INDEX + vIdx, vertexArray.getVertex(vIdx));
			}
		}
	}

	/**
	 * In the vertical form the first-series ring lies in the plane y = baseline y, with x = centre
	 * + radius·sin and z = centre − radius·cos.
	 */
	protected void calcVShapeBottomPoints(int category, int value, int prevValue) {
		VertexArray vertexArray = m_vertexArray[category][value];

		if ( isFirstSeries( prevValue ) ) {
			double sX = getLogicalPoint3D(category, value).x;
			double sY = isFirstSeries( prevValue ) ? getLogicalCategoryBaseLine().y : getLogicalPoint3D(prevValue, value).y;
			double sZ = getLogicalPoint3D(category, value).z;

			double nRadiusX = getElementLogicalWidth() / 2;
			double nRadiusZ = getElementLogicalDepth() / 2;

			double dCenterX = sX + nRadiusX;
			double dCenterZ = sZ + nRadiusZ;

			for(int i=0; i < TOP_VERTEX_INDEX; i++) {
				vertexArray.setVertex(i, (nRadiusX * Math.sin(Math.PI / 18 * i)) + dCenterX, sY, dCenterZ - (nRadiusZ * Math.cos(Math.PI / 18 * i)));
			}
		}
		else {
			// As in the horizontal form, the previous top ring becomes this bottom ring, and
			// vertices the previous array lacks are left unchanged.
			VertexArray preVertexArray = m_vertexArray[prevValue][value];
			int nExistPrevIdx = preVertexArray.getVertexCount();

			for( int vIdx = 0; vIdx < TOP_VERTEX_INDEX ; ++vIdx) {
				if( nExistPrevIdx > TOP_VERTEX_INDEX + vIdx )
					vertexArray.setVertex(vIdx, preVertexArray.getVertex(TOP_VERTEX_INDEX + vIdx));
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

		double nRadiusXAtTop = getTopWidthMovement(category, value);
		// Negated here too: combined with the minus in the z formula, the top ring gets z = centre
		// + movement·cos, on the side opposite the bottom ring's centre − radius·cos.
		double nRadiusZAtTop = -getTopDepthMovement(category, value);

		double dCenterX = sX + getElementLogicalWidth() / 2;
		double dCenterZ = sZ + getElementLogicalDepth() / 2;

		VertexArray vertexArray = m_vertexArray[category][value];
		
		if (getTopBottomSharpenShapeType(category, value) == 1) {
			vertexArray.setVertex(TOP_VERTEX_INDEX, dCenterX, sY, dCenterZ);
		}
		else if (getRenderData().getValueExceptionZero(category, value , false) != 0) {
			for(int i=0; i < TOP_VERTEX_INDEX; i++) {
				double dVertexX = (nRadiusXAtTop * Math.sin(Math.PI / 18 * i)) + dCenterX;
				double dVertexZ = dCenterZ - (nRadiusZAtTop * Math.cos(Math.PI / 18 * i));

				vertexArray.setVertex(TOP_VERTEX_INDEX + i, dVertexX, sY, dVertexZ);
			}
		}
		// 두께가 0일때 이전 두께를 설정한다.
		else {
			for( int vIdx = 0; vIdx < TOP_VERTEX_INDEX ; ++vIdx) {
				vertexArray.setVertex(TOP_VERTEX_INDEX + vIdx, vertexArray.getVertex(vIdx));
			}
		}
	}	
	
	
	
	@Override
	protected void createElements() {
		// Shape building is handed to CreateShape together with this renderer.
		CreateShape.getStackConeElements(this);
	}

	/** 꼭지점 개수가 다르므로 각 render에 초기화해준다. */
	protected void initVertexIndex() {
		// This is the ring vertex count used by every loop above, since 36 steps of PI/18 close a
		// full circle.
		TOP_VERTEX_INDEX = 36;
	}
}
