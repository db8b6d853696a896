/*
 * Collects the font and text settings of a text-effect shape and writes them as a VML textpath
 * element, with the style settings packed into one style attribute and the text in the string
 * attribute. DocxVmlExporter fills it through the setters before toVml is called.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.drawing.vml.model.ShapeElement;
import com.tf.write.filter.xmlmodel.HWriter;

public class DocxTextpath implements ShapeElement{

    private String fontFamily;
    private String text;
    /**
     * -1 marks an unset size; toVml then leaves font-size out.
     */
    private double size = -1;
    private boolean bold = false;
    private boolean italic = false;
    private boolean sameHeight = false;
    private boolean vertical = false;
    /**
     * Kerning defaults to on, and unlike the other flags it is always written, as t or f.
     */
    private boolean textKern = true;    
    
    
    // BEGIN: setters
    
    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setSameHeight(boolean sameHeight) {
        this.sameHeight = sameHeight;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setString(String str) {
        // Newlines become the &#xA; character reference, so line breaks survive inside the string
        // attribute value.
        this.text = HWriter.toString(str).replaceAll("\n", "&#xA;");
    }

    public void setTextKern(boolean textKern) {
        this.textKern = textKern;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    // END: setters
    
    public String toVml() {
        // The style is built as a semicolon-separated list; a 36-point bold font gives
        // font-size:36.0pt;font-weight:bold; because the double size is printed with its fraction.
        String buf = "";

        buf += "<v:textpath style=\"";
        buf += "font-family:" + fontFamily + ";";
        
        if (size != -1) {
            buf += "font-size:" + size + "pt;";
        }
        if (bold) {
            buf += "font-weight:bold;";
        }
        if (italic) {
            buf += "font-style:italic;";
        }
        if (sameHeight) {
            buf += "v-same-letter-heights:t;";
        }
        if (vertical) {
            buf += "v-rotate-letters:t;";
        }
        buf += "v-text-kern:" + (textKern ? "t" : "f") + "\"";
        buf += " string=\"" + text + "\"";

        buf += " />";

        return buf;
    }
}
