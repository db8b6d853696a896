/*
 * Holds five public font names, any of which may be null, with null-safe equality field by field
 * and a text form that lists only the names that are set.
 */
package com.tf.write.model.struct;

public class RFonts {

    public String ascii;

    public String fareast;

    public String hansi;

    public String cs;

    public String hint;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            RFonts fonts = (RFonts) obj;
            // A field matches when both sides hold the same reference (including both null) or
            // equal strings. All five fields must match for true.
            if (ascii == fonts.ascii || (ascii != null && ascii.equals(fonts.ascii))) {
                if (fareast == fonts.fareast || (fareast != null && fareast.equals(fonts.fareast))) {
                    if (hansi == fonts.hansi || (hansi != null && hansi.equals(fonts.hansi))) {
                        if (cs == fonts.cs || (cs != null && cs.equals(fonts.cs))) {
                            if (hint == fonts.hint || (hint != null && hint.equals(fonts.hint))) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public String toString() {
        // Only non-null fields are written, so ascii "X" alone gives "[fonts :  ascii="X"]" with
        // two spaces. The hansi field is labelled "h-ansi".
        StringBuffer b = new StringBuffer();
        b.append("[fonts : ");
        if (ascii != null) {
            b.append(" ascii=\"" + ascii + "\"");
        }
        if (fareast != null) {
            b.append(" fareast=\"" + fareast + "\"");
        }
        if (hansi != null) {
            b.append(" h-ansi=\"" + hansi + "\"");
        }
        if (cs != null) {
            b.append(" cs=\"" + cs + "\"");
        }
        if (hint != null) {
            b.append(" hint=\"" + hint + "\"");
        }

        b.append("]");
        return b.toString();
    }

}
