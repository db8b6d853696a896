/*
 * Builds object style defaults during DrawingML import. The constructor creates a
 * DrawingMLCTObjectStyleDefaults model, but every setter forwards its child to the object linker
 * instead of writing to the model, with this holder as the target.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTObjectStyleDefaults 
    extends DrawingMLImportThemeObject<DrawingMLCTObjectStyleDefaults>
    implements IDrawingMLImportCTObjectStyleDefaults
{

    public DrawingMLImportCTObjectStyleDefaults(
        IDrawingMLImportObjectFactory im, IDrawingMLImportObjectLinker linker)
    {
        super(im, linker);
        
        implObject = new DrawingMLCTObjectStyleDefaults();
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst)
    {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setLnDef(IDrawingMLImportCTDefaultShapeDefinition lnDef)
    {
        // lnDef, spDef and txDef all take IDrawingMLImportCTDefaultShapeDefinition, so the name
        // string ("lnDef", "spDef", "txDef") is the only argument that differs among the three
        // calls; changing it changes which role the linker is told the child fills.
        getObjectLinker().mergeProperties(this, lnDef, "lnDef");
    }

    @Override
    public void setSpDef(IDrawingMLImportCTDefaultShapeDefinition spDef)
    {
        getObjectLinker().mergeProperties(this, spDef, "spDef");
    }

    @Override
    public void setTxDef(IDrawingMLImportCTDefaultShapeDefinition txDef)
    {
        getObjectLinker().mergeProperties(this, txDef, "txDef");
    }
}
