/*
 * Takes one string, the extension's uri, and otherwise relies on the base class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;

public class DrawingMLImportCTOfficeArtExtension extends DrawingMLImportObject implements IDrawingMLImportCTOfficeArtExtension {

    /**
     * The string is neither checked nor stored, so null, empty or repeated values all pass through
     * without effect.
     */
    public void setUri(String value) {
    }

    public DrawingMLImportCTOfficeArtExtension(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
