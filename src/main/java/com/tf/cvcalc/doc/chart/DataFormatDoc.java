/*
 * Holds the formatting of one series or data point in a chart: a DataFormatRec identifying the
 * series and point, an ExtraRec, and optional line, area, pie, series-option, marker, label,
 * fill-effect and picture records. Only the DataFormatRec and ExtraRec are created by the
 * constructor; every other record is null until its setter is called, so callers of the matching
 * getters must handle null. The identity helpers read and write the DataFormatRec, and clone
 * copies every record that is present into a node for another ChartDoc.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRec;
import com.tf.cvcalc.doc.chart.rec.DataFormatRec;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.PICFRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;

public class DataFormatDoc extends NodeDoc {

    /**
     * Never null after construction; getSeriesNumber, isDataFormatForPoint and resetSeriesIndex
     * all go through this record.
     */
    private DataFormatRec seriesPointNumber;
    private LineFormatRec dataLineFormat;
    private AreaFormatRec dataAreaFormat;
    private PieFormatRec dataPieFormat;
    private SerFmtRec dataSeriesOption;
    private MarkerFormatRec dataMarkerFormat;
    private AttachedLabelRec attachedLabel;
    private FillEffectFormat fillEffectFormat;
    private PICFRec picfRec;

    private ExtraRec extraFormat;

    public DataFormatDoc(ChartDoc chartDoc) {
        super(chartDoc);
        seriesPointNumber = new DataFormatRec();
        extraFormat = new ExtraRec();
    }

    /**
     * The two records made by the constructor are cloned unconditionally; each optional record is
     * cloned only when set, so absent records stay null in the copy instead of being replaced by
     * defaults.
     */
    public Object clone(ChartDoc chartDoc) {
        DataFormatDoc clone = new DataFormatDoc(chartDoc);

        clone.seriesPointNumber = (DataFormatRec) seriesPointNumber.clone();
        clone.extraFormat = (ExtraRec) extraFormat.clone();

        if (dataLineFormat != null) {
            clone.dataLineFormat = (LineFormatRec) dataLineFormat.clone();
        }

        if (dataAreaFormat != null) {
            clone.dataAreaFormat = (AreaFormatRec) dataAreaFormat.clone();
        }

        if (dataPieFormat != null) {
            clone.dataPieFormat = (PieFormatRec) dataPieFormat.clone();
        }

        if (dataSeriesOption != null) {
            clone.dataSeriesOption = (SerFmtRec) dataSeriesOption.clone();
        }

        if (dataMarkerFormat != null) {
            clone.dataMarkerFormat = (MarkerFormatRec) dataMarkerFormat.clone();
        }

        if (attachedLabel != null) {
            clone.attachedLabel = (AttachedLabelRec) attachedLabel.clone();
        }

        if (fillEffectFormat != null) {
            clone.fillEffectFormat = (FillEffectFormat) fillEffectFormat.clone();
        }

        if (picfRec != null) {
            clone.picfRec = (PICFRec) picfRec.clone();
        }

        return clone;
    }

    public final AttachedLabelRec getAttachedLabelOption() {
        return attachedLabel;
    }

    public final AreaFormatRec getDataAreaFormat() {
        return dataAreaFormat;
    }

    public FillEffectFormat getDataFillFormat() {
        return fillEffectFormat;
    }

    public final DataFormatRec getDataFormatRec() {
        return seriesPointNumber;
    }

    public final LineFormatRec getDataLineFormat() {
        return dataLineFormat;
    }

    public final MarkerFormatRec getDataMarkerFormat() {
        return dataMarkerFormat;
    }

    public final PieFormatRec getDataPieFormat() {
        return dataPieFormat;
    }

    public final SerFmtRec getDataSeriesOption() {
        return dataSeriesOption;
    }

    public final ExtraRec getExtraFormat() {
        return extraFormat;
    }

    public PICFRec getPictureFormat() {
        return picfRec;
    }

    public short getSeriesNumber() {
        return getDataFormatRec().getSeriesNumber();
    }

    /**
     * Without a series-option record there is no shadow flag to read, so the answer is false.
     */
    public boolean hasShadow() {
        if (dataSeriesOption != null) {
            return dataSeriesOption.isShadowExist();
        }

        return false;
    }

    /**
     * True when the record's point number equals index; a point number of 3 matches only index 3.
     */
    public boolean isDataFormatForPoint(int index) {
        return getDataFormatRec().getPointNumber() == index;
    }

    /**
     * The int is narrowed to short, so values outside the short range wrap: 40000 is stored as
     * -25536.
     */
    public void resetSeriesIndex(int seriesIndex) {
        getDataFormatRec().setSeriesIndex((short) seriesIndex);
    }

    public final void setAttacheLabelOption(AttachedLabelRec attachedLabel) {
        this.attachedLabel = attachedLabel;
    }

    public final void setDataAreaFormat(AreaFormatRec dataAreaFormat) {
        this.dataAreaFormat = dataAreaFormat;
    }

    public void setDataFillFormat(FillEffectFormat format) {
        this.fillEffectFormat = format;
    }

    public final void setDataLineFormat(LineFormatRec dataLineFormat) {
        this.dataLineFormat = dataLineFormat;
    }

    public final void setDataMarkerFormat(MarkerFormatRec dataMarkerFormat) {
        this.dataMarkerFormat = dataMarkerFormat;
    }

    public final void setDataPieFormat(PieFormatRec dataPieFormat) {
        this.dataPieFormat = dataPieFormat;
    }

    public void setDataSeriesOption(SerFmtRec dataSeriesOption) {
        this.dataSeriesOption = dataSeriesOption;
    }

    public final void setExtraFormat(ExtraRec extraFormat) {
        this.extraFormat = extraFormat;
    }

    public void setPictureFormat(PICFRec picfRec) {
        this.picfRec = picfRec;
    }
}
