package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

/**
 * Holder for graphic frame properties. It has no plain attributes, and every child goes through
 * the linker.
 */
public class DrawingMLImportCTNonVisualGraphicFrameProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTNonVisualGraphicFrameProperties>
    implements IDrawingMLImportCTNonVisualGraphicFrameProperties
{
    
    public DrawingMLImportCTNonVisualGraphicFrameProperties(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTNonVisualGraphicFrameProperties();
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst)
    {
        // Both children have types of their own, so neither call passes a name.
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setGraphicFrameLocks(
            IDrawingMLImportCTGraphicalObjectFrameLocking graphicFrameLocks)
    {
        getObjectLinker().mergeProperties(this, graphicFrameLocks, null);
    }

}
