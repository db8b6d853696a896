/*
 * Pairs a color scheme with a color mapping during import; both setters discard their argument, so
 * the pair holds neither.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;

public class DrawingMLImportCTColorSchemeAndMapping extends DrawingMLImportObject implements
                IDrawingMLImportCTColorSchemeAndMapping {

    public DrawingMLImportCTColorSchemeAndMapping(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

    /**
     * Setting the scheme does not affect the mapping or the other way round, and neither setter
     * calls the linker.
     */
    @Override
    public void setClrScheme(IDrawingMLImportCTColorScheme value) {}

    @Override
    public void setClrMap(IDrawingMLImportCTColorMapping value) {}
}
