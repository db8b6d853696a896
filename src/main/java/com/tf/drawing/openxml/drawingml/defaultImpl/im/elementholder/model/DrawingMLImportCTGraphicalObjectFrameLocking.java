/*
 * Holds the locking flags of a graphic frame during import. Each Boolean setter writes its flag
 * straight onto the DrawingMLCTGraphicalObjectFrameLocking model that the constructor creates. The
 * extension list child is not stored on the model; it is handed to the object linker. The
 * constructor has to run before any setter, because it supplies the model the setters write to.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTGraphicalObjectFrameLocking
        extends DrawingMLImportThemeObject<DrawingMLCTGraphicalObjectFrameLocking>
        implements IDrawingMLImportCTGraphicalObjectFrameLocking {

    public DrawingMLImportCTGraphicalObjectFrameLocking(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTGraphicalObjectFrameLocking();
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        // Passes null as the property name, unlike the named children in the group transform
        // holder below, and keeps no reference to extLst.
        this.getObjectLinker().mergeProperties(this, extLst, null);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Simple Type Setters
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setNoChangeAspect(Boolean noChangeAspect) {
        // Each flag is forwarded exactly as given, and this class applies no default or
        // conversion.
        this.getImplObject().setNoChangeAspect(noChangeAspect);
    }

    @Override
    public void setNoDrilldown(Boolean noDrilldown) {
        this.getImplObject().setNoDrilldown(noDrilldown);
    }

    @Override
    public void setNoGrp(Boolean noGrp) {
        this.getImplObject().setNoGrp(noGrp);
    }

    @Override
    public void setNoMove(Boolean noMove) {
        this.getImplObject().setNoMove(noMove);
    }

    @Override
    public void setNoResize(Boolean noResize) {
        this.getImplObject().setNoResize(noResize);
    }

    @Override
    public void setNoSelect(Boolean noSelect) {
        this.getImplObject().setNoSelect(noSelect);
    }
}
