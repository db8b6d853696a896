package com.tf.show.text;

/**
 * Sits between a document's editing calls and the change itself. This base filter passes each
 * call straight to the bypass, which changes the document without filtering again.
 */
public class DocumentFilter {
    /**
     * Replaces the subset of text from <code>offset</code> to
     * <code>offset + length</code> with the supplied string.
     */
    public void replace(FilterBypass fb, int offset, 
                        int length, String string, AttributeSet attrs) 
                                               throws BadLocationException {
        fb.replace(offset, length, string, attrs);
    }

    /**
     * Removes the given region.
     */
    public void remove(FilterBypass fb, int offset, int length) 
                               throws BadLocationException {
        fb.remove(offset, length);
    }

    /**
     * Inserts the given string.
     */
    public void insertString(FilterBypass fb, int offset, String string,
                             AttributeSet attr) throws BadLocationException {
        fb.insertString(offset, string, attr);
    }

    /**
     * Bypass handed to the filter methods.
     */
    public abstract static class FilterBypass {

        public abstract Document getDocument();

        public abstract void remove(int offset, int length) throws BadLocationException;

        public abstract void insertString(int offset, String string, AttributeSet attr)
                throws BadLocationException;

        public abstract void replace(int offset, int length, String string, AttributeSet attrs)
                throws BadLocationException;
    }
}
