/*
 * Writes a chart fill effect as a single OPT record. It creates record 61451 through DFUtil, fills
 * it from the shape's property map and then from its additional properties, and passes it to the
 * inherited writeOPT.
 */
package com.tf.calc.ctrl.filter.chart;

import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.filter.ex.ShapeConverter;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

public class ChartFillEffectWriter
	extends RecordWriter
{

    public ChartFillEffectWriter(DocumentSession session)
    {
        super(session);
    }

    /**
     * Builds the record from a shape in two passes, the property map first and then the additional
     * properties, before returning it for writing.
     */
    protected MsofbtOPT createOPT(IShape ishape)
    {
        MsofbtOPT opt = (MsofbtOPT)DFUtil.createRecord(61451, session);
        ShapeConverter.convertProperties(ishape.getMap(), opt);
        ShapeConverter.convertAdditionalProperties(ishape, opt);
        return opt;
    }

    public void writeFillEffect(IByteStorage out, FillEffectFormat chartshape)
    {
        IShape shape = chartshape.getShape();
        MsofbtOPT opt = createOPT(shape);
        writeOPT(out, opt);
    }
}
