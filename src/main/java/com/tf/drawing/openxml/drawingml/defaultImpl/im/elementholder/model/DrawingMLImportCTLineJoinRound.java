/*
 * Holds a round line-join model during DrawingML import; the element carries no attributes, so the
 * constructor only passes the factory and linker to the theme-object base and creates an empty
 * DrawingMLCTLineJoinRound as its model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound;

public class DrawingMLImportCTLineJoinRound 
    extends DrawingMLImportThemeObject<DrawingMLCTLineJoinRound>
    implements IDrawingMLImportCTLineJoinRound
{

    public DrawingMLImportCTLineJoinRound(IDrawingMLImportObjectFactory im,
            IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTLineJoinRound();
    }

}
