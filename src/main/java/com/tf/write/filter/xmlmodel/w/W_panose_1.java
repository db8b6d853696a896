package com.tf.write.filter.xmlmodel.w;

/**
 * The PANOSE-1 classification of a font (w:panose-1): ten bytes, written as 20 hex digits.
 */
public class W_panose_1 {

    private final byte[] _panose;

    public W_panose_1(byte[] panose) {
        _panose = panose;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(20);
        if (_panose != null) {
            for (int i = 0; i < _panose.length; i++) {
                int b = _panose[i] & 0xff;
                sb.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xf, 16));
            }
        }
        return sb.toString();
    }
}
