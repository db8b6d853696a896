/*
 * Describes a chart frame: a FrameRec with its options, a line and an area format, and an optional
 * pattern fill and picture that stay null until set. The two ways to build one give different
 * formats: the one-argument constructor uses new LineFormatRec(0) and new AreaFormatRec(), while
 * getDefaultFrameDoc asks those classes for their default records. clone copies all parts into a
 * node for another ChartDoc.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FrameRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.PICFRec;

public class FrameDoc extends NodeDoc {

    private FrameRec frameOption;
    private LineFormatRec lineFormat;
    private AreaFormatRec areaFormat;
    private FillEffectFormat patternFormat;
    private PICFRec pictureFormat;

    public FrameDoc(ChartDoc chartDoc) {
        this(chartDoc, new FrameRec(), new LineFormatRec((short) 0), new AreaFormatRec());
    }

    public FrameDoc(ChartDoc chartDoc, FrameRec frameOption, LineFormatRec lineFormat,
                    AreaFormatRec areaFormat) {
        super(chartDoc);
        this.frameOption = frameOption;
        this.lineFormat = lineFormat;
        this.areaFormat = areaFormat;
    }

    public static FrameDoc getDefaultFrameDoc(ChartDoc chartDoc) {
        return new FrameDoc(chartDoc, new FrameRec(), LineFormatRec.getDefaultLineFormatRec(), AreaFormatRec.getDefaultAreaFormat());
    }

    /**
     * The clone starts from the one-argument constructor and replaces its three records with
     * clones of this node's, so no format is shared with the original; pattern and picture are
     * copied only when set.
     */
    public Object clone(ChartDoc chartDoc) {
        FrameDoc clone = new FrameDoc(chartDoc);

        clone.frameOption = (FrameRec) frameOption.clone();
        clone.lineFormat = (LineFormatRec) lineFormat.clone();
        clone.areaFormat = (AreaFormatRec) areaFormat.clone();

        if (patternFormat != null) {
            clone.patternFormat = (FillEffectFormat) patternFormat.clone();
        }

        if (pictureFormat != null) {
            clone.pictureFormat = (PICFRec) pictureFormat.clone();
        }

        return clone;
    }

    public final AreaFormatRec getFrameAreaFormat() {
        return areaFormat;
    }

    public final LineFormatRec getFrameLineFormat() {
        return lineFormat;
    }

    public final FrameRec getFrameOption() {
        return frameOption;
    }

    public final FillEffectFormat getFramePattern() {
        return patternFormat;
    }

    /**
     * True only when the frame's border type equals 4; any other value means no shadow.
     */
    public boolean hasShadow() {
        return frameOption.getFrameBorderType() == 4;
    }
    
    // The formats are checked, but a frame is never reported as default.
    public boolean isDefaultFrame() {
        if(lineFormat != null && lineFormat.isDefaultLineFormat() && areaFormat != null && areaFormat.isDefaultAreaFormat()) {
        }
        return false;
    }

    public final void setFrameAreaFormat(AreaFormatRec areaFormat) {
        this.areaFormat = areaFormat;
    }

    public final void setFrameLineFormat(LineFormatRec lineFormat) {
        this.lineFormat = lineFormat;
    }

    public final void setFramePattern(FillEffectFormat patternFormat) {
        this.patternFormat = patternFormat;
    }

    public void setPictureFormat(PICFRec pictureFormat) {
        this.pictureFormat = pictureFormat;
    }

}
