package com.tf.drawing;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.Arc2D;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Rectangle2D;

public class ArcPath extends ShapePath {


	/**
	 * 도형 기본 좌표시스템에 호를 생성합니다. 도형 기본좌표는 좌측상단이 (0,0)이고 넓이와 높이가 43200입니다.
	 * 
	 * @param startAngle	시작 각도
	 * @param endAngle		끝 각도
	 * @param arcType		호의 닫힘 타입 (0: OPEN, 1: CHORD, 2: PIE)
	 * 
	 * @return 기본 좌표에 만든 Arc 모양
	 */
	public static Arc2D createLogicalArc(double startAngle, double endAngle, int arcType) {
		// The logical box is 43200 by 43200.
		Rectangle shapeBounds = new Rectangle(0, 0, 172800 / 4, 172800 / 4);

		// 각도를 360도 이내로 맞춘다.
		startAngle = (startAngle + 360) % 360;
		// Inputs from -360 upward land in [0, 360). Example: -90 becomes 270 and 450 becomes 90.
		endAngle = (endAngle + 360) % 360;

		// 시작 각도에서 끝 각도까지의 이동 각도를 구한다.
		// 호출한쪽과 arc2D의 각도 방향이 반대이므로 -를 붙인다.
		double deltaAngle = -((endAngle - startAngle + 360) % 360);

		// Example: start 0 and end 90 give extent -90. Equal angles give extent 0, not a full
		// circle.
		return new Arc2D.Double(shapeBounds, -startAngle, deltaAngle, arcType);
	}

	public static Arc2D createLogicalArcPie(double startAngle, double endAngle) {
		// 2: PIE
		return createLogicalArc(startAngle, endAngle, 2);
	}

	/**
	 * 지정된 값에 따른 Arc를 ShapePath 좌표에 맞게 생성합니다.
	 */
	public GeneralPath createArcShape(IShape shape, Rectangle shapeBounds, int arcType) {
		// 조정값은 고정소수점 값이므로 65536으로 나누어 사용한다.
		double dstAngle = shape.getAdjustValue(0) / 65536d;
		double endAngle = shape.getAdjustValue(1) / 65536d;

		Arc2D arc = ArcPath.createLogicalArcPie(dstAngle, endAngle);

		// 도형 모양의 크기를 계산하기 위하여 아크의 넓이와 높이값을 구한다.
		Rectangle aBounds = arc.getBounds();
		Rectangle2D aBounds2D = arc.getBounds2D();

		// 아크를 감싸는 넓이와 높이를 반올림하여 구한다.
		int width = (int) Math.round(aBounds2D.getWidth());
		int height = (int) Math.round(aBounds2D.getHeight());

		// 만들어진 아크가 (0,0)에서 시작하도록 하기 위하여 조정한다.
		CoordinateSpace cs = new CoordinateSpace(0, 0, width, height);
		AffineTransform trans = new AffineTransform();
		// getBounds is the frame of the whole ellipse and getBounds2D the box of the arc itself,
		// so the offset moves the arc's box to the frame's origin (0,0).
		trans.translate(aBounds.getX() - aBounds2D.getX(), aBounds.getY() - aBounds2D.getY());

		// 지정된 모양을 만든다.
		arc.setArcType(arcType);

		GeneralPath generalArcPath = new GeneralPath(arc);
		generalArcPath.transform(trans);

		return cs.mapShape(generalArcPath, shapeBounds);
	}

	/**
	 * 지정된 값에 따른 Arc를 ShapePath 좌표에 맞게 채우기 영역으로 생성합니다.
	 */
	public GeneralPath createFillPath(IShape shape, Rectangle bounds) {
		// 2: PIE
		return createArcShape(shape, bounds, 2);
	}

	/**
	 * 지정된 값으로 구성된 Arc에 Stroke를 위한 선영역을 만듭니다.
	 */
	public GeneralPath createInteriorStrokePath(IShape shape, Rectangle bounds) {
		// 0: OPEN
		return createArcShape(shape, bounds, 0);
	}

	public GeneralPath createOutlineStrokePath(IShape shape, Rectangle bounds) {
		return null;
	}

}
