package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * SERTEXT
 */
public class SeriesTextRec extends Node {
    private String m_strText;
    private short m_sTextID = 0;
    private byte m_btTextLength;

    /**
     * constructor
     */
    public SeriesTextRec() {
        super();
    }

    /**
     * constructor
     * 
     * @param text
     */
    public SeriesTextRec(String text) {
        super();
        m_sTextID = 0;
        // The length is cast to byte, so text over 127 characters wraps; for example, 200 becomes
        // -56. Null text throws NullPointerException.
        m_btTextLength = (byte) text.length();
        m_strText = new String(text);
    }

    @Override
    public Object clone() {
        SeriesTextRec res = new SeriesTextRec();
        res.m_sTextID = m_sTextID;
        // When text is set, the length is recomputed from the text, so a value given to setTextLength
        // is not carried into the copy.
        res.m_btTextLength = m_strText == null ? m_btTextLength : (byte) m_strText.length();
        res.m_strText = m_strText == null ? null : new String(m_strText);
        return res;
    }

    /**
     * Getter
     * 
     * @return String
     */
    public final String getText() {
        return m_strText;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getTextID() {
        return m_sTextID;
    }

    /**
     * Setter
     * 
     * @param text
     *            String
     */
    public final void setText(String text) {
        m_strText = text;
        m_btTextLength = (byte) text.length();
    }

    /**
     * Setter
     * 
     * @param id
     *            short
     */
    public final void setTextID(short id) {
        m_sTextID = id;
    }

    /**
     * Setter
     * 
     * @param length
     *            byte
     */
    public final void setTextLength(byte length) {
        m_btTextLength = length;
    }
}
