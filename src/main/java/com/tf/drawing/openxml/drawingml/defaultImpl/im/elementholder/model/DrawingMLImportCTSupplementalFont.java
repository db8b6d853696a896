/*
 * Import holder for a supplemental font, backed by a DrawingMLCTSupplementalFont model. Both
 * attributes, the script as a plain string and the typeface as a DrawingMLSTTextTypeface, are
 * copied straight onto it, and no child elements pass through the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

/**
 * <p>Supplemental Font.</p>
 *
 */
public class DrawingMLImportCTSupplementalFont extends DrawingMLImportThemeObject<DrawingMLCTSupplementalFont>
    implements IDrawingMLImportCTSupplementalFont {

    // constructor
    public DrawingMLImportCTSupplementalFont(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // Both setters write into this model, so they depend on it being assigned here.
        implObject = new DrawingMLCTSupplementalFont();
    }
    
    
    /**
     * <p>Sets the script attribute.</p>
     */
    public void setScript(String value) {
        
        // The script is kept as a raw String with no parsing, so any text, whether empty or null,
        // reaches the model unchanged.
        getImplObject().setScript(value);
    }


    /**
     * <p>Sets the typeface attribute.</p>
     */
    public void setTypeface(DrawingMLSTTextTypeface value) {
        
        // Unlike the script, the typeface arrives already wrapped in its simple type, and it too
        // is stored without a check.
        getImplObject().setTypeface(value);
    }

}
