package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

public class AreaRenderer extends Renderer {

  public AreaRenderer(GroupOfElements parent) {
    super(parent);
  }
  
  /** 
   * Closes the path along the line points of the previous shape in reverse order.
   * 
   * @param prevPath - path of previous shape. 
   */
  private void closePathWithPrevShape(GeneralPath updatePath, GeneralPath prevPath, int count) {
    
    // Takes the first count line-to points of the previous shape. Its move-to and any later
    // line-tos, such as a closing drop to the axis, are left out.
    PathIterator it = prevPath.getPathIterator(null);
    float[] coords = new float[6];

    Point2D.Float[] points = new Point2D.Float[count];
    
    for (int i = 0; i < count && !it.isDone(); it.next()) {
      switch (it.currentSegment(coords)) {
        
      case PathIterator.SEG_MOVETO:
        break;

      case PathIterator.SEG_LINETO:
        points[i++] = new Point2D.Float(coords[0], coords[1]);
        break;

      case PathIterator.SEG_CLOSE:
        break;
      }
    }
    
    // Going backwards joins this series' last point to the previous series' last point and runs
    // back to its first. The result is the band between the two series.
    for (int i = points.length - 1; i >= 0; i--) {
      if (points[i] == null) {
        continue;
      }
      updatePath.lineTo((float) points[i].getX(), (float) points[i].getY());
    }
    
    updatePath.closePath();
  }
  
  /**
   * {@inheritDoc}
   */
  public void makeElements() {
    recalc2DAreaDefault();
  }
  
  /**
   * Render Area chart in 2D mode, stacked or non-stacked.
   */
  protected void recalc2DAreaDefault() {
    CoordinatesSystem coordSys = getCoordinatesSystem();
    RenderData data = getRenderView().getRenderData();
    int seriesCount = getSeriesCount();

    Point2D axisPoint = getPhysicalCategoryBaseLine();

    // Every series path starts at the physical x of logical position (1, 0, 0).
    double startX = coordSys.convertPhysicalPoint(
        coordSys.getLogicalPosition(1, 0, 0, true, false)).getX();
    
    double originY = axisPoint.getY();
    
    boolean isStacked = getRenderView().isStacked();

    Point2D p = null;
    GeneralPath prevPath = null;

    for (int s = 0; s < seriesCount; s++) {

      if (data.isNullSeriesData(s)) {
        continue;
      }

      GeneralPath courtPath = new GeneralPath();

      courtPath.moveTo((float) startX, (float) originY);
      int catCount = data.getCategoryCountAt(s);
      for (int c = 0; c < catCount; c++) {

        PlotPoint pp = getLogicalPoint(s, c);
        if (pp == null) {
          continue;
        }
        
        // Convert the point to physical one.
        p = coordSys.convertPhysicalPoint(pp);

        // Draw a court by a line.
        courtPath.lineTo((float) p.getX(), (float) p.getY());
        
        // In stacked mode, the first point's height becomes the start height of the next series'
        // path, so that path begins on this one.
        if (isStacked && c == 0) {
          originY = p.getY();
        }
      }
      
      // Non-stacked areas and the first series of a stack close straight down to the category base
      // line. Later stacked series use the shape of the previously drawn series as their floor.
      if (!isStacked || prevPath == null) {
        // close
        courtPath.lineTo((float) p.getX(), (float) axisPoint.getY());
        courtPath.closePath();
        
      } else {
        
        // Draw previous court with a reverse order
        closePathWithPrevShape(
                courtPath, 
                prevPath, 
                data.getCategoryCountAt(s));
      }
      
      // Category index -1 is passed because one shape covers the whole series.
      ElementPlaneShape element = new ElementPlaneShape(getRenderView().getElementStyle(s, -1), getElements());
      element.setAll(s, -1, courtPath);
      getElements().add(element);
      prevPath = courtPath;
    }
  }
}
