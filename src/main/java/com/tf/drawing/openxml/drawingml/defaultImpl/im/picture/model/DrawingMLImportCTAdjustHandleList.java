/*
 * Accumulates adjust handle generators while one adjust handle list is imported. Generators are
 * appended through addAdjustHandleGenerator. Each choice element given to
 * addCTAdjustHandleListChoice is handed to the object linker to merge into this list.
 * getAdjustHandleGenerators then exposes the collected generators in the order they were added.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;

import java.util.ArrayList;
import java.util.Collection;

public class DrawingMLImportCTAdjustHandleList extends DrawingMLImportObject implements
        IDrawingMLImportCTAdjustHandleList {

    /**
     * Keeps insertion order and allows duplicates. The getter returns this same list, so changes
     * made through it show up here too.
     */
    private ArrayList<IDrawingMLAdjustHandleGenerator> adjustHandleGenerators = new ArrayList<IDrawingMLAdjustHandleGenerator>();

    public DrawingMLImportCTAdjustHandleList(IDrawingMLImportObjectFactory implFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(implFactory, objectLinker);
    }

    public void addAdjustHandleGenerator(IDrawingMLAdjustHandleGenerator adjustHandleGenerator) {
        this.adjustHandleGenerators.add(adjustHandleGenerator);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList#addCTAdjustHandleListChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice)
     */
    @Override
    public void addCTAdjustHandleListChoice(IDrawingMLImportCTAdjustHandleListChoice ahChoice) {
        getObjectLinker().mergeProperties(this, ahChoice, null);

    }

    public Collection<IDrawingMLAdjustHandleGenerator> getAdjustHandleGenerators() {
        return this.adjustHandleGenerators;
    }
}
