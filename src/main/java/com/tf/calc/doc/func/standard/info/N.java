/*
 * Implements N by passing its argument to a DoubleParamConverter and returning the resulting
 * double. The declared parameter class (3) differs from the one returned by getRealParamClasses
 * (1). Failures are split by type: a FunctionException passes its error through and any other
 * Exception becomes 0.0. A throwable that is not an Exception becomes error 2.
 */
package com.tf.calc.doc.func.standard.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class N extends Function {
    private static final int[]	paramClasses	   = { 3 };
    private static final int[]	realParamClasses   = { 1 };
        
    public N() {
    	this.setparamDefIndex((byte)25);
    	this.setParamTypeIndex((byte) 0x13);
    }
    
    protected final Object get(CVBook doc, Object[] params, int defaultSheet, 
    		int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        try {
            DoubleParamConverter cvt = getDoubleParamConverter(doc);
            // init and setUserDefinedValue both run before getDoubleValue, so the converter reads
            // this call's position and settings.
            cvt.init(defaultSheet, row, col, 8, 520);
            cvt.setUserDefinedValue(1, (byte) 0);
            
            double res = cvt.getDoubleValue(params[0]);
            return new Double(res);
        } catch (FunctionException e) {
            ret = new CVErr(e.getErrorType());
        } catch (Exception e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            ret = new Double(0);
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
    
    public int[] getRealParamClasses() {
    	return realParamClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
