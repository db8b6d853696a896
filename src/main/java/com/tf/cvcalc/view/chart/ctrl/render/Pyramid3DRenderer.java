package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.doc.chart.constant.IFaceIndex;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

/**
 * Renderer for the 3D pyramid chart.
 */
public class Pyramid3DRenderer extends Chart3DRenderer {
	
	/**
	 * Constructor 
     * @param elements the group of all elements needed for the chart
	 */
	public Pyramid3DRenderer(GroupOfElements elements) {
		super(elements);
	}

	@Override
	protected void calcHShapePoints(int seriesIdx, int categoryIdx) {

        	// Horizontal pyramid: the base stands on the category baseline in x and spans tlen in
        	// y and rlen in z. The apex reaches the value at vertex.x, centred over the base.
        	Vertex vertex =  getLogicalPoint3D(seriesIdx, categoryIdx);
            
        	double px = getLogicalCategoryBaseLine().getX();                
        	double py = vertex.y;
        	double pz = vertex.z;
        	double tlen = getElementLogicalWidth();
        	double rlen = getElementLogicalDepth();
        	double vlogX = vertex.x;
        	VertexArray vertexArray = m_vertexArray[seriesIdx][categoryIdx];
        	
			vertexArray.setVertex(0, px, py, pz);		// base upper left point
			vertexArray.setVertex(1, px, py + tlen, pz);	// base lower left point
			vertexArray.setVertex(2, px, py + tlen, pz + rlen); // base lower right point
			vertexArray.setVertex(3, px, py, pz + rlen);		// base upper right point
			vertexArray.setVertex(4, vlogX, py + tlen / 2, pz + rlen / 2); // apex
	}

	/**
	 * calculate the vertices of one pillar.
	 * @see Chart3DRenderer#calcVShapePoints(int, int)
	 */
	@Override
	protected void calcVShapePoints(int seriesIdx, int categoryIdx) {
		
    	// Vertical pyramid: the base lies on the baseline in y, and the apex rises to the value at
    	// vertex.y, centred in x and z.
    	Vertex vertex =  getLogicalPoint3D(seriesIdx, categoryIdx);

	    double px = vertex.x;                
	    double py = getLogicalCategoryBaseLine().getY();
	    double pz = vertex.z;
	    double tlen = getElementLogicalWidth();
	    double rlen = getElementLogicalDepth();
	    double vlogY = vertex.y;
        VertexArray vertexArray = m_vertexArray[seriesIdx][categoryIdx];

	    vertexArray.setVertex(0, px, py, pz);		// base upper left point
	    vertexArray.setVertex(1, px + tlen, py, pz);	// base lower left point
	    vertexArray.setVertex(2, px + tlen, py, pz + rlen); // base lower right point
	    vertexArray.setVertex(3, px, py, pz + rlen);		// base upper right point
	    vertexArray.setVertex(4, px + tlen / 2, vlogY, pz + rlen / 2); // apex
	}
	
	@Override
	protected int[][] getFaceIndex(){
		return isHorizontalBar() ? IFaceIndex.HORIZONTAL_PYRAMID : IFaceIndex.VERTICAL_PYRAMID;
	}
	
	@Override
	protected void initVertexArray(int sIdx, int cIdx){        
		    // Five vertices, four base corners and an apex, matching indices 0 to 4 in the face
		    // tables.
		    m_vertexArray[sIdx][cIdx] = new VertexArray(5);
	}

}
