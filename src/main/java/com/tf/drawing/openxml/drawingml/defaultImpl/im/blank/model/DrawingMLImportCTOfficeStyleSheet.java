/*
 * Gathers the parts of a style sheet through six setters that all have empty bodies: custom colour
 * list, extra colour schemes, name, object defaults, theme elements and extensions. The factory
 * and linker passed to the constructor go on to the base class and are the only inputs handed on
 * anywhere.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

public class DrawingMLImportCTOfficeStyleSheet extends DrawingMLImportObject implements IDrawingMLImportCTOfficeStyleSheet {

    public void setCustClrLst(IDrawingMLImportCTCustomColorList value) {
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    public void setExtraClrSchemeLst(IDrawingMLImportCTColorSchemeList value) {
    }

    /**
     * The name string is neither checked nor kept, so null or empty names are accepted without
     * error.
     */
    public void setName(String value) {
    }

    public void setObjectDefaults(IDrawingMLImportCTObjectStyleDefaults value) {
    }

    /**
     * Theme elements arrive as a base-styles object, and like the other setters here, the body
     * discards it.
     */
    public void setThemeElements(IDrawingMLImportCTBaseStyles value) {
    }

    public DrawingMLImportCTOfficeStyleSheet(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
