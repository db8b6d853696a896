/*
 * Import holder for a solid color fill, backed by a new DrawingMLCTSolidColorFillProperties model.
 * It has no attributes of its own, and its single color child is passed to the object linker
 * instead of being set on the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * <p>Solid color fill.</p>
 *
 */
public class DrawingMLImportCTSolidColorFillProperties extends DrawingMLImportThemeObject<DrawingMLCTSolidColorFillProperties>
    implements IDrawingMLImportCTSolidColorFillProperties {

    // constructor
    public DrawingMLImportCTSolidColorFillProperties(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // The model is created here even though this class never writes to it directly; only the
        // linker works with the color child.
        implObject = new DrawingMLCTSolidColorFillProperties();
    }
    

    /**
     * <p>EGColorChoice subelement</p>
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
        
        // The color choice is merged by the linker with a null name. The holder keeps no reference
        // to it, so what a second call does is left to the linker.
        getObjectLinker().mergeProperties(this, value, null);
    }

}
