package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

/**
 * Correlation coefficient of two paired data sets. Only pairs where both entries are numbers take
 * part.
 */
public class CORREL extends Function {
	
	private static final int[] paramClasses = {2, 2 };
	
    /**
     * constructor
     */
    public CORREL() {
        super();

        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;	
        setparamDefIndex((byte) 2);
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
    public static synchronized double cov(double[] value1Array, double[] value2Array) throws FunctionException {
		// Both arrays must be the same length. A mismatch throws instead of pairing up only the
		// shorter part.
		if (value1Array.length != value2Array.length) { 
			throw new FunctionException((byte) 2);
		} else {
			double sum = 0;
			double avg1 = AVERAGE.average(value1Array);
			double avg2 = AVERAGE.average(value2Array);
			int len = value1Array.length;
			for (int i = 0; i < len; i++) {
				sum += ((value1Array[i] - avg1)*(value2Array[i] - avg2));
			}
			// Divides by the count, not count - 1. Example: {1,2,3} and {2,4,6} have averages 2
			// and 4, products 2, 0, 2, sum 4, result 4/3.
			return sum / len;
		}        
    }    

    /**
     * Calculates the correlation coefficient of two data sets.
     * The formula of the correlation coefficient is: COV(value1,value2) / (STDEVP(value1Array) * STDEVP(value2Array) )
     * @param valueArray1 The first data set.
     * @param valueArray2 The second data set. 
     * @return a double with the computed correlation coefficient.
     * @throws com.tf.cvcalc.base.func.FunctionException
     */
    public double correl(double[] valueArray1, double[] valueArray2) throws FunctionException {        
        double cov = cov(valueArray1, valueArray2);
        double std1 = STDEVP.stdevp(valueArray1);
        double std2 = STDEVP.stdevp(valueArray2);
        // If either set has no spread, the division below would be by zero, so it is rejected
        // first with error type 1.
        if (std1 == 0 || std2 == 0) {
        	throw new FunctionException((byte) 1);
        }
        double rtn = cov / (std1 * std2);

		// Catches overflow from the covariance or the product of the two deviations.
		if (Double.isInfinite(rtn) || Double.isNaN(rtn) ) {
			throw new FunctionException((byte) 5);
		} else {
        	return rtn;
		}        
    }
    
    protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object returnVal = null;
        try {
        	double[][] vals = CVFuncUtility.getMutalDoubleArray(book, sheet, paramArray[0], paramArray[1], true);
        	double[] vals1 = vals[0];
        	double[] vals2 = vals[1];
        	// Seeded with one NaN, so if v1[0] is still NaN after the loop, no numeric pair was
        	// found.
        	double v1[] = {Double.NaN};
            double v2[] = {Double.NaN};
            int count = 0;
            // keep only the pairs where both values are numbers
            for (int i = 0; i < vals1.length; i++) {
            	// The loop walks vals1; indices past the end of vals2 are skipped.
            	if (i < vals2.length && !Double.isNaN(vals1[i]) && !Double.isNaN(vals2[i]) ) {
            		if (count == 0) {
            			v1[count] = vals1[i];
            			v2[count] = vals2[i];
            			count++;
            		} else {
            			// Each kept pair copies both arrays into ones a slot longer, which keeps
            			// the pairs in their original order.
            			double[] tmp1 = new double[count+1];
                		System.arraycopy(v1, 0, tmp1, 0, v1.length);
                		tmp1[count] = vals1[i];
                		double tmp2[] = new double[count+1];
                		System.arraycopy(v2, 0, tmp2, 0, v2.length);
                		tmp2[count] = vals2[i];
                		v1 = tmp1;
                		v2 = tmp2;
                		count++;
            		}
            		
            	}
            }
            // No numeric pair gives error type 2. Exactly one pair gives error type 1, because a
            // single point has no spread.
            if (Double.isNaN(v1[0]) || Double.isNaN(v2[0])) { 
            	returnVal = new CVErr((byte) 2);
            } else if (v1.length == 1 || v2.length == 1) {
            	returnVal = new CVErr((byte) 1);
            } else {
            	// Example: the pairs (1,2), (2,4), (3,6) give 1.
            	returnVal = new Double(correl(v1, v2));
            }
            
        } catch (FunctionException e) {
            // Errors raised by correl or cov keep their own type. Any other throwable becomes
            // error type 2.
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
