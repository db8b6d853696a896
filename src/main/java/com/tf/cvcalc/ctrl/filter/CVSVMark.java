/*
 * Keeps the function-parameter separator of a default FormulaSymbols as a one-character string
 * constant.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.format.FormulaSymbols;

public class CVSVMark {

    /** Comma separator */
    public static final String COMMA_SEPARATOR = String.valueOf((new FormulaSymbols()).getFunctionParamSeperator());
    
    public CVSVMark() {
    }

}
