package com.tf.cvcalc.view.chart.ctrl.chart3d;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

/**
 * 차트를 3D로 변환한 Cube에 대한 dimension data를 제공한다.:) <br>
 * 
 */
public class CubeDimension {

	/** Cube의 크기 및 위치에 대한 표현 (ChartRectangle로부터 잘린다) */
	private Rectangle m_bounds = new Rectangle();

	/** Cube의 dimension data */
	private Vertex m_cubeSize;

	/** 현재 속한 AxisGroup view */
	private AxisGroup m_groupView;

	private CubeDimension() {
		m_cubeSize = new Vertex();
	}

	/**
	 * 생성자
	 * 
	 * @param l_view	AxisGroup view
	 */
	public CubeDimension(AxisGroup l_view) {
		this();
		m_groupView = l_view;
	}
	
	/**
	 * @return 현재 속한 AxisGroup를 반환한다.
	 */
	private AxisGroup getGroupView() {
		return m_groupView;
	}
	
	/**
	 * @return cubic chart인지 여부를 넘겨준다.
	 */
	private boolean isCubicChart() {
		return (getGroupView().getAxis((byte) 2) != null);
	}

	/**
	 * depth의 제곱을 계산한다.
	 * @return  depth*depth
	 */
	private double powDepth() {
		return (getDepth() * getDepth());
	}
	
	/**
	 * height의 제곱을 계산한다.
	 * @return  height*height
	 */
	private double powHeight() {
		return (getHeight() * getHeight());
	}
	
	/**
	 * width의 제곱을 계산한다.
	 * @return  width*width
	 */
	private double powWidth() {
		return (getWidth() * getWidth());
	}

	/**
	 * 'x,y,z'의 부호에 따라 cube의 vertex를 생성한다.
	 * @param l_xs  양수 여부. true : 양수 , false : 음수.
	 * @param l_ys  양수 여부. true : 양수 , false : 음수.
	 * @param l_zs  양수 여부. true : 양수 , false : 음수.
	 * @return 'x,y,z'로 줄 수 있는 음수 양수 여부에 따라 cube의 vertex를 생성한다.
	 */
	private Vertex switchedPoint(boolean l_xs, boolean l_ys, boolean l_zs) {
		// Works on a copy, so m_cubeSize keeps its positive half-extents.
		Vertex vex = new Vertex(m_cubeSize);

		if (!l_xs) {
			vex.x = -vex.x;
		}

		if (!l_ys) {
			vex.y = -vex.y;
		}

		if (!l_zs) {
			vex.z = -vex.z;
		}

		return vex;
	}
	
	/**
	 * cube의 vertex를 생성한다. 
	 * @return 생성된 cube의 vertex 배열
	 */
	public Vertex[] createCube() {
		// Vertices 0–3 have negative y and 4–7 positive y, with vertex i+4 directly above vertex
		// i. Vertices 0, 1, 4 and 5 have positive z. DrawingCube builds its wall and floor shapes
		// from these indices.
		Vertex[] vexes = new Vertex[8];
		
		vexes[0] = switchedPoint(false, false, true);
		vexes[1] = switchedPoint(true, false, true);
		vexes[2] = switchedPoint(true, false, false);
		vexes[3] = switchedPoint(false, false, false);
		vexes[4] = switchedPoint(false, true, true);
		vexes[5] = switchedPoint(true, true, true);
		vexes[6] = switchedPoint(true, true, false);
		vexes[7] = switchedPoint(false, true, false);
		
		return vexes;
	}

	/**
	 * @return Cube의 크기 및 위치에 대한 표현 (ChartRectangle로부터 잘린다)
	 */
	public Rectangle getBounds() {
		return m_bounds;
	}
	
	/**
	 * @return 3d depth 값을 반환한다. <br>
	 * '2 * m_cubeSize.z' 값 반환.
	 */
	public final double getDepth() {
		return 2 * getDepthRatio();
	}
	
	/**
	 * @return Z축 (depth) 값
	 */
	public double getDepthRatio() {
		return m_cubeSize.z;
	}
	
	/**
	 * @return 3d height 값을 반환한다. <br>
	 * '2 * m_cubeSize.y' 값 반환.
	 */
	public final double getHeight() {
		return 2 * getHeightRatio();
	}
	
	/**
	 * @return Y축 (height) 값
	 */
	public double getHeightRatio() {
		return m_cubeSize.y;
	}

