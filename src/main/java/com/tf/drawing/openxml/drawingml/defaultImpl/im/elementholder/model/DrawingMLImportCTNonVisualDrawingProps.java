/*
 * Fills a DrawingMLCTNonVisualDrawingProps model while a drawing element's non-visual properties
 * are imported. Plain attributes (descr, hidden, id, name) are copied onto the model created in
 * the constructor, and child elements (the two hyperlinks and the extension list) are handed to
 * the object linker with this holder as the target.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

public class DrawingMLImportCTNonVisualDrawingProps 
    extends DrawingMLImportThemeObject<DrawingMLCTNonVisualDrawingProps>
    implements IDrawingMLImportCTNonVisualDrawingProps
{

    public DrawingMLImportCTNonVisualDrawingProps(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTNonVisualDrawingProps();
    }

    @Override
    public void setDescr(String descr)
    {
        getImplObject().setDescr(descr);
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst)
    {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setHidden(Boolean hidden)
    {
        // hidden is a boxed Boolean and is passed on as given, null included.
        getImplObject().setHidden(hidden);
    }

    @Override
    public void setHlinkClick(IDrawingMLImportCTHyperlink hlinkClick)
    {
        // hlinkClick and hlinkHover share the IDrawingMLImportCTHyperlink type, so each passes its
        // own name to the linker; the extension list, alone in its type, uses null.
        getObjectLinker().mergeProperties(this, hlinkClick, "hlinkClick");
    }

    @Override
    public void setHlinkHover(IDrawingMLImportCTHyperlink hlinkHover)
    {
        getObjectLinker().mergeProperties(this, hlinkHover, "hlinkHover");
    }

    @Override
    public void setId(DrawingMLSTDrawingElementId id)
    {
        // The id arrives as a DrawingMLSTDrawingElementId and is passed on without any duplicate
        // check in this class.
        getImplObject().setId(id);
    }

    @Override
    public void setName(String name)
    {
        getImplObject().setName(name);
    }

}
