package com.tf.show.text;

/**
 * A text document model.
 */
public interface Document {
    
    /** 
     * gets length of the data
     * 
     * @return length
     */
    int getLength();

    /**
     * inserts a String
     * 
     * @param offs offset
     * @param str String
     * @param a attributes to be applied
     */
    void insertString(int offs, String str, AttributeSet a) throws BadLocationException;

    /**
     * removes some portion of the document.
     * 
     * @param offs offset
     * @param len length
     */
    void remove(int offs, int len) throws BadLocationException;

    /**
     * gets a portion of the text of the document
     * 
     * @param offs offset
     * @param len length
     * @return text
     */
    String getText(int offs, int len) throws BadLocationException;
    
}
