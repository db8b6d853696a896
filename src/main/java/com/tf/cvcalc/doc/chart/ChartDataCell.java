package com.tf.cvcalc.doc.chart;

/**
 * 차트의 데이터셀. 숫자(double) 또는 텍스트(String) 값과 포멧 인덱스를 가진다.
 *
 */
public class ChartDataCell {
    /** 차트 데이터셀의 값. */
    private Object m_value;

    /** 차트 데이터셀의 문자 포멧. */
    private short m_formatIndex;

    /**
     * An empty cell holds null, so isNumeric and isText are both false, getNumber returns 0 and
     * getText returns "".
     */
    public ChartDataCell() {
        m_value = null;
        m_formatIndex = 0;
    }

    /**
     * 셀 타입 숫자를 값과 포멧으로 생성자를 구축한다.
     * 
     * @param number 차트 데이터의 숫자 값.
     * @param formatIndex 차트 데이터의 문자 포멧.
     */
    public ChartDataCell(double number, short formatIndex) {
        m_value = new Double(number);
        m_formatIndex = formatIndex;
    }

    /**
     * 셀 타입 텍스트를 값과 포멧으로 생성자를 구축한다.
     * 
     * @param text 차트 데이터의 텍스트 값.
     * @param formatIndex 차트 데이터의 문자 포멧.
     */
    public ChartDataCell(String text, short formatIndex) {
        m_value = text;
        m_formatIndex = formatIndex;
    }

    /** 값만 복제한다. 포멧 인덱스는 복제하지 않는다. */
    @Override
    public Object clone() {
        // The clone's format index stays 0. An empty source goes through setText(""), so its clone
        // is a text cell, not an empty one.
        ChartDataCell clone = new ChartDataCell();
        if (isNumeric()) {
            clone.setNumber(getNumber());
        } else {
            clone.setText(getText());
        }
        return clone;
    }

    /** 차트 데이터셀의 포멧 인덱스를 얻는다. */
    public short getFormatIndex() {
        return m_formatIndex;
    }

    /**
     * 설정된 숫자 값을 리턴한다.
     * 
     * @return 설정된 숫자값.
     */
    public double getNumber() {
        // A text cell gives 0 here, and a numeric cell gives "" from getText.
        return isNumeric() ? ((Double) m_value).doubleValue() : 0;
    }

    /**
     * 설정된 텍스트 값을 리턴한다.
     * 
     * @return 설정된 텍스트값.
     */
    public String getText() {
        return isText() ? (String) m_value : "";
    }

    /**
     * 차트 데이터셀의 숫자 여부를 반환한다.
     * 
     * @return 차트 데이터셀이 숫자일 경우는 true를, 아닐 경우는 false를 반환한다.
     */
    public boolean isNumeric() {
        return m_value instanceof Double;
    }

    /**
     * 차트 데이터셀의 텍스트 여부를 반환한다.
     * 
     * @return 차트 데이터셀이 텍스트일 경우는 true를, 아닐 경우는 false를 반환한다.
     */
    public boolean isText() {
        return m_value instanceof String;
    }

    /**
     * 데이터셀의 포멧을 설정한다.
     * 
     * @param formatIndex 차트 데이터셀의 포멧 인덱스.
     */
    public void setFormatIndex(short formatIndex) {
        m_formatIndex = formatIndex;
    }

    /**
     * 설정된 숫자 값을 셋한다.
     * 
     * @param number 설정으로 전달되는 숫자값.
     */
    public void setNumber(double number) {
        // Setting a number replaces any text, and setText replaces any number, so a cell holds one
        // value type at a time.
        this.m_value = new Double(number);
    }

    /**
     * 설정된 텍스트 값을 셋한다.
     * 
     * @param text 설정으로 전달되는 텍스트값.
     */
    public void setText(String text) {
        this.m_value = text;
    }
}
