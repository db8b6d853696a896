/*
 * Fills the 3D box of each bar or column. The bottom face lies on the category base line and the
 * top face at the data point. Each face is written as four vertexes, starting at
 * BOTTOM_VERTEX_INDEX or TOP_VERTEX_INDEX, into the vertex array already stored for that series
 * and category. The V methods build upright columns and the H methods the sideways form.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;

public class Bar3DRenderer extends Chart3DRenderer {

  public Bar3DRenderer(GroupOfElements parent) {
    super(parent);
  }
  
  protected void calcHShapePoints(int s, int c) {

    calcHShapePoints(s, c, BOTTOM_VERTEX_INDEX);
    calcHShapePoints(s, c, TOP_VERTEX_INDEX);
  }
   
  /**
   * Here the first coordinate changes between faces, taking the base line's X for the bottom face
   * and the point's X for the top face, while the second coordinate spans from the point's y
   * across the element width.
   */
  protected void calcHShapePoints(int s, int c, int startIndex) {

    double startY;
    if (startIndex == BOTTOM_VERTEX_INDEX) {
      startY = getLogicalCategoryBaseLine().getX();
    } else {
      startY = getLogicalPoint3D(s, c).getX();
    }
    
    double endY = getLogicalPoint3D(s, c).getY();
    double depth = getLogicalPoint3D(s, c).getZ();

    double width = getElementLogicalWidth();
    double depthWidth = getElementLogicalDepth();
    
    VertexArray va = m_vertexArray[s][c];
    
    va.setVertex(startIndex    , startY,           endY, depth);
    va.setVertex(startIndex + 1, startY,           endY + width, depth);
    va.setVertex(startIndex + 2, startY,           endY + width, depth + depthWidth);
    va.setVertex(startIndex + 3, startY,           endY, depth + depthWidth);

  }
  
  protected void calcVShapePoints(int s, int c) {

    calcVShapePoints(s, c, BOTTOM_VERTEX_INDEX);
    calcVShapePoints(s, c, TOP_VERTEX_INDEX);
  }
  
  protected void calcVShapePoints(int s, int c, int startIndex) {

    double startX = getLogicalPoint3D(s, c).getX();
    
    double startY;
    if (startIndex == BOTTOM_VERTEX_INDEX) {
      startY = getLogicalCategoryBaseLine().getY();
    } else {
      startY = getLogicalPoint3D(s, c).getY();
    }
    double depth = getLogicalPoint3D(s, c).getZ();

    double width = getElementLogicalWidth();
    double depthWidth = getElementLogicalDepth();
    
    VertexArray va = m_vertexArray[s][c];
    
    // The corners go around the face from (x, z) to (x + width, z) to (x + width, z + depth) to
    // (x, z + depth).
    va.setVertex(startIndex    , startX,           startY, depth);
    va.setVertex(startIndex + 1, startX + width,   startY, depth);
    va.setVertex(startIndex + 2, startX + width,   startY, depth + depthWidth);
    va.setVertex(startIndex + 3, startX,           startY, depth + depthWidth);

  }
  
  public void makeElements() {
    super.makeElements();
  }
  
}