	/**
	 * Cubic chart를 위한 Object size를 계산하기 위한 값을 반환한다.
	 * @param l_isWidth true이면 m_bounds의 width, height 중 큰 값을, false이면 작은 값을 사용한다.
	 * @return Cubic chart를 위한 Object size
	 */
	public double getObjectSizeCubic(boolean l_isWidth) {
		
		long bounded = l_isWidth ? Math
				.max(m_bounds.width, m_bounds.height) : Math.min(
				m_bounds.width, m_bounds.height);

		// Divides by the full cube diagonal. Example: half-sizes 1, 0.5, 0.75 give sqrt(4 + 1 +
		// 2.25) ≈ 2.69, and a larger bound side of 400 gives ≈ 148.6.
		return bounded
				/ Math.sqrt(powWidth() + powHeight() + powDepth());

	}

	/**
	 * @return 3D Chart에서 width를 반환한다.
	 */
	public final double getWidth() {
		return 2 * getWidthRatio();
	}

	/**
	 * @return X축 (width) 값
	 */
	public double getWidthRatio() {
		return m_cubeSize.x;
	}

	/**
	 * 3차원 도형을 초기화 한다.
	 */
	public void init() {

		AxisGroup group = getGroupView();
		Axis category = group.getAxis((byte) 0);
		double depth = ((ChartGroupDoc) m_groupView.getModel())
				.getChartFormatItemAt(0).get3DOption().getDepth() / 100.0f;
		// When values do not sit between categories, there is one fewer category interval.
		// Example: 5 categories give 4.
		int cateNumber = category.isAxisBetweenCategories() ? group
				.getGroupCategoryCount() : group.getGroupCategoryCount() - 1;
		if (cateNumber < 1) {
			cateNumber = 1;
		}
		int seriesNumber = group.getGroupSeriesCount();

		double cubeDepth;
		if (getGroupView().is3DSurfaceChart()) {
			// Example: 4 series, 4 categories and a depth option of 100 (ratio 1.0) give (4 - 1) /
			// 4 * 1.0 = 0.75.
			cubeDepth = (seriesNumber - 1.0) / cateNumber * depth;
		} else {

			double cWidth = ((ChartGroupDoc) m_groupView.getModel())
					.getChartFormatItemAt(0).get3DOption().getGap() / 100.0f;

			double euiUsed = m_groupView
					.getRenderView(0).getElements().getElementLogicalWidth();

			if (group.isAreaChart() || group.isLineChart()) {
				cubeDepth = 1.0 / cateNumber * depth;
			} else {
				// Example: element width 0.1, depth ratio 1.0 and gap 150 give 0.1 * 1.0 * (1 +
				// 1.5) = 0.25.
				cubeDepth = euiUsed * depth * (1 + cWidth);
			}

			if (isCubicChart()) {
				// With an axis at index 2, every series takes its own slot of depth, so the depth
				// grows with the series count.
				cubeDepth *= seriesNumber;
			}
		}

		double scale = 0.6179999709129333;

		// The cube is stored as half-extents around the origin. Example: cubeDepth 0.5 gives
		// zwidth (1 + 0.5) / 2 = 0.75.
		double zwidth = (1.0 + cubeDepth) / 2.0;
		// Width is the unit half-extent. The height below takes the larger of the depth-based
		// value and the bounds' height/width ratio, so bounds of 400x300 force a height of at
		// least 0.75. setBounds must run before init, or the ratio divides by a zero width.
		double width = 1;
		// the height ratio is scaled by the configured depth ratio, not the computed cube depth
		double height = Math.max(zwidth * scale / depth,
				(double) m_bounds.height / m_bounds.width);

		setCubeDimension(width, height, cubeDepth);
	}

	/**
	 * 3차원 도형의 크기 및 위치에 대한 표현을 Set 한다 (ChartRectangle로부터 잘린다).
	 * @param l_x	크기 및 위치의 X 값
	 * @param l_y	크기 및 위치의 Y 값
	 * @param l_width		전체 Chart Bounding의 너비
	 * @param l_height		전체 Chart Bounding의 높이를 Set한다.
	 */
	public void setBounds(int l_x, int l_y, int l_width, int l_height) {
		m_bounds.setBounds(l_x, l_y, l_width, l_height);
	}

	/**
	 * Cube의 크기를 Set 한다.
	 * @param x		Cube의 x 크기
	 * @param y		Cube의 y 크기
	 * @param depth	Cube의 z 크기를 Set한다.
	 */
	public void setCubeDimension(double x, double y, double depth) {
		m_cubeSize.setVertex(x, y, depth);
	}

	@Override
	public String toString() {
		return new String("CubeDimension X : " + m_cubeSize.x + ", Y : "
				+ m_cubeSize.y + ", Z : " + m_cubeSize.z);
	}


}
