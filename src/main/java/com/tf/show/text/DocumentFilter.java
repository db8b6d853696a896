package com.tf.show.text;

/**
 * Every operation throws InternalError, an Error rather than BadLocationException, so callers
 * catching only the declared exception will not intercept it.
 */
public class DocumentFilter {
    /**
     * Replaces the subset of text from <code>offset</code> to
     * <code>offset + length</code> with the supplied string.
     * Not supported here; always throws an error.
     */
    public void replace(FilterBypass fb, int offset, 
                        int length, String string, AttributeSet attrs) 
                                               throws BadLocationException {
        throw new InternalError("Badly shrinked");
    }

    /**
     * Removes the given region.
     * Not supported here; always throws an error.
     */
    public void remove(FilterBypass fb, int offset, int length) 
                               throws BadLocationException {
        throw new InternalError("Badly shrinked");
    }

    /**
     * Inserts the given string.
     * Not supported here; always throws an error.
     */
    public void insertString(FilterBypass fb, int offset, String string,
                             AttributeSet attr) throws BadLocationException {
        throw new InternalError("Badly shrinked");
    }

    /**
     * Bypass handed to the filter methods.
     */
    public abstract static class FilterBypass {}
}
