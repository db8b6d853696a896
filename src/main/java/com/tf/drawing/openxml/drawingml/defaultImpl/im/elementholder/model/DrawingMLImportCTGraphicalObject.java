/*
 * Wraps a graphical object element during import. The constructor creates a
 * DrawingMLCTGraphicalObject. Its single child, the graphic data holder
 * (DrawingMLImportCTGraphicalObjectData), is linked to it through the object linker rather than
 * set on the model directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

public class DrawingMLImportCTGraphicalObject
    extends DrawingMLImportThemeObject<DrawingMLCTGraphicalObject>
    implements IDrawingMLImportCTGraphicalObject
{
    public DrawingMLImportCTGraphicalObject(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTGraphicalObject();
    }

    @Override
    public void setGraphicData(IDrawingMLImportCTGraphicalObjectData value) {
        // The key is null because graphic data is the only child this holder accepts.
        getObjectLinker().mergeProperties(this, value, null);
    }
}
