/*
 * Receives an auto-numbered bullet: setType takes the numbering scheme and setStartAt the starting
 * number, both as typed simple-type values rather than raw strings or ints.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAutonumberScheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletStartAtNum;

public interface IDrawingMLImportCTTextAutonumberBullet extends IDrawingMLImportObject {
    public void setStartAt(DrawingMLSTTextBulletStartAtNum o);

    public void setType(DrawingMLSTTextAutonumberScheme o);
}
