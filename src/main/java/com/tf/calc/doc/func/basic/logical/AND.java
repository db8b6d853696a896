package com.tf.calc.doc.func.basic.logical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalArrayParamConverter;

/**
 * AND(logical1, logical2, ...)
 */
public class AND extends Function {

	private static final int paramClasses[] = { 6 };

	/**
	 * Constructor of AND function.
	 */
	public AND() {
		// Missing arguments are counted as false, so AND with a blank argument cannot return TRUE.
		missArgPolicy = 1;
		missArg = MISS_ARG_AS_FALSE;
		setparamDefIndex((byte) 49);
		setParamTypeIndex((byte) 24);
	}
	
	/**
	 * Perform "AND" on input values.
	 * 
	 * @param logicalValue the operands
	 * @return the operation result.
	 * @throws FunctionException
	 */
	public final static synchronized boolean and(boolean[] logicalValue) throws FunctionException {
		// Stops at the first false; an empty array has no false, so it returns true.
		for (int i = 0; i < logicalValue.length; i++) {
			// If one of logical value is false, returns false.
			if (!logicalValue[i]) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Perform "AND" on array of input values.
	 * 
	 * @param logicalValue the array of operands
	 * @return the operation result.
	 * @throws FunctionException
	 */
	public final static synchronized boolean and(boolean logicalValue[][]) throws FunctionException {
		// Rows may differ in length; each row is scanned to its own length, and empty rows or an
		// empty outer array give true.
		for (int i = 0; i < logicalValue.length; i++) {
			for (int j = 0; j < logicalValue[i].length; j++) {
				// If one of logical value is false, returns false.
				if (!logicalValue[i][j]) {
					return false;
				}
			}
		}

        return true;
	}

	/**
	 * Returns the AND result of the arguments.
	 */
	protected final Object get(CVBook wb, Object[] params, int sheetId,
			int currentRow, int currentCol, int existRow, int existCol, byte option, boolean isArrayCalc) {

		try {
			LogicalArrayParamConverter converter = getLogicalArrayParamConverter(wb);

			Object result = null;
			// An error argument is returned at once, so a later false argument cannot replace it.
			// AND(error, FALSE) and AND(error, TRUE) both return the error.
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof IErr) {
					// returns the error
					return new CVErr(((IErr)params[i]).getValue());
				}
				
				if (params[i] instanceof String) {
					// A string argument ends the whole call with VALUE_ERROR through the catch
					// below. Only arguments reached before the first false are checked.
					throw new FunctionException((byte) 2);
				}

				if (params[i] instanceof MissArg) {
					// if argument is blank then it is equal to false.
					result = new Boolean(false);
					// A missing argument settles the result as FALSE and ends the argument loop.
					break;
				}
				
				if (params[i] instanceof CVRegion) {
					CVRegion sr = (CVRegion) params[i];
					for (int k = 0; k < sr.getRefCount(); k++) {
						converter.init(sheetId, sr.getRef(k), 0, 0);
						boolean[] bool = converter.getLogicalValues();
						// A reference that yields no logical values is a VALUE_ERROR rather than
						// being skipped.
						if (bool == null || bool.length == 0) {
							throw new FunctionException((byte) 2);
						}
						if (!and(bool)) {
							// if one of the values is false, then return false
							result = new Boolean(false);
							break;
						}
					}
				} else if (params[i] instanceof CVRange) {
					converter.init(sheetId, params[i], 0, 0);
					boolean[] bool = converter.getLogicalValues();
					if (bool == null || bool.length == 0) {
						throw new FunctionException((byte) 2);
					}
					if (!and(bool)) {
						// if one of the values is false, then return false
						result = new Boolean(false);
						break;
					}
				} else if (params[i] instanceof Object[][]) {
					boolean bool[][] = ParamConverter.typeToBoolean(true, 
					        (Object[][]) params[i]);
					if (!and(bool)) {
						// if one of the values is false, then return false
						result = new Boolean(false);
						break;
					}
				} else if (params[i] != null) { 
					// null is ignored. 
                    if (!ParamConverter.typeToBoolean(true, params[i])) {
                        // if one of the values is false, then return false
                        result = new Boolean(false);
                        break;
                    }
                }
			}

			// Null means no false, no error and no missing argument was met, so the result is
			// TRUE. An empty argument list also gives TRUE.
			if (result == null) {
				return new Boolean(true);
			}
			
			return result;
		} catch (FunctionException fe) {
			// Sets an error message.
			return new CVErr(fe.getErrorType());
		} catch (Throwable t) {
			// The stack trace is printed only in debug mode; any other failure becomes
			// VALUE_ERROR.
			if (Debug.isDebug()) {
			    t.printStackTrace();
			}
			// Sets VALUE_ERROR.
			return new CVErr((byte) 2);
		}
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
	 * Returns is array operand function.
	 * @return is array operand function.
	 */
	public boolean isArrayOperand() {
		return false;
	}
	
	/**
	 * Returns is array operator function.
	 * @return is array operator function.
	 */
	public boolean isArrayOperator() {
		return true;
	}	
	
	/**
	 * Returns the class of the return value.
	 * 
	 * @return the class of the return value.
	 */
	public int getReturnClass() {
		return 1;
	}
}
