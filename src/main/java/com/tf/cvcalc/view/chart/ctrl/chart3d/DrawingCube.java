package com.tf.cvcalc.view.chart.ctrl.chart3d;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

/**
 *
 * 3D 차트를 Matrix를 사용하여 변환한다. 
 * 
 */
public class DrawingCube {

	/** 3D chart의 정보를 관리 */
	private CubeDimension m_dim;

	/** 3D Chart의 중심이 되는 점 */
	private Point2D.Double m_center = null;

	/** 3D Chart를 Matrix작업을 통해 부피감을 주기 위한 값들을 가진다. */
	private Matrix m_matrix;

	/** scale팩터를 계산하기 위한 이미지 중심  */
	private Point2D.Double m_imgCenter = null;

	/**  with 팩터를 계산하기 위한 */
	private double m_scaleFactorX = 1;

	/**  height 팩터를 계산하기 위한 */
	private double m_scaleFactorY = 1;

	/** : cube의 world */
	private Vertex[] m_world;

	/**
	 * DrawingCube 생성자
	 * @param l_viewPort  AxisGroup View
	 */
	public DrawingCube(AxisGroup l_viewPort) {

		ChartGroupDoc group = (ChartGroupDoc) l_viewPort.getModel();
		m_matrix = new Matrix(group.get3DOption()); /* matrix 3d 정보들 */
		m_dim = new CubeDimension(l_viewPort); /* cube dimension 생성 */
	
	}

	/**
	 * 차트의 크기 계산을 위한 팩터들을 계산한다.
	 * (scaleFactorX, scaleFactorY, imgCenter)
	 */
	private void calcScreenSize() {

		m_scaleFactorX = 1;
		m_scaleFactorY = 1;

		m_imgCenter = new Point2D.Double(0, 0);

		// Start the bounding box inverted, so the first projected vertex sets all four edges.
		final double IMAX = 1.0E30f;

		double x, y;
		double x1 = IMAX, x2 = -IMAX;
		double y1 = IMAX, y2 = -IMAX;

		// Projects all eight cube corners to find the unscaled screen extent. m_world must already
		// be built by init3D.
		for (int i = 0; i < m_world.length; i++) {
			Vertex curPt = eyesTransform(m_world[i]);
			Point2D.Double scrPt = screenTransform(curPt);

			x = scrPt.x;
			y = scrPt.y;

			if (x < x1) {
				x1 = x;
			}

			if (x > x2) {
				x2 = x;
			}

			if (y < y1) {
				y1 = y;
			}

			if (y > y2) {
				y2 = y;
			}
		}

		double xSize = x2 - x1;
		double ySize = y2 - y1;

		if (m_matrix.isPerspective()) {

			double min = Math
					.min(m_dim.getBounds().getWidth(), m_dim.getBounds()
							.getHeight());
			// Perspective scales each axis separately by the shorter bound side, and never by more
			// than 1.7.
			m_scaleFactorX = min / xSize;
			if (m_scaleFactorX >= 1.7) {
				m_scaleFactorX = 1.7;
			}

			m_scaleFactorY = min / ySize;
			if (m_scaleFactorY >= 1.7) {
				m_scaleFactorY = 1.7;
			}
		} else {

			// Orthographic scales both axes by one factor that fits both sides. The 0.92 factor
			// leaves 8% free. Example: bounds 400x300 and a projected size of 2x1.5 give min(200,
			// 200) * 0.92 = 184.
			double scaleFactorMin = Math.min(m_dim.getBounds().getWidth()
					/ xSize, m_dim.getBounds().getHeight() / ySize);

			m_scaleFactorX = scaleFactorMin * 0.92;
			m_scaleFactorY = scaleFactorMin * 0.92;
		}

		// This is the centre of the scaled bounding box. convertX and convertY subtract it so the
		// projected cube is centred on m_center.
		m_imgCenter = new Point2D.Double((x2 + x1) * m_scaleFactorX / 2,
				(y2 + y1) * m_scaleFactorY / 2);
	}

