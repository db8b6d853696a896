/*
 * Import holder with no attributes or children. Its whole state is the empty
 * DrawingMLCTTextBulletTypefaceFollowText model that the constructor creates, which records that
 * the element was present.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText;

public class DrawingMLImportCTTextBulletTypefaceFollowText extends DrawingMLImportThemeObject<DrawingMLCTTextBulletTypefaceFollowText> implements
			IDrawingMLImportCTTextBulletTypefaceFollowText {

	public DrawingMLImportCTTextBulletTypefaceFollowText(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
		implObject = new DrawingMLCTTextBulletTypefaceFollowText();
	}

}
