/*
 * Gives each 3D line data point four vertices instead of the base's box corners. The constructor
 * sets TOP_VERTEX_INDEX to 2 and initVertexArray allocates 4 vertices. calcElementPosition fills
 * the pairs at indices 0 and 2 without the horizontal or vertical split, and
 * CreateShape.getDefaultLineElements then builds the shapes.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

public class Line3DRenderer extends Chart3DRenderer
{
    public Line3DRenderer(GroupOfElements elements) {
        super(elements);
        initVertexIndex();
    }
    
    @Override
    protected void calcElementPosition(int seriesIndex, int categoryIndex) {
        calcShapePoints(seriesIndex, categoryIndex, BOTTOM_VERTEX_INDEX);
        calcShapePoints(seriesIndex, categoryIndex, TOP_VERTEX_INDEX);
    }
        
    protected void calcShapePoints(int seriesIndex, int categoryIndex, int vertexIndex) {
        Vertex vertex = getLogicalPoint3D(seriesIndex, categoryIndex);
        double x = vertex.x;
        double y = vertex.y;
        double z = vertex.z;
        // Each pair straddles the point along z by half the element depth: with z 5 and depth 4
        // the pair sits at z 3 and 7. Both calls write the same pair.
        double dep_2 = getElementLogicalDepth()/2.f;
        
        VertexArray vertexArray = m_vertexArray[seriesIndex][categoryIndex];
        vertexArray.setVertex(vertexIndex, x, y, z - dep_2);
        vertexArray.setVertex(vertexIndex + 1, x, y, z + dep_2);
    }
    
    /**
     * Create each element and the elements variable with append method of the GroupOfElements instance.
     */
    @Override
    protected void createElements() {
        CreateShape.getDefaultLineElements(this);
    }
    
    @Override
    protected void initVertexArray(int seriesIndex, int categoryIndex) {
        m_vertexArray[seriesIndex][categoryIndex] = new VertexArray(4);
    }
    
    protected void initVertexIndex() {
        TOP_VERTEX_INDEX = 2;
    }
}
