package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.constant.IChartType;

/**
 * Utility class for chart type
 */
public class ChartType implements IChartType {
    
    /**
     * Checks if the first chart format of a chart group is a pie group chart.
     * @param group chart group to check
     * @return true if a chart is pie group.
     */
    public static boolean isPieGroupChart(ChartGroupDoc group) {
        // A null group gives false. Only the chart format at index 0 decides, so the group must
        // hold at least one format item.
        return group != null ? group.getChartFormatItemAt(0).isPieGroupChart() : false;
    }
}
