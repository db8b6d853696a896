package com.tf.cvcalc.doc;

/**
 *  <p>
 *  Specifies one filter given in autofilter2
 *  </p>
 */
public class CVFilterCondition {
    /** 비어 있는것은 빈 셀만 표시합니다. */
    public static final Object DOPER_ALL_BLANKS = new Object();

    /** 항목이 비어 있지 않은것만 표시합니다. */
    public static final Object DOPER_ALL_NON_BLANKS = new Object();

    /**
     * May hold DOPER_ALL_BLANKS or DOPER_ALL_NON_BLANKS. These are bare objects, so only identity
     * can match them.
     */
    private Object operand;

    private byte operator;

    public CVFilterCondition(Object operand, byte operator) {
        this.operand = operand;
        this.operator = operator;
    }

    public Object clone() {
        // The copy shares the operand reference.
        return new CVFilterCondition(operand, operator);
    }

    /**
     * Returns the operand of this condition.
     */
    public Object getOperand() {
        return this.operand;
    }

    /**
     * Returns the operator of this condition.
     */
    public byte getOperator() {
        return this.operator;
    }
    
    /**
     * Returns true if the operator is 'simple equality'.
     */
    public boolean isSimpleEquality() {
        // Operator code 2 alone counts as simple equality.
        return operator == 2;
    }
}
