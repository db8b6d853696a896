/*
 * Builds the VML model of a rectangle for DOCX. Its shadow and stroke hooks return DocxShadow and
 * DocxStroke, and getAttribute adds a strokeweight from the first DocxStroke in the element list.
 * DocxVmlExporter.getRect creates it and runs it through adjustImage.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.write.filter.drawing.exporter.model.WriteVmlRect;

/**
 * DOCX version of WriteVmlRect
 */
public class DocxWriteVmlRect extends WriteVmlRect {

    public DocxWriteVmlRect(IShape shape) {
        super(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlRect#createShadow(com.tf.drawing.IShape)
     */
    protected ShapeElement createShadow(IShape shape) {
        return new DocxShadow(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlRect#createStroke(com.tf.drawing.IShape)
     */
    protected ShapeElement createStroke(IShape shape) {
        return new DocxStroke(shape);
    }

    /**
     * Adds a strokeweight attribute for solid strokes when the shape attributes lack one.
     */
    protected String getAttribute() {
        // The shape attributes are rendered with toVml just to search for strokeweight; if it is
        // already there, or the line is unstroked, its type is not 1, or no DocxStroke exists,
        // attr comes back untouched.
        String attr = super.getAttribute();
        String sattr = super.getShapeAttrs().toVml();
        
        if (!sattr.contains("strokeweight")) {
            LineFormat lf = shape.getLineFormat();
            int type = lf.getType();
            
            if (lf.isStroked() && type == 1) {
                ShapeElement[] elements = this.getShapeElements();
                
                for (ShapeElement s : elements) {
                    if (s instanceof DocxStroke) {
                        // Fractions are kept: weight 0.75 becomes
                        // strokeweight="0.75pt".
                        double weight = ((DocxStroke)s).getWeight();
                        // A weight of 3 is printed as a double, giving strokeweight="3.0pt".
                        String weightAttr = " strokeweight=\"" + weight + "pt\"";
                        if(attr != null) {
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
