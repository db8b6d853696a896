package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.format.FormulaSymbols;

/**
 * Reference operator Ptg Node.
 */
public class ReferenceOperatorPtgNode extends OperatorPtgNode {
    private FormulaSymbols formulaSymbols;

    /**
     * Constructor
     */
    public ReferenceOperatorPtgNode(byte ptgId) {
        super(ptgId);
    }
    
    public ReferenceOperatorPtgNode(byte ptgId, FormulaSymbols formulaSymbols) {
        super(ptgId);
        this.formulaSymbols = formulaSymbols;
    }

    /**
     * @see IPtgNodeVisitor#visit(ReferenceOperatorPtgNode)
     */
    @Override
    public void accept(IPtgNodeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Reference operator의 string value를 리턴한다.
     * 
     * <pre>
     *  ','(union operator, or the union operator of the formula symbols)
     *  ':'(range operator)
     *  ' '(space)(intersection operator)
     * </pre>
     * 
     * @return operator 한글자
     */
    @Override
    public String getString() {
        String str = "";

        // Ids 16, 17 and 15 give union, range and intersection; any other id yields the empty
        // string.
        switch (id) {
            case 16:
                // Without a symbol set, as with the one-argument constructor, union always prints
                // ','.
                if (formulaSymbols != null) {
                    str += formulaSymbols.getUnionOperator();
                } else {
                    str += ',';
                }
                break;
            case 17:
                str += ':';
                break;
            case 15:
                str += ' ';
                break;
            default:
                break;
        }
        return str;
    }

}
