package com.tf.write.filter.xmlmodel;

/**
 * Text for XML output: drops the characters that XML 1.0 does not allow (controls other than
 * tab, line feed and carriage return); the serializer escapes the rest.
 */
public class HWriter {

    public static String toString(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = null;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            boolean valid = c >= 0x20 ? (c < 0xfffe) : (c == '\t' || c == '\n' || c == '\r');
            if (!valid && sb == null) {
                sb = new StringBuilder(str.length());
                sb.append(str, 0, i);
            } else if (valid && sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? str : sb.toString();
    }
}
