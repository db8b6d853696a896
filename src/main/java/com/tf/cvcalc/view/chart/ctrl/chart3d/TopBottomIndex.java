package com.tf.cvcalc.view.chart.ctrl.chart3d;

/**
 * This class has top and bottom vertex index for stock vertex
 */
public class TopBottomIndex {
    /**
     * -1 marks an index or sharpen type that has not been set.
     */
    private int m_topIndex = -1;
    private int m_bottomIndex = -1;
    
    private byte m_topSharpenType = -1;
    private byte m_bottomSharpenType = -1;
    
    public TopBottomIndex(){}
    
    /**
     * Leaves both sharpen types at -1; they are set separately.
     */
    public TopBottomIndex(int topIndex, int bottomIndex) {
        m_topIndex = topIndex;
        m_bottomIndex = bottomIndex;
    }

    /**
     * @return Returns the m_bottomIndex.
     */
    public int getBottomIndex() {
        return m_bottomIndex;
    }
    /**
     * @return Returns the m_bottomSharpenType.
     */
    public byte getBottomSharpenType() {
        return m_bottomSharpenType;
    }
    /**
     * @return Returns the m_topIndex.
     */
    public int getTopIndex() {
        return m_topIndex;
    }
    /**
     * @return Returns the m_topSharpenType.
     */
    public byte getTopSharpenType() {
        return m_topSharpenType;
    }
    
    /**
     * @param index The m_bottomIndex to set.
     */
    public void setBottomIndex(int index) {
        m_bottomIndex = index;
    }
    /**
     * @param sharpenType The m_bottomSharpenType to set.
     */
    public void setBottomSharpenType(byte sharpenType) {
        m_bottomSharpenType = sharpenType;
    }
    /**
     * @param index The m_topIndex to set.
     */
    public void setTopIndex(int index) {
        m_topIndex = index;
    }
    /**
     * @param sharpenType The m_topSharpenType to set.
     */
    public void setTopSharpenType(byte sharpenType) {
        m_topSharpenType = sharpenType;
    }
}
