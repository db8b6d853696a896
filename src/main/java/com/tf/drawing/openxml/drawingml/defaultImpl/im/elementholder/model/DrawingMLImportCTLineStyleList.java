/*
 * Gathers the line entries of a line style list into a DrawingMLCTLineStyleList model created in
 * the constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineStyleList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;

public class DrawingMLImportCTLineStyleList 
    extends DrawingMLImportThemeObject<DrawingMLCTLineStyleList>
    implements IDrawingMLImportCTLineStyleList
{

    public DrawingMLImportCTLineStyleList(IDrawingMLImportObjectFactory im,
        IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTLineStyleList();
    }

    @Override
    public void addLn(IDrawingMLImportCTLineProperties ln)
    {
        // addLn may be called once per ln entry; each call hands that entry to the object linker
        // with a null name instead of appending to a list here, so how repeated entries are kept
        // is left to the linker.
        getObjectLinker().mergeProperties(this, ln, null);
    }

}
