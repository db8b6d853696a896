/*
 * Adds a position byte and a z index to a three-coordinate vertex, and copies both along when
 * another surface vertex is copied in. The four static arrays each pick three of the corner
 * indices 0 to 3: the first pair splits a four-corner cell along the 0–2 diagonal, and the second
 * pair splits it along the 1–3 diagonal.
 */
package com.tf.cvcalc.view.chart.ctrl.coordinates;

/**
 * The class for Vertex of SurfaceChart.
 * 
 */
public class SurfaceChartVertex extends Vertex {
    public static final int[] TRIANGLE_TOPRIGHT_BOTTOMLEFT_BOTTOM_INDEX = new int[] {0, 1, 2};
    public static final int[] TRIANGLE_TOPRIGHT_BOTTOMLEFT_TOP_INDEX = new int[] {0, 2, 3};
    public static final int[] TRIANGLE_BOTTOMRIGHT_TOPLEFT_BOTTOM_INDEX = new int[] {0, 1, 3};
    public static final int[] TRIANGLE_BOTTOMRIGHT_TOPLEFT_TOP_INDEX = new int[] {1, 2, 3};
    private byte position;
    private int zIndex;
    
    /**
     * constructor
     */
    public SurfaceChartVertex() {
        super();
        // The coordinates start at zero from the parent constructor, and the position starts at 6.
        position = 6;
        zIndex = 0;
    }
    
    /**
     * constructor
     * 
     * @param x x
     * @param y y
     * @param z z
     * @param position position 
     * @param zIndex zIndex
     */
    public SurfaceChartVertex(double x, double y, double z, byte position, int zIndex) {
        super(x, y, z);
        this.position = position;
        this.zIndex = zIndex;
    }

    public byte getPosition() {
        return position;
    }

    public int getZIndex() {
        return zIndex;
    }
    
    /**
     * @see com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex#setVertex(com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex)
     */
    public void setVertex(Vertex vertex) {
        super.setVertex(vertex);
        // A plain Vertex source supplies only x, y and z, so this object keeps its own position
        // and z index.
        if (vertex instanceof SurfaceChartVertex) {
            this.position = ((SurfaceChartVertex)vertex).position;
            this.zIndex = ((SurfaceChartVertex)vertex).zIndex;
        }
    }
}
