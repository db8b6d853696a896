/*
 * Implements ISREF, whose single parameter is declared with class 3 while the value-style IS
 * functions use class 1. A CVRange counts as a reference unless it also implements IErr. A
 * CVRegion counts only when its reference count equals its count including errors. Anything else,
 * including numbers, text and null, gives FALSE. The overrides mark the function as an array
 * operator but not an array operand.
 */
package com.tf.calc.doc.func.standard.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.Function;

public class ISREF extends Function {
    private static final int[]	paramClasses	= { 3 };
    
    public ISREF() {
    	this.setparamDefIndex((byte)25);
    	this.setParamTypeIndex((byte) 0x13);
    }

    protected final Object get(CVBook doc, Object[] params, int defaultSheet, 
    		int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        try {
            if (params[0] instanceof CVRange) {

                // A range object that is also an error value reports FALSE.
                if (params[0] instanceof IErr) {
                    ret = Boolean.FALSE;
                } else {
                    ret = Boolean.TRUE;
                }
            } else if (params[0] instanceof CVRegion) {
            	CVRegion r = (CVRegion) params[0];
                // When the two counts differ, such as 3 against 2, the result is FALSE; equal
                // counts give TRUE.
                if (r.getRefCount() != r.getRefCountWithError()) {
                    ret = Boolean.FALSE;
                } else {
                    ret = Boolean.TRUE;
                }
            } else {
                ret = Boolean.FALSE;
            }
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            ret = new CVErr((byte) 2);
            return ret;
        }
        return ret;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    public boolean mustIgnoreSelfRef() {
        return false;
    }

    public boolean isArrayOperand() {
        return false;
    }
    
    public boolean isArrayOperator() {
        return true;
    }    
}
