package com.tf.calc.doc.func.basic.logical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ParamConverter;

/**
 * IF(logical_test, [value_if_true], [value_if_false])
 */
public class IF extends Function {

	private static final int paramClasses[] = { 1, 3, 3, };

	/**
	 * Constructor of IF function.
	 */
	public IF() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 15);
		setParamTypeIndex((byte) 25);
	}
	
	/**
	 * Chooses one from the two operands accroding to the logicalValue.
	 * 
	 * @param logicalValue the logical value
	 * @param operand1 the first operand
	 * @param operand2 the second operand
	 * 
	 * @return the chosen operand.
	 */
	private Object choose(boolean logicalValue, Object operand1, Object operand2) {
		return logicalValue ? operand1 : operand2;
	}
	
	/** 
	 * Returns the IF result of the arguments.
	 * 
	 * @param wb the calculation book
	 * @param paramObj the parameter object array of the operation
	 * @param sheetIndex the sheet index
	 * @param row the row of the first cell
	 * @param col the column of the first cell
	 * @param existRow the matrix start row
	 * @param existCol the matrix start column
	 * @param option Reserved
	 * @param isArrayCalc whether the operands are dereferenced as well
	 * 
	 * @return the returned object.
	 */
	protected final Object get(CVBook wb, Object[] paramObj, int sheetIndex,
		int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {

		try {
			// The second argument is read unconditionally. With fewer than two arguments the index
			// failure is caught below and VALUE_ERROR is returned.
			Object trueOperand = paramObj[1];
			Object falseOperand;
			
			// Without a third argument, a false test yields FALSE.
			if (paramObj.length > 2) {
			    falseOperand = paramObj[2];
			} else {
			    falseOperand = new Boolean(false); 
			}

			// The test is always dereferenced against the current cell at row and col.
			Object parameter0 = CVFormulaOperation.dereferenceArray(wb, sheetIndex, 
					paramObj[0], row, col);
			
			// The branches are dereferenced only when isArrayCalc is set. Otherwise they are
			// returned as passed, and may still be references.
			if (isArrayCalc) {
				trueOperand = CVFormulaOperation.dereferenceArray(wb, sheetIndex, 
						trueOperand, row, col);
				falseOperand = CVFormulaOperation.dereferenceArray(wb, sheetIndex, 
						falseOperand, row, col);
			}
			
			// An error in the test is returned unchanged, not replaced by VALUE_ERROR.
			if (parameter0 instanceof IErr) {
				return parameter0;
			} 
			
            return choose(ParamConverter.typeToBoolean(true, parameter0), 
                    trueOperand, falseOperand);
			
		} catch (Exception e) {
			// Any Exception gives VALUE_ERROR, so an error type carried by the conversion is not
			// kept.
			return new CVErr((byte) 2); 	
		} catch (Throwable t) {
			if (Debug.isDebug()) {
			    t.printStackTrace();
			}
            // Sets VALUE_ERROR.
			return new CVErr((byte) 2);
		}
	}

	/**
	 * Return MissArg object as miss argument.
	 * 
	 * @param index the index of miss argument.
	 * @return the miss argument.
	 */
	public Object getMissArg(int index) { 
		// A missing test counts as false; a missing branch counts as zero.
		return index == 0 ? MISS_ARG_AS_FALSE : MISS_ARG_AS_ZERO; 
	}	

	/**
	 * Returns the classes of the parameter.
	 * 
	 * @return the classes of the parameter.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}
	
	/**
	 * Returns thre class of the return value.
	 * 
	 * @return the class of the return value.
	 */
	public int getReturnClass() {
		return 3;
	}
	
	/**
	 * Returns is array operator function.
	 * @return is array operator function.
	 */
	public boolean isArrayOperator() {
		return true;
	}
	
	/**
	 * Returns is position calculatable function.
	 * 
	 * @return is position calculatable function.
	 */
	public boolean isPositionCalculatable() {
		return true;
	}
}
