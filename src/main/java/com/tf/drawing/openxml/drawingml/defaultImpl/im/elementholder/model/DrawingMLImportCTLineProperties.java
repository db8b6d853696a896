/*
 * Collects the parsed parts of a line definition into one DrawingMLCTLineProperties model created
 * by the constructor. Simple attribute values (algn, cap, cmpd, w) are written straight onto that
 * model through getImplObject, while child elements and element groups are passed to the object
 * linker with this holder as the target. Each setter either writes one field of the model or makes
 * one linker call, and every one of them needs the model or linker set up by the constructor
 * first.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCompoundLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineCap;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPenAlignment;

public class DrawingMLImportCTLineProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTLineProperties>
    implements IDrawingMLImportCTLineProperties
{

    public DrawingMLImportCTLineProperties(IDrawingMLImportObjectFactory im,
            IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTLineProperties();
    }

    @Override
    public void setAlgn(DrawingMLSTPenAlignment algn)
    {
        getImplObject().setAlgn(algn);
    }

    @Override
    public void setCap(DrawingMLSTLineCap cap)
    {
        getImplObject().setCap(cap);
    }

    @Override
    public void setCmpd(DrawingMLSTCompoundLine cmpd)
    {
        getImplObject().setCmpd(cmpd);
    }

    @Override
    public void setEGLineDashProperties(
            IDrawingMLImportEGLineDashProperties value)
    {
        // The dash, fill and join groups, and the extension list, go to the linker with a null
        // name; each of these setters takes its own interface type.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setEGLineFillProperties(
            IDrawingMLImportEGLineFillProperties value)
    {
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setEGLineJoinProperties(
            IDrawingMLImportEGLineJoinProperties value)
    {
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst)
    {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setHeadEnd(IDrawingMLImportCTLineEndProperties headEnd)
    {
        // headEnd and tailEnd share the IDrawingMLImportCTLineEndProperties type, so the name
        // string passed here is the only argument that tells the two calls apart.
        getObjectLinker().mergeProperties(this, headEnd, "headEnd");
    }

    @Override
    public void setTailEnd(IDrawingMLImportCTLineEndProperties tailEnd)
    {
        getObjectLinker().mergeProperties(this, tailEnd, "tailEnd");
    }

    @Override
    public void setW(DrawingMLSTLineWidth w)
    {
        // Width goes straight onto the model like algn, cap and cmpd; plain attribute values never
        // go through the linker.
        getImplObject().setW(w);
    }

}
