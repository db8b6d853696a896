/*
 * Builds an extension list during import by handing each extension group it receives to the object
 * linker, together with itself.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;

public class DrawingMLImportCTOfficeArtExtensionList extends DrawingMLImportObject implements IDrawingMLImportCTOfficeArtExtensionList {

    /**
     * Fetches the linker through getObjectLinker() on each call rather than holding it in a field;
     * the third argument to mergeProperties is always null here.
     */
    public void setEGOfficeArtExtensionList(IDrawingMLImportEGOfficeArtExtensionList egOfficeArtExtensionList) {
        getObjectLinker().mergeProperties(this, egOfficeArtExtensionList, null);
    }

    public DrawingMLImportCTOfficeArtExtensionList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
