/*
 * Keeps a fixed number of slots, each pairing a top and a bottom vertex index with a sharpen type
 * for each, and answers which type applies to a given vertex index. Every slot starts with both
 * indices and both types at -1.
 */
package com.tf.cvcalc.view.chart.ctrl.chart3d;

/**
 *  This class has topBottomIndex considering top, bottom position and its type 
 */

public class TopBottomIndexArray {

    TopBottomIndex[] m_topBottomIndexArray = null;

    public TopBottomIndexArray(int arraySize) {
        m_topBottomIndexArray = new TopBottomIndex[arraySize];
        
        for (int loop = 0; loop < arraySize; loop++) {
            m_topBottomIndexArray[loop] = new TopBottomIndex();
        }
    }
    
    public byte getSharpenType(int sharpenIndex, int topBottomIndex) {
        
        byte sharpenType = -1;
        
        // The top index is tested first, so when top and bottom are equal the top type wins. With
        // top 3, bottom 7 and types 1 and 2, index 7 gives 2 and index 5 gives -1.
        if (sharpenIndex == m_topBottomIndexArray[topBottomIndex].getTopIndex()) {
            sharpenType = m_topBottomIndexArray[topBottomIndex].getTopSharpenType();
        } else if (sharpenIndex == m_topBottomIndexArray[topBottomIndex].getBottomIndex()) {
            sharpenType = m_topBottomIndexArray[topBottomIndex].getBottomSharpenType();
        }
        
        return sharpenType;
    }
    
    public void setBottomIndex(int topBottomIndex, int index) {
        m_topBottomIndexArray[topBottomIndex].setBottomIndex(index);
    }
    
    public void setSharpenType(int topBottomIndex, byte topSharpenType, byte bottomSharpenType) {
        m_topBottomIndexArray[topBottomIndex].setTopSharpenType(topSharpenType);
        m_topBottomIndexArray[topBottomIndex].setBottomSharpenType(bottomSharpenType);
    }

    public void setTopIndex(int topBottomIndex, int index) {
        m_topBottomIndexArray[topBottomIndex].setTopIndex(index);
    }
    
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        
        for (int loop = 0; loop < m_topBottomIndexArray.length; loop++) {
            // Joins each slot's text with no separator.
            result.append(m_topBottomIndexArray[loop].toString());
        }
        
        return result.toString();
    }
}
