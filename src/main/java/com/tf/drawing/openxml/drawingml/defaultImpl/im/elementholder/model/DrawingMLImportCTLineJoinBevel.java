/*
 * Represents a bevel line join, which has no attributes. The constructor forwards the factory and
 * linker to the superclass, then creates the DrawingMLCTLineJoinBevel model, and the class
 * declares nothing else.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel;

public class DrawingMLImportCTLineJoinBevel
        extends DrawingMLImportThemeObject<DrawingMLCTLineJoinBevel>
        implements IDrawingMLImportCTLineJoinBevel {

    public DrawingMLImportCTLineJoinBevel(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        this.implObject = new DrawingMLCTLineJoinBevel();
    }

}
