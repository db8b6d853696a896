/*
 * Holds one gradient stop during import. The constructor creates a DrawingMLCTGradientStop, and
 * setPos writes the stop position straight onto it. The stop's color arrives as a color-choice
 * child holder, which is handed to the object linker. DrawingMLImportCTGradientStopList passes
 * each stop holder to the linker in turn.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLImportCTGradientStop
    extends DrawingMLImportThemeObject<DrawingMLCTGradientStop>
    implements IDrawingMLImportCTGradientStop
{
    public DrawingMLImportCTGradientStop(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTGradientStop();
    }

    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
        // The key is null because this holder has only one color-choice child slot.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setPos(DrawingMLSTPositiveFixedPercentage value) {
        // The positive fixed percentage is forwarded unchanged, and no clamping happens here.
        getImplObject().setPos(value);
    }
}
