package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

/**
 Binary Large Image or Picture

 This element specifies the existence of an image (binary large image or picture) and contains a reference to the image data.
 */
public interface IDrawingMLImportCTBlip extends IDrawingMLImportObject {

    /**
     * @param ctBlipSequenceChoice the ctBlipSequenceChoice to add
     */
    public void addCTBlipSequenceChoice(IDrawingMLImportCTBlipSequenceChoice ctBlipSequenceChoice);

    /**
     * @param cstate the cstate to set
     */
    public void setCstate(DrawingMLSTBlipCompression cstate);

    /**
     * @param embed the embed to set
     */
    public void setEmbed(DrawingMLSTRelationshipId embed);

    /**
     * @param extLst the extLst to set
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);

}
