package com.tf.cvcalc.doc;

import java.util.Vector;

/**
 * This class manages merged cells of a sheet.
 */
public class CVMergedCells implements Cloneable{
    
    /**
     * Merge count
     */
    private int m_nMergeCount;    

    /**
     * Merges
     */
    private CVRange[] m_MergeRanges;
    
    private CVRange tempRange = new CVRange();


    /**
     * constructor
     */
    public CVMergedCells() {
        // Starts with no slots. The first addMergeFast grows the array by 8.
        this(0);
    }

    /**
     * constructor
     * @param mergeCount - merge count
     */
    private CVMergedCells(int mergeCount) {
        m_nMergeCount = 0;
        m_MergeRanges = new CVRange[mergeCount];
    }

    /**
     * constructor
     * @param mergeRanges
     */
    private CVMergedCells(CVRange[] mergeRanges) {
        // Takes the array as it is, so every slot must be filled; count equals length.
        m_nMergeCount = mergeRanges.length;
        m_MergeRanges = mergeRanges;
    }

    /**
     * add
     * @param mergedCells
     */
    public final void add(CVMergedCells mergedCells) {
        // Each range goes through addMerge, so merges here that an incoming range contains are
        // dropped first.
        addMergedRanges(mergedCells.getMerges());
    }
    
    /**
     * add merge range, removing the merges contained in it first
     * @param ref
     */
    public final void addMerge(CVRange ref){
        if (ref != null) {
            int index = 0;
            while (index < m_nMergeCount) {
                if (ref.contains(m_MergeRanges[index])) {
                    // Do not advance the index: removeMerge shifts the next entry into this slot.
                    removeMerge(index);
                } else {
                    index++;
                }
            }

            addMergeFast(ref);
        }
    }

    /**
     * add merge range without removing contained merges.
     * single cell ranges are ignored.
     * 
     * @param ref
     */
    public final void addMergeFast(CVRange ref){
        if (ref != null && ref.isSingleCell() == false) {

            if (m_nMergeCount == m_MergeRanges.length) {
                CVRange[] newRanges = new CVRange[m_nMergeCount+ 8];        

                System.arraycopy(m_MergeRanges, 0, newRanges, 0, m_nMergeCount);

                m_MergeRanges = newRanges;
            }

            m_MergeRanges[m_nMergeCount] = ref;
            m_nMergeCount++;
        }
    }
    
    /**
     * add merged ranges
     * @param ranges
     */
    public final void addMergedRanges(CVRange[] ranges){
        if( ranges != null ){
            for(int i = 0; i < ranges.length; ++i){
                addMerge(ranges[i]);
            }
        }
    }	
    
    /**
     * @return clone
     */
    public Object clone() throws CloneNotSupportedException {
        CVRange[] newMergeRanges = new CVRange[m_nMergeCount];
        for (int i = 0; i < m_nMergeCount; i++) {
            newMergeRanges[i] = (CVRange) m_MergeRanges[i].clone();
        }
        return new CVMergedCells(newMergeRanges);
    } 

    /**
     * Returns a contained merged cells.
     * 
     * @param ref range
     */
    public final CVMergedCells getContainedMergedCells(CVRange ref) {
        return getContainedMergedCells(ref, null);
    } 

    /**
     * Returns a contained merged cells.
     * 
     * @param ref1 first range
     * @param ref2 second range
     */
    public final CVMergedCells getContainedMergedCells(CVRange ref1, CVRange ref2) {
        CVMergedCells ranges = new CVMergedCells();

        int count = getMergeCount();
        for (int i = 0; i < count; i++) {
            CVRange r = getMerge(i);
            if (ref1.contains(r) && (ref2 == null || !ref2.contains(r))) {
                ranges.addMergeFast(r);
            }
        }
        return ranges;
    } 


    /**
     * Returns a contained merged cells.
     *
     * @param sel 
     */
    public final CVRange[] getContainedMergedCells(CVSelection sel) {
        CVMergedCells merged = new CVMergedCells();
        for (int i = 0; i < sel.getRefCount(); i++) {
            merged.addMergedRanges(getContainedMergedCells(sel.getRef(i)).getMerges());
        }

        return merged.getMerges();
    } 

    /**
     * Returns the merged cell ranges contained in the set range.
     * 
     * @param range range in which to look
     */
    public final CVRange[] getContainedRanges(CVRange range) {
        Vector vector = new Vector();
        CVRange[] array = null;

        if( range == null ){
            return null;
        }

        for(int i = 0; i < m_nMergeCount; ++i){
            if(range.contains(m_MergeRanges[i])){
                vector.addElement(m_MergeRanges[i]);
            }
        }

        array = new CVRange[vector.size()];

        for(int i = 0; i < vector.size(); ++i){
            array[i] = (CVRange)vector.elementAt(i);
        }

        if( array.length == 0 ){
            array = null;
        }

        return array;
    }
    
