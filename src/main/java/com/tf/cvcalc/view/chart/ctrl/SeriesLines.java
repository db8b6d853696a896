/*
 * Computes the end points of series connector lines for a chart group and hands them to the
 * inherited line list, which the SeriesLinesView painter draws. calcPositions empties that list
 * and then picks a layout from the parent ChartFormat's render group type. One layout joins a pie
 * slice to the secondary plane shapes with a top and a bottom line. The other joins each series'
 * bars in adjacent categories. The line style comes from the series line of the ChartFormatDoc
 * model.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Arc2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.SeriesLinesView;

import java.util.ArrayList;

/**
 * {@link ChartFormatDoc}를 감싸는 컨트롤러 클래스. 
 * 시리즈 라인을 뷰로 변환한다.
 */
public class SeriesLines extends Lines {

	/**
	 * The painter is created after super so that the view receives a fully constructed controller.
	 */
	public SeriesLines(Node model, AbstractNode parent){
		super(model, parent);
		this.painter = new SeriesLinesView(this);
	}
	
	/**
	 * Bop Pop 차트의 시리즈 라인 계산.
	 */
	private void calcPositionBopPop(){
		// The parent must be a ChartFormat, or this cast throws.
		ChartFormat format = (ChartFormat)getParent();
		GroupOfElements groups = format.getElements();
		
		// series line의 시작위치가 되는 파이 요소.
		ElementPieShape bop = (ElementPieShape)groups.getMainElementViewAt(0, format.getRenderCategoryCount());
		
		// The start slice is looked up at series 0 with a category index equal to the render
		// category count, one past the last rendered category; if there is none, no lines are
		// added.
		if (bop != null) {

			// 시리즈 라인의 끝위치 계산하기
			ArrayList<ElementPlaneShape> planeShapeList = new ArrayList<ElementPlaneShape>();
			// Every child of the group is cast to ElementPlaneShape, and those reporting isFirst
			// are left out, so the list holds only the shapes at the far end of the lines.
			int count = groups.getChildCount();
			for (int i = 0; i < count; i++) {
				ElementPlaneShape planeShape = (ElementPlaneShape)groups.getChild(i);
				if (planeShape.isFirst())
					continue;
				planeShapeList.add(planeShape);
			}
			// With no end shapes there is nothing to connect, and the get(0) calls in the
			// secondary point methods would fail.
			if (planeShapeList.size() == 0)
				return;
			
			Arc2D pieShape = (Arc2D)bop.getShape();
			
			Point2D startTopPoint = getOtherTopPoint(pieShape);
			Point2D startBottomPoint = getOtherBottomPoint(pieShape);
			Point2D endTopPoint = getSecondaryTopPoint(planeShapeList);
			Point2D endBottomPoint = getSecondaryBottomPoint(planeShapeList);
			
			// These lines are added with -1 for both indices because they are not tied to a single
			// series or category.
			addLine(-1, -1, startTopPoint, endTopPoint);
			addLine(-1, -1, startBottomPoint, endBottomPoint);
		}
	}

	private void calcPositionStackBar(){
		ChartFormat format = (ChartFormat)getParent();
		GroupOfElements groups = format.getElements();
		int catCount = format.getRenderCategoryCount();
		int serCount = format.getRenderSeriesCount();
		
		// Stopping at catCount-1 keeps i+1 in range, so 4 categories give 3 gaps per series.
		for (int i = 0; i < catCount-1; i++) {
			for (int j = 0; j < serCount; j++) {
				Element bar1 = groups.getMainElementViewAt(j, i);
				Element bar2 = groups.getMainElementViewAt(j, i+1);
				
				// A missing bar on either side skips that gap; otherwise the line runs from bar1's
				// top-right corner to bar2's top-left corner.
				if (bar1 != null && bar2 != null)
					addLine(j, i,  bar1.getX()+bar1.getWidth(), bar1.getY(), bar2.getX(), bar2.getY());
			}
		}
	}

	/**
	 * @param pieShape 
	 * @return pieShape의 아래쪽에서 시리즈라인이 갈 다른 끝쪽의 포인트
	 */
	private Point2D getOtherBottomPoint(Arc2D pieShape) {
		double x = 0d, y = 0d;
		// When the slice starts right of the centre, the line leaves from the start point;
		// otherwise it leaves from the arc's maxY at centre x.
		if (pieShape.getStartPoint().getX() > pieShape.getCenterX()) {
			x = pieShape.getStartPoint().getX();
			y = pieShape.getStartPoint().getY();
		} else {
			x = pieShape.getCenterX();
			y = pieShape.getMaxY();
		}
		return new Point2D.Double(x, y);
	}

