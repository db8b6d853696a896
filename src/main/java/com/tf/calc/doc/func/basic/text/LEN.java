/*
 * Implements a one-argument spreadsheet function that returns the length of a value's text. get
 * converts the parameter with ParamConverter.typeToString, passes it through
 * CVFuncUtility.confirmNormalText, counts its characters with len, and wraps the count in a
 * Double. A FunctionException becomes a CVErr of its own error type, and any other Throwable
 * becomes a CVErr of type 2.
 */
package com.tf.calc.doc.func.basic.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

public  class LEN extends Function {

    public  LEN() {
            // set the parameter meta-data index.
            setparamDefIndex((byte) 11);
            // set the type index of parameter.
            setParamTypeIndex((byte) 12);
    }

    /**
     * 문자열의 길이를 반환
     * 
     * @param str 길이를 구할 문자열.    
     */
    public static final synchronized int len(final String str) {
        // The count is in UTF-16 code units, so a character outside the Basic Multilingual Plane
        // adds 2. A null str throws NullPointerException, which get reports as error type 2.
        return str.length();
    }

    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;
        
        try {
            
            // 1. data process
            // 1.1. to value
            String param = CVFuncUtility.confirmNormalText(ParamConverter.typeToString(book, params[0]));
            
            // 1.2. length
            int len = len(param);
    
            // 2. result
            ret = new Double(len);            
    
        } catch(FunctionException e) {
            // Error types raised by the converters or by confirmNormalText pass through unchanged.
            ret = new CVErr(e.getErrorType());
        } catch (Throwable thr) {
            if(Debug.isDebug()) {
                thr.printStackTrace();
            }
            // --------------------------------------------------------------------------
            // 정의되지 않은 Exception은 value를 발생
            // --------------------------------------------------------------------------
            ret = new CVErr((byte) 2);
        }
        return ret;
    }

    private static final int[] paramClasses = new int[] {
                                                            1
                                                        };

    public int[] getParamClasses() {
            return paramClasses;
    }

    public int getReturnClass() {
            return 1;
    }

    public boolean isPositionCalculatable() {
            return true;
    }

}
