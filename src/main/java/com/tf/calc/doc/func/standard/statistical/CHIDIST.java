/*
 * Returns the right-tail probability of the chi-square distribution for a value x and a whole
 * number of degrees of freedom. get reads both operands through the double converter and turns the
 * degrees into a long with longValue. chidist then evaluates the upper incomplete gamma function
 * shared from BETAINV, and out-of-range input comes back as error 5.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * ChiSqDist Return the probability of a chi-square distribution
 * Parameters
 *   x    Value for which you want to evaluate the distribution
 *   r    the degrees of freedom
 * Calculates the chi-square distribution
 */

public class CHIDIST extends Function {
	
	public CHIDIST() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }
    
    // parameter classes
    private static final int[] paramClasses = {
            1, //x
            1 //freedom
            };

    public static double chidist(double x, long freedom) throws FunctionException
    {
    	if (x<0) 
    		throw new FunctionException((byte) 5);
    	if(freedom<1 || freedom>=Math.pow(10.0, 10.0))
    		throw new FunctionException((byte) 5);
    	// The tail equals Q(freedom/2, x/2); gammq uses the series when x/2 < freedom/2 + 1 and
    	// the continued fraction otherwise. Example: x = 2, freedom = 2 gives Q(1, 1) = e^-1,
    	// about 0.368.
    	double result = BETAINV.gammq( freedom*0.5, x*0.5F);
    	if(Double.isInfinite(result) || Double.isNaN(result))
    		throw new FunctionException((byte) 5);
		return result;
    }

	@Override
	protected final Object get(CVBook book, Object[] operands,
			int sheetIndex, int row,int col,int existRow, int existCol, byte option,
			boolean isArray){
		Object result = null;
		double x;
		long df;
		
		try {
			DoubleParamConverter converter = getDoubleParamConverter(book);
			converter.init(sheetIndex, row, col);
			// Passes false to setMissArgValueTo1 before any operand is read, so both reads run
			// with that setting off.
			converter.setMissArgValueTo1(false);
			x = converter.getDoubleValue(operands[0]);
			df = longValue(converter.getDoubleValue(operands[1]));
			
			result = new Double(chidist(x, df));
		} catch (FunctionException e) {
			result = new CVErr(e.getErrorType());
		} catch (Throwable t) {
        	if (Debug.isDebug()) {
        		t.printStackTrace();
        	}
			result = new CVErr((byte) 2);
        }

		return result;
	}

	@Override
	public int[] getParamClasses() {
		return paramClasses;
	}
	
	@Override
	public int getReturnClass() {
		return 1;
	}


}
