/*
 * Base for tag handlers that build their value from element text: start only clears the previous
 * object without calling the inherited start, and end converts bufferedCharacters with
 * stringToObject before running the inherited end.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

/**
 * 기본형식으로 Parseing 해야하는, "ST_" 성질의 TagHandler는 해당 Class를 확장
 */
public abstract class DrawingMLSimpleTypeTagHandler<ObjectType> extends DrawingMLTagHandler<ObjectType> {

    public DrawingMLSimpleTypeTagHandler() {
        super(null);
    }

    @Override
    public void end(String name) {
        object = (ObjectType) stringToObject(bufferedCharacters);
        super.end(name);
    }

    protected abstract Object stringToObject(String str);

	@Override
	public void start(String name, Attributes attributes) {
		object = null;
	}
}
