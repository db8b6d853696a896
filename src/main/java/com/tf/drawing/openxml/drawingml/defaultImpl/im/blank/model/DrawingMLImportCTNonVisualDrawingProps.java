/*
 * Takes the settings of a drawing element through seven setters: id, name, descr, hidden flag, two
 * hyperlinks and extensions. Each body is empty, so nothing set here can be read back from this
 * object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

public class DrawingMLImportCTNonVisualDrawingProps extends DrawingMLImportObject implements IDrawingMLImportCTNonVisualDrawingProps {

    public void setDescr(String value) {
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    public void setHidden(Boolean value) {
    }

    /**
     * The click and hover links use the same type but come through separate calls, and neither
     * call keeps its argument.
     */
    public void setHlinkClick(IDrawingMLImportCTHyperlink value) {
    }

    public void setHlinkHover(IDrawingMLImportCTHyperlink value) {
    }

    public void setId(DrawingMLSTDrawingElementId value) {
    }

    public void setName(String value) {
    }

    public DrawingMLImportCTNonVisualDrawingProps(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
