/*
 * Static helpers that read and write the styled text held in a shape's client textbox, treating a
 * missing shape, textbox or document as no text.
 */
package com.tf.thinkdroid.show;

import com.tf.drawing.IShape;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.SimpleAttributeSet;

import java.util.List;

public final class ShowTextUtils {
    public static final DefaultStyledDocument getDocument(IShape shape) {
        DefaultStyledDocument doc = null;
        
        if (shape != null) {
            // The client textbox is cast to ShowClientTextbox, so a shape with another textbox
            // type throws ClassCastException here.
            ShowClientTextbox clientTextbox = (ShowClientTextbox) shape.getClientTextbox();
            if (clientTextbox != null) {
                doc = clientTextbox.getDoc();
            }
        }
        
        return doc;
    }
    
    /**
     * Returns the attributes of the paragraph or character element at offset 0, or null when there
     * is no document or element.
     */
    public static final AttributeSet getFirstAttributeSet(IShape shape, boolean para) {
        AttributeSet as = null;
        
        if (shape != null) {
            DefaultStyledDocument doc = getDocument(shape);

            if (doc != null) {
                Element elem = null;

                if (para) {
                    elem = doc.getParagraphElement(0);
                } else {
                    elem = doc.getCharacterElement(0);
                }
                
                if (elem != null) {
                    as = elem.getAttributes();
                }
            }
        }

        return as;
    }

    /**
     * Applies attr to the whole text of every shape that has a document, as paragraph or character
     * attributes, and returns true if at least one shape was changed; a null or empty list returns
     * false.
     */
    public static final boolean setTextAttributes(List<IShape> shapes, SimpleAttributeSet attr, boolean para) {
        boolean modified = false;
        
        if (shapes != null) {
            for (IShape shape : shapes) {
                DefaultStyledDocument doc = getDocument(shape);
                
                if (doc != null) {
                    int end = doc.getLength() + 2;

                    if (para) {
                        doc.setParagraphAttributes1(0, end, attr, false);
                    } else {
                        doc.setCharacterAttributes1(0, end, attr, false);
                    }
                
                    modified = true;
                }
            }
        }

        return modified;
    }
}
