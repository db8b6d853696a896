/*
 * Import-side holder for a color choice, where an element carries one of six color kinds: HSL,
 * preset, scheme, scRGB, sRGB or system. Each of the six setters hands its color child holder,
 * together with this holder, to the object linker. None of them writes to the
 * DrawingMLEGColorChoice model object directly, so the linker decides how the chosen color is
 * attached.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportEGColorChoice extends
        DrawingMLImportThemeObject<DrawingMLEGColorChoice> implements
        IDrawingMLImportEGColorChoice {

    public DrawingMLImportEGColorChoice(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Created here even though no setter in this class writes to it directly.
        this.implObject = new DrawingMLEGColorChoice();
    }

    @Override
    public void setHslClr(IDrawingMLImportCTHslColor hslClr) {
        // The third argument is null in every linker call in this class.
        getObjectLinker().mergeProperties(this, hslClr, null);
    }

    @Override
    public void setPrstClr(IDrawingMLImportCTPresetColor prstClr) {
        // Preset colors take the same route as HSL; the child holder is not inspected here.
        getObjectLinker().mergeProperties(this, prstClr, null);
    }

    @Override
    public void setSchemeClr(IDrawingMLImportCTSchemeColor schemeClr) {
        // Scheme colors are routed the same way as the literal color kinds, with no special case
        // in this class.
        getObjectLinker().mergeProperties(this, schemeClr, null);
    }

    @Override
    public void setScrgbClr(IDrawingMLImportCTScRgbColor scrgbClr) {
        // scRGB and sRGB have separate setters but an identical body; only the child holder's type
        // differs.
        getObjectLinker().mergeProperties(this, scrgbClr, null);
    }

    @Override
    public void setSrgbClr(IDrawingMLImportCTSRgbColor srgbClr) {
        // If more than one setter is called, each call goes to the linker; this class keeps no
        // record of which color kind was set.
        getObjectLinker().mergeProperties(this, srgbClr, null);
    }

    @Override
    public void setSysClr(IDrawingMLImportCTSystemColor sysClr) {
        // System colors follow the same linker route as the other five kinds.
        getObjectLinker().mergeProperties(this, sysClr, null);
    }

}
