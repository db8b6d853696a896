/*
 * Supplies the localized text for the "none" choice through CVLocalizer.
 */
package com.tf.cvcalc.doc;

public class CVPredefinedHFElements {
    
    public static String getNoneString(){
        return CVLocalizer.getMessage("ID_COMBOITEM_NONE");
    }
}