    /**
     * Returns the index of the merged range equal to the range given.
     * @param ref target range
     * @return equal index, or -1 if none
     */
    public int getEqualIndex(CVRange ref){
        int result = -1;
        for(int i = 0; i < m_nMergeCount; ++i){
            if(m_MergeRanges[i].equals(ref)){
                result = i;
                break;
            }
        }
        
        return result;
    }
	
    /**
     * @return CVMergedCells
     */
    public final CVMergedCells getIntersectedMergedCells(CVRange ref) {
        int count = getMergeCount();
        CVMergedCells ranges = new CVMergedCells();
        for (int i = 0; i < count; i++) {
            CVRange r = getMerge(i);
            if (r.intersects(ref.getRow1(), ref.getCol1(), ref.getRow2(), ref.getCol2())) {
                ranges.addMerge(r);
            }
        }
        return ranges;
    } 
	
    /**
     * @return ranges
     */
    public final CVRange[] getIntersectedRanges(CVRange range) {
        Vector list = new Vector();
        CVRange[] ranges = null;

        if( range != null ){
            for(int i = 0; i < m_nMergeCount; ++i){
                if(m_MergeRanges[i].intersects(range)){
                    list.addElement(m_MergeRanges[i]);
                }
            }

            ranges = new CVRange[list.size()];
            for(int i = 0; i < list.size(); ++i){
                ranges[i] = (CVRange)list.elementAt(i);
            }

            if( ranges.length == 0 ){
                ranges = null;
            }
        }

        return ranges;
    }

    /**
     * @return ranges
     */
    public final CVRange[] getIntersectedRanges(CVSelection sel) {
        Vector vector = new Vector();
        for (int i = 0; i < sel.getRefCount(); i++) {
            CVRange[] ranges = getIntersectedRanges(sel.getRef(i));
            if (ranges != null) {
                vector.addElement(ranges);
            }
        }

        int size = 0;
        for (int i = 0; i < vector.size(); i++) {
            CVRange[] ranges = (CVRange[]) vector.elementAt(i);
            size += ranges.length;
        }

        CVRange[] ranges = new CVRange[size];
        int idx = 0;
        for (int i = 0; i < vector.size(); i++) {
            CVRange[] r = (CVRange[]) vector.elementAt(i);
            for (int j = 0; j < r.length; j++) {
                ranges[idx++] = r[j];
            }
        }

        if (ranges.length == 0) {
            ranges = null;
        }
        return ranges;
    } 

    /**
     * @return copies of the intersected ranges
     */
    public final CVRange[] getIntersectedRangesEx(CVRange range) {
        CVRange[] origin = null;
        CVRange[] clone = null;

        if( range != null ){
            origin = getIntersectedRanges(range);
            if( origin == null ){
                clone = null;
            }else{
                clone = origin;
                for(int i = 0; i < origin.length; ++i){
                    clone[i] = (CVRange)origin[i].clone();
                }
            }
        }

        return clone;
    } 
	
    /**
     * Gets a range which is intersects with other one.
     */
    public final CVRange getIntersectsRange(CVRange range) {
        if( range != null ){
            for(int i = 0; i < m_nMergeCount; ++i){
                if(m_MergeRanges[i].intersects(range)){
                    return m_MergeRanges[i];
                }
            }
        }

        return null;
    } 
    
    /**
     * Gets the merged range.
     */
    public final CVRange getMerge(int nIndex){
        // No bounds check against the merge count: an index past it but within capacity returns
        // null.
        return m_MergeRanges[nIndex];
    }
	
    /**
     * Gets the count of all the merged cells.
     */
    public final int getMergeCount(){
        return m_nMergeCount;
    }
	
    /**
     * Returns the index of the merged range containing the cell given.
     * 
     * @param nRow row
     * @param nCol col
     * @return merge index, or -1 if none
     */
    public final int getMergeIndex(int nRow, int nCol){
        int result = -1;
        for(int i = 0; i < m_nMergeCount; ++i){
            if(m_MergeRanges[i].contains(nRow, nCol)){
                result = i;
                break;
            }
        }
        
        return result;
    }

    public final CVRange getMergeRange(int nRow, int nCol){
        int index = getMergeIndex(nRow, nCol);

        return ( index == -1 ? null : m_MergeRanges[index] );
    }
	
