/*
 * Builds the VML model of an oval for DOCX. DocxShadow and DocxStroke come from the createShadow
 * and createStroke hooks. getAttribute reads the weight of the first DocxStroke among the shape
 * elements and appends it as strokeweight. DocxVmlExporter.getOval creates it and hands it to
 * adjustImage.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.write.filter.drawing.exporter.model.WriteVmlOval;

/**
 * DOCX version of WriteVmlOval
 */
public class DocxWriteVmlOval extends WriteVmlOval {

    public DocxWriteVmlOval(IShape shape) {
        super(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlOval#createShadow(com.tf.drawing.IShape)
     */
    protected ShapeElement createShadow(IShape shape) {
        return new DocxShadow(shape);
    }

    /**
     * @see com.tf.write.filter.drawing.exporter.model.WriteVmlOval#createStroke(com.tf.drawing.IShape)
     */
    protected ShapeElement createStroke(IShape shape) {
        return new DocxStroke(shape);
    }

    /**
     * Adds a strokeweight attribute for solid strokes when the shape attributes lack one.
     */
    protected String getAttribute() {
        // Four conditions must all hold before strokeweight is appended: no strokeweight in the
        // shape attributes' VML, a stroked line, line type 1, and a DocxStroke among the elements.
        // Failing any returns attr unchanged.
        String attr = super.getAttribute();
        String sattr = super.getShapeAttrs().toVml();
        
        if (!sattr.contains("strokeweight")) {
            LineFormat lf = shape.getLineFormat();
            int type = lf.getType();
            
            if (lf.isStroked() && type == 1) {
                ShapeElement[] elements = this.getShapeElements();
                
                for (ShapeElement s : elements) {
                    if (s instanceof DocxStroke) {
                        // Written with its fractional part: a weight of 1.5 is written as
                        // strokeweight="1.5pt".
                        double weight = ((DocxStroke)s).getWeight();
                        String weightAttr = " strokeweight=\"" + weight + "pt\"";
                        // When the base class returned null, the attribute is returned alone,
                        // still with its leading space.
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
