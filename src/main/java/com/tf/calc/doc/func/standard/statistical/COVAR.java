/*
 * Computes the population covariance of two ranges, dividing by the count and not by count minus
 * one. get reads both arguments into paired double arrays through
 * CVFuncUtility.getMutalDoubleArray and hands them to covar without removing NaN entries. covar
 * checks the lengths, centres each array on its own mean, and averages the products. A
 * FunctionException becomes a CVErr of its own type, and any other throwable becomes error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

public class COVAR extends Function {

    private static final int[] paramClasses = {2, 2 };

    /**
     * constructor
     */
    public COVAR() {
        super();
        
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;	
        setparamDefIndex((byte) 9);
        setParamTypeIndex((byte) 17);
    }

    /**
     * Calculates the covariance, the average of the products of
     * deviations for each data point pair.
     * The formula of the covariance is: 1/COUNT(values) * SUM[ (value1i - AVERAGE(value1i)) * (value2i - AVERAGE(value2i)) ]
     * @param value1Array The first array of values.
     * @param value2Array The second array of values.
     * @return a double with the covariance.
     * @throws com.tf.cvcalc.base.func.FunctionException
     */
    public double covar(double[] value1Array, double[] value2Array) throws FunctionException {
    	// Emptiness is checked first, so two empty arrays give error 1, not the length-mismatch
    	// error 6.
    	if (value1Array.length == 0 || value2Array.length == 0) {
    		throw new FunctionException((byte) 1);
    	} else if (value1Array.length != value2Array.length) { 
			throw new FunctionException((byte) 6);
		} else {
			double sum = 0;
			double avg1 = AVERAGE.average(value1Array);
			double avg2 = AVERAGE.average(value2Array);
			int len = value1Array.length;
			// Example: {1,2,3} and {2,4,6} have means 2 and 4, so the products are 2, 0 and 2, the
			// sum is 4, and the result is 4/3 ≈ 1.333.
			for (int i = 0; i < len; i++) {
				sum += ((value1Array[i] - avg1)*(value2Array[i] - avg2));
			}
			// The sum is checked before dividing; a NaN input makes it NaN and ends in error 5.
			if (Double.isInfinite(sum) || Double.isNaN(sum) ) {
				throw new FunctionException((byte) 5);
			} else {
	        	return sum / len;
			}        
		}
    }

	protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object returnVal = null;
        try {
        	double[][] vals = CVFuncUtility.getMutalDoubleArray(book, sheet, paramArray[0], paramArray[1], true);
        	double[] vals1 = vals[0];
        	double[] vals2 = vals[1];
            returnVal = new Double(covar(vals1, vals2));
        } catch (FunctionException e) {
            returnVal = new CVErr(e.getErrorType());
        
        } catch (Throwable e) {
        	if (Debug.isDebug())
        	e.printStackTrace();
            returnVal = new CVErr((byte) 2);
        }

        return returnVal;
    }
    
	
	
    public boolean isArrayOperator() {
    	return true;
    }
	
	public boolean isArrayOperand() {
		return false;
	}
	
	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}	

}
