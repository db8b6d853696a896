/*
 * Accepts the frame locking settings and the extension list for a graphic frame's non-visual part.
 * Both setters discard their argument, leaving the instance with just the factory and linker
 * handed to the base class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTNonVisualGraphicFrameProperties extends DrawingMLImportObject implements IDrawingMLImportCTNonVisualGraphicFrameProperties {

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    /**
     * Nothing is stored, so a null argument has the same effect as a real locking object.
     */
    public void setGraphicFrameLocks(IDrawingMLImportCTGraphicalObjectFrameLocking value) {
    }

    public DrawingMLImportCTNonVisualGraphicFrameProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
