/*
 * Syntax-tree node whose ContentNode text is read back as a boolean.
 */
package com.tf.cvcalc.doc.formula;

public class NodeBool extends ContentNode {

    /**
     * @param i
     */
    public NodeBool(int i) {
        super(i);
    }

   /**
    * @return boolean value
    */
    public boolean getBool() {
        String boolString = getValue();
        // Only text equal to "true", ignoring case, gives true; "FALSE", "1" and "yes" all give
        // false.
        return boolString.equalsIgnoreCase("true");
    }

   /** Implement interface FormulaParserVisitor */
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
