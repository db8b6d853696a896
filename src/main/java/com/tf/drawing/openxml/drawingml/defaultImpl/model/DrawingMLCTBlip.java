/*
 * Models a picture reference. It keeps an ordered list of per-picture effect choices, an extension
 * list, a compression state and relationship ids, and the setters and the add method fill them in.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

import java.util.ArrayList;

/**
 * CT_Blip
 */
public class DrawingMLCTBlip extends DrawingMLObject{
    
    /**
     * Holds effect choices in the order they were added. The list is created up front, so a call
     * to add never meets null, and duplicates are kept.
     */
    private ArrayList<DrawingMLCTBlipSequenceChoice> _CT_BlipSequenceChoices = new ArrayList<DrawingMLCTBlipSequenceChoice>();

    private DrawingMLCTOfficeArtExtensionList extLst = null;

    private DrawingMLSTBlipCompression cstate = null;

    private DrawingMLSTRelationshipId embed = null;

    private DrawingMLSTRelationshipId link = null;
    
    
    public void addCTBlipSequenceChoice(DrawingMLCTBlipSequenceChoice ctblip) {
        _CT_BlipSequenceChoices.add(ctblip);
    }
    
    /**
     * Returns null until setEmbed has run.
     */
    public DrawingMLSTRelationshipId getEmbed() {
        return embed;
    }
    
    public void setCstate(DrawingMLSTBlipCompression cstate) {
        this.cstate = cstate;
    }

    
    public void setEmbed(DrawingMLSTRelationshipId embed) {
        this.embed = embed;
    }
    
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

}
