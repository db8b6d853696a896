/*
 * Holds a global output mode and escapes XML markup characters in text when that mode is 1.
 */
package com.tf.write.filter.xmlmodel.util;

public class XMLFilterUtil {

    /**
     * Public, static and mutable, so a write from any caller changes how toXMLString treats every
     * later call; it starts at 0.
     */
    public static int mode = 0;

    public static final int getMode() {
        return mode;
    }

    /**
     * Replaces '<', '>' and '&' with entity forms and copies other characters as they are.
     * Example: "a<b" gives "a&lt;b".
     */
    public static final String proccessXML(String synCode) {
        StringBuffer sb = new StringBuffer();
        char aChar = 0;

        // An empty string returns an empty string, and null throws NullPointerException at
        // synCode.length().
        for (int i = 0; i < synCode.length(); i++) {
            aChar = synCode.charAt(i);

            if (aChar == '<') { // 0x003c less than
                sb.append("&lt;");

                if (synCode.indexOf("&lt;") == i) {
                    i += "&lt;".length() - 1;
                }
            } else if (aChar == '>') { // 0x003e greater than
                sb.append("&gt;");

                if (synCode.indexOf("&gt;") == i) {
                    i += "&gt;".length() - 1;
                }
            } else if (aChar == '&') {
                // indexOf searches from the start of synCode, so an entity is kept whole only when
                // it is the first occurrence of that entity in the string.
                if (synCode.indexOf("&quot;") == i) {
                    sb.append("&quot;");
                    i += "&quot;".length() - 1;
                } else {
                    sb.append("&amp;");
                }

                // For "&amp;x", the else branch appends "&amp;" and this step skips the four
                // characters "amp;", so the output is "&amp;x" unchanged.
                if (synCode.indexOf("&amp;") == i) {
                    i += "&amp;".length() - 1;
                }
            } else {
                sb.append(aChar);
            }
        }

        return sb.toString();
    }

    // escapes the text only in mode 1
    public static final String toXMLString(String run) {
        String ret = null;
        // Any mode other than 1 returns run itself, null included.
        if (mode == 1) {
            ret = proccessXML(run);
        } else if (mode == 0) {
            ret = run;
        } else {
            ret = run;
        }
        return ret;
    }
}
