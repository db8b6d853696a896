/*
 * Receives the twelve named colors of a color scheme (two dark, two light, six accents and two
 * hyperlink colors) along with its name and extension list during import. Every setter has an
 * empty body, so neither the colors nor the name are kept, and the linker is never called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

/**
 * Represents CT_ColorScheme.
 */
public class DrawingMLImportCTColorScheme extends DrawingMLImportObject implements
                                                                 IDrawingMLImportCTColorScheme {

    public DrawingMLImportCTColorScheme(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

    /**
     * Each color setter gets an already-built color object and drops it, so a scheme with all
     * twelve colors set leaves this object as it was.
     */
    @Override
    public void setDk1(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setLt1(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setDk2(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setLt2(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setAccent1(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setAccent2(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setAccent3(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setAccent4(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setAccent5(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setAccent6(IDrawingMLImportCTColor value) {
    }

    /**
     * The hyperlink and followed-hyperlink setters behave like the accent ones and keep nothing.
     */
    @Override
    public void setHlink(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setFolHlink(IDrawingMLImportCTColor value) {
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    /**
     * The scheme name is discarded too, so null, empty and non-empty names all have the same
     * effect here.
     */
    @Override
    public void setName(String value) {
    }

}
