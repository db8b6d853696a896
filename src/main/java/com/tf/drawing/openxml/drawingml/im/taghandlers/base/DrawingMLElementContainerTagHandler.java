/*
 * Tag handler base that remembers the element name passed to start, so end can report that name to
 * the parent after first closing any open child handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

import org.xml.sax.Attributes;

/**
 * 일부 tag Handler에서 startElement 정보를 유지한다.
 */
public abstract class DrawingMLElementContainerTagHandler<ObjectType> extends DrawingMLTagHandler<ObjectType> {

    protected String virtualElementName = null;

    public DrawingMLElementContainerTagHandler(IDrawingMLImportObjectFactory objectFactory) {
        super(objectFactory);
    }

    @Override
    public void end(String name) {
        if(child != null) child.end(null);
        // Reports the name saved in start, not the argument to end; the object and parent link are
        // cleared only after the parent is notified.
        parent.notifyElementEnd(virtualElementName, this);
        object = null;
        setParent(null); // Tag의 연결 해제
    }

    @Override
    public void start(String name, Attributes attributes) {
        super.start(name, attributes);

        this.virtualElementName = name;
    }
}