	/**
	 * cube world의 x좌표를 스케일팩터와 중심에 따라 보정 및 반올림한다.
	 * @param l_pointX	변경하고자 하는 x좌표 값
	 * @return 변경된 double형 x좌표 값
	 */
	private double convertX(double l_pointX) {
		return Math.round(m_center.x + l_pointX * m_scaleFactorX
				- m_imgCenter.x);
	}

	/**
	 * cube world의 y좌표를 스케일팩터와 중심에 따라 보정 및 반올림한다.
	 * @param l_pointY	변경하고자 하는 y좌표 값
	 * @return 변경된 double형 y좌표 값
	 */
	private double convertY(double l_pointY) {
		// Screen y grows downward, so the projected y is negated and the image centre is added
		// back.
		return Math.round(m_center.y - l_pointY * m_scaleFactorY
				+ m_imgCenter.y);
	}

	/**
	 * 	view transformation을 하기 위한 점의 계산
	 * @param l_pt	현재 좌표
	 * @return		계산된 좌표
	 */
	private Vertex eyesTransform(Vertex l_pt) {

		double x, y, z;
		// Only the z row gets a translation (v43). It moves points away from z = 0 before the
		// division in screenTransform.
		x = m_matrix.e.v11 * l_pt.x + m_matrix.e.v21 * l_pt.y
				+ m_matrix.e.v31 * l_pt.z;
		y = m_matrix.e.v12 * l_pt.x + m_matrix.e.v22 * l_pt.y
				+ m_matrix.e.v32 * l_pt.z;
		z = m_matrix.e.v13 * l_pt.x + m_matrix.e.v23 * l_pt.y
				+ m_matrix.e.v33 * l_pt.z + m_matrix.e.v43;

		return new Vertex(x, y, z);
	}

	/**
	 * View transformation에 의해 계산된 world의 index번째 좌표 중 x좌표 값을 가져온다..
	 * 계산된 값은 convertX를 통해 스케일팩터와 중심에 따라 보정 및 반올림하며 int형 값으로 반환한다.
	 * @param l_idx		계산을 원하는 world의 좌표 인덱스 
	 * @return int형 x좌표 값
	 */
	private int getScrX(int l_idx) {
		int scrX = (int) (convertX(screenTransform(
				eyesTransform(m_world[l_idx])).getX()));
		return scrX;
	}

	/**
	 * View transformation에 의해 계산된 world의 index번째 좌표 중 y좌표 값을 가져온다..
	 * 계산된 값은 convertY를 통해 스케일팩터와 중심에 따라 보정 및 반올림하며 int형 값으로 반환한다.
	 * @param i		계산을 원하는 world의 좌표 인덱스 
	 * @return int형 y좌표 값
	 */
	private int getScrY(int i) {
		int scrY = (int) (convertY(screenTransform(eyesTransform(m_world[i]))
				.getY()));
		return scrY;
	}

	/**
	 * screen transformation 결과로 좌표를 반환한다.
	 * @param l_pt		입력 좌표
	 * @return 		변환된 좌표
	 */
	private Point2D.Double screenTransform(Vertex l_pt) {
		// Perspective division: a point with z of 0 would divide by zero.
		return new Point2D.Double(-m_matrix.getPerspectiveRatio() * l_pt.x
				/ l_pt.z, -m_matrix.getPerspectiveRatio() * l_pt.y / l_pt.z);
	}

	/* Matrix값에 따라 axis 위치를 리턴한다.******************************************* */
	/**
	 * Matrix값에 따른 horizontal axis의 위치를 리턴한다.
	 */

	public final boolean[][] getAxisHorizontalPos() {

		boolean[][] ret = new boolean[2][2];

		// For MINOR outside 10–17, every entry stays false.
		switch (m_matrix.MINOR) {

		case 12:
		case 13:
		case 14:
		case 15:
			ret[0][0] = false;
			ret[0][1] = true;
			ret[1][0] = true;
			ret[1][1] = true;
			break;

		case 10:
		case 11:
		case 16:
		case 17:
			ret[0][0] = false;
			ret[0][1] = true;
			ret[1][0] = false;
			ret[1][1] = false;
			break;
		}

		return ret;
	}

