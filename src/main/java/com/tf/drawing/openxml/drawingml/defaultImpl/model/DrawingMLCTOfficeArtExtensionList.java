/*
 * Wraps a single extension list group object. It is null until setEGOfficeArtExtensionList stores
 * one by reference.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:extLst</code>
 */
public class DrawingMLCTOfficeArtExtensionList extends DrawingMLObject {
    private DrawingMLEGOfficeArtExtensionList _EG_OfficeArtExtensionList = null;
    
    /**
     * @param list the _EG_OfficeArtExtensionList to set
     */
    public void setEGOfficeArtExtensionList(DrawingMLEGOfficeArtExtensionList list){
        this._EG_OfficeArtExtensionList = list;
    }

}
