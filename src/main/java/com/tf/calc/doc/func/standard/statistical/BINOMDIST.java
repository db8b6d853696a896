/*
 * Computes the binomial probability of exactly x successes in n trials, or of at most x successes,
 * as the spreadsheet function BINOMDIST. get reads the cell operands as two whole numbers, a
 * probability and a logical flag. binomdist then sums terms built from COMB.combin. A
 * FunctionException becomes a CVErr carrying its error type, and any other failure becomes error
 * 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

/**
 * It calculates the binomial distribution probability using COMBIN().
 */

public class BINOMDIST extends Function {
	
    public BINOMDIST() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 35);
        setParamTypeIndex((byte) 9);
    }
    
    // parameter classes
    private static final int[] paramClasses = {
            1, //pos
            1, //n
            1, //prob
            1 //intg
            };

    public double binomdist(int x, int n, double p, boolean accumulate) throws FunctionException
    {
        if (x < 0L || n < x || p < 0.0 || p > 1.0 )
        {
            throw new FunctionException((byte) 5);
        }
        
        double result = 0.0;
        
        // With accumulate false, only the term i = x is summed; with it true, every term from 0 to
        // x is summed. Example: x=2, n=4, p=0.5 gives 6*0.25*0.25 = 0.375 alone, or
        // 0.0625+0.25+0.375 = 0.6875 cumulative.
        int nMin = accumulate ? 0 : x;
        int nMax = x;

        for (int i = nMin; i <=nMax;++i)
        {
            // combin(i, n) is n over i and throws error 5 itself when that coefficient overflows.
            // Math.pow(0, 0) is 1, so p = 0 with x = 0 yields 1.
            result += COMB.combin( i, n ) * Math.pow( p, i ) * Math.pow( ( 1.0 - p ), ( n - i ) );
        }
        if ( Double.isInfinite(result)  || Double.isNaN(result) )
            throw new FunctionException((byte) 5);
        
        return result;
    }


	@Override
	protected final Object get(CVBook book, Object[] operands,
			int sheetIndex, int row,int col,int existRow, int existCol, byte option,
			boolean isArray){
		Object result = null;
		double pos,n;
		boolean intg;
		
		try {
			
			DoubleParamConverter converter = getDoubleParamConverter(book);
			converter.init(sheetIndex, row, col);
			pos = intValue(converter.getDoubleValue(operands[0]));
			n = intValue(converter.getDoubleValue(operands[1]));
			double prob = converter.getDoubleValue(operands[2]);
			
			LogicalParamConverter logicalConverter = getLogicalParamConverter(book);
			logicalConverter.init(sheetIndex, row, col);
			intg = logicalConverter.getLogicalValue(operands[3]);
			
			result = new Double(binomdist((int)pos, (int)n, prob, intg));
			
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
	public Object getMissArg(int paramIdx) {
		// A missing fourth argument reads as FALSE, which gives the single-term probability; any
		// other missing argument reads as zero.
		return paramIdx == 3 ? (Object)MISS_ARG_AS_FALSE : MISS_ARG_AS_ZERO;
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