	/**
	 * 
	 * Matrix 값에 따른 series axis의 position를 리턴한다.
	 * 
	 * @return matrix 값에 따른 series에 대한 axis의 position returns
	 */

	public final boolean[][] getAxisSeriesPos() {

		boolean[][] ret = new boolean[2][2];

		switch (m_matrix.MINOR) {

		case 10:
		case 11:
		case 12:
		case 13:
			ret[0][0] = true;
			ret[0][1] = true;
			ret[1][0] = false;
			ret[1][1] = true;
			break;

		case 14:
		case 17:
			ret[0][0] = false;
			ret[0][1] = false;
			ret[1][0] = false;
			ret[1][1] = true;
			break;

		case 15:
		case 16:
			ret[0][0] = false;
			ret[0][1] = false;
			ret[1][0] = true;
			ret[1][1] = false;
			break;
		}

		return ret;
	}

	/**
	 * Matrix 값에 따른 vertical axis의 포지션을 반환한다.
	 * returns
	 * <pre>
	 * return[ 0 ] = y-axis
	 * return[ 1 ] = z-axis
	 * </pre>
	 */
	public final boolean[] getAxisVerticalPos() {

		boolean[] ret = new boolean[2];

		switch (m_matrix.MINOR) {

		case 13:
		case 16:
			ret[0] = false; // y
			ret[1] = true; // z
			break;

		case 12:
		case 17:
			ret[0] = true;
			ret[1] = false;
			break;

		case 14:
		case 11:
			ret[0] = true;
			ret[1] = true;
			break;

		case 15:
		case 10:
			ret[0] = false;
			ret[1] = false;
			break;
		}

		return ret;
	}

	/**
	 * 	Front BackgroundWall Shape를 구한다.
	 * @return m_matrix값에 따라 결정된 front background Wall
	 */
	public final Shape getBackgroundWallShape() {
		return getBackgroundWallShape(isFrontBackgroundWall());
	}

	/**
	 * @param sideOfCube BackgroundWall에 대한 디자인 및 위치정보를 가진다.
	 * @return sideOfCube에 따른 BackgroundWall Shape
	 */
	public final Shape getBackgroundWallShape(boolean sideOfCube) {

		int i1;
		int i2;
		int i3;
		int i4;

		// true selects the positive-z face (0, 1, 5, 4). false selects the negative-z face (3, 2,
		// 6, 7).
		if (sideOfCube) {
			i1 = 0;
			i2 = 1;
			i3 = 5;
			i4 = 4;
		} else {
			i1 = 3;
			i2 = 2;
			i3 = 6;
			i4 = 7;
		}

		int scrX, scrY;
		GeneralPath result = new GeneralPath();
		scrX = getScrX(i1);
		scrY = getScrY(i1);

		result.moveTo(scrX, scrY);

		scrX = getScrX(i4);
		scrY = getScrY(i4);

		result.lineTo(scrX, scrY);
		scrX = getScrX(i3);
		scrY = getScrY(i3);
		result.lineTo(scrX, scrY);
		scrX = getScrX(i2);
		scrY = getScrY(i2);
		result.lineTo(scrX, scrY);

		result.closePath();
		return result;
	}

	public double getBottomTitleLabelHeightRatio() {
		double ret = Math.abs(Math.cos(m_matrix.getRotation()));
		return ret;
	}

	public double getBottomTitleLabelWidthRatio() {

		final double rotate = m_matrix.getRotation();

		double ret = 0;

		switch (m_matrix.MINOR) {

		case 12:
		case 13:
		case 16:
		case 17:
			ret = Math.abs(Math.sin(rotate));
			break;

		case 10:
		case 11:
		case 14:
		case 15:
			ret = -Math.abs(Math.sin(rotate));
			break;
		}

		return ret;
	}

