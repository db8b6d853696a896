/*
 * Builds the VML model of a line shape for DOCX. The createShadow and createStroke hooks supply
 * DocxShadow and DocxStroke, and getAttribute extends the base attribute string with a
 * strokeweight taken from the first DocxStroke in the element list. DocxVmlExporter.getLine
 * creates it and passes it to adjustImage.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.write.filter.drawing.exporter.model.WriteVmlLine;

/**
 * DOCX version of WriteVmlLine
 */
public class DocxWriteVmlLine extends WriteVmlLine {

    public DocxWriteVmlLine(IShape shape) {
        super(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlLine#createShadow(com.tf.drawing.IShape)
     */
    protected ShapeElement createShadow(IShape shape) {
        return new DocxShadow(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlLine#createStroke(com.tf.drawing.IShape)
     */
    protected ShapeElement createStroke(IShape shape) {
        return new DocxStroke(shape);
    }

    /**
     * Adds a strokeweight attribute for solid strokes when the shape attributes lack one.
     */
    protected String getAttribute() {
        // strokeweight is added only when the shape attributes lack it, the line is stroked, its
        // line type is 1, and a DocxStroke is present; otherwise attr is returned as the base
        // class produced it, null included.
        String attr = super.getAttribute();
        String sattr = super.getShapeAttrs().toVml();
        
        if (!sattr.contains("strokeweight")) {
            LineFormat lf = shape.getLineFormat();
            int type = lf.getType();
            
            if (lf.isStroked() && type == 1) {
                ShapeElement[] elements = this.getShapeElements();
                
                // The loop returns at the first DocxStroke, so only that one supplies the weight.
                for (ShapeElement s : elements) {
                    if (s instanceof DocxStroke) {
                        // The weight keeps its fraction: weight 2.75 gives
                        // strokeweight="2.75pt", and 0.5 gives "0.5pt".
                        double weight = ((DocxStroke)s).getWeight();
                        // A whole-number weight still carries a fraction, so weight 1 gives
                        // strokeweight="1.0pt"; the leading space lets it follow attr directly.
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
