/*
 * Returns the sum of squared deviations from the mean of all numbers gathered from the argument.
 * get collects the values through a DoubleArrayParamConverter, configuring it after init and
 * before getDoubleValues, and devsq averages them with AVERAGE.average and adds the squared gaps.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class DEVSQ extends Function {
	private static final int[] paramClasses = { 6 };

	public DEVSQ() {
		super();

		missArgPolicy = 1;
		setparamDefIndex((byte) 102);
		setParamTypeIndex((byte) 1);
	}

	public double devsq(double[] valueArray) throws FunctionException {
		// An empty list is rejected before averaging, so no division by a zero count takes place.
		if (valueArray.length == 0) {
			throw new FunctionException((byte) 5);
		}
		
		double sum = 0;
		double avg = AVERAGE.average(valueArray);
		// Example: {2,4,6} has mean 4, so the sum is 4 + 0 + 4 = 8.
		for (double val : valueArray) {
			sum += Math.pow(val - avg, 2);
		}
		
		if (Double.isInfinite(sum) || Double.isNaN(sum)) {
			throw new FunctionException((byte) 5);
		}
		
        return sum;
	}

	protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col, int existRow,
			int existCol, byte option, boolean isArrayCalc) {

		Object returnVal = null;

		try {
			DoubleArrayParamConverter converter = this.getDoubleArrayParamConverter(book);
			converter.init(sheet, paramArray);
			converter.setExternalStringError(true);
			double[] valueArray = converter.getDoubleValues();
			returnVal = new Double(this.devsq(valueArray));

		} catch (FunctionException e) {
			returnVal = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug())
				e.printStackTrace();
			returnVal = new CVErr((byte) 2);
		}

		return returnVal;
	}

	public boolean isArrayOperand() {
		return false;
	}

	public boolean isArrayOperator() {
		return true;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
