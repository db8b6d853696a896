/*
 * Receives each attribute of a reflection effect during DrawingML import, from alignment and blur
 * radius through the start and end values, and keeps none of them. Every setter has an empty body,
 * so calls may come in any order, any number of times, or with null, and the object stays
 * unchanged. Only the factory and linker reach the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

/**
 * Blank tag handler for CT_ReflectionEffect.
 */
public class DrawingMLImportCTReflectionEffect extends DrawingMLImportObject
        implements IDrawingMLImportCTReflectionEffect {
    public DrawingMLImportCTReflectionEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    @Override
    public void setAlgn(DrawingMLSTRectAlignment algn) {

    }

    @Override
    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {

    }

    @Override
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {

    }

    @Override
    public void setDist(DrawingMLSTPositiveCoordinate dist) {

    }

    @Override
    public void setEndA(DrawingMLSTPositiveFixedPercentage endA) {

    }

    @Override
    public void setEndPos(DrawingMLSTPositiveFixedPercentage endPos) {

    }

    @Override
    public void setFadeDir(DrawingMLSTPositiveFixedAngle fadeDir) {

    }

    @Override
    public void setKx(DrawingMLSTFixedAngle kx) {

    }

    @Override
    public void setKy(DrawingMLSTFixedAngle ky) {

    }

    /**
     * rotWithShape is a boxed Boolean, so null can arrive, and it is ignored like any other value.
     */
    @Override
    public void setRotWithShape(Boolean rotWithShape) {

    }

    @Override
    public void setStA(DrawingMLSTPositiveFixedPercentage stA) {

    }

    @Override
    public void setStPos(DrawingMLSTPositiveFixedPercentage stPos) {

    }

    /**
     * sx takes a plain percentage rather than the positive fixed percentage used by the start and
     * end setters, yet it is dropped all the same.
     */
    @Override
    public void setSx(DrawingMLSTPercentage sx) {

    }

    @Override
    public void setSy(DrawingMLSTPercentage sy) {

    }
}
