/*
 * Accepts the settings of an outer shadow effect through ten setters: algn, blurRad, dir, dist, a
 * colour choice, kx, ky, rotWithShape, sx and sy. Every body is empty, so an instance holds only
 * what the base class keeps from the factory and linker given to the constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

public class DrawingMLImportCTOuterShadowEffect extends DrawingMLImportObject implements IDrawingMLImportCTOuterShadowEffect {

    public void setAlgn(DrawingMLSTRectAlignment value) {
    }

    /**
     * Takes the same positive-coordinate type as setDist, and neither setter stores its value.
     */
    public void setBlurRad(DrawingMLSTPositiveCoordinate value) {
    }

    public void setDir(DrawingMLSTPositiveFixedAngle value) {
    }

    public void setDist(DrawingMLSTPositiveCoordinate value) {
    }

    /**
     * The colour arrives as a group choice object rather than a single colour value, and it is
     * discarded like the rest.
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
    }

    /**
     * kx and ky take a fixed angle, while dir takes a positive fixed angle; the parameter types
     * are the only difference, since no value is kept.
     */
    public void setKx(DrawingMLSTFixedAngle value) {
    }

    public void setKy(DrawingMLSTFixedAngle value) {
    }

    public void setRotWithShape(Boolean value) {
    }

    /**
     * sx and sy take a general percentage type, and passing any value, including null, has no
     * effect on this object.
     */
    public void setSx(DrawingMLSTPercentage value) {
    }

    public void setSy(DrawingMLSTPercentage value) {
    }

    /**
     * Forwards both arguments to the base class, which is the only place they go.
     */
    public DrawingMLImportCTOuterShadowEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
