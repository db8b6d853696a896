/*
 * Holds a glow effect during import. The constructor creates the DrawingMLCTGlowEffect model, and
 * setRad writes the rad value straight onto it. The color arrives as a color-choice child holder,
 * which is handed to the object linker together with this holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLImportCTGlowEffect
    extends DrawingMLImportThemeObject<DrawingMLCTGlowEffect>
    implements IDrawingMLImportCTGlowEffect
{
    public DrawingMLImportCTGlowEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTGlowEffect();
    }

    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
        // The key is null because the color choice is the only child slot this holder exposes.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setRad(DrawingMLSTPositiveCoordinate value) {
        // The DrawingMLSTPositiveCoordinate is stored as given, and this class does not check
        // again that it is positive.
        getImplObject().setRad(value);
    }
}
