/*
 * Import holder for one reference into a style matrix, backed by a DrawingMLCTStyleMatrixReference
 * model. The idx column index is written directly onto the model, while the color child goes to
 * the object linker. Values of the interface this class implements are what
 * DrawingMLImportCTShapeStyle passes to the linker under the names effectRef, fillRef and lnRef.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTStyleMatrixColumnIndex;

/**
 * <p>Reference to a Style Matrix Style.</p>
 *
 */
public class DrawingMLImportCTStyleMatrixReference extends DrawingMLImportThemeObject<DrawingMLCTStyleMatrixReference>
    implements IDrawingMLImportCTStyleMatrixReference {

    // constructor
    public DrawingMLImportCTStyleMatrixReference(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // A fresh model per instance, so the effect, fill and line references of one style never
        // share index or color state.
        implObject = new DrawingMLCTStyleMatrixReference();
    }
    
    
    /**
     * <p>EGColorChoice subelement</p>
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
        
        // The color is merged with a null name whichever of the three references this holder
        // stands for; the holder itself never learns that name.
        getObjectLinker().mergeProperties(this, value, null);
    }
    

    /**
     * <p>Sets the idx attribute.</p>
     */
    public void setIdx(DrawingMLSTStyleMatrixColumnIndex value) {
        
        // The index is stored without any bounds check against the lists of the style matrix.
        getImplObject().setIdx(value);
    }
}
