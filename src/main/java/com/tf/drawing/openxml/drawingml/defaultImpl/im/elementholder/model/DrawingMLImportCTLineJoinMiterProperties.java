/*
 * Builds a miter line-join model during DrawingML import: the constructor hands the factory and
 * linker to the theme-object base and creates an empty DrawingMLCTLineJoinMiterProperties, and
 * setLim writes the parsed positive-percentage value straight onto that model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

public class DrawingMLImportCTLineJoinMiterProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTLineJoinMiterProperties>
    implements IDrawingMLImportCTLineJoinMiterProperties
{

    public DrawingMLImportCTLineJoinMiterProperties(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        // The model must exist before any setter runs, since setLim reaches it through
        // getImplObject.
        implObject = new DrawingMLCTLineJoinMiterProperties();
    }

    @Override
    public void setLim(DrawingMLSTPositivePercentage lim)
    {
        getImplObject().setLim(lim);
    }

}
