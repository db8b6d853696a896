/*
 * An operator token. evaluate reports no match for any range, and getString maps the node's token
 * id to the symbol that appears in formula text.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRegion;

/**
 * Operator node. 
 */
public class OperatorPtgNode extends BasePtgNode
    implements IRangeEvaluatable {
        
    /**
     * Constructor
     */
    public OperatorPtgNode(byte id) {
        super(id);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean evaluate(int index, CVRegion range) {
        // This returns false whatever the index and range are.
        return false;
    }
    
    /**
     * Get the operator string of this node. 
     */
    public String getString() {
        // Any id without a case below, such as 15 to 17 or 21, returns this empty string.
        String s = ""; //$NON-NLS-1$
        // Ids 3 and 18 both give "+", and ids 4 and 19 both give "-". 3 and 4 lie in the binary
        // range (3 to 17) of PtgManager, while 18 and 19 lie in its unary range (18 to 20), so the
        // binary and unary forms share one symbol.
        switch (id) {
            case 3:
            case 18:
                {
                    s = "+"; //$NON-NLS-1$
                    break;
                }
            case 4:
            case 19:
                {
                    s = "-"; //$NON-NLS-1$
                    break;
                }
            case 5:
                {
                    s = "*"; //$NON-NLS-1$
                    break;
                }
            case 6:
                {
                    s = "/"; //$NON-NLS-1$
                    break;
                }
            case 7:
                {
                    s = "^"; //$NON-NLS-1$
                    break;
                }
            case 8:
                {
                    s = "&"; //$NON-NLS-1$
                    break;
                }
            // Ids 9 to 14 form the comparison range used by isPtgCompareOper. They map in order to
            // <, <=, =, >=, > and <>.
            case 9:
                {
                    s = "<"; //$NON-NLS-1$
                    break;
                }
            case 10:
                {
                    s = "<="; //$NON-NLS-1$
                    break;
                }
            case 11:
                {
                    s = "="; //$NON-NLS-1$
                    break;
                }
            case 12:
                {
                    s = ">="; //$NON-NLS-1$
                    break;
                }
            case 13:
                {
                    s = ">"; //$NON-NLS-1$
                    break;
                }
            case 14:
                {
                    s = "<>"; //$NON-NLS-1$
                    break;
                }
            // Id 20 falls in the unary range, so "%" is handled as an operator with one operand.
            case 20:
                {
                    s = "%"; //$NON-NLS-1$
                    break;
                }
         }
         
         return s;
    }
}
