package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.GridView;

/**
 * The major or minor gridlines of one axis. calcGridPosition places one line per unit step of
 * the axis across the plot area; GridView draws them from getGridPoints (row 0 start points,
 * row 1 end points, and for 3D charts row 2 the floor points).
 */
public class Grid extends AbstractNode {

	private boolean major;

	private Point2D[][] gridPoints;

	public Grid(Node model, AbstractNode parent) {
		super(model, parent);
		painter = new GridView(this);
	}

	public void setMajor(boolean major) {
		this.major = major;
	}

	private Axis getAxis() {
		return (Axis) getParent();
	}

	private AxisGroup getAxisGroup() {
		return (AxisGroup) getParent().getParent().getParent();
	}

	private AxisLineDoc getLineDoc() {
		AxisDoc axisDoc = (AxisDoc) getModel();
		return major ? axisDoc.getMajorLine() : axisDoc.getMinorLine();
	}

	public LineFormatRec getLineFormat() {
		AxisLineDoc line = getLineDoc();
		return line == null ? null : line.getLineFormat();
	}

	public boolean isShowing() {
		return getLineDoc() != null && getLineDoc().isVisible() && gridPoints != null;
	}

	public Point2D[][] getGridPoints() {
		return gridPoints;
	}

	public boolean isRadarChart() {
		return getAxisGroup().isRadarChart();
	}

	public boolean is3DChartExceptSurfacePie() {
		AxisGroup group = getAxisGroup();
		return group.is3DChartExceptPie() && !group.isSurfaceChart();
	}

	public int getAxisHeight() {
		return getAxis().getAxisLineView().getAxisHeight();
	}

	public int getCategoryCount() {
		return getAxis().getAxisLineView().getCategoryCount();
	}

	/**
	 * Computes the gridline end points from the axis scale (min, max and the major or minor unit)
	 * for a value axis, or from the category count for a category axis.
	 */
	public void calcGridPosition() {
		gridPoints = null;
		if (getLineDoc() == null || !getLineDoc().isVisible()) {
			return;
		}
		Axis axis = getAxis();
		double[] fractions;
		if (axis.getAxisType() == 0 && !axis.isValueRanged()) {
			int count = getCategoryCount();
			int intervals = axis.isAxisBetweenCategories() ? count : count - 1;
			double unit = major ? axis.getMajorUnit() : axis.getMinorUnit();
			int step = unit >= 1 ? (int) unit : 1;
			if (intervals <= 0) {
				return;
			}
			int n = intervals / step + 1;
			fractions = new double[n];
			for (int i = 0; i < n; i++) {
				fractions[i] = (double) (i * step) / intervals;
			}
		} else {
			double min = axis.getMin();
			double max = axis.getMax();
			double unit = major ? axis.getMajorUnit() : axis.getMinorUnit();
			if (!(max > min) || !(unit > 0)) {
				return;
			}
			int n = (int) Math.floor((max - min) / unit + 1e-9) + 1;
			fractions = new double[n];
			for (int i = 0; i < n; i++) {
				fractions[i] = (i * unit) / (max - min);
			}
		}

		boolean threeD = is3DChartExceptSurfacePie();
		gridPoints = new Point2D[threeD ? 3 : 2][fractions.length];
		if (isRadarChart()) {
			AxisLine line = axis.getAxisLineView();
			Point2D p1 = line.getP1();
			Point2D p2 = line.getP2();
			for (int i = 0; i < fractions.length; i++) {
				double f = fractions[i];
				Point2D p = new Point2D.Double(p1.getX() + (p2.getX() - p1.getX()) * f, p1.getY() + (p2.getY() - p1.getY()) * f);
				gridPoints[0][i] = p;
				gridPoints[1][i] = p;
			}
			return;
		}
		// The grid paints in its axis's coordinates, where the plot area starts at minus the axis's place.
		Rectangle area = getAxisGroup().getPlotArea().getBounds();
		area.setLocation(-axis.getX(), -axis.getY());
		boolean vertical = axis.getAxisDirection() == 1;
		for (int i = 0; i < fractions.length; i++) {
			double f = fractions[i];
			Point2D start, end;
			if (vertical) {
				double y = area.y + area.height - f * area.height;
				start = new Point2D.Double(area.x, y);
				end = new Point2D.Double(area.x + area.width, y);
			} else {
				double x = area.x + f * area.width;
				start = new Point2D.Double(x, area.y + area.height);
				end = new Point2D.Double(x, area.y);
			}
			gridPoints[0][i] = start;
			gridPoints[1][i] = end;
			if (threeD) {
				gridPoints[2][i] = end;
			}
		}
	}
}
