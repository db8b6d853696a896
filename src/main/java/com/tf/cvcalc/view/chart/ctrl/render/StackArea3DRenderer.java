/*
 * Builds each 3D stacked-area segment as a flat upright slab of four vertices. Two vertices sit at
 * the segment's stack floor and two at its top, and each pair spans the element depth.
 * Stack3DRenderer.calcWorldTransform calls initVertexArray and then calcElementPosition for each
 * non-null data point, so both overrides here must agree on the four-slot size.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

/**
 * 3d stacked-area chart shape 생성.
 */
public class StackArea3DRenderer extends Stack3DRenderer {

    /**
     * @param elements
     */
    public StackArea3DRenderer(GroupOfElements elements) {
        super(elements);
        initVertexIndex();
    }

    /**
     * Top vertices start at slot 2, which places them after the bottom pair in the four-slot
     * VertexArray made by initVertexArray.
     */
    protected void initVertexIndex() {

        // Area와 틀리게 만들어야 한다.
        TOP_VERTEX_INDEX = 2;
    }

    @Override
    protected void initVertexArray(int sr, int category) {

        m_vertexArray[sr][category] = new VertexArray(4);
    }

    @Override
    protected void createElements() {

        CreateShape.getStackAreaElements(this);
    }

    @Override
    protected void calcElementPosition(int sr, int category, int firstPt) {

        // The floor point gives the stack base y and the logical point gives the top y2, so the
        // slab covers only this series' share of the stack.
        double x = getLogicalPoint3D(sr, category).x;
        double y = getFloorLogicalPoint(sr, category).getY();
        double z = getLogicalPoint3D(sr, category).z;
        double elementDepth = getElementLogicalDepth();
        double y2 = getLogicalPoint3D(sr, category).getY();

        VertexArray va = m_vertexArray[sr][category];

        // 뒷면
        va.setVertex(BOTTOM_VERTEX_INDEX + 0, x, y, z);
        va.setVertex(BOTTOM_VERTEX_INDEX + 1, x, y, z + elementDepth);

        va.setVertex(TOP_VERTEX_INDEX + 0, x, y2, z);
        va.setVertex(TOP_VERTEX_INDEX + 1, x, y2, z + elementDepth);
    }
}
