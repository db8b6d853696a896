/*
 * Keeps the end points of an axis line as a Line2D and passes them to the AxisLineView painter
 * created in the constructor; setLine updates the line and the node bounds together. Other queries
 * read the enclosing Axis, or the AxisGroup three levels up.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Line2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.AxisLineView;

public class AxisLine extends AbstractNode {

    private Line2D line;

    public AxisLine(Node m, AbstractNode p) {
        super(m, p);
        line = new Line2D.Double();
        painter = new AxisLineView(this);
    }

    public int getAxisHeight() {
        return getParent().getHeight();
    }

    /**
     * Euclidean distance between the end points, truncated to int: (0,0)-(3,4) gives 5, while
     * (0,0)-(1,1) gives 1.
     */
    public int getAxisPhysicalLength() {

        int axisLength = (int) Math.sqrt((line.getX1() - line.getX2())
                * (line.getX1() - line.getX2()) + (line.getY1() - line.getY2())
                * (line.getY1() - line.getY2()));

        return axisLength;
    }

    /**
     * Assumes the line sits three parent levels below an AxisGroup; isRadarAxis relies on the same
     * chain.
     */
    public int getCategoryCount() {
        return (((AxisGroup) getParent().getParent().getParent()).getGroupCategoryCount());
    }

    public Line2D getLine() {
        return line;
    }

    public LineFormatRec getLineFormat() {
        AxisDoc axis = (AxisDoc) getModel();

        return axis.getAxisLine().getLineFormat();
    }

    public Point2D getP1() {
        return line.getP1();
    }

    public Point2D getP2() {
        return line.getP2();
    }

    public boolean isRadarAxis() {
        return ((AxisGroup) getParent().getParent().getParent()).isRadarChart();
    }

    public boolean isShow() {
        return ((Axis) getParent()).isShowing();
    }

    public void setLine(double x1, double y1, double x2, double y2) {
        line.setLine(x1, y1, x2, y2);
        setBounds(x1, y1, x2, y2);
    }
}
