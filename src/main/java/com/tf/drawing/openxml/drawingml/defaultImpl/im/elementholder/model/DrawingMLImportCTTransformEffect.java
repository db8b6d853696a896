/*
 * Import-side holder for a transform effect. Six setters copy skew angles, scale percentages and
 * translation coordinates onto the DrawingMLCTTransformEffect model object created in the
 * constructor. Each value goes straight through unchanged, with no linker use, and no setter
 * depends on another, so call order does not matter here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTransformEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTTransformEffect extends
        DrawingMLImportThemeObject<DrawingMLCTTransformEffect> implements
        IDrawingMLImportCTTransformEffect {

    public DrawingMLImportCTTransformEffect(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Assigns the inherited implObject field; every setter below reaches it through
        // getImplObject().
        implObject = new DrawingMLCTTransformEffect();
    }

    @Override
    public void setKx(DrawingMLSTFixedAngle kx) {
        // The skew angles kx and ky are DrawingMLSTFixedAngle values, unlike the percentages and
        // coordinates below.
        getImplObject().setKx(kx);
    }

    @Override
    public void setKy(DrawingMLSTFixedAngle ky) {
        getImplObject().setKy(ky);
    }

    @Override
    public void setSx(DrawingMLSTPercentage sx) {
        // The scale values sx and sy are passed on as DrawingMLSTPercentage without conversion.
        getImplObject().setSx(sx);
    }

    @Override
    public void setSy(DrawingMLSTPercentage sy) {
        getImplObject().setSy(sy);
    }

    @Override
    public void setTx(DrawingMLSTCoordinate tx) {
        // The translation values tx and ty are passed on as DrawingMLSTCoordinate without
        // conversion.
        getImplObject().setTx(tx);
    }

    @Override
    public void setTy(DrawingMLSTCoordinate ty) {
        getImplObject().setTy(ty);
    }

}
