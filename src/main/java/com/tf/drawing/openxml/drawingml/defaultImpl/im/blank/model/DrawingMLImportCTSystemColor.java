/*
 * Receives a system color during DrawingML import. Its system color value and its last computed
 * color are both ignored. As in the scheme color model, each color transform added to it is passed
 * to the object linker. The transforms are the only part of the color that leaves this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

public class DrawingMLImportCTSystemColor extends DrawingMLImportObject
    implements IDrawingMLImportCTSystemColor {

    public DrawingMLImportCTSystemColor(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker go to the base class; getObjectLinker reads the linker back for
        // the merges.
        super(factory, linker);
    }

    @Override
    public void addEGColorTransform(IDrawingMLImportEGColorTransform eGColorTransform) {
        // Each added transform triggers its own merge call with this color and null, in the order
        // the transforms arrive.
        getObjectLinker().mergeProperties(this, eGColorTransform, null);
    }

    /**
     * The last color, given as a three-byte hex value, is dropped without being read.
     */
    @Override
    public void setLastClr(DrawingMLSTHexBinary3 lastClr) {
    }

    /**
     * The system color value is ignored, so this object carries no color identity of its own.
     */
    @Override
    public void setVal(DrawingMLSTSystemColorVal val) {
    }
}
