package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.Strun;

/**
 * 코드 변환을 위해 사용되는 USC2 string입니다.
 *
 */
public class CVEncodedUnicodeString extends CVUnicodeString {
    /** Encoding */
    private int m_nEncoding = -1;
    
    /** Encoding control */
    private int m_nEncodingControl = -1;

    /**
     * 생성자.
     */
    public CVEncodedUnicodeString(String text, Strun[] strun, int encoding, int encodingControl) {
        // Encoding values are stored as given. Neither range check below is applied here.
        super(text, strun);
        
        m_nEncoding = encoding;
        m_nEncodingControl = encodingControl;
    }
    
    /**
     * check if this is encoding character.
     */
    public static boolean isEncodingChar(int encoding) {
        // Valid encodings are 0 to 3 inclusive, so the default of -1 fails.
        return (encoding >= 0) && (encoding <= 3);
    }
    
    /** check if this is valid encoding control character. */
    public static boolean isEncodingControlChar(int encodingControl) {
        // Valid encoding controls are 0 to 9 inclusive.
        return (encodingControl >= 0) && (encodingControl <= 9);
    }
    
    /** Returns the encoding value for the Unicode text.  */
    public final int getEncoding() {
        return m_nEncoding;
    }
    
    /** Returns the encoding control value for the Unicode text. */
    public final int getEncodingControl() {
        return m_nEncodingControl;
    }
    
    /** For debugging */
    public String toString() {
        return getText() + " >> " + m_nEncoding + ", " + m_nEncodingControl;
    }
}
