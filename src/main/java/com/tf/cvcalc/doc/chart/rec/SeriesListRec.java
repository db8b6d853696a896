package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SeriesListRec extends Node {
    private short m_sSeriesCount;
    private short[] m_nSeriesList;

    @Override
    public Object clone() {
        SeriesListRec res = new SeriesListRec();
        res.m_sSeriesCount = m_sSeriesCount;
        // The copy is sized and filled by the array length, so it matches the source array even
        // when the count was set separately; a null list stays null.
        if (m_nSeriesList != null) {
            res.m_nSeriesList = new short[m_nSeriesList.length];
            System.arraycopy(m_nSeriesList, 0, res.m_nSeriesList, 0, m_nSeriesList.length);
        }
        return res;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getSeriesCount() {
        return m_sSeriesCount;
    }

    /**
     * Getter
     * 
     * @return short[]
     */
    public final short[] getSeriesListArray() {
        return m_nSeriesList;
    }

    /**
     * Setter
     * 
     * @param seriesCount
     *            short
     */
    public final void setSeriesCount(short seriesCount) {
        m_sSeriesCount = seriesCount;
    }

    /**
     * Setter
     * 
     * @param seriesList
     *            short[]
     */
    public final void setSeriesListArray(short[] seriesList) {
        // The caller's array is kept as is, so later changes to it show through.
        m_nSeriesList = seriesList;
        // The count follows the array. Null gives 0, and lengths above 32767 wrap in the short
        // cast.
        m_sSeriesCount = (short) (seriesList == null ? 0 : seriesList.length);
    }

}
