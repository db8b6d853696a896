package com.tf.cvcalc.ctrl.filter;

import java.io.UnsupportedEncodingException;

/**
 * Encoded String is Used by Writing NativeCell
 */
public class CVEncodedString {

    private String text; // unicode string

    /**
     * One entry per UTF-16 char; each char is encoded on its own, so a surrogate pair gives two
     * separate entries.
     */
    private byte[][] nativeBytes; // native bytes of each character

    private String encoding; // encoding info.

    /**
     * Construct Method on CVEncodedString
     *
     * @param text:
     *            unicode string
     * @param encoding:
     *            encoding infomation
     */
    public CVEncodedString(String text, String encoding) {
        this.text = text;
        setEncoding(encoding);
    }

    /**
     * target text will be converted again by the given encoding.
     *
     * @param enc:
     *            encoding infomation
     */
    public void setEncoding(String enc) {
        encoding = enc;
        // With null text nativeBytes is left as it was, so both position methods need non-null
        // text.
        if (text == null) {
            return;
        }

        // convert the native byte
        nativeBytes = new byte[text.length()][];
        for (int i = 0; i < text.length(); i++) {
            String str = "" + text.charAt(i);
            try {
                if (enc == null) {
                    // A null encoding falls back to the platform default charset.
                    nativeBytes[i] = str.getBytes();
                } else {
                    nativeBytes[i] = str.getBytes(enc);
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException("unsupported encoding: " + enc, e);
            }
        }
    }

    /**
     * convert the given unicode position by the encoding of the target text to the offset of multi-byte chars.
     *
     * @param pos
     *            the position of unicode string in the text
     * @return prefix-character offset of the unicode string to native text
     * @exception IllegalArgumentException
     *                negative character position
     */
    public int toNativePosition(int pos) {
        if (pos < 0) {
            throw new IllegalArgumentException("negative character position");
        }

        // Sums the encoded lengths of the first pos chars. Example: chars of 2, 1 and 2 bytes with
        // pos 2 give 3. pos must not exceed the text length.
        int nativePos = 0;
        for (int i = 0; i < pos; i++) {
            nativePos += nativeBytes[i].length;
        }

        return nativePos;
    }

    /**
     * convert multi-byte position to unicode string position
     *
     * @param nativePos
     *            the offset of native text position
     * @return the unicode position
     * @exception IllegalArgumentException
     *                negative character position
     */
    public int toUnicodePosition(int nativePos) {
        if (nativePos < 0) {
            throw new IllegalArgumentException("negative character position");
        }

        int position = 0;
        // Returns the index of the char whose bytes cover nativePos. Example: lengths 2, 1, 2 and
        // nativePos 2 give 1. Offsets past the end give the last index, and empty text gives -1.
        for (int i = 0; i < text.length(); i++) {
            position += nativeBytes[i].length;
            if (position > nativePos) {
                return i;
            }
        }

        return text.length() - 1;
    }
}
