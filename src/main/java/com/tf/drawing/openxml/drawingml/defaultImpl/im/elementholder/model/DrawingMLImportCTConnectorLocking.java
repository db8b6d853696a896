/*
 * Creates an import holder for connector locking, backed by a DrawingMLCTConnectorLocking model.
 * The only setter, for the extension list, hands that nested holder to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTConnectorLocking extends
        DrawingMLImportThemeObject<DrawingMLCTConnectorLocking> implements
        IDrawingMLImportCTConnectorLocking {

    public DrawingMLImportCTConnectorLocking(
            IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {

        super(fac, linker);
        // The model is built here with its own defaults, and no setter in this class writes to it.
        implObject = new DrawingMLCTConnectorLocking();
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        // The extension list goes to the linker with this holder and a null property name.
        getObjectLinker().mergeProperties(this, extLst, null);
    }
}
