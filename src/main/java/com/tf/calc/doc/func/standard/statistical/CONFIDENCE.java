/*
 * Returns the half-width of a normal confidence interval for a mean, |z| * std / sqrt(n), as the
 * spreadsheet function CONFIDENCE. get reads alpha, the standard deviation and the sample size as
 * doubles. confidence then finds z by inverting the normal distribution through
 * BETAINV.statisticInverse.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

//=CONFIDENCE(alpha,std,n)
/**
 * Get confidence
 *  the confidence of the normal distribution is computed as InvGauss( alpha/2 )*(std/sqrt(n))
 */
public class CONFIDENCE extends Function {
	public CONFIDENCE() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 10);
        setParamTypeIndex((byte) 1);
	}
    
    // parameter classes
    private static final int[] paramClasses = {
            1, //alpha
            1, //std
            1 //n
            };

    public double confidence(double dalpha, double dstd, double dfn) throws FunctionException
    {
        if ( dalpha<=0.0 || dalpha>=1.0 || dstd<=0.0 || dfn<1.0)
            throw new FunctionException( (byte) 5 );
        else
        {
            // Selector 3 evaluates gaussian(0, 1, x), which reduces to the standard normal
            // cumulative probability at x, so the search finds the z whose probability is alpha/2.
            // That z is negative, hence the Math.abs. Example: alpha = 0.05, std = 1 and n = 4
            // give about 1.96 * 1/2 = 0.98.
            double dInvGauss = BETAINV.statisticInverse( 0.0, 1.0, 1.0, 1.0, 0.5 * dalpha, 3 );
            // n is rounded to the nearest whole number; since n >= 1 was already checked, the
            // divisor is at least 1.
            return Math.abs( dInvGauss ) * ( dstd / Math.sqrt( Math.round(dfn) ) );
        }
    }

	@Override
	protected final Object get(CVBook book, Object[] operands,
			int sheetIndex, int row,int col,int existRow, int existCol, byte option,
			boolean isArray){
		Object result = null;
		double alpha,std,freedom;
		
		try {
			DoubleParamConverter converter = getDoubleParamConverter(book);
			converter.init(sheetIndex, row, col);
			alpha = converter.getDoubleValue(operands[0]);
			std = converter.getDoubleValue(operands[1]);
			freedom = converter.getDoubleValue(operands[2]);
			
			result = new Double(confidence(alpha, std, freedom));
			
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
