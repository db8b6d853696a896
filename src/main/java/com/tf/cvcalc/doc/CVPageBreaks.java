/*
 * Keeps page breaks in a list, each with an index plus a start and end span. The bounds-aware
 * addBreak keeps full-span and partial breaks apart at each index. A full break replaces the
 * partial ones at its index. Nothing is added, full or partial, where a full break already sits.
 * insertRC and deleteRC shift break indices when rows or columns are inserted or deleted.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * {@link CVPageBreaks} class contains various page breaks.
 */
public class CVPageBreaks implements Cloneable{
    private List<CVPageBreak> breakStorage = new ArrayList<>();

    public CVPageBreaks() {
        super();
    }

    /**
     * Add page break.
     * 
     * @param pb page break
     */
    public void addBreak(CVPageBreak pb){
        breakStorage.add(pb);
    }

    /**
     * Example: adding a full horizontal break at index 5 when partial breaks exist at 5 removes
     * those partials and appends the full one; the j-- after each removal stops the next element
     * being skipped. Partial breaks are not checked against each other, so duplicates can pile up.
     */
    public void addBreak(ISheetBounds bounds, CVPageBreak calcPageBreak, boolean horizontal){
        if(horizontal){
            if(CVPageBreakUtils.isFullHPageBreak(bounds, calcPageBreak)){
                for(int j=0;j<breakStorage.size();j++){
                    CVPageBreak br = breakStorage.get(j);
                    if(calcPageBreak.getIndex() == br.getIndex()){
                        if(CVPageBreakUtils.isFullHPageBreak(bounds, br))
                            return;
                        breakStorage.remove(j);
                        j--;
                    }
                }
            } else
                for(int i=0;i < breakStorage.size();i++){
                    CVPageBreak br = breakStorage.get(i);
                    if(calcPageBreak.getIndex() == br.getIndex() &&
                        CVPageBreakUtils.isFullHPageBreak(bounds, br))
                        return;
                }

            breakStorage.add(calcPageBreak);
        }else{
            if(CVPageBreakUtils.isFullVPageBreak(bounds, calcPageBreak)){
                for(int j=0;j<breakStorage.size();j++){
                    CVPageBreak br = breakStorage.get(j);
                    if(calcPageBreak.getIndex() == br.getIndex()){
                        if(CVPageBreakUtils.isFullVPageBreak(bounds, br))
                            return;
                        breakStorage.remove(j);
                        j--;
                    }
                }
            } else
                for(int i=0;i < breakStorage.size();i++){
                    CVPageBreak br = breakStorage.get(i);
                    if(calcPageBreak.getIndex() == br.getIndex() &&
                        CVPageBreakUtils.isFullVPageBreak(bounds, br))
                        return;
                }

            breakStorage.add(calcPageBreak);
        }
    }

    /**
     * Each break is cloned, so the copy shares no break objects with this one.
     */
    public Object clone() {
        CVPageBreaks ret = new CVPageBreaks();
        Iterator<CVPageBreak> iter = breakStorage.iterator();
        while(iter.hasNext()){
            ret.addBreak((CVPageBreak) iter.next().clone());
        }
        return ret;
    }

    /**
     * rowCol..times is the deleted range, inclusive, and count is its length; for rowCol 3 and
     * times 5, count is 3. A break at 4 is removed, one at 9 moves to 6, and one at 2 stays.
     */
    public final void deleteRC(int rowCol, int times) {
        int count = times - (rowCol-1);

        for (int i = 0;i < breakStorage.size();i++) {
            CVPageBreak pb = breakStorage.get(i);
            
            if(pb.getIndex() >= rowCol && pb.getIndex() <= times) {
                breakStorage.remove(i);
                i--;
            } else
                if(pb.getIndex() >= rowCol){
                    pb.setIndex(pb.getIndex() - count);
                }
        }
    }
    
    public final int getBreakCount() {
        return breakStorage.size();
    }
    
    /**
     * Retrieves all the existing page breaks.
     *
     */
    public List<CVPageBreak> getPageBreaks(){
        // Returns the internal list itself, so changes through it change this object.
        return breakStorage;
    }

    public final void insertRC(int rowCol, int times) {
        // For rowCol 3 and times 5, count is 3, so a break at 3 moves to 6 and breaks before row
        // or column 3 stay put.
        int count = times - (rowCol-1);

        for (int i = 0;i < breakStorage.size();i++) {
            CVPageBreak pb = breakStorage.get(i);

            if (pb.getIndex() >= rowCol)
                pb.setIndex(pb.getIndex() + count);
        }
    }
}
