package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

/**
 * Import holder for the base styles: the color, font and format schemes, each merged through the
 * object linker. The extension list is accepted by its setter but has an empty body, so it is
 * dropped and never reaches the model.
 */
public class DrawingMLImportCTBaseStyles
    extends DrawingMLImportThemeObject<DrawingMLCTBaseStyles>
    implements IDrawingMLImportCTBaseStyles {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTBaseStyles(IDrawingMLImportObjectFactory objectFactory,
                                       IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTBaseStyles();
    }
    
    /**
     * Sets the specified <code>clrScheme></code> property of
     * <code>CT_BaseStyles</code>.
     * 
     * @param clrScheme
     *            The value to assign the <code>clrScheme<code> property.
     */
    public void setClrScheme(IDrawingMLImportCTColorScheme clrScheme) {
        // Each scheme has its own type, and none of the three setters passes a property name.
        this.getObjectLinker().mergeProperties(this, clrScheme, null);
    }
    
    /**
     * Ignores the <code>ExtLst</code> property of
     * <code>CT_BaseStyles</code>.
     * 
     * @param extLst
     *            The extension list, which is not used.
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
    }
    
    /**
     * Sets the specified <code>FmtScheme></code> property of
     * <code>CT_BaseStyles</code>.
     * 
     * @param fmtScheme
     *            The value to assign the <code>FmtScheme<code> property.
     */
    public void setFmtScheme(IDrawingMLImportCTStyleMatrix fmtScheme) {
        // The format scheme arrives as a style matrix and is merged with no property name, like
        // the other schemes.
        this.getObjectLinker().mergeProperties(this, fmtScheme, null);
    }
    
    /**
     * Sets the specified <code>FontScheme></code> property of
     * <code>CT_BaseStyles</code>.
     * 
     * @param fontScheme
     *            The value to assign the <code>FontScheme<code> property.
     */
    public void setFontScheme(IDrawingMLImportCTFontScheme fontScheme) {
        // The font scheme is merged the same way, with no property name.
        this.getObjectLinker().mergeProperties(this, fontScheme, null);
    }
}
