/*
 * Collects scheme-and-mapping pairs in the order they are added. The list starts empty and keeps
 * duplicates and nulls.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * CT_ColorSchemeList 
 * Extra Color Scheme List
 */
public class DrawingMLCTColorSchemeList extends DrawingMLObject{
    
    private ArrayList<DrawingMLCTColorSchemeAndMapping> extraClrSchemes = new ArrayList<DrawingMLCTColorSchemeAndMapping>();
    
    public void addExtraClrScheme(DrawingMLCTColorSchemeAndMapping extraClrScheme ) {
        extraClrSchemes.add(extraClrScheme);
    }
}
