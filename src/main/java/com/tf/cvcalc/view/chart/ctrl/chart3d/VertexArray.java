package com.tf.cvcalc.view.chart.ctrl.chart3d;

import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

/**
 * A fixed-length array of Vertex slots, all filled at construction. setVertex writes into the
 * existing objects instead of replacing them, so references from getVertex stay in place.
 */
public class VertexArray {

    protected Vertex[] m_vertex;

    /* to know the data line is continuous with that of previous data.
     * for discontinuous data, don't connect data points in Line/Scatter chart
     */
    private boolean m_isPrevContinuous = true;
    
    /* to know the data line is continuous with that of next data.
    * for discontinuous data, don't connect data points in Line/Scatter chart
    */
    private boolean m_isNextContinuous = true;
    
    private boolean m_isPositiveValue = true; 
    
    /**
     * Initialize the fields with eight vertices.
     */
    public VertexArray() {
        m_vertex = new Vertex[8];
        initVertexPoint();
    }
    
    /**
     * Initialize the fields.
     *
     * @param vertexCount  vertexCount is main data element in vertex array.
     */
    public VertexArray(int vertexCount) {
        m_vertex = new Vertex[vertexCount];
        initVertexPoint();
    }

    /**
     * Initialize m_vertex's reference.
     */
    private void initVertexPoint() {
        for (int index = 0; index < m_vertex.length; index++) {
            m_vertex[index] = new Vertex();
        }
    }
    
    /**
     * return vertex object for index position.
     *
     * @param index, index value.
     * @return vertex object for index.
     */
    public final Vertex getVertex(int index) {
        // index must be in 0..getVertexCount()-1, otherwise ArrayIndexOutOfBoundsException.
        return m_vertex[index];
    }

    /**
     * @return vertex count
     */
    public final int getVertexCount() {
        return m_vertex.length;
    }
    
    public boolean isNextContinuous() {
        return m_isNextContinuous;
    }
    
    public boolean isPositiveValue() {
        return m_isPositiveValue;
    }
    
    public boolean isPrevContinuous() {
        return m_isPrevContinuous;
    }

    /**
     * Set Next Point setDiscontinuous
     */
    public void setNextContinuous(boolean isNextContinuous) {
        m_isNextContinuous = isNextContinuous;
    }
    
    public void setPositiveValue(boolean isPositive) {
        m_isPositiveValue = isPositive; 
    }

    /**
     * Set Prev Point setDiscontinuous
     */
    public void setPrevContinuous(boolean isPrevContinuous) {
        m_isPrevContinuous = isPrevContinuous;
    }

    /**
     * @param index
     * @param x
     * @param y
     * @param z
     */
    public final void setVertex(int index, double x, double y, double z) {
        m_vertex[index].setVertex(x, y, z);
    }

    /**
     * @param index
     */
    public final void setVertex(int index, Vertex newVertex) {
        // The slot keeps its own Vertex object; newVertex is passed to that object's setVertex
        // rather than stored in the array.
        m_vertex[index].setVertex(newVertex);
    }
}
