/*
 * Builds the non-visual properties of a connector during DrawingML import. The constructor creates
 * a DrawingMLCTNonVisualConnectorProperties model, but none of the four setters write to it
 * directly: each hands its child element to the object linker with this holder as the target.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTNonVisualConnectorProperties 
    extends DrawingMLImportThemeObject<DrawingMLCTNonVisualConnectorProperties>
    implements IDrawingMLImportCTNonVisualConnectorProperties
{

    public DrawingMLImportCTNonVisualConnectorProperties(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTNonVisualConnectorProperties();
    }

    @Override
    public void setCxnSpLocks(IDrawingMLImportCTConnectorLocking cxnSpLocks)
    {
        // Locking and the extension list have types used by no other setter here, and go to the
        // linker with a null name.
        getObjectLinker().mergeProperties(this, cxnSpLocks, null);
    }

    @Override
    public void setEndCxn(IDrawingMLImportCTConnection endCxn)
    {
        // stCxn and endCxn are both IDrawingMLImportCTConnection, so the name string is what
        // differs between this call and the one in setStCxn.
        getObjectLinker().mergeProperties(this, endCxn, "endCxn");
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst)
    {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setStCxn(IDrawingMLImportCTConnection stCxn)
    {
        getObjectLinker().mergeProperties(this, stCxn, "stCxn");
    }
}
