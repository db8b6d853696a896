/*
 * Holds only an extension list for a connector lock, and it stays null until setExtLst supplies
 * one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ConnectorLocking 
 * Connector Lock
 */
public class DrawingMLCTConnectorLocking extends DrawingMLObject{
    
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    
   
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }
    
}
