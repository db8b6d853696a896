package com.tf.write.filter.xmlmodel;

/**
 * Base64 text of binary data (pictures, OLE objects) for the XML writers; the platform encoder
 * does the work.
 */
public class Base64 {

    public static String byteArrayToBase64(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
