/*
 * Holds surface-chart vertices in the inherited vertex array, together with an ordered list of
 * polygons. Each polygon is a group of vertex indices tagged with a legend index, a not-drawing
 * index and a bottom-triangle flag. Polygons are read back by their position in insertion order.
 */
package com.tf.cvcalc.view.chart.ctrl.chart3d;

import com.tf.cvcalc.view.chart.ctrl.coordinates.SurfaceChartVertex;

import java.util.ArrayList;

public class SurfaceChartVertexArray extends VertexArray {

    /**
     * Keeps the index array as the same reference passed in, so later changes by the caller show
     * through.
     */
    class PolygonLegendIndexSet {
        int[] polygonIndex;
        int legendIndex;
        int notDrawingIndex;
        boolean bottomTriangle;
        
        PolygonLegendIndexSet(int[] polygonIndex, boolean bottomTriangle, int legendId, int notDrawingIndex) {
            this.polygonIndex = polygonIndex;
            this.legendIndex = legendId;
            this.notDrawingIndex = notDrawingIndex;
            this.bottomTriangle = bottomTriangle;
        }
    } 
    
    private ArrayList<PolygonLegendIndexSet> polygonIndexArray;
    
    /**
     * Initialize the fields.
     *
     * @param vertexCount  
     *      vertexCount is main data element in vertex array. 
     */
    public SurfaceChartVertexArray(int vertexCount) {
        // The implicit superclass constructor has already filled m_vertex with eight plain Vertex
        // objects; replacing the array gives the requested count and makes every slot a
        // SurfaceChartVertex.
        m_vertex = new SurfaceChartVertex[vertexCount];
        polygonIndexArray = new ArrayList<PolygonLegendIndexSet>();
        initSurfaceChartVertexPoint();
    }
    
    /**
     * Initialize m_vertex's reference.
     */
    private void initSurfaceChartVertexPoint() {
        for (int index = 0; index < m_vertex.length; index++) {
            m_vertex[index] = new SurfaceChartVertex();
        }
    }
    
    
    /**
     * Add indexArray.
     * 
     */
    public void addPolygonIndexArray(int[] polygonIndexIn, boolean bottomTriangle, int legendIndexIn, int notDrawingIndex) {
        polygonIndexArray.add(new PolygonLegendIndexSet(polygonIndexIn, bottomTriangle, legendIndexIn, notDrawingIndex));
    }

    /**
     * return indexIn'th LegendIndex data.
     * @param indexIn, index value
     */
    public int getLegendIndex(int indexIn) {
        // An index outside 0 to the polygon count minus one makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return polygonIndexArray.get(indexIn).legendIndex;
    }
    
    /**
     * return indexIn'th notDrawingIndex data.
     * @param indexIn, index value
     */
    public int getNotDrawingIndex(int indexIn) {
        return polygonIndexArray.get(indexIn).notDrawingIndex;
    }
    
    /**
     * @param indexIn
     * @return int[]
     */
    public int[] getPolygonIndexArray(int indexIn) {
        return polygonIndexArray.get(indexIn).polygonIndex;
    }
    
    /**
     * @return int
     */
    public int getPolygonIndexArrayCount() {
        return polygonIndexArray.size();
    }
}
