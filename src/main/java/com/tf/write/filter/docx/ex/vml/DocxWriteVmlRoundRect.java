/*
 * Builds the VML model of a rounded rectangle for DOCX. createShadow and createStroke return
 * DocxShadow and DocxStroke, and getAttribute appends a strokeweight from the first DocxStroke
 * found among the shape elements. DocxVmlExporter.getRoundRect creates it and passes it through
 * adjustImage.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.write.filter.drawing.exporter.model.WriteVmlRoundRect;

/**
 * DOCX version of WriteVmlRoundRect
 */
public class DocxWriteVmlRoundRect extends WriteVmlRoundRect {

    public DocxWriteVmlRoundRect(IShape shape) {
        super(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlRoundRect#createShadow(com.tf.drawing.IShape)
     */
    protected ShapeElement createShadow(IShape shape) {
        return new DocxShadow(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlRoundRect#createStroke(com.tf.drawing.IShape)
     */
    protected ShapeElement createStroke(IShape shape) {
        return new DocxStroke(shape);
    }

    /**
     * Adds a strokeweight attribute for solid strokes when the shape attributes lack one.
     */
    protected String getAttribute() {
        // Adds strokeweight only for a stroked line of type 1 whose shape attributes carry no
        // strokeweight yet and whose elements include a DocxStroke; in every other case attr is
        // returned as is, even when null.
        String attr = super.getAttribute();
        String sattr = super.getShapeAttrs().toVml();

        if (!sattr.contains("strokeweight")) {
            LineFormat lf = shape.getLineFormat();
            int type = lf.getType();

            if (lf.isStroked() && type == 1) {
                ShapeElement[] elements = this.getShapeElements();

                for (ShapeElement s : elements) {
                    if (s instanceof DocxStroke) {
                        // Fractions are kept, so weight 3.9 is written as
                        // strokeweight="3.9pt".
                        double weight = ((DocxStroke) s).getWeight();
                        String weightAttr = " strokeweight=\"" + weight + "pt\"";
                        // A null attr yields the attribute alone, with its leading space kept.
                        if (attr != null) {
                            return attr + weightAttr;
                        }
                        return weightAttr;
                    }
                }
            }
        }

        return attr;
    }

}
