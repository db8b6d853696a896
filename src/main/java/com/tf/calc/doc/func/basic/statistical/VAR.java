/*
 * Computes the spreadsheet VAR function, the sample variance of all numeric arguments. get
 * collects every operand into one double array through the converter, with external string errors
 * and multi-sheet calculation enabled. It passes that array to var and wraps the result in a 1x1
 * array for array formulas. var uses the single-pass form (n·Σx² − (Σx)²) / (n(n−1)), built from
 * SUM and SUMSQ.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.SUM;
import com.tf.calc.doc.func.standard.math.SUMSQ;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 표본 분산을 계산한다.
 */
public class VAR extends Function {
    
    /** Parameter class definition */
    private static final int[] paramClasses =
        new int[] {
            6
        };
    
    /**
     * 생성자
     */
    public VAR() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 98);
        setParamTypeIndex((byte)1);
    }
    
    /**
     * 분산(표본)을 구한다.
     *
     * @param series - 분산을 구할 데이타 집합이 들어있는 double 형 배열
     * @return 분산
     * @throws FunctionException
     */
    public final synchronized static double var(double[] series) throws FunctionException
    {
        double sum = SUM.sum(series);
        double squareSum = SUMSQ.sumsq(series);
        double result;
        
        // With zero or one value the divisor n(n−1) is 0, so the function reports error code 1
        // instead of dividing.
        if(series.length*(series.length-1) == 0)
            throw new FunctionException((byte) 1);
        
        // For {1,2,3}: the sum is 6 and the sum of squares is 14, so (14*3 − 36) / (3*2) = 6/6 =
        // 1.
        result = (squareSum*series.length - sum*sum)/(series.length*(series.length-1));
        // An overflowing or undefined quotient is reported as error code 5, not returned as a
        // number.
        if(Double.isInfinite(result) || Double.isNaN(result)){
            throw new FunctionException((byte) 5);
        }
        
        return result;
    }
    
    protected final Object get(CVBook book, Object[] operands, int sheet, int row, int col,
        int existRow, int existCol, byte arrayOption, boolean isArrayCalc) {
        
        Object result = null;
        
        try {
        	DoubleArrayParamConverter arrayParamConnverter 	= getDoubleArrayParamConverter(book);
        	arrayParamConnverter.init(sheet,operands,0,0);
            // Both flags are set before getDoubleValues runs, so they apply to this conversion.
            arrayParamConnverter.setExternalStringError(true);
            arrayParamConnverter.setMultiSheetCalc(true);
        	double [] series = arrayParamConnverter.getDoubleValues();
        	
        	result = new Double(var(series));
            // Array formulas receive the variance as a 1x1 array instead of a bare Double.
            if( CVFormulaOperation.isArray(arrayOption) )
            	result = new Object[][]{{result}};
            
        }catch( FunctionException e ){
            // The error type carried by the FunctionException becomes the cell result. Any other
            // throwable becomes error code 2, with the stack trace printed only in debug mode.
            result = new CVErr( e.getErrorType() );
        }catch( Throwable t ){
            if( Debug.isDebug() ) t.printStackTrace();
            result = new CVErr( (byte) 2 );
        }
        
        return result;
    }
    
    /** @see Function#getParamClasses() */
    public int[] getParamClasses() {
        return paramClasses;
    }
    
    /** @see Function#getReturnClass() */
    public int getReturnClass() {
        return 1;
    }
    
    public boolean isArrayOperator() {
    	return true;
    }

	public boolean isArrayOperand() {
		return false;
	}
}