	public double getBottomTitleXRatio() {

		final double rotate = m_matrix.getRotation();

		double x;
		switch (m_matrix.MINOR) {

		case 12:
		case 13:
		case 16:
		case 17:
			x = Math.abs(Math.sin(rotate)) - 0.5;
			break;

		case 10:
		case 11:
		case 14:
		case 15:
			x = -0.5 - Math.abs(Math.sin(rotate));
			break;

		// Unlike the other ratio methods, an unlisted MINOR gives 0.5 rather than 0.
		default: {
			x = 0.5;
			break;
		}
		}

		return x;
	}

	/**
	 * 카테고리 레이블 x 계산 (정면 Side)  <br>
	 */
	public final double getCategoryLabelXRatio() {

		double ratio = -0.4f;

		switch (m_matrix.MINOR) {

		case 12:
		case 16:
			ratio = 0.25;
			break;

		case 13:
		case 14:
		case 17:
			ratio = 0.75;
			break;

		case 11:
		case 15:
			ratio = -1.0;
			break;
		}

		return ratio;
	}

	/**
	 * 카테고리 레이블 y 계산 (정면 Side)  <br>
	 */
	public final double getCategoryLabelYRatio() {

		double ratio = 0;
		double theta = m_matrix.getRotation();
		switch (m_matrix.MINOR) {

		case 13:
		case 12:
			ratio = (theta - Math.PI / 2);
			break;

		case 11:
		case 10: // z+, y-
			ratio = (Math.PI / 2 - theta);
			break;

		case 15:
		case 14:
			ratio = (3 * Math.PI / 2 - theta);
			break;

		case 16:
		case 17:
			ratio = (theta - 3 * Math.PI / 2);
			break;
		}

		// Scales the angle offset in radians. Example: MINOR 12 with a rotation of π/2 + 0.1 gives
		// 0.5.
		double tmp = 5.0;
		return tmp * ratio;
	}

	/**
	 * 차트를 3D로 변환하기위한 dimension data(크기 및 위치) 정보<br>
	 * 
	 * @see com.tf.cvcalc.view.chart.ctrl.chart3d.CubeDimension
	 */
	public CubeDimension getDimension() {
		return m_dim;
	}

	/**
	 * 차트를 3D로 변환하기 위해 Matrix 작업을 통해 변환된 좌표정보를 반환한다..
	 * @param l_pt		입력된 현재 좌표
	 * @return 		변환된 좌표
	 */
	public final Vertex getEyesPoint(Vertex l_pt) {
		// Input coordinates are offsets from vertex 0, the corner with negative x and y and
		// positive z.
		Vertex world0 = m_world[0];
		Vertex transPt = new Vertex(world0.getX() + l_pt.x, world0.getY()
				+ l_pt.y, world0.getZ() + l_pt.z);
		return eyesTransform(transPt);
	}

	/**
	 *  Floor Shape를 구한다.
	 * @param l_isFront 정면인지 아닌지를 설정한다.
	 * @return 정면 시 Floor Shape, 정면이 아닐 시 큐브 모양 (directional ortho 일 경우 그려지지 않아야 할 shape 가 된다.)
	 */
	public final Shape getFloorShape(boolean l_isFront) {
		int i1 = 0;
		int i2;
		int i3;
		int i4 = 3;

		// The front floor is the bottom face 0–3. Otherwise the shape is the negative-x face 0, 4,
		// 7, 3.
		if (l_isFront) {
			i2 = 1;
			i3 = 2;
		} else {
			i2 = 4;
			i3 = 7;
		}

		int scrX, scrY;
		GeneralPath result = new GeneralPath();
		scrX = getScrX(i1);
		scrY = getScrY(i1);

		result.moveTo(scrX, scrY);

		scrX = getScrX(i2);
		scrY = getScrY(i2);

		result.lineTo(scrX, scrY);
		scrX = getScrX(i3);
		scrY = getScrY(i3);
		result.lineTo(scrX, scrY);
		scrX = getScrX(i4);
		scrY = getScrY(i4);
		result.lineTo(scrX, scrY);

		result.closePath();
		return result;
	}

