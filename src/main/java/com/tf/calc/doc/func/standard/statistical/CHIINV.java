/*
 * Finds the value whose chi-square right-tail probability equals p, as the spreadsheet function
 * CHIINV. get floors the degrees of freedom, and chiinv checks the ranges and hands the root
 * search to BETAINV.statisticInverse. Errors become CVErr values: a FunctionException keeps its
 * type, and anything else becomes error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the inverse of the one-tailed probability of the chi-squared distribution
 */

public class CHIINV extends Function {

    public CHIINV() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }
    
    // parameter classes
    private static final int[] paramClasses = {
            1, //p
            1 //freedom
            };

    public double chiinv(double p, double freedom) throws FunctionException
    {
    	if(p<=0.0 || p>1.0 || freedom<1.0 || freedom >1.0e10)  
            throw new FunctionException((byte) 5);
    	
        // Selector 2 makes the search solve gammq(freedom/2, 0.5*x) - p = 0, and the 0.5 step lets
        // x be expressed in chi-square units. Example: with freedom = 2 and p = 0.5, e^(-x/2) =
        // 0.5 gives x of about 1.386. If no sign change is bracketed, or the search does not
        // converge in 100 steps, statisticInverse returns 0.0.
        double x = BETAINV.statisticInverse(0.5 * freedom, 0.0, 1.0, 0.5, p, 2);
        if (Double.isInfinite(x) || Double.isNaN(x))
            throw new FunctionException((byte) 5);
        return x;
    }

	@Override
	protected final Object get(CVBook book, Object[] operands,
			int sheetIndex, int row,int col,int existRow, int existCol, byte option,
			boolean isArray){
		Object result = null;
		double prob,freedom;
		
		try {
			DoubleParamConverter converter = getDoubleParamConverter(book);
			converter.init(sheetIndex, row, col);
			converter.setMissArgValueTo1(false);
			prob = converter.getDoubleValue(operands[0]);
			freedom = Math.floor(converter.getDoubleValue(operands[1]));
			
			result = new Double(chiinv(prob, freedom));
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
