package com.tf.show.text;

/**
 * Exception for a bad location within a document model.
 */
public class BadLocationException extends Exception {
    
    /** where exception occurred */
    private int offs;

    /**
     * Initializes object
     * 
     * @param str shows failure point
     * @param offs where exception occurred
     */
    public BadLocationException(String str, int offs) {
        // The offset is appended to the message, so "bad" with 5 gives "bad : 5".
        super(str + " : " + offs);
        this.offs = offs;
    }
}
