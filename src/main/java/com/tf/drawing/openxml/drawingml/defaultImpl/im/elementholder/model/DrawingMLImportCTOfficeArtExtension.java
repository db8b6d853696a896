/*
 * Holds one extension entry during DrawingML import: the constructor creates a
 * DrawingMLCTOfficeArtExtension model, and setUri copies the uri string onto it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtension;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;

public class DrawingMLImportCTOfficeArtExtension 
    extends DrawingMLImportThemeObject<DrawingMLCTOfficeArtExtension>
    implements IDrawingMLImportCTOfficeArtExtension
{

    public DrawingMLImportCTOfficeArtExtension(IDrawingMLImportObjectFactory im,
            IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTOfficeArtExtension();
    }

    @Override
    public void setUri(String uri)
    {
        // The uri is passed on as given, with no parsing or null check in this class.
        getImplObject().setUri(uri);
    }

}
