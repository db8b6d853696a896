/*
 * Records luminance-effect settings during DrawingML import: the constructor creates a
 * DrawingMLCTLuminanceEffect model and the two setters copy bright and contrast onto it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

public class DrawingMLImportCTLuminanceEffect 
    extends DrawingMLImportThemeObject<DrawingMLCTLuminanceEffect>
    implements IDrawingMLImportCTLuminanceEffect
{

    public DrawingMLImportCTLuminanceEffect(IDrawingMLImportObjectFactory im,
        IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTLuminanceEffect();
    }

    @Override
    public void setBright(DrawingMLSTFixedPercentage bright)
    {
        // Both bright and contrast are DrawingMLSTFixedPercentage values forwarded as given; this
        // class does no range checking of its own.
        getImplObject().setBright(bright);
    }

    @Override
    public void setContrast(DrawingMLSTFixedPercentage contrast)
    {
        // This setter and setBright call separate model setters, so the order in which they run
        // does not matter here.
        getImplObject().setContrast(contrast);
    }

}
