/*
 * Receives the four style lists and the name of a style matrix during DrawingML import. It
 * forwards only two of these lists to the object linker. The background fill and effect style
 * lists are each merged with this matrix. The fill and line style lists and the name are dropped.
 * No state is kept here, so the setters may be called in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

public class DrawingMLImportCTStyleMatrix extends DrawingMLImportObject
    implements IDrawingMLImportCTStyleMatrix {

    public DrawingMLImportCTStyleMatrix(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker are kept by the base class; getObjectLinker below reads the
        // linker back.
        super(factory, linker);
    }

    @Override
    public void setBgFillStyleLst(IDrawingMLImportCTBackgroundFillStyleList bgFillStyleLst) {
        // The background fill list is merged with this matrix, with null as the third argument,
        // the same call shape used for color transforms.
        getObjectLinker().mergeProperties(this, bgFillStyleLst, null);
    }

    @Override
    public void setEffectStyleLst(IDrawingMLImportCTEffectStyleList effectStyleLst) {
        // The effect style list goes through the same merge call as the background fill list.
        getObjectLinker().mergeProperties(this, effectStyleLst, null);
    }

    /**
     * The fill and line style lists are dropped rather than merged, so only the two lists above
     * reach the linker.
     */
    @Override
    public void setFillStyleLst(IDrawingMLImportCTFillStyleList fillStyleLst) {
    }

    @Override
    public void setLnStyleLst(IDrawingMLImportCTLineStyleList lnStyleLst) {
    }

    /**
     * The matrix name is ignored.
     */
    @Override
    public void setName(String name) {
    }
}
