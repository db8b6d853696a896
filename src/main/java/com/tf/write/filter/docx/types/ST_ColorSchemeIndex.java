/*
 * Names the twelve color slots of a theme color scheme. constant parses the XML string into one of
 * these slots. getColor follows the given style sheet through its theme elements to its color
 * scheme and returns the color held in the matching slot.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;

import org.xml.sax.SAXException;

public enum ST_ColorSchemeIndex {
    /**
     * The dark and light constants read the Dk and Lt getters of the same number, so light2, for
     * example, reads getLt2.
     */
    dark1, light1, dark2, light2, accent1, accent2, accent3,
    accent4, accent5, accent6, hyperlink, followedHyperlink;

    public static ST_ColorSchemeIndex constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_ColorSchemeIndex.class, value, null);
    }
    
    /**
     * Looks up the theme color of the given style sheet that this index refers to.
     */
    public DrawingMLCTColor getColor(DrawingMLCTOfficeStyleSheet styleSheet) {
        // Every constant has a case below, so this null stays only if the getter itself returns it
        // or a new constant is added without a case.
        DrawingMLCTColor color = null;
        
        // Each case walks styleSheet.getThemeElements().getClrScheme(), so a null styleSheet
        // throws NullPointerException before any slot getter runs.
        switch(this) {
            case dark1:
                color = styleSheet.getThemeElements().getClrScheme().getDk1();
                break;
            case light1:
                color = styleSheet.getThemeElements().getClrScheme().getLt1();
                break;
            case dark2:
                color = styleSheet.getThemeElements().getClrScheme().getDk2();
                break;
            case light2:
                color = styleSheet.getThemeElements().getClrScheme().getLt2();
                break;
            case accent1:
                color = styleSheet.getThemeElements().getClrScheme().getAccent1();
                break;
            case accent2:
                color = styleSheet.getThemeElements().getClrScheme().getAccent2();
                break;
            case accent3:
                color = styleSheet.getThemeElements().getClrScheme().getAccent3();
                break;
            case accent4:
                color = styleSheet.getThemeElements().getClrScheme().getAccent4();
                break;
            case accent5:
                color = styleSheet.getThemeElements().getClrScheme().getAccent5();
                break;
            case accent6:
                color = styleSheet.getThemeElements().getClrScheme().getAccent6();
                break;
            // The last two constants read getHlink and getFolHlink rather than a dark, light or
            // accent slot.
            case hyperlink:
                color = styleSheet.getThemeElements().getClrScheme().getHlink();
                break;
            case followedHyperlink:
                color = styleSheet.getThemeElements().getClrScheme().getFolHlink();
                break;
        }
        
        return color;
    }
}
