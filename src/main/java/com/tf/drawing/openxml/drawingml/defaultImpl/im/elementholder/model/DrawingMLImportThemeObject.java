package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

/**
 *  Import object that holds an implementation model object.
 */
public class DrawingMLImportThemeObject<ImplObjectType> extends DrawingMLImportObject {
    /**
     * Constructor.
     *
     * @param factory
     *            factory that create models objects.
     * @param objectLinker
     *            linker that connect between objects.
     */
    public DrawingMLImportThemeObject (IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);

    }

    /**
     * Stays null until a subclass constructor assigns it, since this base class never creates one.
     */
    protected ImplObjectType implObject = null;

    /**
     * Returns the field itself, so every caller shares the one model object this holder keeps.
     */
    public ImplObjectType getImplObject () {
        return implObject;
    }

}
