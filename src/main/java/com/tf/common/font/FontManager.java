package com.tf.common.font;

public class FontManager{
     
    /**
     * Return information of the request font.
     * 
     * @param fontName - the name of font which you want to know
     * @return a FontInfo - can return null.
     */
    public static FontInfo getFontInfo(
        String fontName) {
        // Always returns null, so callers must handle a missing FontInfo.
        return null;
    }
    
   
    /**
     * Return default font name for Calc
     * 
     * @return default font name.  
     */
    public static String getDefaultFontNameForCalc() {
        // "Dialog" is a Java logical font name, present on every AWT platform.
        return "Dialog";
    }
    
    /**
     * Return default font name for Write
     * 
     * @return default font name.  
     */
    public static String getDefaultFontNameForWrite() {
        
        return "TimesNewRoman";
    }

}
