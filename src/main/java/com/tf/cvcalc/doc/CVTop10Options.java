/*
 * Stores a top-N filter setting: whether the top or the bottom items are taken, whether the count
 * is a percentage, and the count itself. It turns that setting into a concrete number of items for
 * a given total.
 */
package com.tf.cvcalc.doc;

public class CVTop10Options {
    private int itemCount;
    
    private boolean isTopOrder;
    
    private boolean isPercentage;
    
    public CVTop10Options(boolean isTopOrder, boolean isPercentage, int itemCount) {
        this.isTopOrder = isTopOrder;
        this.isPercentage = isPercentage;
        this.itemCount = itemCount;
    }
    
    public Object clone() {
        CVTop10Options clone = new CVTop10Options(this.isTopOrder, this.isPercentage, this.itemCount);
        return clone;
    }
    
    /**
     * Clamps the result to the total. As a percentage, 25 of 10 items gives round(0.25*10) =
     * round(2.5) = 3, and 100 or more gives all 10. As a plain count, 12 of 7 items gives 7 and 5
     * of 7 gives 5.
     */
    public int getEvaluatedCount(double totalCnt) {
        int cnt;
        
        if (isPercentage) {
            if (itemCount >= 100) {
                cnt = (int) totalCnt;
            } else {
                cnt = (int)Math.round((((double)itemCount / 100) * totalCnt));
            }
        } else {
            if (itemCount >= totalCnt) {
                cnt = (int) totalCnt;
            } else {
               cnt = itemCount;
            }
        }
        
        return cnt;
    }

    public int getItemCount() {
        return itemCount;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public boolean isTopOrder() {
        return isTopOrder;
    }
}
