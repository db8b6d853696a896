package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

/**
 * Import holder for base style overrides. It has the same three scheme setters as the base styles
 * holder, but it has no extension list setter.
 */
public class DrawingMLImportCTBaseStylesOverride
    extends DrawingMLImportThemeObject<DrawingMLCTBaseStylesOverride>
    implements IDrawingMLImportCTBaseStylesOverride {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTBaseStylesOverride(IDrawingMLImportObjectFactory objectFactory,
                                               IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTBaseStylesOverride();
    }
    
    /**
     * Sets the specified <code>clrScheme></code> property of
     * <code>CT_BaseStylesOverride</code>.
     * 
     * @param clrScheme
     *            The value to assign the <code>clrScheme<code> property.
     */
    public void setClrScheme(IDrawingMLImportCTColorScheme clrScheme) {
        // The color scheme is merged through the object linker with no property name. The schemes
        // differ in type, so no name is passed.
        this.getObjectLinker().mergeProperties(this, clrScheme, null);
    }
    
    /**
     * Sets the specified <code>FmtScheme></code> property of
     * <code>CT_BaseStylesOverride</code>.
     * 
     * @param fmtScheme
     *            The value to assign the <code>FmtScheme<code> property.
     */
    public void setFmtScheme(IDrawingMLImportCTStyleMatrix fmtScheme) {
        // The format scheme arrives as a style matrix and is merged with no property name.
        this.getObjectLinker().mergeProperties(this, fmtScheme, null);
    }
    
    /**
     * Sets the specified <code>FontScheme></code> property of
     * <code>CT_BaseStylesOverride</code>.
     * 
     * @param fontScheme
     *            The value to assign the <code>FontScheme<code> property.
     */
    public void setFontScheme(IDrawingMLImportCTFontScheme fontScheme) {
        // The font scheme is merged the same way, with no property name.
        this.getObjectLinker().mergeProperties(this, fontScheme, null);
    }
}
