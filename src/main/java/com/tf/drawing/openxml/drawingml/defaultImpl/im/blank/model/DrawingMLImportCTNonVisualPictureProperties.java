/*
 * Takes the picture locking settings, the relative-resize preference and an extension list for a
 * picture's non-visual part, and each of the three setters has an empty body.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;

public class DrawingMLImportCTNonVisualPictureProperties extends DrawingMLImportObject implements IDrawingMLImportCTNonVisualPictureProperties {

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    public void setPicLocks(IDrawingMLImportCTPictureLocking value) {
    }

    /**
     * Accepts a Boolean object, so null is allowed alongside true and false; since nothing is
     * stored, all three have the same effect.
     */
    public void setPreferRelativeResize(Boolean value) {
    }

    public DrawingMLImportCTNonVisualPictureProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
