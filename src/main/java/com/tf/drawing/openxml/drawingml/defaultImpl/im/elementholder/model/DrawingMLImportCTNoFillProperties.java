/*
 * Stands for a no-fill element during DrawingML import; the element has nothing to set, so the
 * holder's only work is to pass the factory and linker up and create an empty
 * DrawingMLCTNoFillProperties model in its constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;

public class DrawingMLImportCTNoFillProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTNoFillProperties>
    implements IDrawingMLImportCTNoFillProperties
{
   
    public DrawingMLImportCTNoFillProperties(IDrawingMLImportObjectFactory im,
            IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTNoFillProperties();
    }

}
