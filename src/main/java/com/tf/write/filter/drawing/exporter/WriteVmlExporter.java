/*
 * Specializes VmlExporter so that groups, lines, ovals, rectangles, round rectangles and generic
 * shapes are built as the Write* model classes, which add Word position, style and wrap data. Each
 * override only wraps the given shape in a new model object. VmlExporter decides which factory
 * method is called for a given shape.
 */
package com.tf.write.filter.drawing.exporter;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.export.VmlExporter;
import com.tf.drawing.vml.model.VmlGroup;
import com.tf.drawing.vml.model.VmlShapeObject;
import com.tf.write.filter.drawing.exporter.model.WriteVmlGroup;
import com.tf.write.filter.drawing.exporter.model.WriteVmlLine;
import com.tf.write.filter.drawing.exporter.model.WriteVmlOval;
import com.tf.write.filter.drawing.exporter.model.WriteVmlRect;
import com.tf.write.filter.drawing.exporter.model.WriteVmlRoundRect;
import com.tf.write.filter.drawing.exporter.model.WriteVmlShape;

public class WriteVmlExporter extends VmlExporter {

    /**
     * Passes the root shape unchanged to the VmlExporter constructor.
     */
    public WriteVmlExporter(IShape rootShape) {
        super(rootShape);
    }

    @Override
    protected VmlGroup getGroup(IShape shape) {
        return new WriteVmlGroup(shape);
    }

    @Override
    protected VmlShapeObject getLine(IShape shape) {
        return new WriteVmlLine(shape);
    }

    @Override
    protected VmlShapeObject getOval(IShape shape) {
        return new WriteVmlOval(shape);
    }

    @Override
    protected VmlShapeObject getRect(IShape shape) {
        return new WriteVmlRect(shape); 
    }
    
    @Override
    protected VmlShapeObject getRoundRect(IShape shape){
        return new WriteVmlRoundRect(shape);
    }
    
    @Override
    protected VmlShapeObject getShape(IShape shape) {
        return new WriteVmlShape(shape);
    }
}
