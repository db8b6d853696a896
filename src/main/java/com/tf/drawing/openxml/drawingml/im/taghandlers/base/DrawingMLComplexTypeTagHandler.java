package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

/**
 * 복잡한 구조를 가진 data를 처리하고 Object 생성한다.
 */
public abstract class DrawingMLComplexTypeTagHandler<ObjectType> extends DrawingMLTagHandler<ObjectType> {

	protected DrawingMLComplexTypeTagHandler() {
		// Complex-type handlers are always built with a null object factory.
		super(null);
	}

}
