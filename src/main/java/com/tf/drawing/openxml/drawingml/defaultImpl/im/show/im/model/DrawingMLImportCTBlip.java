/*
 * Import model for a blip, the image reference inside a picture fill. The image index and the
 * alpha go into its own FillFormatContext. The image index comes from resolving the embed
 * relationship id through the blip manager. The alpha comes from an alpha effect that the linker
 * extracts from an added sequence choice. The linker then merges this context into the parent blip
 * fill.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.ShowDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

public class DrawingMLImportCTBlip extends DrawingMLImportObject implements IDrawingMLImportCTBlip {
    
    private IDrawingMLBlipManager blipManager = null;
    
    private FillFormatContext fillFormatContext = null;

    /**
     * The fill context is created once here through the factory and kept for the object's life, so
     * setters and the linker all write into that same context.
     */
    public DrawingMLImportCTBlip(IDrawingMLBlipManager blipManager, ShowDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        this.blipManager = blipManager;
        this.fillFormatContext = objectFactory.createFillFormatContext();
    }

    public void addCTBlipSequenceChoice(IDrawingMLImportCTBlipSequenceChoice choice) {
        // The linker reads an alpha-modulate-fixed effect out of the choice, if there is one, and
        // sets it as this blip's alpha.
        getObjectLinker().mergeProperties(this, choice, null);
    }

    public IDrawingMLBlipManager getBlipManager() {
        return blipManager;
    }
    
    public FillFormatContext getFillFormatContext() {
        return fillFormatContext;
    }

    /**
     * The compression state is accepted but has no effect on the import.
     */
    public void setCstate(DrawingMLSTBlipCompression cstate) {
    }

    public void setEmbed(DrawingMLSTRelationshipId embed) {
        // A null embed throws NullPointerException. The image index is whatever the blip manager
        // maps the relationship id to.
        getFillFormatContext().setImageIndex(getBlipManager().getImageIndexFromRelationId(embed.getValue()));
    }

    /**
     * Extension lists are accepted and dropped.
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
    }
}
