/*
 * Groups a chart's top-level records: a ChartRec, an SclRec and a PlotGrowthRec, all created with
 * the node, plus an optional frame that stays null until setChartFrame is called. Callers read and
 * edit the records through the getters, and clone builds an independent copy bound to another
 * ChartDoc.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.ChartRec;
import com.tf.cvcalc.doc.chart.rec.PlotGrowthRec;
import com.tf.cvcalc.doc.chart.rec.SclRec;

public class ChartPrefaceDoc extends NodeDoc {

    private ChartRec chartRec;
    private SclRec sclRec;
    private PlotGrowthRec plotGrowthRec;

    private FrameDoc frameDoc;

    public ChartPrefaceDoc(ChartDoc chartDoc) {
        super(chartDoc);
        chartRec = new ChartRec();
        sclRec = new SclRec();
        plotGrowthRec = new PlotGrowthRec();
    }

    /**
     * Each record is cloned rather than shared, and the frame is cloned against the target
     * chartDoc so the copy belongs to that chart; a null frame stays null in the copy.
     */
    public Object clone(ChartDoc chartDoc) {
        ChartPrefaceDoc clone = new ChartPrefaceDoc(chartDoc);
        clone.chartRec = (ChartRec) chartRec.clone();
        clone.sclRec = (SclRec) sclRec.clone();
        clone.plotGrowthRec = (PlotGrowthRec) plotGrowthRec.clone();

        if (frameDoc != null) {
            clone.frameDoc = (FrameDoc) frameDoc.clone(chartDoc);
        }

        return clone;
    }

    public final FrameDoc getChartFrame() {
        return frameDoc;
    }

    public final ChartRec getChartRec() {
        return chartRec;
    }

    public final PlotGrowthRec getFontScale() {
        return plotGrowthRec;
    }

    public final SclRec getWindowZoom() {
        return sclRec;
    }

    public final void setChartFrame(FrameDoc frameDoc) {
        this.frameDoc = frameDoc;
    }

}