	public double getLeftTitleLabelHegithRatio() {

		double thta = m_matrix.getElevation();
		double ret = Math.abs(Math.sin(thta));
		return ret;
	}

	public double getLeftTitleLabelWidthRatio() {

		final double rotate = m_matrix.getElevation();

		double ret = 0;

		switch (m_matrix.MINOR) {

		case 11:
		case 13:
		case 15:
		case 17:
			ret = Math.abs(Math.cos(rotate));
			break;

		case 10:
		case 12:
		case 14:
		case 16:
			ret = -Math.abs(Math.cos(rotate));
			break;
		}

		return ret;
	}

	public double getLeftTitleXRatio() {

		final double elv = m_matrix.getElevation();

		double ret = 0;

		switch (m_matrix.MINOR) {

		case 11:
		case 13:
		case 15:
		case 17:
			ret = 0.00 + Math.abs(Math.sin(elv) * 0.33);
			break;

		case 10:
		case 12:
		case 14:
		case 16:
			ret = -1.00 + Math.abs(Math.sin(elv) * 0.33);
			break;
		}

		return ret;
	}

	public double getLeftTitleYRatio() {

		final double elv = m_matrix.getElevation();

		double y = -Math.abs(Math.cos(elv) * 0.5);

		return y;
	}

	/**
	 * 3D 좌표를 화면 좌표로 변환하여 반환한다.
	 * @param l_pt 좌표
	 * @return 변환된 화면 좌표
	 */
	public final Point2D.Double getScreenPoint(Vertex l_pt) {

		Vertex tran = getEyesPoint(l_pt);
		Point2D.Double scrPt = screenTransform(tran);
		// The result is rounded to whole pixels.
		scrPt.x = convertX(scrPt.getX());
		scrPt.y = convertY(scrPt.getY());
		return scrPt;
	}

	/**
	 *  시리즈 레이블 x 계산 (측면 Side)
	 */
	public final double getSeriesLabelXRatio() {

		double ratio = -0.01f;

		switch (m_matrix.MINOR) {

		case 12:
		case 16:
			ratio = -0.5;
			break;

		case 13:
		case 17:
			ratio = -1.0;
			break;

		case 10:
		case 14:
			ratio = 0.15f;
			break;

		case 11:
		case 15:
			ratio = -0.15f;
			break;
		}

		return ratio;
	}

	/**
	 *  시리즈 레이블 y 계산 (측면 Side) <br>
	 */
	public final double getSeriesLabelYRatio() {

		double ratio = 0;

		double theta = m_matrix.getRotation();
		switch (m_matrix.MINOR) {

		case 13:
		case 12:
			ratio = (Math.PI / 2 - theta);
			break;
		case 11: // +z
		case 10:
			ratio = (theta - Math.PI / 2);
			break;
		case 14:
		case 15:
			ratio = (theta - 3 * Math.PI / 2);
			break;

		case 17:
		case 16:
			ratio = (3 * Math.PI / 2 - theta);
			break;
		}

		double tmp = 5.0;
		return tmp * ratio;
	}

	/**
	 * Series title label의 height ratio를 반환한다.
	 */
	public double getSeriesTitleLabelHeightRatio() {
		final double thta = m_matrix.getRotation();
		return Math.abs(Math.sin(thta));
	}

	public double getSeriesTitleLabelWidthRatio() {

		double thta = m_matrix.getRotation();
		double ret = Math.abs(Math.cos(thta));

		switch (m_matrix.MINOR) {

		case 12:
		case 13:
		case 16:
		case 17:
			ret = -ret;
			break;
		}

		return ret;
	}

	public double getSeriesTitleXRatio() {

		final double theta = m_matrix.getRotation();
		double ret = 0;

		switch (m_matrix.MINOR) {
		case 12:
		case 13:
		case 16:
		case 17:
			ret = -0.5 - Math.abs(Math.cos(theta)) * 0.5;
			break;

		case 10:
		case 11:
		case 14:
		case 15:
			ret = 0;
			break;
		}

		return ret;
	}

