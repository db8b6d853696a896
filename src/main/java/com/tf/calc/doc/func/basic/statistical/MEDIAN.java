package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.statistical.QSORT;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 
 * Returns the median of the given numbers. The median is the number in the
 * middle of the set.
 * 
 * Syntax
 * 
 * MEDIAN(number1,number2, ...)
 * 
 * Remarks
 * 
 * Arguments can either be numbers or names, arrays, or references that contain
 * numbers.
 * 
 * If the set contains an even number of numbers, MEDIAN calculates the average
 * of the two numbers in the middle.
 * 
 */
public class MEDIAN extends Function {
    private static final int[] paramClasses = { 6 };

    /**
     * Create an instance of an MEDIAN.
     */
    public MEDIAN() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);
    }

    @Override
    protected final Object get(CVBook book, Object[] operands, int sheetIndex,
        int row, int col, int existRow, int existCol, byte option,
        boolean isArrayCalc) {
        Object v = null;
        try {
            DoubleArrayParamConverter conv = getDoubleArrayParamConverter(book);
            // All operands are read into one array of doubles.
            conv.init(sheetIndex, operands, 0, 0);
            conv.setExternalStringError(true);
            double[] array = conv.getDoubleValues();
            v = new Double(median(array));
            // In an array formula the result is wrapped as a 1x1 array.
            if (CVFormulaOperation.isArray(option)) {
                Object[][] arrayOperand = new Object[1][1];
                arrayOperand[0][0] = v;
                v = arrayOperand;
            }
        } catch (FunctionException fe) {
            v = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            v = new CVErr((byte) 2);
        }
        return v;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }

    @Override
    public boolean isArrayOperand() {
        return false;
    }

    @Override
    public boolean isArrayOperator() {
        return true;
    }

    public double median(double[] array) throws FunctionException {
    	// No numbers at all gives error 5 rather than 0.
    	if (array.length == 0)
    		throw new FunctionException((byte) 5);
    		
        double[] qsorted = QSORT.sort(array);
        
        // 4 values give a = 2.0 and index 2, so the result averages qsorted[1] and qsorted[2]. 5
        // values give a = 2.5 and index 2, so the result is qsorted[2].
        double a = qsorted.length / 2.0; // (a == index) means the count is even.
        
        // if count of values is even, average the two middle values.
        int index = (int) a;
        double returnValue = (a == index) ? (qsorted[index - 1] + qsorted[index]) / 2 : qsorted[index];
        return returnValue;
    }
}
