/*
 * Syntax-tree node for an error literal. getError turns its text into a numeric code by matching
 * it against the ErrorValues.DEFAULT_ERROR_CHARS table.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.ErrorValues;

import java.util.Arrays;

public class NodeError extends ContentNode {

    /**
     * @param i
     */
    public NodeError(int i) {
        super(i);
    }

   /**
    * @return error code
    */
    public byte getError() {
        // The text is upper-cased before comparing, so a table entry matches it only if the entry
        // equals the upper-cased form.
        String value = getValue().toUpperCase();

	    char [] chars = value.toCharArray();

	    byte error;
        // Entries 0 to 6 map in order to codes 7, 42, 29, 0, 36, 23 and 15, and the first match
        // wins.
        if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[0])) {
            error = 7;
        } else if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[1])) {
            error = 42;
        } else if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[2])) {
            error = 29;
        } else if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[3])) {
            error = 0;
        } else if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[4])) {
            error = 36;
        } else if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[5])) {
            error = 23;
        } else if (Arrays.equals(chars, ErrorValues.DEFAULT_ERROR_CHARS[6])) {
            error = 15;
        } else {
            // Text that matches no entry returns -1, which callers receive like any other code.
            error = -1;
        }

        return error;
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
