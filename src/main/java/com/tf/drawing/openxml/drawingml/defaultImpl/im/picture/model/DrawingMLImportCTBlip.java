/*
 * Records the picture reference of an imported blip element in a BlipFormatContext. The context is
 * obtained from the factory when the object is built. setEmbed fills in its image index by asking
 * the blip manager to resolve the relationship id. Compression state, the blip effect sequence and
 * the extension list are accepted but dropped, so they do not affect the imported picture.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.BlipFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

public class DrawingMLImportCTBlip extends DrawingMLImportObject implements IDrawingMLImportCTBlip {

    /**
     * Maps relationship ids to image indexes; it is passed to the constructor and used only by
     * setEmbed.
     */
    private IDrawingMLBlipManager blipManager = null;
    private BlipFormatContext blipFormatContext = null;

    public DrawingMLImportCTBlip(IDrawingMLBlipManager blipManager, DrawingMLImportPictureObjectFactory implFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(implFactory, objectLinker);
        this.blipManager = blipManager;
        // The context is created at construction, before any setter runs, so setEmbed can write
        // into it directly.
        this.blipFormatContext = implFactory.createBlipFormatContext();
    }

    @Override
    public void setCstate(DrawingMLSTBlipCompression stBlipCompression) {
        // ignore the compression of image
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip#addCTBlipSequenceChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice)
     */
    @Override
    public void addCTBlipSequenceChoice(IDrawingMLImportCTBlipSequenceChoice ctBlipSequence) {
        // ignore the transform information
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip#setEmbed(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId)
     */
    @Override
    public void setEmbed(DrawingMLSTRelationshipId rid) {
        // Converts the relationship id's value to an image index through the blip manager and
        // stores the index in the context; a null rid fails with NullPointerException on getValue.
        this.getBlipFormatContext().setImageIndex(getBlipManager().getImageIndexFromRelationId(rid.getValue()));
    }

    /**
     * The extension list is ignored.
     * {@inheritDoc}
     */
    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList ctExtensionList) {
        // ignore the extension list element
    }

    /**
     * @return the blipManager
     */
    public IDrawingMLBlipManager getBlipManager() {
        return blipManager;
    }

    /**
     * @return the blipFormatContext
     */
    public BlipFormatContext getBlipFormatContext() {
        return blipFormatContext;
    }

}
