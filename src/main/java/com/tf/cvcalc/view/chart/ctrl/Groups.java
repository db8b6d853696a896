/*
 * Holds one AxisGroup per chart group of the chart document. loadChildren creates and loads every
 * group, then drops the groups that report a null group view, then orders the remaining groups by
 * the chart-format index of their first render view. Lookups by axis index and the default
 * plot-area frame read this ordered list.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.Node;

/**
 * Controller binding ChartGroupDoc.
 * 
 */
public class Groups extends CompositeNode {

    public Groups(Node model, AbstractNode parent) {
        super(model, parent);
    }

    /**
     * This sorts the groups by chart-format index.
     */
    private void sortGroups() {
        // Swaps in place by pairwise comparison, so groups with equal chart-format indexes may
        // change their relative order.
        int totalItemCnt = getChildCount();
        for (int i = 0; i < totalItemCnt; i++) {
            AxisGroup agi = (AxisGroup) getChild(i);
            for (int j = i + 1; j < totalItemCnt; j++) {
                AxisGroup agj = (AxisGroup) getChild(j);
                int ii = agi.getRenderView(0).getChartFormatIndex();
                int jj = agj.getRenderView(0).getChartFormatIndex();
                if (ii > jj) {
                    children.set(j, agi);
                    children.set(i, agj);
                    // After a swap the smaller group now sits at i, so later comparisons in this
                    // pass use it.
                    agi = agj;
                }
            }
        }
    }

    /**
     * When ChartGroup without elements is. it is filtered.
     */
    private void validate() {
        int totalItemCnt = getChildCount();
        for (int i = 0; i < totalItemCnt; i++) {
            final AxisGroup ag = (AxisGroup) getChild(i);
            if (ag.isNullGroupView()) {
                remove(ag);
                // Stepping back re-examines slot i, which now holds the next group after the
                // removal shifted the list.
                i -= 1;
                totalItemCnt--;
            }
        }
    }
    
    public FrameDoc getDefaultPlotAreaFrameDoc() {
        int childCount = getChildCount();
        // With one group or none there is no second child, so null is returned.
        if (childCount > 1) {
            AxisGroup pie = (AxisGroup) getChild(1);
            ChartGroupDoc pieGroup = (ChartGroupDoc) pie.getModel();
            return pieGroup.getPlotAreaFrame();
        }
        
        return null;
    }

    /**
     * Returns AxesGroup a specific Axis group.
     * 
     * @param axisIndex
     *            axis index
     * @return ChartGroup
     */
    public AxisGroup getGroupViewAt(int axisIndex) {
        // Returns the first group whose axis index matches, or null if none matches.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            AxisGroup axGroup = (AxisGroup) getChild(i);
            if (axGroup.getAxisIndex() == axisIndex) {
                return axGroup;
            }
        }

        return null;
    }

    @Override
    public void loadChildren() {
        removeAll();
        
        ChartDoc chartDoc = (ChartDoc) getModel();
        int size = chartDoc.getChartGroupList().size();
        for (int i = 0; i < size; i++) {
            ChartGroupDoc grp = chartDoc.getChartGroupAt(i);

            //Create the axis group for each 'ChartGroupDoc'.
            AxisGroup ag = new AxisGroup(grp, this);
            add(ag);
            ag.loadChildren();
        }

        // Filtering runs before sorting, so sortGroups calls getRenderView(0) only on groups that
        // remain.
        validate();
        sortGroups();
    }
}
