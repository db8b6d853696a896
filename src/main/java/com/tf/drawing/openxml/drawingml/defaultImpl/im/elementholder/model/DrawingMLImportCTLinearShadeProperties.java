/*
 * Records linear-shade settings during DrawingML import by writing them onto a
 * DrawingMLCTLinearShadeProperties model that the constructor creates after the base constructor
 * runs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTLinearShadeProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTLinearShadeProperties>
    implements IDrawingMLImportCTLinearShadeProperties
{

    public DrawingMLImportCTLinearShadeProperties(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTLinearShadeProperties();
    }

    @Override
    public void setAng(DrawingMLSTPositiveFixedAngle ang)
    {
        // The angle keeps its DrawingMLSTPositiveFixedAngle type and is handed over as given, with
        // no conversion here.
        getImplObject().setAng(ang);
    }

    @Override
    public void setScaled(Boolean scaled)
    {
        // scaled is a boxed Boolean, so a null from the caller is passed to the model unchanged.
        getImplObject().setScaled(scaled);
    }

}
