/*
 * Receives the locking settings, start and end connections and extension list for a connector's
 * non-visual part. All four setters have empty bodies, so the object stays as the constructor and
 * base class left it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTNonVisualConnectorProperties extends DrawingMLImportObject implements IDrawingMLImportCTNonVisualConnectorProperties {

    public void setCxnSpLocks(IDrawingMLImportCTConnectorLocking value) {
    }

    /**
     * The start and end connections share one parameter type, yet neither setter stores its
     * argument, so a later call cannot overwrite an earlier one.
     */
    public void setEndCxn(IDrawingMLImportCTConnection value) {
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    public void setStCxn(IDrawingMLImportCTConnection value) {
    }

    public DrawingMLImportCTNonVisualConnectorProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