    /**
     * Gets the merged range.
     */
    public final CVRange[] getMerges(){
        // Scans the whole capacity and skips nulls. This works because removeMerge and
        // removeAllMergedRanges leave the slots past the count null.
        int count = 0;
        for(int i = 0; i < m_MergeRanges.length; i++){
            if(m_MergeRanges[i] != null){
                count++;
            }
        }

        CVRange[] result = new CVRange[count];
        count = 0;
        for(int i = 0; i < m_MergeRanges.length; i++){
            if(m_MergeRanges[i] != null){
                result[count] = m_MergeRanges[i];
                count++;
            }
        }

        // Null, not an empty array, when there are no merges.
        if( result.length == 0 ){
            result = null;
        }

        return result;
    }	
    
    /**
     * get minimum bounds based on the merges
     */
    public final CVRange getMinBounds(CVRange range) {
        if (m_nMergeCount != 0) {
            do {
                // tempRange is shared scratch space for this instance.
                tempRange.set(range);
                for (int i = 0; i < m_nMergeCount; i++) {
                    if (m_MergeRanges[i].intersects(range)) {
                        range.union(m_MergeRanges[i]);
                    }
                }
            } while (!range.equals(tempRange));
        }
        return range;
    }    
	
    /**
     * Returns the merged cell ranges which partially intersect the set range
     * or strictly contain it.
     * 
     * @param range range in which to look
     */
    public final CVRange[] getRangesIntersectedPartiallyWith(CVRange range) {
        Vector vector = new Vector();
        CVRange[] array = null;

        if (range == null) {
            array = null;
        } else {
            for (int i = 0; i < m_nMergeCount; ++i) {
                if (m_MergeRanges[i].isIntersectedPatiallyWith(range) || 
                        (!m_MergeRanges[i].equals(range) && m_MergeRanges[i].contains(range))) {
                    vector.addElement(m_MergeRanges[i]);
                }
            }

            array = new CVRange[vector.size()];

            for(int i = 0; i < vector.size(); ++i){
                array[i] = (CVRange)vector.elementAt(i);
            }

            if( array.length == 0 ){
                array = null;
            }
        }

        return array;
    }
	
    /**
     * Returns the merged cell ranges which partially intersect the ranges of the set selection.
     * 
     * @param selection
     */
    public final CVRange[] getRangesIntersectedPartiallyWith(CVSelection selection){
        Vector vector = new Vector();
        for (int i = 0; i < selection.getRefCount(); i++) {
            CVRange[] ranges = getRangesIntersectedPartiallyWith(selection.getRef(i));

            if (ranges != null) {
                vector.addElement(ranges);
            }
        }

        int size = 0;
        for (int i = 0; i < vector.size(); i++) {
            CVRange[] ranges = (CVRange[]) vector.elementAt(i);
            size += ranges.length;
        }

        CVRange[] ranges = new CVRange[size];

        int idx = 0;
        for (int i = 0; i < vector.size(); i++) {
            CVRange[] r = (CVRange[]) vector.elementAt(i);
            for (int j = 0; j < r.length; j++) {
                ranges[idx++] = r[j];
            }
        }

        if (ranges.length == 0) {
            ranges = null;
        }

        return ranges;
    }
    
    /**
     * Returns whole row ranges in merged cells.
     */
    public final CVRange[] getWholeRowMergeds(ISheetBounds gridBounds){
        Vector list = new Vector();
        for(int i = 0; i < m_nMergeCount; ++i){
            if (m_MergeRanges[i].isEntireRow(gridBounds)) {
                list.addElement(m_MergeRanges[i]);
            }
        }

        CVRange[] array = new CVRange[list.size()];

        for(int i = 0; i < list.size(); ++i){
            array[i] = (CVRange)list.elementAt(i);
        }

        return array;
    }    

    /**
     * Returns whether any merged range covers entire columns.
     * 
     * @param gridBounds
     */
    public final boolean hasWholeCols(ISheetBounds gridBounds){
        for(int i = 0; i < m_nMergeCount; ++i){
            if(m_MergeRanges[i].isEntireCol(gridBounds)){
                return true;
            }
        }

        return false;
    }
	
    /**
     * Returns whether any merged range covers entire rows.
     * 
     * @param gridBounds
     */
    public final boolean hasWholeRows(ISheetBounds gridBounds){
        for(int i = 0; i < m_nMergeCount; ++i){
            if (m_MergeRanges[i].isEntireRow(gridBounds)) {
                return true;
            }
        }        
        
        return false;
    }	
    
