/*
 * Collects the attributes of an outer shadow effect into a new DrawingMLCTOuterShadowEffect model
 * during import. Each attribute setter copies its typed simple-type value directly onto the model.
 * The colour child arrives as another import holder rather than a value, so it is routed through
 * the object linker instead. Setters can run in any order; the only requirement is that the
 * constructor has already created the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

/**
 * Implementation class of CT_OuterShadowEffect type.
 */
public class DrawingMLImportCTOuterShadowEffect extends
        DrawingMLImportThemeObject<DrawingMLCTOuterShadowEffect> implements
        IDrawingMLImportCTOuterShadowEffect {

    public DrawingMLImportCTOuterShadowEffect(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // Created right after the superclass is set up, so every attribute setter below has a
        // model to write into.
        implObject = new DrawingMLCTOuterShadowEffect();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAlgn(DrawingMLSTRectAlignment algn) {
        getImplObject().setAlgn(algn);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
        // Blur radius and distance are positive-coordinate objects stored as received, with no
        // range check or unit conversion here.
        getImplObject().setBlurRad(blurRad);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        getImplObject().setDir(dir);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        getImplObject().setDist(dist);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
        // The colour choice is a holder, not a value, so it goes to the linker with this holder as
        // the target instead of to a model setter.
        getObjectLinker().mergeProperties(this, egColorChoice, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setKx(DrawingMLSTFixedAngle kx) {
        // Skew angles use the signed DrawingMLSTFixedAngle, while dir uses the positive variant.
        // Both are stored as received.
        getImplObject().setKx(kx);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setKy(DrawingMLSTFixedAngle ky) {
        getImplObject().setKy(ky);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRotWithShape(Boolean rotWithShape) {
        // A Boolean wrapper is used, so a null is forwarded unchanged rather than being turned
        // into false.
        getImplObject().setRotWithShape(rotWithShape);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSx(DrawingMLSTPercentage sx) {
        // Scale percentages are passed as DrawingMLSTPercentage objects without conversion; how
        // the number is held is left to that type.
        getImplObject().setSx(sx);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSy(DrawingMLSTPercentage sy) {
        getImplObject().setSy(sy);
    }
}
