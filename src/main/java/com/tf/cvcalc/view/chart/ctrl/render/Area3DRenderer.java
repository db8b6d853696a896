/*
 * Builds the 3D vertex geometry of each area series, one vertex array per series and category.
 * calcWorldTransform asks isContinuous whether each neighbouring point lies on the same side of
 * the category base line, sizes the array with initVertexArray, then fills it left to right: an
 * optional crossing pair from calcShapeNearPoints, the point's own pair from calcShapePoints, and
 * an optional second crossing pair. The front face fills the first half of each array and the
 * matching back face, shifted by the element depth, fills the second half.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.chart3d.VertexArray;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;

/**
 * 3D area renderer. Each element is a vertex array of 4, 8 or 12 vertexes,
 * depending on where the area crosses the category base line.
 */
public class Area3DRenderer extends Chart3DRenderer {

  public Area3DRenderer(GroupOfElements parent) {
    super(parent);
  }
  
  /**
   * Sets the vertexes where the area crosses the base line between this category
   * and the target category.
   */
  protected void calcShapeNearPoints(int seriesIndex, int categoryIndex, int tgtCategoryIndex, int startIndex) {
    
    Vertex logicalPoint3d = getLogicalPoint3D(seriesIndex, categoryIndex);
    double originY = logicalPoint3d.x;
    double axisY = getLogicalCategoryBaseLine().getY();
    double originZ = logicalPoint3d.z;
    double depth = getElementLogicalDepth();
    double offset = getCrossZeroXOffset(seriesIndex, categoryIndex, tgtCategoryIndex);
    double x;
    
    // The crossing lies toward the target category: for a previous target x moves down by the
    // offset, for a next target it moves up, and a reversed plot order on the category axis flips
    // both.
    if (getGroupView().getAxis((byte) 0).isReversePlotOrder() ^ (categoryIndex > tgtCategoryIndex) ) {
      x = originY - offset;
    } else {
      x = originY + offset;
    }
    
    VertexArray va = m_vertexArray[seriesIndex][categoryIndex];
    
    // Front vertexes sit below halfIndex and each back vertex sits halfIndex later; with 12
    // vertexes, front slot 4 pairs with back slot 10.
    int halfIndex = va.getVertexCount() / 2;
    
    // front
    va.setVertex(startIndex,     x, axisY, originZ);
    va.setVertex(startIndex + 1, x, axisY, originZ);

    // back
    va.setVertex(halfIndex + startIndex,     x, axisY, originZ + depth);
    va.setVertex(halfIndex + startIndex + 1, x, axisY, originZ + depth);
  }
  
  protected void calcShapePoints(int seriesIndex, int categoryIndex, int startIndex) {
    Vertex logicalPoint3d = getLogicalPoint3D(seriesIndex, categoryIndex);
    double originX = logicalPoint3d.x;
    double axisY = getLogicalCategoryBaseLine().getY();
    double originZ = logicalPoint3d.z;
    double depth = getElementLogicalDepth();
    
    VertexArray va = m_vertexArray[seriesIndex][categoryIndex];
    int halfIndex = va.getVertexCount() / 2;
    
    // front
    va.setVertex(startIndex,     originX, axisY, originZ);
    // The pair is an edge from the base line to the data value at this category.
    va.setVertex(startIndex + 1, originX, logicalPoint3d.y, originZ);

    // back
    va.setVertex(halfIndex + startIndex,     originX, axisY, originZ + depth);
    va.setVertex(halfIndex + startIndex + 1, originX, logicalPoint3d.y, originZ + depth);
    
  }
  
  public void calcWorldTransform() {

    for (int s = 0; s < getSeriesCount(); s++) {

      // Areas need at least two categories, so null series and charts with one category are
      // skipped here.
      if (getRenderData().isNullSeriesData(s) || getCategoryCount() < 2) {
        continue;
      }

      for (int c = 0; c < getCategoryCount(); c++) {
        
        boolean prevContinuous = isContinuous(s, c, c - 1);
        boolean nextContinuous = isContinuous(s, c, c + 1);

        // The size is 4 for the point's own front and back pair plus 4 for each neighbour on the
        // other side of the base line. The first and last categories have only one neighbour, so
        // they never need 12.
        if (c == 0) {
          
          // front, offset, back, offset
          if (!nextContinuous) {
            int size = 4 + 4;
            initVertexArray(s, c, size);
            
          } else {
            int size = 4;
            initVertexArray(s, c, size);
          }
        } else if ((c == getCategoryCount() - 1)) {
          
          // front, offset, back, offset
          if (!prevContinuous) {
            int size = 4 + 4;
            initVertexArray(s, c, size);
          } else {
            int size = 4;
            initVertexArray(s, c, size);
          }
        } else {

          if (!prevContinuous && !nextContinuous) {
            int size = 4 + 8;
            initVertexArray(s, c, size);
          } else if (prevContinuous && nextContinuous) {
            int size = 4;
            initVertexArray(s, c, size);
          } else {
            int size = 4 + 4;
            initVertexArray(s, c, size);
          }
        }

        // startPos advances by 2 after each pair, so a crossing with the previous neighbour pushes
        // the point pair to slots 2 and 3.
        int startPos = 0;

        if (!prevContinuous) {
          int shapePos = startPos;
          calcShapeNearPoints(s, c, c - 1, shapePos);
          
          m_vertexArray[s][c].setPrevContinuous(false); 
          startPos += 2;
        }
        
        calcShapePoints(s, c, startPos);
        startPos += 2;
        
        if (!nextContinuous) {
          int shapePos = startPos;
          calcShapeNearPoints(s, c, c + 1, shapePos);
          
          m_vertexArray[s][c].setNextContinuous(false);
        }
        
        calcPositiveValue(s, c);
      }
    }
  }
  
  protected void createElements() {
    CreateShape.getDefaultAreaElements(this);
  }
  
  protected double getCrossZeroXOffset(int seriesIndex, int categoryIndex, int tgtCategoryIndex) {
    // The crossing is interpolated from the two absolute values: with 3 here and 1 at the target,
    // offset = 3 / 4, so with an element width of 40 the crossing lies 30 units from this
    // category.
    double cross1 = Math.abs(getRenderData().getValueExceptionZero(seriesIndex, categoryIndex,                      false));
    double cross2 = Math.abs(getRenderData().getValueExceptionZero(seriesIndex, tgtCategoryIndex, false));

    double offset = cross1 / (cross1 + cross2);

    return offset * getElementLogicalWidth();
  }

  protected void initVertexArray(int s, int c, int vertexCount) {
    m_vertexArray[s][c] = new VertexArray(vertexCount);
  }
  
  protected boolean isContinuous(int seriesIndex, int categoryIndex, int tgtCategoryIndex) {

    // Neighbours outside the category range count as continuous, so the first and last categories
    // get no crossing on their open side.
    if (tgtCategoryIndex < 0 || tgtCategoryIndex > getCategoryCount() - 1) {
      return true;
    }

    Vertex p1 = getLogicalPoint3D(seriesIndex, categoryIndex);
    Vertex p2 = getLogicalPoint3D(seriesIndex, tgtCategoryIndex);
    PlotPoint zeroPoint = getLogicalCategoryBaseLine();

    // A point touching the base line counts as being on either side, so only a strict sign change
    // between the two points makes a crossing.
    if (p1.y >= zeroPoint.y && p2.y >= zeroPoint.y) {

      return true;
    } else if (p1.y <= zeroPoint.y && p2.y <= zeroPoint.y) {
      return true;
    }
    return false;
  }
  
  
  @Override
  public void makeElements() {
    super.makeElements();
  }
  
}
