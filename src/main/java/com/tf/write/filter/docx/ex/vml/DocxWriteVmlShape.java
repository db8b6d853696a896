/*
 * Builds the VML model of a general shape for DOCX. Its shadow and stroke hooks return DocxShadow
 * and DocxStroke, and getAttribute appends a strokeweight from the first DocxStroke among the
 * elements. DocxVmlExporter.getShape creates it, runs adjustImage, and adds a textpath for
 * text-effect types.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.write.filter.drawing.exporter.model.WriteVmlShape;

/**
 * DOCX version of WriteVmlShape
 */
public class DocxWriteVmlShape extends WriteVmlShape {

    public DocxWriteVmlShape(IShape shape) {
        super(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlShape#createShadow(com.tf.drawing.IShape)
     */
    protected ShapeElement createShadow(IShape shape) {
        return new DocxShadow(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlShape#createStroke(com.tf.drawing.IShape)
     */
    protected ShapeElement createStroke(IShape shape) {
        return new DocxStroke(shape);
    }

    /**
     * Adds a strokeweight attribute for solid strokes when the shape attributes lack one.
     */
    protected String getAttribute() {
        // strokeweight is appended only if absent from the shape attributes, the line is stroked
        // with type 1, and a DocxStroke is found; otherwise attr is returned unchanged.
        String attr = super.getAttribute();
        String sattr = super.getShapeAttrs().toVml();

        if (!sattr.contains("strokeweight")) {
            LineFormat lf = shape.getLineFormat();
            int type = lf.getType();

            if (lf.isStroked() && type == 1) {
                ShapeElement[] elements = this.getShapeElements();

                for (ShapeElement s : elements) {
                    if (s instanceof DocxStroke) {
                        // The weight keeps its fraction: 2.5 gives strokeweight="2.5pt".
                        double weight = ((DocxStroke) s).getWeight();
                        // A whole weight such as 2 is written as strokeweight="2.0pt".
                        String weightAttr = " strokeweight=\"" + weight + "pt\"";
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
