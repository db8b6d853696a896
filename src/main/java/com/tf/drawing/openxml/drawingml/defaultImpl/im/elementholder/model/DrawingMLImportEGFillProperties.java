/*
 * Receives fill children during import (blip, gradient, group, no fill, pattern or solid) and
 * passes each one to the object linker's mergeProperties with this holder and a null name. The
 * holder's DrawingMLEGFillProperties model object is created in the constructor, and the class
 * keeps no other state of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

/**
 * The parent of FollowingElements GroupFillProperties, SolidColor, PatternFill,
 * GradFill, BlipFill and NoFill, which provides concrete data and settings for the fill on an
 * object when rendered
 * {@link IDrawingMLImportEGFillProperties}
 */
public class DrawingMLImportEGFillProperties extends DrawingMLImportThemeObject<DrawingMLEGFillProperties>
implements IDrawingMLImportEGFillProperties {

    public DrawingMLImportEGFillProperties(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objLinker) {

        // The factory and linker go to DrawingMLImportThemeObject, and each setter below reaches
        // the linker only through getObjectLinker().
        super(objectFactory, objLinker);

        // Assigned after super returns, so the model object exists before any setter can be
        // reached through this instance.
        implObject = new DrawingMLEGFillProperties();
    }

    @Override
    public void setBlipFill(IDrawingMLImportCTBlipFillProperties blipFill) {
        
        // No step here differs between fill kinds, so the argument's interface type is what
        // separates a blip fill from the others in the call.
        getObjectLinker().mergeProperties(this, blipFill, null);
        
    }

    @Override
    public void setGradFill(IDrawingMLImportCTGradientFillProperties gradFill) {
        getObjectLinker().mergeProperties(this, gradFill, null);        
    }

    @Override
    public void setGrpFill(IDrawingMLImportCTGroupFillProperties grpFill) {
        getObjectLinker().mergeProperties(this, grpFill, null);        
    }

    @Override
    public void setNoFill(IDrawingMLImportCTNoFillProperties noFill) {
        // noFill is merged like the other fills rather than clearing earlier ones here. A document
        // that gives noFill after solidFill therefore reaches the linker as two separate merges.
        getObjectLinker().mergeProperties(this, noFill, null);        
    }

    @Override
    public void setPattFill(IDrawingMLImportCTPatternFillProperties pattFill) {
        getObjectLinker().mergeProperties(this, pattFill, null);        
    }

    @Override
    public void setSolidFill(IDrawingMLImportCTSolidColorFillProperties solidFill) {
        getObjectLinker().mergeProperties(this, solidFill, null);        
    }

}
