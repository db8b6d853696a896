/*
 * Accepts a supplemental font during DrawingML import, given as a script name and a typeface, and
 * keeps neither. Both setters are empty.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

public class DrawingMLImportCTSupplementalFont extends DrawingMLImportObject
    implements IDrawingMLImportCTSupplementalFont {

    public DrawingMLImportCTSupplementalFont(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker reach only the base class.
        super(factory, linker);
    }

    /**
     * The script string is ignored whatever it holds, including null.
     */
    @Override
    public void setScript(String script) {
    }

    /**
     * The typeface value is discarded in the same way as the script.
     */
    @Override
    public void setTypeface(DrawingMLSTTextTypeface typeface) {
    }
}
