/*
 * Builds one ChartFormat child view for each chart-format item in the ChartGroupDoc model, then
 * trims and orders those children. loadChildren clears the old children and adds and loads every
 * item. validate then removes the children that report isNullChartFormat. sortChartFormats then
 * arranges the rest by ascending getChartFormatIndex. validate collects removals in a static
 * scratch list shared by every instance, so that step is guarded by a lock on the class.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.Node;

import java.util.ArrayList;

public class GroupOfChartFormat extends CompositeNode {
    
    /**
     * Static scratch list that validate clears and refills under the class lock, so all instances
     * can share it; its references stay in it until the next clear.
     */
    private static ArrayList<ChartFormat> tempList = new ArrayList<ChartFormat>();

    public GroupOfChartFormat(Node model, AbstractNode parent) {
        
        super(model, parent);
    }

    /**
     * Exchange sort that writes straight into the inherited children list: left holds the smallest
     * index seen so far for slot i, and each smaller later child swaps in. Example, indices
     * [2,0,1]: at i=0 the 0 swaps in giving [0,2,1]; at i=1 the 1 swaps with 2 giving [0,1,2].
     * Equal indices are never swapped.
     */
    private void sortChartFormats() {

        for(int i = 0, childCount = getChildCount(); i < childCount; i ++) {
            
            ChartFormat left = (ChartFormat) getChild(i);
                
            for(int j = i + 1; j < childCount; j ++) {
                
                ChartFormat right = (ChartFormat) getChild(j);
                
                if(left.getChartFormatIndex() > right.getChartFormatIndex()) {
                    
                    children.set(j, left);
                    children.set(i, right);
                    left = right;
                }
            }
        }
    }

    private void validate() {
        
        synchronized (GroupOfChartFormat.class) {
            
            tempList.clear();
            
            // Removal is kept out of this loop: removing while walking by index would shift later
            // children down and skip one after each removal.
            for(int i = 0, childCount = getChildCount(); i < childCount; i ++) {
                
                ChartFormat chartFormat = (ChartFormat) getChild(i);
                
                if(chartFormat.isNullChartFormat()) {
                    
                    tempList.add(chartFormat);
                }
            }
            
            for(int i = 0; i < tempList.size(); i ++) {
                
                remove(tempList.get(i));
            }
        }
    }

    public void loadChildren() {

        // Clearing first keeps repeated loads from stacking duplicate children.
        removeAll();
        
        ChartGroupDoc doc = (ChartGroupDoc) getModel();
        
        for(int i = 0, chartFormatCount = doc.getChartFormatList().size(); i < chartFormatCount; i ++) {
            
            ChartFormat chartFormat = new ChartFormat(doc.getChartFormatItemAt(i), this);
            
            addAndLoadChildren(chartFormat);
        }

        /* 빈 ChartFormat 제거 후 인덱스 순으로 정렬 */
        validate();
        sortChartFormats();
    }

}
