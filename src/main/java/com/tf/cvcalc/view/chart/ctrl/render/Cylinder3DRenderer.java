/*
 * Builds vertex data for 3D cylinder bars on the base class's pipeline. createVertexArray sets
 * TOP_VERTEX_INDEX to 36 before the base allocation, so initVertexArray later makes 72 vertices
 * per point. Indices 0 to 35 hold the ring on the category baseline and 36 to 71 the matching ring
 * at the data point's value. createElements passes the filled arrays to
 * CreateShape.getCylinderElements.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

/**
 * This class is used to create 3D Cylinder nodes.
 */
public class Cylinder3DRenderer extends Chart3DRenderer {

    public Cylinder3DRenderer(GroupOfElements _elements) {
        super(_elements);
    }

    @Override
    protected void calcHShapePoints(int seriesIndex, int categoryIndex) {
        double xBottomAxis = getLogicalCategoryBaseLine().x;
        double yBottomAxisY = getLogicalPoint3D(seriesIndex, categoryIndex).y;
        double yBottomAxisZ = getLogicalPoint3D(seriesIndex, categoryIndex).z;

        double yRadius = getElementLogicalWidth() / 2.0;
        double zRadius = getElementLogicalDepth() / 2.0;
        double yCentre = yBottomAxisY + yRadius;
        // Uses the same z as yBottomAxisZ. The data point's y and z are a corner of the
        // width-by-depth box, so the centre lies half a width and half a depth past it.
        double zCentre = getLogicalPoint3D(seriesIndex, categoryIndex).z + zRadius;
        double xTopAxis = getLogicalPoint3D(seriesIndex, categoryIndex).x;
        double theta  = Math.PI / 18;  /* 10 degrees per vertex */
        
        VertexArray vertexArray = m_vertexArray[seriesIndex][categoryIndex];
        // Each step writes bottom vertex i and its top partner 36 + i with the same y and z, so
        // the two rings line up and differ only in x.
        for(int i = 0; i < TOP_VERTEX_INDEX; i++ ) {
            double y = yCentre + yRadius * Math.sin(theta * i);
            double z = zCentre + zRadius * Math.cos(theta * i);
            vertexArray.setVertex(BOTTOM_VERTEX_INDEX + i, xBottomAxis, y, z);
            vertexArray.setVertex(TOP_VERTEX_INDEX + i, xTopAxis, y, z);
        }
    }


    @Override
    protected void calcVShapePoints(int seriesIndex, int categoryIndex) {
        Vertex logicalPoint = getLogicalPoint3D(seriesIndex, categoryIndex);
        double xBottomAxisX = logicalPoint.x;
        double yBottomAxisX = getLogicalCategoryBaseLine().y;
        double xBottomAxisZ = logicalPoint.z;

        double xRadius = getElementLogicalWidth() / 2.0;
        double zRadius = getElementLogicalDepth() / 2.0;
        double xCentre = xBottomAxisX + xRadius;
        double zCentre = xBottomAxisZ + zRadius;
        double yTopAxis = logicalPoint.y;
        double theta  = Math.PI / 18;  /* 10 degrees per vertex */
        
        VertexArray vertexArray = m_vertexArray[seriesIndex][categoryIndex];
        for(int i = 0; i < TOP_VERTEX_INDEX; i++ ) {
            double x = xCentre + xRadius * Math.sin(theta * i);
            // Subtracting the cosine starts the ring at zCentre - zRadius at step 0. With depth 6,
            // step 18 (180 degrees) gives zCentre + 3.
            double z = zCentre - zRadius * Math.cos(theta * i);
            vertexArray.setVertex(BOTTOM_VERTEX_INDEX + i, x, yBottomAxisX, z);
            vertexArray.setVertex(TOP_VERTEX_INDEX + i, x, yTopAxis, z);
        }
    }

    /**
     * Create each element and the elements variable with append method of the GroupOfElements instance.
     */
    @Override
    protected void createElements() {
        CreateShape.getCylinderElements(this);
    }

    @Override
    protected void createVertexArray() {
        // Must precede super.createVertexArray, since the later initVertexArray calls size each
        // array as twice this value.
        TOP_VERTEX_INDEX = 36;
        super.createVertexArray();
    }

    @Override
    protected void initVertexArray(int seriesIndex, int categoryIndex) {
        m_vertexArray[seriesIndex][categoryIndex] = new VertexArray(TOP_VERTEX_INDEX * 2);
    }
}
