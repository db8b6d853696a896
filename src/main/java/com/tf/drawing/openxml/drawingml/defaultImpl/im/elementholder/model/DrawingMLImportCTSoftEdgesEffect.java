/*
 * Holds a soft-edges effect during import: the constructor creates its DrawingMLCTSoftEdgesEffect
 * model, and setRad copies the radius attribute onto it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * <p>Soft Edges.</p>
 *
 */
public class DrawingMLImportCTSoftEdgesEffect extends DrawingMLImportThemeObject<DrawingMLCTSoftEdgesEffect>
    implements IDrawingMLImportCTSoftEdgesEffect {

    // constructor
    public DrawingMLImportCTSoftEdgesEffect(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // The model exists from construction on, so setRad can write through getImplObject() at
        // any time.
        implObject = new DrawingMLCTSoftEdgesEffect();
    }
    
    
    /**
     * <p>Sets the rad attribute.</p>
     */
    public void setRad(DrawingMLSTPositiveCoordinate value) {
        
        // No check is done here; the radius reaches the model exactly as given, null included.
        getImplObject().setRad(value);
    }

}
