package com.tf.cvcalc.view.chart.ctrl.text;

import com.tf.cvcalc.base.text.Strun;

/**
 * 차트 텍스트의 속성과 텍스트로 구성된 클래스입니다.
 */
public class AttributedChartText {

	/**
	 * The constructors store the text as given, with no null check.
	 */
	private String m_text;

	/**
	 * Stays null until setTextRuns is called, so callers of getTextRuns must handle null.
	 */
	private Strun[] m_textRuns = null;

	private short m_fontIndex = 0;

	private short m_colorIndex = 0;

	private short m_formatStrIndex;

	/**
	 * Alignments are raw codes that start at 2. ChartTextPaintInfo converts them through
	 * CVDocChartMathUtils before use.
	 */
	private byte m_hAlign = 2;

	private byte m_vAlign = 2;

	private short m_rotation = 0;

	// 텍스트 크기를 키우거나 줄이는 비율(1.0 = 원래 크기 유지)
	private float m_zoomRatio = 1.0f;

	private boolean m_isWrap = false;

	/**
	 * 텍스트 문자열과 폰트, 색상 및 숫자 포맷 관련 값들로 텍스트 객체를 생성합니다.
	 * 
	 * @param text
	 *            텍스트 문자열
	 * @param fontIndex
	 *            글자 폰트
	 * @param colorIndex
	 *            글자 색상
	 * @param formatStrIndex
	 *            숫자 포맷 형식
	 */
	public AttributedChartText(String text, short fontIndex, short colorIndex, short formatStrIndex) {
		m_text = text;
		m_fontIndex = fontIndex;
		m_colorIndex = colorIndex;
		m_formatStrIndex = formatStrIndex;
	}

	/**
	 * 텍스트 문자열로 텍스트 객체를 생성합니다.
	 * 
	 * @param text
	 *            텍스트 문자열
	 */
	public AttributedChartText(String text) {
		// Font, color and format indexes all default to 0. Font 0 is also the fallback when a font
		// index is out of range.
		this(text, (short) 0, (short) 0, (short) 0);
	}

	/**
	 * 텍스트의 폰트 인덱스를 반환합니다.
	 * 
	 * @return 폰트 인덱스
	 */
	public short getFontIndex() {
		return m_fontIndex;
	}

	/**
	 * 텍스트의 숫자 포맷 형식 인덱스를 반환합니다.
	 * 
	 * @return 숫자 포맷 형식 인덱스
	 */
	public short getFormatStrIndex() {
		return m_formatStrIndex;
	}

	/**
	 * 가로 정렬 값을 반환합니다.
	 * 
	 * @return 가로 정렬 값
	 */
	public byte getHAlign() {
		return m_hAlign;
	}

	/**
	 * 텍스트 문자열을 반환합니다.
	 * 
	 * @return 텍스트 문자열
	 */
	public String getText() {
		return m_text;
	}

	/**
	 * 텍스트 조각들을 반환합니다.
	 * 
	 * @return 텍스트 조각들
	 */
	public Strun[] getTextRuns() {
		return m_textRuns;
	}

	/**
	 * 세로 정렬 값을 반환합니다.
	 * 
	 * @return 세로 정렬 값
	 */
	public byte getVAlign() {
		return m_vAlign;
	}

	/**
	 * 텍스트 확대/축소 비율을 반환합니다.
	 * 
	 * @return 텍스트 확대/축소 비율
	 */
	public float getZoomRatio() {
		return m_zoomRatio;
	}

	/**
	 * 텍스트의 색상 인덱스를 지정합니다.
	 * 
	 * @param colorIndex
	 *            색상 인덱스
	 */
	public void setColorIndex(short colorIndex) {
		m_colorIndex = colorIndex;
	}

	/**
	 * 텍스트의 폰트 인덱스를 지정합니다.
	 * 
	 * @param fontIndex
	 *            폰트 인덱스
	 */
	public void setFontIndex(short fontIndex) {
		m_fontIndex = fontIndex;
	}

	/**
	 * 텍스트의 숫자 포맷 형식 인덱스를 지정합니다.
	 * 
	 * @param formatIndex
	 *            숫자 포맷 형식 인덱스
	 */
	public void setFormatStrIndex(short formatIndex) {
		m_formatStrIndex = formatIndex;
	}

	/**
	 * 가로 정렬 값을 지정합니다.
	 * 
	 * @param align
	 *            가로 정렬 값
	 */
	public void setHAlign(byte align) {
		m_hAlign = align;
	}

	/**
	 * 텍스트 회전 각도를 지정합니다.
	 * 
	 * @param rotation
	 *            텍스트 회전 각도
	 */
	public void setRotation(short rotation) {
		m_rotation = rotation;
	}

	/**
	 * 텍스트 문자열을 지정합니다.
	 * 
	 * @param text
	 *            텍스트 문자열
	 */
	public void setText(String text) {
		m_text = text;
	}

	/**
	 * 텍스트의 속성값들을 일괄적으로 지정합니다.
	 * 
	 * @param fontIndex
	 *            글자 폰트
	 * @param colorIndex
	 *            글자 색상
	 * @param hAlign
	 *            가로 정렬
	 * @param vAlign
	 *            세로 정렬
	 * @param rotation
	 *            회전 각도
	 * @param isWrap
	 *            줄바꿈 기능 사용 여부
	 */
	public void setTextAttr(short fontIndex, short colorIndex, byte hAlign, byte vAlign, short rotation, boolean isWrap) {
		// Text, runs, format index and zoom ratio are left unchanged.
		setFontIndex(fontIndex);
		setColorIndex(colorIndex);
		setHAlign(hAlign);
		setVAlign(vAlign);
		setRotation(rotation);
		setWrap(isWrap);
	}

	/**
	 * 텍스트 조각들을 지정합니다.
	 */
	public void setTextRuns(Strun[] runs) {
		// The array is kept by reference, so later changes to its elements by the caller show
		// here.
		m_textRuns = runs;
	}

	/**
	 * 세로 정렬 값을 지정합니다.
	 * 
	 * @param align
	 *            세로 정렬 값
	 */
	public void setVAlign(byte align) {
		m_vAlign = align;
	}

	/**
	 * 텍스트 줄바꿈 여부를 지정합니다.
	 * 
	 * @param isWrap
	 *            줄바꿈 여부
	 */
	public void setWrap(boolean isWrap) {
		m_isWrap = isWrap;
	}

	/**
	 * 텍스트 확대/축소 비율을 지정합니다.
	 * 
	 * @param zoomRatio
	 *            텍스트 확대/축소 비율
	 */
	public void setZoomRatio(float zoomRatio) {
		// No range check is made. The value becomes the zoom factor in ChartTextPaintInfo.
		m_zoomRatio = zoomRatio;
	}
}
