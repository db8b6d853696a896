/*
 * Describes a chart's data table: a DatRec holding its options and a LegendDoc for the table's
 * legend, both created with the node. The border and series-key queries read the DatRec, and clone
 * copies both parts, cloning the legend against the target ChartDoc.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.DatRec;

public class DataTableDoc extends NodeDoc {

    private DatRec tableOption;
    private LegendDoc tableLegend;

    public DataTableDoc(ChartDoc chartDoc) {
        super(chartDoc);
        tableOption = new DatRec();
        tableLegend = new LegendDoc(chartDoc);
    }

    public Object clone(ChartDoc chartDoc) {
        DataTableDoc clone = new DataTableDoc(chartDoc);

        clone.tableOption = (DatRec) tableOption.clone();
        clone.tableLegend = (LegendDoc) tableLegend.clone(chartDoc);

        return clone;
    }

    public final LegendDoc getDataTableLegend() {
        return tableLegend;
    }

    public final DatRec getDataTableOption() {
        return tableOption;
    }

    public boolean hasBorderOutline() {
        return tableOption.hasBorderOutline();
    }

    public boolean hasHorizontalBorder() {
        return tableOption.hasHorizontalBorder();
    }

    public boolean hasVerticalBorder() {
        return tableOption.hasVerticalBorder();
    }

    public boolean isShowSeriesKey() {
        return tableOption.isShowSeriesKey();
    }
}
