/*
 * Builds a DrawingMLCTAdjustHandleList during import. The constructor creates an empty model
 * object. Each choice given to the add method goes to the shared object linker and is not stored
 * here, so how choices join the list is up to the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;

public class DrawingMLImportCTAdjustHandleList
    extends DrawingMLImportThemeObject<DrawingMLCTAdjustHandleList>
    implements IDrawingMLImportCTAdjustHandleList {

    /**
     * Constructor
     */
    public DrawingMLImportCTAdjustHandleList(IDrawingMLImportObjectFactory objectFactory,
                                             IDrawingMLImportObjectLinker objectLinker) {
        // Hands the factory and linker to DrawingMLImportThemeObject. addCTAdjustHandleListChoice
        // later reads the linker back through getObjectLinker.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAdjustHandleList();
    }

    /**
     * Adds the specified <code>CT_AdjustHandleListChoice</code> object.
     * 
     * @param listChoice
     *            The <code>CT_AdjustHandleListChoice</code> to add.
     */
    public void addCTAdjustHandleListChoice(IDrawingMLImportCTAdjustHandleListChoice listChoice) {
        // Passes this holder as the target and the choice as the source, with null as the third
        // argument. The Backdrop setters for norm and up pass a name in that place instead.
        this.getObjectLinker().mergeProperties( this,
                                                listChoice,
                                                null );
    }

}
