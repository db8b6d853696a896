/*
 * Takes the effect properties of a DrawingML shape and passes an effect list to the object
 * linker's mergeProperties with this object and a null key. A ShapeContext is obtained from the
 * picture object factory at construction and exposed through getShapeContext, with no setter to
 * replace it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;

public class DrawingMLImportEGEffectProperties
        extends DrawingMLImportObject
        implements IDrawingMLImportEGEffectProperties {

    private ShapeContext shapeContext = null;

    public DrawingMLImportEGEffectProperties(DrawingMLImportPictureObjectFactory factory,
                                             IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        // Created in the constructor and never reassigned, so getShapeContext returns the same
        // object for the whole life of this instance.
        this.shapeContext = factory.createShapeContext();
    }

    public ShapeContext getShapeContext() {
        return shapeContext;
    }

    public void setEffectDag(IDrawingMLImportCTEffectContainer effectDag) {
        // EffectDag 효과는 무시한다.
    }

    public void setEffectLst(IDrawingMLImportCTEffectList effectList) {
        getObjectLinker().mergeProperties(this, effectList, null);
    }

}
