/*
 * Import holder that receives an effect DAG container or an effect list and forwards either one,
 * with a null name, to the object linker's mergeProperties, targeting a
 * DrawingMLEGEffectProperties model object created in the constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;

/**
 * The parent of FollowingElements EffectContainer and EffectList
 * {@link IDrawingMLImportEGEffectProperties}
 */
public class DrawingMLImportEGEffectProperties extends DrawingMLImportThemeObject<DrawingMLEGEffectProperties> implements IDrawingMLImportEGEffectProperties {

    public DrawingMLImportEGEffectProperties(IDrawingMLImportObjectFactory objectFactory,
                                         IDrawingMLImportObjectLinker objLinker) {
        super(objectFactory, objLinker);
        implObject = new DrawingMLEGEffectProperties();
    }

    @Override
    public void setEffectDag(IDrawingMLImportCTEffectContainer effectDag) {
        // effectDag and effectLst have distinct interface types, so the null name still leaves
        // them separable. Nothing here stops both from being set on one holder.
        getObjectLinker().mergeProperties(this, effectDag, null);
    }

    @Override
    public void setEffectLst(IDrawingMLImportCTEffectList effectLst) {
        getObjectLinker().mergeProperties(this, effectLst, null);
    }

}
