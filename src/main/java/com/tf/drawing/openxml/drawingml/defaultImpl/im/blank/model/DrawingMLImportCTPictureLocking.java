/*
 * Accepts an extension list and a noCrop flag through IDrawingMLImportCTPictureLocking and keeps
 * neither, so this object records no crop lock.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;

public class DrawingMLImportCTPictureLocking
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPictureLocking
{
    /**
     * Forwards factory and linker to DrawingMLImportObject.
     */
    public DrawingMLImportCTPictureLocking( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setExtLst( IDrawingMLImportCTOfficeArtExtensionList extensionList)
    {
    }

    /**
     * The flag is a boxed Boolean, so null can be passed; it is ignored, just like true and false.
     */
    @Override
    public void setNoCrop( Boolean noCrop)
    {
    }
}
