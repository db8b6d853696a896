/*
 * Computes the geometric mean of the numeric values gathered from the function's arguments and
 * returns either a Double or a CVErr cell error. get collects the values through the book's
 * DoubleArrayParamConverter and passes them to geomean. geomean multiplies the values in
 * mantissa-and-exponent form and takes the n-th root of each part separately. A FunctionException
 * raised along the way becomes a CVErr with the same error type, and any other Throwable becomes
 * error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class GEOMEAN extends Function {
    
    private static final int[] paramClasses = new int[]{
            6,
        };
    
    public GEOMEAN() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 98);
        setParamTypeIndex((byte) 1);
    }
    
    public double geomean(double[] ds) throws FunctionException {
        double result = 1;
        long exponent = 0;
        for(int i = 0; i < ds.length; ++i) {
            // The negated test also rejects NaN, so zero, negative and NaN values all give error
            // 5.
            if(!(ds[i] > 0)){
                throw new FunctionException((byte) 5);
            }
            // For normal numbers each value splits into a mantissa in [1, 2) and a binary
            // exponent. The running product of mantissas then lies in [1, 4), and it is
            // renormalised with its extra exponent added. For {2, 8}: 2 contributes exponent 1 and
            // 8 adds 3, while the mantissas stay 1, so the result is 1 * 2^(4/2) = 4.
            int e = Math.getExponent(ds[i]);
            result *= Math.scalb(ds[i], -e);
            exponent += e + Math.getExponent(result);
            result = Math.scalb(result, -Math.getExponent(result));
        }
        result = Math.pow(result, (1d / ds.length)) * Math.pow(2, (double) exponent / ds.length);
        // The product is kept as a scaled value and a binary exponent, so it stays in range
        // before the root is taken; an infinite input still gives infinity. Empty input gives
        // 1^(1/0), which Math.pow returns as NaN, so it also becomes error 5.
        if(Double.isInfinite(result)|| Double.isNaN(result)){
            throw new FunctionException((byte) 5);
        }   	

        return result;
    }
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
            int col, int existRow, int existCol,
            byte option,boolean arrayEntered) 
    {
        Object result = null;
        try{
            DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
            
            converter.init(sheetIndex, params);
            converter.setExternalStringError(true);
            double[] values = converter.getDoubleValues();
            result = new Double(geomean(values));
            
        } catch(FunctionException e){
            result = new CVErr(e.getErrorType());
        }catch(Throwable e){
            if(Debug.isDebug()){
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        
        return result;
    }
    
    public boolean isArrayOperator() {
        return true;
    }
    
    public boolean isArrayOperand() {
        return false;
    }

	/**
	 * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}
    
    public int getReturnClass() {
        return 1;
    }
}
