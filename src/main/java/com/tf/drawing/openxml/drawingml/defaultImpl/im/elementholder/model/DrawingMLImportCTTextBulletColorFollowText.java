/*
 * Import holder for an element with no attributes or children of its own. The constructor creates
 * an empty DrawingMLCTTextBulletColorFollowText model, and this class records nothing else; the
 * model's presence is all it contributes.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText;

public class DrawingMLImportCTTextBulletColorFollowText extends DrawingMLImportThemeObject<DrawingMLCTTextBulletColorFollowText> implements IDrawingMLImportCTTextBulletColorFollowText {

    public DrawingMLImportCTTextBulletColorFollowText(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextBulletColorFollowText();
    }
}
