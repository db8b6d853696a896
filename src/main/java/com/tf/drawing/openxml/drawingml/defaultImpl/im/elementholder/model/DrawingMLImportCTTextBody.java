/*
 * Import holder for a text body, backed by a DrawingMLCTTextBody model. Paragraphs repeat, so they
 * come in through addP with one call per paragraph, while body properties and the list style are
 * single children. All three kinds are passed to the object linker with this holder and a null
 * name, and nothing is written to the model directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBody;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;

/**
 * <p>Text body.</p>
 *
 */
public class DrawingMLImportCTTextBody extends DrawingMLImportThemeObject<DrawingMLCTTextBody>
    implements IDrawingMLImportCTTextBody {

    // constructor
    public DrawingMLImportCTTextBody(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // The model is created here, and the linker is the only party that fills it from the
        // children.
        implObject = new DrawingMLCTTextBody();
    }
    

    /**
     * <p>Text paragraphs.</p>
     */
    public void addP(IDrawingMLImportCTTextParagraph value) {
        
        // Each paragraph is handed over as it arrives. This holder keeps no count or list, so
        // paragraph order depends on the order of the addP calls.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Body Properties</p>
     */
    public void setBodyPr(IDrawingMLImportCTTextBodyProperties value) {
        
        // Body properties are merged the same way as paragraphs; only the argument's type, not a
        // name, differs between these calls.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>List Style</p>
     */
    public void setLstStyle(IDrawingMLImportCTTextListStyle value) {
        
        // The list style is handled like the body properties, as one child merged through the
        // linker with a null name.
        getObjectLinker().mergeProperties(this, value, null);
    }

}
