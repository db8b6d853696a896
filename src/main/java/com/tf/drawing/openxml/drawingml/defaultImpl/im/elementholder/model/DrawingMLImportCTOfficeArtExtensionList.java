/*
 * Wraps a new DrawingMLCTOfficeArtExtensionList model as the import holder for the
 * CT_OfficeArtExtensionList type. The one setter does not touch that model; it passes the child
 * group holder to the object linker, which decides how the child's content is joined to this
 * holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;

/**
 * Implementation class of CT_OfficeArtExtensionList type.
 */
public class DrawingMLImportCTOfficeArtExtensionList
        extends DrawingMLImportThemeObject<DrawingMLCTOfficeArtExtensionList>
        implements IDrawingMLImportCTOfficeArtExtensionList {

    public DrawingMLImportCTOfficeArtExtensionList(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTOfficeArtExtensionList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEGOfficeArtExtensionList(IDrawingMLImportEGOfficeArtExtensionList egOfficeArtExtensionList) {
        // This holder, the child group and a null third argument go to the linker. Nothing is
        // checked or kept here, so a null child reaches the linker unchanged.
        getObjectLinker().mergeProperties(this, egOfficeArtExtensionList, null);

    }

}
