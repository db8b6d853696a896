/*
 * Maps DrawingML system color values to packed RGB ints taken from the com.tf.awt SystemColor
 * constants. A static table is filled once when the class loads, and convert only looks values up
 * in it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.awt.SystemColor;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

import java.util.HashMap;

/**
 * Converter for the system color in DrawingML 
 */
public class SystemColorConvertor {
    /**
     * Holds 24 entries. Where the names differ, the nearest SystemColor field is used: background
     * uses desktop, windowFrame uses windowBorder, btnFace uses control, grayText uses
     * textInactiveText, 3dLight uses controlLtHighlight and infoBk uses info.
     */
    private static HashMap<DrawingMLSTSystemColorVal, Integer> systemColorTable = 
        new HashMap<DrawingMLSTSystemColorVal, Integer>();
    static {
        // The RGB ints are captured here at class load, and convert returns these stored numbers
        // rather than reading SystemColor again.
        systemColorTable.put(DrawingMLSTSystemColorVal._scrollBar, SystemColor.scrollbar.getRGB());
        systemColorTable.put(DrawingMLSTSystemColorVal._background, SystemColor.desktop.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._activeCaption, SystemColor.activeCaption.getRGB());
        systemColorTable.put(DrawingMLSTSystemColorVal._inactiveCaption, SystemColor.inactiveCaption.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._menu, SystemColor.menu.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._window, SystemColor.window.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._windowFrame, SystemColor.windowBorder.getRGB());   
        systemColorTable.put(DrawingMLSTSystemColorVal._menuText, SystemColor.menuText.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._windowText, SystemColor.windowText.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._captionText , SystemColor.activeCaptionText.getRGB());   

        systemColorTable.put(DrawingMLSTSystemColorVal._activeBorder, SystemColor.activeCaptionBorder.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._inactiveBorder, SystemColor.inactiveCaptionBorder.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._highlight, SystemColor.textHighlight.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._highlightText, SystemColor.textHighlightText.getRGB());  
        systemColorTable.put(DrawingMLSTSystemColorVal._btnFace, SystemColor.control.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._btnShadow, SystemColor.controlShadow.getRGB());  
        systemColorTable.put(DrawingMLSTSystemColorVal._grayText, SystemColor.textInactiveText.getRGB());   
        systemColorTable.put(DrawingMLSTSystemColorVal._btnText, SystemColor.controlText.getRGB());   
        systemColorTable.put(DrawingMLSTSystemColorVal._inactiveCaptionText, SystemColor.inactiveCaptionText.getRGB());    
        systemColorTable.put(DrawingMLSTSystemColorVal._btnHighlight, SystemColor.controlHighlight.getRGB());    

        systemColorTable.put(DrawingMLSTSystemColorVal._3dDkShadow, SystemColor.controlDkShadow.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._3dLight, SystemColor.controlLtHighlight.getRGB()); 
        systemColorTable.put(DrawingMLSTSystemColorVal._infoText, SystemColor.infoText.getRGB());   
        systemColorTable.put(DrawingMLSTSystemColorVal._infoBk, SystemColor.info.getRGB());  
    }
    
    /**
     * Callers must pass one of the 24 values put in the static block. For any other value, or for
     * null, get returns null and intValue throws NullPointerException.
     */
    public static int convert(DrawingMLSTSystemColorVal color) {
        return systemColorTable.get(color).intValue();
    }
}