    /**
     * Increases the merged count.
     * 
     * @param nIncreaseCount increase count
     */
    public final void increaseMergeCount(int nIncreaseCount){
        CVRange[] newMergeRanges = new CVRange[m_nMergeCount + nIncreaseCount];
        System.arraycopy(m_MergeRanges, 0, newMergeRanges, 0, m_nMergeCount);
        m_MergeRanges = newMergeRanges;
        m_nMergeCount += nIncreaseCount;
    }

    /**
     * Returns whether any merged range contains the given range.
     * 
     * @param ref target range
     */    
    public boolean isContainedRange(CVRange ref){
        if (ref != null) {
            for (int i = 0; i < m_nMergeCount; i++) {
                if (m_MergeRanges[i].contains(ref)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isIntersectedRange(CVRange ref) {
        if (ref != null) {
            for (int i = 0; i < m_nMergeCount; i++) {
                if (m_MergeRanges[i].intersects(ref)) {
                    return true;
                }
            }
        }
        return false;
    }   
    
    public final boolean isRangesIntersectedPartiallyWith(CVRange range){
        if( range != null ){
            for(int i = 0; i < m_nMergeCount; ++i){
                if (m_MergeRanges[i].isIntersectedPatiallyWith(range) || 
                        (!m_MergeRanges[i].equals(range) && m_MergeRanges[i].contains(range))) {
                    return true;
                }
            }
        }

        return false;
    }    
    
	
    /**
     * Pull left the merge cells.
     *  
     * @param nCol to delete col 
     * @param nColCnt to delete col counts.
     */
    public final void pullLeft(int nCol, int nColCnt){
        int index = 0, count = 0, distance = 0;
	
        while(index < m_nMergeCount){
            if(m_MergeRanges[index].getCol1() > nCol && m_MergeRanges[index].getCol1() > nCol + nColCnt - 1){
                m_MergeRanges[index].setCols(m_MergeRanges[index].getCol1() - nColCnt, m_MergeRanges[index].getCol2() - nColCnt);
            }else if(m_MergeRanges[index].getCol2() >= nCol){
                if(m_MergeRanges[index].getCol1() > nCol){
                    // Example: merge cols 5-9, delete cols 3-6 (nCol 3, count 4). Distance 2 moves
                    // the merge to 3-7 and leaves 2 columns to cut, giving 3-5.
                    distance = m_MergeRanges[index].getCol1() - nCol;
                    // Must run before setCol1, because getColCount must still be the original
                    // width.
                    m_MergeRanges[index].setCol2(m_MergeRanges[index].getColCount() + nCol - 1);
                    m_MergeRanges[index].setCol1(nCol);
                    count = nColCnt - distance;
                }else{
                    count = nColCnt;
                }
                
                if(m_MergeRanges[index].getCol2() < nCol + count - 1){
                    // The deletion ends inside the merge, so only the overlapping columns are cut.
                    // Example: merge 2-4, delete 3-7 gives count 2, leaving 2-2.
                    count = m_MergeRanges[index].getCol2() - nCol + 1;
                }
        
                if(m_MergeRanges[index].getColCount() == count){
                   removeMerge(index);				
                   // Cancels the increment below so the entry shifted into this slot is checked.
                   index--;
                }else{
                   m_MergeRanges[index].setCol2(m_MergeRanges[index].getCol2() - count);
                }
            }
            
            index++;
        }
    }
    
    /**
     * Pull up the merge cells.
     * 
     * @param nRow to delete row 
     * @param nRowCnt to delete row counts.
     */
    public final void pullUp(int nRow, int nRowCnt){
        int index = 0, count = 0, distance = 0;

        while(index < m_nMergeCount){
            if(m_MergeRanges[index].getRow1() > nRow && m_MergeRanges[index].getRow1() > nRow + nRowCnt - 1){
                m_MergeRanges[index].setRows(m_MergeRanges[index].getRow1() - nRowCnt, m_MergeRanges[index].getRow2() - nRowCnt);
            } else if (m_MergeRanges[index].getRow2() >= nRow) {
                if (m_MergeRanges[index].getRow1() > nRow) {
                    distance = m_MergeRanges[index].getRow1() - nRow;
                    // Must run before setRow1 so getRowCount is the original height.
                    m_MergeRanges[index].setRow2(m_MergeRanges[index].getRowCount() + nRow - 1);
                    m_MergeRanges[index].setRow1(nRow);
                    count = nRowCnt - distance;
                } else {
                    count = nRowCnt;
                }

                if(m_MergeRanges[index].getRow2() < nRow + count - 1){
                    count = m_MergeRanges[index].getRow2() - nRow + 1;
                }

                if(m_MergeRanges[index].getRowCount() == count){
                   removeMerge(index);
                   index--;
                }else{
                   m_MergeRanges[index].setRow2(m_MergeRanges[index].getRow2() - count);
                }
            }

            index++;
        }
    }
	
    /**
     * Push down the merge cells.
     * Change the m_MergeRanges.
     *  
     * @param nRow to insert row 
     * @param nRowCnt to insert row counts.
     */
    public final void pushDown(int nRow, int nRowCnt){
        for(int i = 0; i < m_nMergeCount; ++i){
            if(m_MergeRanges[i].getRow1() >= nRow){
                m_MergeRanges[i].setRows(m_MergeRanges[i].getRow1() + nRowCnt,m_MergeRanges[i].getRow2() + nRowCnt);
            }else if(m_MergeRanges[i].getRow2() >= nRow){
                m_MergeRanges[i].setRow2(m_MergeRanges[i].getRow2() + nRowCnt);
            }
        }
    }
	
    /**
     * Push right the merge cells.
     *  
     * @param nCol to insert col 
     * @param nColCnt to insert col counts.
     */
    public final void pushRight(int nCol, int nColCnt){
        for(int i = 0; i < m_nMergeCount; ++i){
            if(m_MergeRanges[i].getCol1() >= nCol){
                m_MergeRanges[i].setCols(m_MergeRanges[i].getCol1() + nColCnt, m_MergeRanges[i].getCol2() + nColCnt);
            }else if(m_MergeRanges[i].getCol2() >= nCol){
                m_MergeRanges[i].setCol2(m_MergeRanges[i].getCol2() + nColCnt);
            }
        }
    }
	
    /**
     * Removes all the range of merged cells.
     */
    public final void removeAllMergedRanges(){
        m_nMergeCount = 0;        
        // Replaces the array so every slot is null again, which getMerges relies on.
        m_MergeRanges = new CVRange[8];
    }
	
    /**
     * Removes merged cell ranges contained in the set range. 
     */
    public final void removeContainedMerge(CVRange range){
        if( range != null ){
            removeMergedRanges(getContainedRanges(range));
        }
    }
	
    /**
     * Removes merged cell ranges intersecting the set range. 
     */
    public final void removeIntersectedMerge(CVRange range){
        if( range != null ){
            removeMergedRanges(getIntersectedRanges(range));
        }
    }	    
    
    /**
     * removes merged cells.
     * 
     * @param index
     */
    public final void removeMerge(int index){
        if(index != -1){
            CVRange[] newMergeRanges = new CVRange[m_MergeRanges.length];

            System.arraycopy(m_MergeRanges, 0, newMergeRanges, 0, index);
            System.arraycopy(m_MergeRanges, index+1, newMergeRanges, index, m_nMergeCount - index - 1);

            m_MergeRanges = newMergeRanges;
            m_nMergeCount--;
        }
    }
    
    /**
     * Remove the merge range.
     * @param range
     */
    public final void removeMerge(CVRange range){
        int index = getEqualIndex(range);
        removeMerge(index);
    }	
    
    /**
     * Removes the merged range given.
     * 
     * @param ranges
     */
    public final void removeMergedRanges(CVRange[] ranges){
        if( ranges != null ){
            for(int i = 0; i < ranges.length; ++i){
                removeMerge(ranges[i]);
            }
        }
    }
	    
    /**
     * Sets the merged range.
     */
    public final void setMerge(int nIndex, CVRange range){
        // Does not change the merge count.
        m_MergeRanges[nIndex] = range;
    }
	
    /**
     * Returns description of merges
     * 
     * @return description
     */
    public String toString(){
        String lineSep = System.getProperty("line.separator");
        StringBuffer result;

        result = new StringBuffer("[CVMergedCells] Count : ");
        result.append(m_nMergeCount);
        result.append(lineSep);
        
        for(int i = 0; i < m_nMergeCount; ++i){
            result.append('[').append(i).append("] ");
            result.append(m_MergeRanges[i]);
        }
        
        return result.toString();
    }
    
    
    /**
     * Moves the merged ranges inside the dropped range to the paste location.
     */
    public void updateRangeForCutAndPaste(CVRange droppedRange, int toRow, int toCol) {        
        for (int i = 0; i < m_nMergeCount; i++) {
            CVRange mergedRange = m_MergeRanges[i];            
            if (droppedRange.contains(mergedRange)) {
                int pasteOffsetRow = mergedRange.getRow1() - droppedRange.getRow1();
                int pasteOffsetCol = mergedRange.getCol1() - droppedRange.getCol1();
                mergedRange.moveTo(pasteOffsetRow + toRow, pasteOffsetCol + toCol);
            }
        }
    }
}
