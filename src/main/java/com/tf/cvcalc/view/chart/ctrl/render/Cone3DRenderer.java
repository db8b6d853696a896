/*
 * Builds vertex data for 3D cone bars on the base class's pipeline. createVertexArray raises
 * TOP_VERTEX_INDEX to 36 before allocation, so each initVertexArray call makes 37 vertices. For
 * each non-null point, calcHShapePoints or calcVShapePoints puts a 36-vertex ring on the category
 * baseline at indices 0 to 35 and the apex at index 36 on the data point.
 * CreateShape.getConeElements then builds the shapes from these arrays.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

/**
 * This class is used to create 3D Cone nodes.
 */
public class Cone3DRenderer extends Chart3DRenderer {

    public Cone3DRenderer(GroupOfElements _elements) {
        super(_elements);
    }

    @Override
    protected void calcHShapePoints(int seriesIndex, int categoryIndex) {
        // The ring lies on the category baseline x and the apex at the data point's x. The point's
        // y and z are a corner of the width-by-depth box, so the centre sits half of each past it.
        double xBottomAxis = getLogicalCategoryBaseLine().x;
        double yBottomAxisY = getLogicalPoint3D(seriesIndex, categoryIndex).y;
        double yBottomAxisZ = getLogicalPoint3D(seriesIndex, categoryIndex).z;

        double yRadius = getElementLogicalWidth() / 2.0;
        double zRadius = getElementLogicalDepth() / 2.0;
        double yCentre = yBottomAxisY + yRadius;
        double zCentre = yBottomAxisZ + zRadius;
        
        VertexArray vertexArray = m_vertexArray[seriesIndex][categoryIndex];
        vertexArray.setVertex(TOP_VERTEX_INDEX, getLogicalPoint3D(seriesIndex, categoryIndex).getX(), yCentre, zCentre);

        double theta  = Math.PI / 18;  /* 10 degrees per base vertex */
        // With width 4 and depth 2, step 9 (90 degrees) gives y = yCentre + 2 and z = zCentre.
        for(int i = 0; i < TOP_VERTEX_INDEX; i++ ) {
            double y = yCentre + yRadius * Math.sin(theta * i);
            double z = zCentre + zRadius * Math.cos(theta * i);
            vertexArray.setVertex(i, xBottomAxis, y, z);
        }
    }


    @Override
    protected void calcVShapePoints(int seriesIndex, int categoryIndex) {
        double xBottomAxisX = getLogicalPoint3D(seriesIndex, categoryIndex).x;
        double yBottomAxisX = getLogicalCategoryBaseLine().y;
        double xBottomAxisZ = getLogicalPoint3D(seriesIndex, categoryIndex).z;

        double xRadius = getElementLogicalWidth() / 2.0;
        double zRadius = getElementLogicalDepth() / 2.0;
        double xCentre = xBottomAxisX + xRadius;
        double zCentre = xBottomAxisZ + zRadius;
        
        VertexArray vertexArray = m_vertexArray[seriesIndex][categoryIndex];
        vertexArray.setVertex(TOP_VERTEX_INDEX, xCentre, getLogicalPoint3D(seriesIndex, categoryIndex).getY(), zCentre);

        double theta  = Math.PI / 18;  /* 10 degrees per base vertex */
        for(int i = 0; i < TOP_VERTEX_INDEX; i++ ) {
            double x = xCentre + xRadius * Math.sin(theta * i);
            // Subtracting the cosine here makes step 0 start at zCentre - zRadius.
            double z = zCentre - zRadius * Math.cos(theta * i);
            vertexArray.setVertex(i, x, yBottomAxisX, z);
        }
    }

    /**
     * Create each element and the elements variable with append method of the GroupOfElements instance.
     */
    @Override
    protected void createElements() {
        CreateShape.getConeElements(this);
    }

    @Override
    protected void createVertexArray() {
        // Must precede super.createVertexArray, since initVertexArray sizes each array from this
        // value.
        TOP_VERTEX_INDEX = 36;
        super.createVertexArray();
    }

    @Override
    protected void initVertexArray(int seriesIndex, int categoryIndex) {
        m_vertexArray[seriesIndex][categoryIndex] = new VertexArray(TOP_VERTEX_INDEX + 1);
    }
}
