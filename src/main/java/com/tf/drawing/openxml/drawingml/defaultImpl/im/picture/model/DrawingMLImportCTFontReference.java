package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

/**
 * A class that contains reference to a font name.
 */
public class DrawingMLImportCTFontReference extends DrawingMLImportObject
        implements IDrawingMLImportCTFontReference {

    /** Font name */
    private String fontName = null;
    
    /** Color context */
    private MSOColorContext msoColorContext = null;
    
    /**
     * The color context is created before any color choice arrives. getMSOColorContext is
     * therefore not null unless setMSOColorContext(null) is called.
     */
    public DrawingMLImportCTFontReference(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        
        msoColorContext = objectFactory.createMSOColorContext();
    }
    
    /**
     * Returns font name.
     * 
     * @return A font name.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTFontReference#getFontName()
     */
    public String getFontName() {
        // Stays null until setIdx has been called.
        return fontName;
    }

    /**
     * Returns color context.
     * 
     * @return A color context.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTFontReference#getMSOColorContext()
     */
    public MSOColorContext getMSOColorContext() {
        return msoColorContext;
    }
    
    /**
     * Sets color choice
     * 
     * @param icolor color chioce
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTFontReference#setEGColorChoice(IDrawingMLImportEGColorChoice)
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice icolor) {
        // The color choice is not parsed here. It is handed to the linker with this reference as
        // the target.
        this.getObjectLinker().mergeProperties(this, icolor, null);
    }

    /**
     * Sets the font name from a font collection index.
     * 
     * @param fontCollIdx a font collection index
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTFontReference#setIdx(DrawingMLSTFontCollectionIndex)
     */
    @Override
    public void setIdx(DrawingMLSTFontCollectionIndex fontCollIdx) {
        // The name is the index's string form, not a resolved typeface name. A null index throws
        // here.
        this.fontName = fontCollIdx.toString();
    }
    
    /**
     * Replaces the context created in the constructor. Any earlier holder of the old context keeps
     * the old one.
     */
    public void setMSOColorContext(MSOColorContext msoColorContext) {
        this.msoColorContext = msoColorContext;
    }

}
