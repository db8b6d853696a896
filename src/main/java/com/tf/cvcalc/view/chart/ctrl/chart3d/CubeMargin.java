package com.tf.cvcalc.view.chart.ctrl.chart3d;

/**
 *
 * CubeMargin는 3D chart의 cube를 그리기 위한 margin 값들을 가진다.
 * 
 * @see com.tf.cvcalc.view.chart.ctrl.chart3d.CubeDimension
 * 
 */
public class CubeMargin {

	/**
	 * Every margin starts at 0, so a margin that is never set takes no space.
	 */
	private int m_bottom = 0;

	private int m_horizontalLabelMargin = 0;

	private int m_horizontalTitleMargin = 0;

	/**
	 * The left margin is also compared with the vertical title margin. Only the excess of the
	 * title margin is added to the cube's x.
	 */
	private int m_left = 0;
	
	private int m_right = 0;

	private int m_seriesLabelMargin = 0;

	private int m_seriesTitleMargin = 0;

	private int m_verticalLabelMargin = 0;

	private int m_verticalTitleMargin = 0;

	/**
	 * @return Margin bottom 을 반환한다.
	 */
	public int getBottom() {
		return m_bottom;
	}

	/**
	 * @return Margin horizontal  label 을 반환한다.
	 */
	public int getHorizontalLabelMargin() {
		return m_horizontalLabelMargin;
	}

	/**
	 * @return Margin horizontal title 을 반환한다.
	 */
	public int getHorizontalTitleMargin() {
		return m_horizontalTitleMargin;
	}

	/**
	 * @return Margin left 을 반환한다
	 */
	public int getLeft() {
		return m_left;
	}

	/**
	 * @return Margin series label 을 반환한다
	 */
	public int getSeriesLabelMargin() {
		return m_seriesLabelMargin;
	}

	/**
	 * @return Margin series title 을 반환한다
	 */
	public int getSeriesTitleMargin() {
		return m_seriesTitleMargin;
	}

	/**
	 * @return Margin vertical label 을 반환한다
	 */
	public int getVerticalLabelMargin() {
		return m_verticalLabelMargin;
	}

	/**
	 * @return Margin vertical title 을 반환한다
	 */
	public int getVerticalTitleMargin() {
		return m_verticalTitleMargin;
	}

	/**
	 * @param bottom 을 Set 한다
	 */
	public void setBottom(int bottom) {
		m_bottom = bottom;
	}

	/**
	 * @param horizontalLabelMargin 을 Set 한다
	 */
	public void setHorizontalLabelMargin(int horizontalLabelMargin) {
		m_horizontalLabelMargin = horizontalLabelMargin;
	}

	/**
	 * @param horizontalTitleMargin 을 Set 한다
	 */
	public void setHorizontalTitleMargin(int horizontalTitleMargin) {
		m_horizontalTitleMargin = horizontalTitleMargin;
	}

	/**
	 * @param left 을 Set 한다
	 */
	public void setLeft(int left) {
		m_left = left;
	}

	/**
	 * @param seriesLabelMargin 을 Set 한다
	 */
	public void setSeriesLabelMargin(int seriesLabelMargin) {
		m_seriesLabelMargin = seriesLabelMargin;
	}

	/**
	 * @param seriesTitleMargin 을 Set 한다
	 */
	public void setSeriesTitleMargin(int seriesTitleMargin) {
		m_seriesTitleMargin = seriesTitleMargin;
	}

	/**
	 * @param verticalLabelMargin 을 Set 한다
	 */
	public void setVerticalLabelMargin(int verticalLabelMargin) {
		m_verticalLabelMargin = verticalLabelMargin;
	}

	/**
	 * @param verticalTitleMargin 을 Set 한다
	 */
	public void setVerticalTitleMargin(int verticalTitleMargin) {
		m_verticalTitleMargin = verticalTitleMargin;
	}
}
