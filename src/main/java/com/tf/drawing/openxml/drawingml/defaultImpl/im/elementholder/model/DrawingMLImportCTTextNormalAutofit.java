/*
 * Import holder for normal autofit settings. The font scale and the line-spacing reduction arrive
 * already typed as DrawingML simple types and are written straight onto the wrapped
 * DrawingMLCTTextNormalAutofit. The object linker is never called because this holder takes no
 * child holders.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontScalePercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

public class DrawingMLImportCTTextNormalAutofit extends DrawingMLImportThemeObject<DrawingMLCTTextNormalAutofit> implements IDrawingMLImportCTTextNormalAutofit {

    public DrawingMLImportCTTextNormalAutofit(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextNormalAutofit();
    }

    public void setFontScale(DrawingMLSTTextFontScalePercent fontScale) {
        // The font scale is stored as given, with no range check or conversion; a null argument
        // reaches the model setter unchanged.
        getImplObject().setFontScale(fontScale);
    }

    public void setLnSpcReduction(DrawingMLSTTextSpacingPercent lnSpcReduction) {
        // This is the same direct write as the font scale. The two values are independent and can
        // be set in either order.
        getImplObject().setLnSpcReduction(lnSpcReduction);
    }

}
