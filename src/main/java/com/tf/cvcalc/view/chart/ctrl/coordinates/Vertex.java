package com.tf.cvcalc.view.chart.ctrl.coordinates;

/**
 * Vertex is a PlotPoint, which has a three-dimensional position on coordinates system.
 * 
 */
public class Vertex extends PlotPoint {

    /** The z coordinates. */
    public double z = 0;
    
    public Vertex() {
        this(0, 0, 0);
    }

    /**
     * @param x x value
     * @param y y value
     * @param z z value
     */
    public Vertex(double x, double y, double z) {
        super();
        setVertex(x, y, z);
    }

    /**
     * @param vertex : The source vertex
     */
    public Vertex(Vertex vertex) {
        super();
        setVertex(vertex);
    }

    /**
     * @see com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint#copy()
     * @return PlotPoint
     */
    public PlotPoint copy() {
        // Always builds a plain Vertex, so copying a SurfaceChartVertex drops its position and
        // zIndex.
        return new Vertex(x, y, z);
    }

    /**
     * @return z value
     */
    public double getZ() {
        return z;
    }

    /**
     * @param x x value
     * @param y y value
     * @param z z value
     */
    public void setVertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * @param vertex : The source vertex.
     */
    public void setVertex(Vertex vertex) {
        // A null source throws NullPointerException.
        this.x = vertex.x;
        this.y = vertex.y;
        this.z = vertex.z;
    }

    /**
     * @param z z value
     */
    public void setZ(double z) {
        this.z = z;
    }
    
    /** 
     * @return String
     */
    public String toString() {
        return new String("PlotPoint3D X : " + this.x + ", Y : " + this.y + ", Z : " + this.z);
    }
}
