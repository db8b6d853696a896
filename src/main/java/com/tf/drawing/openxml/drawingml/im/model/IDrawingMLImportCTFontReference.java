/*
 * Font reference import target: setIdx picks a font collection by DrawingMLSTFontCollectionIndex,
 * and setEGColorChoice supplies a color to go with it.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

public interface IDrawingMLImportCTFontReference extends IDrawingMLImportObject {
    
    public void setIdx(DrawingMLSTFontCollectionIndex v);
    public void setEGColorChoice(IDrawingMLImportEGColorChoice v);
}