	/**
	 * @param pieShape 
	 * @return pieShape의 위쪽에서 시리즈라인이 갈 다른 끝쪽의 포인트
	 */
	private Point2D getOtherTopPoint(Arc2D pieShape) {
		double x = 0d, y = 0d;
		if (pieShape.getStartPoint().getX() > pieShape.getCenterX()) {
			// The top point follows the same test but uses the end point, so the two lines hug
			// opposite edges of the slice.
			x = pieShape.getEndPoint().getX();
			y = pieShape.getEndPoint().getY();
		} else {
			x = pieShape.getCenterX();
			y = pieShape.getMinY();
		}
		return new Point2D.Double(x, y);
	}

	/**
	 * @param planeShapeList
	 * @return planeShapeList의 아래쪽에서 시리즈라인이 갈 다른 끝쪽의 포인트
	 */
	private Point2D getSecondaryBottomPoint(ArrayList<ElementPlaneShape> planeShapeList) {
		double x = 0d, y = 0d;
		// Only the first shape decides whether the whole list is treated as pie slices.
		boolean isPie = (planeShapeList.get(0) instanceof ElementPieShape);
		int size = planeShapeList.size();
		
		if (isPie) {
			Arc2D firstArc = null; // 270도를 포함하는 호.
			for (int i = 0; i < size; i++) {
				ElementPlaneShape planeShape = planeShapeList.get(i);
				if (((Arc2D)planeShape.getShape()).containsAngle(90)) {
					;
				}
				// If several arcs contain 270 degrees, the last one in the list wins; if none
				// does, the point stays at (0, 0).
				if (((Arc2D)planeShape.getShape()).containsAngle(270)) {
					firstArc = (Arc2D)planeShape.getShape();
				}
			}
			if (firstArc != null) {
				x = firstArc.getCenterX();
				y = firstArc.getMaxY();
			}
		} else {
			// 아래쪽의 입력 포인트를 구한다. 가장 아래쪽 값을 찾는다.
			ElementPlaneShape lastPlane = planeShapeList.get(0);
			// The point takes x from the first plane and y from the lowest bottom edge, e.g.
			// planes (y 10, height 20) and (y 5, height 40) give y = 45.
			x = lastPlane.getX();
			y = lastPlane.getY()+lastPlane.getHeight();
			for (int i = 1; i < size; i++) {
				ElementPlaneShape planeShape = planeShapeList.get(i);
				if (y < planeShape.getY()+planeShape.getHeight())
					y = planeShape.getY()+planeShape.getHeight();
			}
		}
		
		return new Point2D.Double(x, y);
	}

	/**
	 * @param planeShapeList
	 * @return planeShapeList의 위쪽에서 시리즈라인이 갈 다른 끝쪽의 포인트
	 */
	private Point2D getSecondaryTopPoint(ArrayList<ElementPlaneShape> planeShapeList) {
		double x = 0d, y = 0d;
		boolean isPie = (planeShapeList.get(0) instanceof ElementPieShape);
		int size = planeShapeList.size();
		
		if (isPie) {
			Arc2D lastArc = null; // 90도를 포함하는 호.
			for (int i = 0; i < size; i++) {
				ElementPlaneShape planeShape = planeShapeList.get(i);
				if (((Arc2D)planeShape.getShape()).containsAngle(90)) {
					// If several arcs contain 90 degrees, the last one wins; if none does, the
					// point stays at (0, 0).
					lastArc = (Arc2D)planeShape.getShape();
				}
				if (((Arc2D)planeShape.getShape()).containsAngle(270)) {
					;
				}
			}
			if (lastArc != null) {
				x = lastArc.getCenterX();
				y = lastArc.getMinY();
			}
		} else {
			// 위쪽의 출력 포인트를 구한다. 가장 위쪽 값을 찾는다.
			ElementPlaneShape lastPlane = planeShapeList.get(0);
			x = lastPlane.getX();
			y = lastPlane.getY();
			// The smallest y is the topmost edge, e.g. y values 30, 12 and 20 give 12.
			for (int i = 1; i < size; i++) {
				ElementPlaneShape planeShape = planeShapeList.get(i);
				if (y > planeShape.getY())
					y = planeShape.getY();
			}
		}
		
		return new Point2D.Double(x, y);
	}

	private boolean isBopPop(){
		ChartFormat format = (ChartFormat)getParent();
		return (format.getRenderGroupType() == 15);
	}

	private boolean isStackBar(){
		ChartFormat format = (ChartFormat)getParent();
		return (format.getRenderGroupType() == 1);
	}

	public void calcPositions(){
		// The list is cleared first so that a repeated call does not add lines twice, and group
		// types other than these two end up with no lines.
		clearLineList();
		
		if (isBopPop()) {
			calcPositionBopPop();
		} else if (isStackBar()) {
			calcPositionStackBar();
		}
	}

	/* (non-Javadoc)
	 * @see com.tf.cvcalc.view.chart.ctrl.Lines#getLineFormat()
	 */
	@Override
	public LineFormatRec getLineFormat() {
		// The model must be a ChartFormatDoc, and the style is read on each call instead of being
		// cached.
		return ((ChartFormatDoc)getModel()).getSeriesLine().getLineFormat();
	}
	
}
