/*
 * Import target for connector locking, whose only setter here takes an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTConnectorLocking extends IDrawingMLImportObject {
    
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v);
}
