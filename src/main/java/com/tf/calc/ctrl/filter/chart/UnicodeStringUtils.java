/*
 * Encodes a string to bytes for a BIFF record, as UTF-16LE when useDBCS is set and as ISO-8859-1
 * otherwise.
 */
package com.tf.calc.ctrl.filter.chart;

import com.tf.base.Debug;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class UnicodeStringUtils {
    public static final class XlsBiff{
        /**
         * Returns the encoder's buffer array. If a character can't be encoded, for example one
         * outside ISO-8859-1 with useDBCS false, the exception message is logged and the platform
         * default encoding is used instead.
         */
        public static byte[] getEncodedBytes(final String stringValue, final boolean useDBCS){
            final Charset charset = Charset.forName(useDBCS ? "UTF-16LE" : "ISO-8859-1");
            final CharsetEncoder newEncoder = charset.newEncoder();
            final CharBuffer charBuffer = CharBuffer.wrap(stringValue);
            try {
                final ByteBuffer byteBuffer = newEncoder.encode(charBuffer);
                return byteBuffer.array();
            } catch (final CharacterCodingException e) {
                Debug.println(e.getMessage());
                return stringValue.getBytes();
            }
        }
    }
}