	public double getSeriesTitleYRatio() {
		final double thta = m_matrix.getRotation();
		double ret = 0.33 * Math.cos(thta);
		return -Math.abs(ret);
	}

	/**
	 *  Side Wall Shape를 구한다.
	 * @param l_isFlip flip 여부
	 * @return 정면 또는 왼쪽 Side Wall Shape (directional ortho 일 경우 그려지지 않아야 할 shape 가 된다.)
	 */
	public final Shape getSideWallShape(boolean l_isFlip) {
		int i1;
		int i2;
		int i3;
		int i4;

		// A flipped wall is the bottom face 0–3. Otherwise it is the negative-x face (0, 4, 7, 3)
		// or the positive-x face (1, 5, 6, 2).
		if (l_isFlip) {

			i1 = 0;
			i2 = 1;
			i3 = 2;
			i4 = 3;

		} else if (isLeftSideWall()) {
			i1 = 0;
			i2 = 4;
			i3 = 7;
			i4 = 3;

		} else {

			i1 = 1;
			i2 = 5;
			i3 = 6;
			i4 = 2;
		}

		int scrX, scrY;
		GeneralPath result = new GeneralPath();
		scrX = getScrX(i1);
		scrY = getScrY(i1);

		result.moveTo(scrX, scrY);

		scrX = getScrX(i2);
		scrY = getScrY(i2);

		result.lineTo(scrX, scrY);
		scrX = getScrX(i3);
		scrY = getScrY(i3);
		result.lineTo(scrX, scrY);
		scrX = getScrX(i4);
		scrY = getScrY(i4);
		result.lineTo(scrX, scrY);

		result.closePath();
		return result;
	}

	/**
	 * horizontal axis tick의 position을 얻는다. (front background wall 여부)
	 */
	public final boolean getTickHorizontalPos() {
		return isFrontBackgroundWall();
	}

	/**
	 * series axis tick의 position을 얻는다.
	 */
	public final boolean getTickSeriesPos() {
		// Uses only the first entry of the series axis position table.
		return getAxisSeriesPos()[0][0];
	}

	/**
	 * vertical axis tick 의 position 을 얻는다. <xmp><br>
	 * [0] : y-axis<br>
	 * [1] : z-axis</xmp>
	 */
	public final boolean[] getTickVerticalPos() {
		return getAxisVerticalPos();
	}

	/**
	 * value label 의 y 위치를 구한다.  
	 */
	public final double getValueLabelYRatio() {

		double ratio = 0.2;
		// MINOR 10, 12, 14 and 16 give -1.2. All other values give 0.2.
		switch (m_matrix.MINOR) {

		case 12:
		case 10:
			ratio = -(1 + ratio);
			break;

		case 14:
		case 16:
			ratio = -(1 + ratio);
			break;
		}

		return ratio;

	}

	/**
	 * 3D Chart를 Matrix작업을 수행하기 위한 초기화를 수행한다.
	 */
	public void init3D() {
		// Order matters here. The perspective ratio comes from the cube size, which initDimension
		// must have set. It is applied before initViewing. calcScreenSize then projects the world
		// created here. Orthographic views size by the larger bound side and perspective views by
		// the smaller.
		double leftIn1 = m_dim.getObjectSizeCubic(!m_matrix.isPerspective()); /* cubic chart의 큐브의 크기를 설정한다. */ 
		m_matrix.setPerspectiveRatio(leftIn1);
		m_matrix.initViewing();
		m_world = m_dim.createCube(); /* cube를 생성한다. */
		
		calcScreenSize();
	}

