/*
 * Accepts the parsed parts of a blip element during import but keeps none of them. The extension
 * list, embed relationship id and compression state setters discard their argument. The only call
 * with an effect is addCTBlipSequenceChoice, which passes this object and each added sequence
 * choice to the object linker. The factory and linker given to the constructor go straight to the
 * superclass, and getObjectLinker obtains the linker from there.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

public class DrawingMLImportCTBlip extends DrawingMLImportObject implements IDrawingMLImportCTBlip {

    /**
     * Both collaborators go to the superclass unchanged and are not checked here.
     */
    public DrawingMLImportCTBlip(
            IDrawingMLImportObjectFactory blankObjectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip#setExtLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList)
     */
    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) { }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip#setEmbed(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId)
     */
    @Override
    public void setEmbed(DrawingMLSTRelationshipId embed) { }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip#addCTBlipSequenceChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice)
     */
    @Override
    public void addCTBlipSequenceChoice(IDrawingMLImportCTBlipSequenceChoice value) {
        // The choice is not kept in a list; it goes to the linker's mergeProperties with this blip
        // first and null third, so each added choice makes its own separate linker call.
        getObjectLinker().mergeProperties(this, value, null);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip#setCstate(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression)
     */
    @Override
    public void setCstate(DrawingMLSTBlipCompression value) { }

}
