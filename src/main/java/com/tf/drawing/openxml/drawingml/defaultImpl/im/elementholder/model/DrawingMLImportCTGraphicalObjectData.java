/*
 * Holds the data part of a graphical object during import. The constructor creates a
 * DrawingMLCTGraphicalObjectData, and setUri writes the uri string straight onto it. addObject
 * accepts any IDrawingMLImportObject as a child and passes it to the object linker with this
 * holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

public class DrawingMLImportCTGraphicalObjectData
    extends DrawingMLImportThemeObject<DrawingMLCTGraphicalObjectData>
    implements IDrawingMLImportCTGraphicalObjectData
{
    public DrawingMLImportCTGraphicalObjectData(IDrawingMLImportObjectFactory factory,
        IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTGraphicalObjectData();
    }

    @Override
    public void addObject(IDrawingMLImportObject value) {
        // The parameter is the general import-object type, so children of any kind can be attached
        // here; each one goes to the linker with a null key.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setUri(String value) {
        // The uri is stored as given, and nothing here checks it against the objects added through
        // addObject.
        getImplObject().setUri(value);
    }
}
