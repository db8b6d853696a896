/*
 * Gathers a shape's style references into a factory-made ShapeContext, along with a font name and
 * a font color. The effect, fill and line references go to the object linker's mergeProperties
 * with the keys effectRef, fillRef and lnRef, which is how the linker tells apart three references
 * of the same type. The font reference is merged with no key. The font fields only hold what their
 * setters are given and are read back through the getters.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;

/**
 * CTShapeStyle import object.<br/>
 */
public class DrawingMLImportCTShapeStyle extends DrawingMLImportObject implements IDrawingMLImportCTShapeStyle
{
    /**
     * Assigned once in the constructor and only read afterwards through getShapeContext.
     */
    private ShapeContext shapeContext = null;
    /**
     * This field and the font color stay null until their setters are called.
     */
    private String fontName = null;
    private MSOColor fontColor = null;
    
    /**
     * create DrawingMLImportCTShapeStyle
     */
    public DrawingMLImportCTShapeStyle(DrawingMLImportPictureObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker)
    {
        super(objectFactory, objectLinker);
        shapeContext = objectFactory.createShapeContext();
    }
    
    public MSOColor getFontColor()
    {
        return fontColor;
    }

    public String getFontName()
    {
        return fontName;
    }

    /**
     * get the result shapeContext
     */
    public ShapeContext getShapeContext()
    {
        return shapeContext;
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle#setEffectRef(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference)
     */
    public void setEffectRef(IDrawingMLImportCTStyleMatrixReference s)
    {
        // The key tells the linker which of the three style-matrix references is being merged,
        // since all three share one interface type.
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeStyle.this, s, "effectRef");
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle#setFillRef(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference)
     */
    public void setFillRef(IDrawingMLImportCTStyleMatrixReference s)
    {
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeStyle.this, s, "fillRef");
    }

    /**
     * Takes a DrawingMLMSOColor but stores it in an MSOColor field, so getFontColor returns it
     * under the wider type.
     */
    public void setFontColor(DrawingMLMSOColor fontColor)
    {
        this.fontColor = fontColor;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle#setFontRef(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference)
     */
    public void setFontRef(IDrawingMLImportCTFontReference s)
    {
        // The font reference is merged without a key, unlike the three style-matrix references.
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeStyle.this, s, null);
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle#setLnRef(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference)
     */
    public void setLnRef(IDrawingMLImportCTStyleMatrixReference s)
    {
        getObjectLinker().mergeProperties(DrawingMLImportCTShapeStyle.this, s, "lnRef");
    }
}
