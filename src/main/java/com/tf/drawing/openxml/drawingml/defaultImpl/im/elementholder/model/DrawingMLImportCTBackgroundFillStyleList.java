/*
 * Collects the background fill styles of a theme during import. The constructor creates an empty
 * DrawingMLCTBackgroundFillStyleList. Each fill-properties holder given to addEGFillProperties is
 * handed to the object linker with this holder as the target. The list is not filled here, so the
 * order of entries and any repeats depend on the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

public class DrawingMLImportCTBackgroundFillStyleList
    extends DrawingMLImportThemeObject<DrawingMLCTBackgroundFillStyleList>
    implements IDrawingMLImportCTBackgroundFillStyleList {
    /**
     * Constructor
     */
    public DrawingMLImportCTBackgroundFillStyleList(IDrawingMLImportObjectFactory objectFactory,
                                                    IDrawingMLImportObjectLinker objectLinker) {
        // Hands the factory and linker to the base class. addEGFillProperties later reads the
        // linker back through getObjectLinker.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTBackgroundFillStyleList();

    }

    /**
     * Adds the specified <code>EG_FillProperties</code> object.
     * 
     * @param fillProperties
     *            The <code>EG_FillProperties</code> object to add.
     */
    public void addEGFillProperties(IDrawingMLImportEGFillProperties fillProperties) {
        // A null third argument is passed, as in addCTAdjustHandleListChoice, so each fill entry
        // reaches the linker without a property name.
        this.getObjectLinker().mergeProperties( this, 
                                                fillProperties, 
                                                null );
    }

}
