package com.tf.cvcalc.doc.formula;

/**
 * Number node
 */
public class NodeNumber extends ContentNode {

    /**
     * @param id node id
     */
    public NodeNumber(int id) {
        super(id);
    }

    /**
     * Get the number
     * @return double
     */
    public double getNumber() {
        // Null, unparsable, infinite or NaN text all end in a RuntimeException without a message;
        // for example "1e400" parses to infinity and is rejected.
        try {
            double d = Double.parseDouble(getValue());
            if (Double.isInfinite(d) || Double.isNaN(d)) {
                // This throw is caught just below and replaced by a new one.
                throw new RuntimeException();
            }

            return d;
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    /** Accept the visitor. **/
    @Override
    public Object jjtAccept(FormulaParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
