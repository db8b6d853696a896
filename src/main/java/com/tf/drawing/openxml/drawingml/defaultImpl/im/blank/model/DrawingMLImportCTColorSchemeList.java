/*
 * Receives extra color schemes during import through a single add method, each one a
 * scheme-and-mapping pair.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;

/**
 * (non-Javadoc)
 * 
 * @childElement extraClrScheme CT_ColorSchemeAndMapping Color scheme
 */
public class DrawingMLImportCTColorSchemeList extends DrawingMLImportObject implements
                                                                               IDrawingMLImportCTColorSchemeList {

    public DrawingMLImportCTColorSchemeList(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

    /**
     * Although named add, it keeps no list: each pair is discarded, so adding the same pair twice,
     * or any number of pairs, leaves the object unchanged.
     */
    @Override
    public void addExtraClrScheme(IDrawingMLImportCTColorSchemeAndMapping value) {}
}
