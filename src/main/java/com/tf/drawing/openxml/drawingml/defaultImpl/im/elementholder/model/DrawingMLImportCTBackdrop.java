package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;

/**
 * Import holder for a backdrop. All four children are nested import objects, and each is merged
 * through the object linker rather than set on the model.
 */
public class DrawingMLImportCTBackdrop
    extends DrawingMLImportThemeObject<DrawingMLCTBackdrop>
    implements IDrawingMLImportCTBackdrop {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTBackdrop(IDrawingMLImportObjectFactory objectFactory,
                                     IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTBackdrop();
    }
    
    /**
     * Sets the specified <code>anchor></code> property of
     * <code>CT_Backdrop</code>.
     * 
     * @param anchor
     *            The value to assign the <code>anchor<code> property.
     */
    public void setAnchor(IDrawingMLImportCTPoint3D anchor) {
        // Anchor is the only point-typed child, so no property name is passed.
        this.getObjectLinker().mergeProperties(this, anchor, null);
    }

    /**
     * Sets the specified <code>ExtLst></code> property of
     * <code>CT_Backdrop</code>.
     * 
     * @param extLst
     *            The value to assign the <code>ExtLst<code> property.
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        this.getObjectLinker().mergeProperties(this, extLst, null);

    }

    /**
     * Sets the specified <code>norm></code> property of
     * <code>CT_Backdrop</code>.
     * 
     * @param norm
     *            The value to assign the <code>norm<code> property.
     */
    public void setNorm(IDrawingMLImportCTVector3D norm) {
        // Both norm and up arrive as IDrawingMLImportCTVector3D, so the type alone cannot say
        // which one is meant. The name string is what separates them; swapping it or dropping it
        // would lose that distinction.
        this.getObjectLinker().mergeProperties(this, norm, "norm");
    }

    /**
     * Sets the specified <code>up></code> property of
     * <code>CT_Backdrop</code>.
     * 
     * @param up
     *            The value to assign the <code>up<code> property.
     */
    public void setUp(IDrawingMLImportCTVector3D up) {
        // This name must stay distinct from the "norm" name used above for the same vector type.
        this.getObjectLinker().mergeProperties(this, up, "up");
    }

}
