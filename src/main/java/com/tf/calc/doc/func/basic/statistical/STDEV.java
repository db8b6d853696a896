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
 * Sample standard deviation over all operands, computed from the value sum and the sum of squares.
 */
public class STDEV extends Function {

    /** Parameter class definition */
    private static final int[] paramClasses = new int[] {
            6
    };

    /**
     * 생성자
     */
    public STDEV() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);
    }

    /**
     * 표준 편차를 구한다.
     *
     * @param series  표준편차를 구할 데이타 집합이 들어있는 double 형 배열
     * @return 표준 편차
     * @throws FunctionException
     */
    public synchronized static double stdev(double[] series) throws FunctionException {
        double sum = SUM.sum(series);
        double squareSum = SUMSQ.sumsq(series);
        double result;

        // The product is 0 for zero or one value, so fewer than two values give error 1 instead of
        // a division by zero.
        if(series.length*(series.length-1) == 0)
            throw new FunctionException((byte) 1);

        // sqrt((n*sumsq - sum*sum) / (n*(n-1))). Example: {2,4,4,4,5,5,7,9} has n=8, sum=40 and
        // sumsq=232. That gives (1856-1600)/56 = 4.571, whose root is about 2.138.
        result = Math.sqrt(Math.max(0.0, squareSum*series.length - sum*sum)/(series.length*(series.length-1)));
        // Overflow gives infinity or NaN. A numerator pushed slightly negative by rounding is
        // treated as zero. Infinity and NaN are reported as error 1.
        if(Double.isInfinite(result) || Double.isNaN(result)){
            throw new FunctionException((byte) 1);
        }

        return result;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
            int col, int existRow, int existCol,
            byte arrayOption, boolean isArrayCalc)
    {
        Object result;

        try {
            DoubleArrayParamConverter arrayParamConnverter = getDoubleArrayParamConverter(book);
            // Every operand is flattened into one series.
            arrayParamConnverter.init(sheet, operands, 0, 0);
            arrayParamConnverter.setMultiSheetCalc(true);
            double[] series = arrayParamConnverter.getDoubleValues(); // 모든 인수를 처리한다.

            result = new Double(STDEV.stdev(series));

            // 이 오퍼레이션이 Array Formula인 경우 Array형태로 변환한다.
            if (CVFormulaOperation.isArray(arrayOption)) {
                result = new Object[][]{ {result } };
            }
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

	public boolean isArrayOperator() {
		return true;
	}

	public boolean isArrayOperand() {
		return false;
	}

}
