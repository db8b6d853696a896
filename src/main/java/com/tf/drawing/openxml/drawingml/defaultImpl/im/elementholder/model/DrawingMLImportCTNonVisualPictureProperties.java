/*
 * Builds the non-visual properties of a picture during DrawingML import. The constructor creates a
 * DrawingMLCTNonVisualPictureProperties model; preferRelativeResize is written straight onto it,
 * while the picture locks and the extension list are handed to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;

public class DrawingMLImportCTNonVisualPictureProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTNonVisualPictureProperties>
    implements IDrawingMLImportCTNonVisualPictureProperties
{

    public DrawingMLImportCTNonVisualPictureProperties(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTNonVisualPictureProperties();
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst)
    {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setPicLocks(IDrawingMLImportCTPictureLocking value)
    {
        // Picture locks are the only IDrawingMLImportCTPictureLocking child here, so a null name
        // is passed, the same as for the extension list.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setPreferRelativeResize(Boolean preferRelativeResize)
    {
        // The boxed Boolean is handed to the model unchanged, null included.
        getImplObject().setPreferRelativeResize(preferRelativeResize);
    }

}