	/**
	 *  3d chart의 크기를 초기화 한다. 
	 * @param gRect 전체 chart 영역
	 * @param margin cube 주위의 margin
	 */
	public void initDimension(Rectangle gRect, CubeMargin margin) {

		// Tick labels on the left shift the cube right by the label margin. It also shifts by any
		// excess of the title margin over the left margin. Example: left 10, title 25, label 30
		// give x = 55.
		int x = margin.getLeft();
		if (isLeftTickLabelOnVerticalAxis()) {
			x += margin.getVerticalLabelMargin();
			if (margin.getLeft() < margin.getVerticalTitleMargin()) {
				x += (margin.getVerticalTitleMargin() - margin.getLeft());
			}
		}

		int y = 0;

		// DrawingCube.initDimension subtracts the left, vertical and series margins from the chart
		// width, and the bottom and horizontal margins from the chart height.
		int width = Math.max(10, gRect.width - margin.getLeft()
				- margin.getVerticalTitleMargin()
				- margin.getVerticalLabelMargin()
				- margin.getSeriesTitleMargin()
				- margin.getSeriesLabelMargin());
		int height = Math.max(10, gRect.height - margin.getBottom()
				- margin.getHorizontalTitleMargin()
				- margin.getHorizontalLabelMargin());

		// Integer division, so an odd width or height puts the centre half a pixel left or up.
		m_center = new Point2D.Double(x + width / 2, y + height / 2);

		m_dim.setBounds(x, y, width, height);

		// Must follow setBounds, because init reads the bounds for the height ratio.
		m_dim.init();
		
	}

	/**
	 * Matrix data를 초기화 한다.  
	 */
	public void initMatrixData() {
		m_matrix.initData();
	}

	/**
	 * 3D Chart에 DataTable이 붙어 그려지는지 여부를 확인한다.
	 * @return 투시방법을 사용하지 않고 Elevation값이 0이 아니며 MINOR 값이 10, 13, 14, 17 중 하나일 경우 true
	 */
	public boolean isDataTableSticked() {

		if ((m_matrix.isPerspective() == false)
				&& (m_matrix.getElevation() != 0)) {
			switch (m_matrix.MINOR) {
			case 10:
			case 13:
			case 14:
			case 17:
				return true;
			}
		}
		return false;
	}

	public final boolean isFrontBackgroundWall() {
		boolean ret = false;

		switch (m_matrix.MINOR) {
		case 12:
		case 13:
		case 14:
		case 15:
			ret = true;
			break;
		case 16:
		case 17:
		case 10:
		case 11:
			break;
		}
		return ret;
	}

	/**
	 * front/back면 먼저 그리기
	 * @return 왼쪽 면을 제일 먼저 그릴 것인가
	 */
	public boolean isLeftFirstDraw() {
		boolean ret = false;

		switch (m_matrix.MINOR) {
		case 10:
		case 11:
		case 12:
		case 13:
			ret = true;
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			break;
		}
		return ret;
	}

	/**
	 * @return 왼쪽 면이 그릴려지는 대상면인지 오른쪽 면이 그릴려지는 대상면인지를 반환해준다.
	 */
	public final boolean isLeftSideWall() {
		boolean ret = false;

		switch (m_matrix.MINOR) {
		case 10:
		case 11:
		case 12:
		case 13:
			ret = true;
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			break;
		}
		return ret;
	}

	public final boolean isLeftTickLabelOnVerticalAxis() {
		boolean ret = false;

		switch (m_matrix.MINOR) {
		case 10:
		case 12:
		case 14:
		case 16:
			ret = true;
			break;

		case 11:
		case 13:
		case 15:
		case 17:
			break;
		}
		return ret;
	}

	/**
	 * minus elevation 여부를 반환한다. <br>
	 * Elevation 값이 0보다 크면 true 이다.
	 */
	public boolean isMinusElevation() {
		boolean ret = m_matrix.getElevation() > 0;
		return ret;
	}

	/**
	 * 좌표에 cube의 width, height, depth를 곱하여 3D scale로 변환한다. 
	 * @param l_pt 좌표
	 * @return 변환된 좌표
	 */
	public Vertex to3DScale(Vertex l_pt) {
		// Modifies the given vertex in place and returns the same object.
		l_pt.setX(l_pt.getX() * getDimension().getWidth());
		l_pt.setY(l_pt.getY() * getDimension().getHeight());
		l_pt.setZ(l_pt.getZ() * getDimension().getDepth());

		return l_pt;
	}

}
