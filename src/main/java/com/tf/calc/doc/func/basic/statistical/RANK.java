/*
 * Computes the spreadsheet RANK function, the 1-based position of a value within a series of
 * numbers. get converts the first operand to a double, the second to a double array and an
 * optional third to an integer order, then passes them to rank. rank sorts the series descending
 * when the order is 0 and ascending otherwise, then returns the first position holding an exactly
 * equal value. A value not found in the series, like any conversion failure, comes back as a
 * CVErr.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.statistical.LARGE;
import com.tf.calc.doc.func.standard.statistical.SMALL;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class RANK extends Function {

    /** Parameter class definition */
    private static final int[] paramClasses = new int[] {
        1,
        3,
        1
    };
    
    /**
     * 생성자
     */
    public RANK() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 95);
        setParamTypeIndex((byte) 7);
    }

    /**
     * Rank Calculation.
     */
    public final synchronized static double rank(double target, double[] source, int order) throws FunctionException {
    	// Because the first equal element wins, ties share a rank. For series {3,5,5,1} and target
    	// 5, order 0 sorts to {5,5,3,1} and gives 1, while order 1 sorts to {1,3,5,5} and gives 3.
    	double[] result;
    	
    	if (order == 0) {
    		result = LARGE.descendSort(source, 0, source.length - 1);
    	} else {
    		result = SMALL.ascendSort(source, 0, source.length - 1);
    	}
    	
		for (int i = 0; i < result.length; i++) {
    		// Matching uses exact double equality, so a target that differs by rounding is
    		// reported as not contained.
    		if (result[i] == target) {
    			return i + 1;
    		}
    	}
		
		// target is not contained in the series
		throw new FunctionException((byte) 6);
    }

    protected final Object get(CVBook book, Object[] operands, int sheet,
            int row, int col, int existRow, int existCol,
            byte arrayOption, boolean isArrayCalc) {

        Object result;

        try {
            DoubleParamConverter paramConnverter = getDoubleParamConverter(book);
            paramConnverter.init(sheet, row, col);
            double value = paramConnverter.getDoubleValue(operands[0]);

            // 두번째 인수를 처리한다.
            DoubleArrayParamConverter arrayParamConnverter = getDoubleArrayParamConverter(book);
            arrayParamConnverter.init(sheet, operands[1], 0, 0);
            double[] series = arrayParamConnverter.getDoubleValues();

            int order = 0;
            // The order is read only when a third operand exists; with two operands it stays 0,
            // meaning descending.
            if (operands.length == 3) {
                paramConnverter.init(sheet, row, col, 4, 0);
                double orderValue = paramConnverter.getDoubleValue(operands[2]);
                order = intValue(orderValue);
            }
            // rank throws when the target is absent, and the catch below turns that into a CVErr
            // carrying its error type.
            result = new Double(rank(value, series, order));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) th.printStackTrace();
            result = new CVErr((byte) 2);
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

}
