/*
 * Import holder for the stretch settings of a fill, backed by a DrawingMLCTStretchInfoProperties
 * model. Its only content, the fill rectangle child, goes to the object linker rather than onto
 * the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;

/**
 * <p>Stretch information for fills.</p>
 *
 */
public class DrawingMLImportCTStretchInfoProperties extends DrawingMLImportThemeObject<DrawingMLCTStretchInfoProperties>
    implements IDrawingMLImportCTStretchInfoProperties {

    // constructor
    public DrawingMLImportCTStretchInfoProperties(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // The model is created up front even though no setter in this class writes to it directly.
        implObject = new DrawingMLCTStretchInfoProperties();
    }
    

    /**
     * <p>Fill Rectangle</p>
     */
    public void setFillRect(IDrawingMLImportCTRelativeRect value) {
        
        // The relative rectangle is merged with a null name, and nothing is written to the model
        // here, so the model's fill rectangle depends on what the linker does with this pair.
        getObjectLinker().mergeProperties(this, value, null);
    }

}
