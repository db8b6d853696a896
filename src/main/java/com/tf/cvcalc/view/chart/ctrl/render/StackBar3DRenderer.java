/*
 * Builds each stacked 3D bar as a box between its stack floor and its stacked top, with eight
 * vertices filled per data point. Stack3DRenderer.calcElementPosition sends vertical bars to
 * calcVShapePoints, where the stack grows along y, and horizontal bars to calcHShapePoints, where
 * it grows along x. getFaceIndex returns the face table for the same orientation, so the vertex
 * layout and the face table must change together.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.doc.chart.constant.IFaceIndex;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

/**
 * cubic chart shape 생성
 */
public class StackBar3DRenderer extends Stack3DRenderer {

    /**
     * @param elements
     */
    public StackBar3DRenderer(GroupOfElements elements) {
        super(elements);
    }

    @Override
    protected void calcVShapePoints(int sr, int category, int firstPt) {

        // An out-of-range category leaves the logical point null in Renderer.calcLogicalPoint, so
        // that bar gets no vertices.
        if (getLogicalPoint3D(sr, category) == null) {

            return;
        }

        double x = getLogicalPoint3D(sr, category).x;
        double y = getFloorLogicalPoint(sr, category).getY();
        double z = getLogicalPoint3D(sr, category).z;
        double elementWidth = getElementLogicalWidth();
        double elementDepth = getElementLogicalDepth();
        double y2 = getLogicalPoint3D(sr, category).getY();

        VertexArray va = m_vertexArray[sr][category];

        // Bottom and top faces use the same corner order, so top slot k sits straight above bottom
        // slot k. For example, with x=1.2, width 0.3, floor y=2 and y2=5, the bottom corners lie
        // at y=2 across x 1.2 to 1.5, and the top corners lie at y=5.
        va.setVertex(BOTTOM_VERTEX_INDEX + 0, x, y, z);
        va.setVertex(BOTTOM_VERTEX_INDEX + 1, x + elementWidth, y, z);
        va.setVertex(BOTTOM_VERTEX_INDEX + 2, x + elementWidth, y, z + elementDepth);
        va.setVertex(BOTTOM_VERTEX_INDEX + 3, x, y, z + elementDepth);

        va.setVertex(TOP_VERTEX_INDEX + 0, x, y2, z);
        va.setVertex(TOP_VERTEX_INDEX + 1, x + elementWidth, y2, z);
        va.setVertex(TOP_VERTEX_INDEX + 2, x + elementWidth, y2, z + elementDepth);
        va.setVertex(TOP_VERTEX_INDEX + 3, x, y2, z + elementDepth);
    }

    @Override
    protected void calcHShapePoints(int sr, int category, int firstPt) {

        if (getLogicalPoint3D(sr, category) == null) {

            return;
        }

        // In horizontal bars the stack grows along x, from the floor x to x2, while the element
        // width spans y.
        double x = getFloorLogicalPoint(sr, category).x;
        double y = getLogicalPoint3D(sr, category).y;
        double z = getLogicalPoint3D(sr, category).z;
        double elementWidth = getElementLogicalWidth();
        double elementDepth = getElementLogicalDepth();
        double x2 = getLogicalPoint3D(sr, category).x;

        VertexArray va = m_vertexArray[sr][category];

        va.setVertex(BOTTOM_VERTEX_INDEX + 0, x, y, z);
        va.setVertex(BOTTOM_VERTEX_INDEX + 1, x, y + elementWidth, z);
        va.setVertex(BOTTOM_VERTEX_INDEX + 2, x, y + elementWidth, z + elementDepth);
        va.setVertex(BOTTOM_VERTEX_INDEX + 3, x, y, z + elementDepth);

        va.setVertex(TOP_VERTEX_INDEX + 0, x2, y, z);
        va.setVertex(TOP_VERTEX_INDEX + 1, x2, y + elementWidth, z);
        va.setVertex(TOP_VERTEX_INDEX + 2, x2, y + elementWidth, z + elementDepth);
        va.setVertex(TOP_VERTEX_INDEX + 3, x2, y, z + elementDepth);

    }
    
    /*
     * 셰입별 페이스 인덱스(cube shape).
     */
    @Override
    protected int[][] getFaceIndex() {

        // Chooses the face table whose corner numbering matches the layout written by
        // calcHShapePoints or calcVShapePoints.
        return isHorizontalBar() ? IFaceIndex.HORIZONTAL_BAR : IFaceIndex.VERTICAL_BAR;
    }
}
