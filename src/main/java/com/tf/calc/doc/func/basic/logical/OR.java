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
 * OR(logical1, logical2, ...)
 */
public class OR extends Function {

	private static final int paramClasses[] = { 6 };

	/**
	 * Constructor of OR function.
	 */
	public OR() {
		// Missing arguments are counted as false.
		missArgPolicy = 1;
		missArg = MISS_ARG_AS_FALSE;
		setparamDefIndex((byte) 49);
		setParamTypeIndex((byte) 24);
	}

	/**
	 * Perform "OR" on input values.
	 * 
	 * @param logicalValue the operands
	 * @return the operation result.
	 * @throws FunctionException
	 */
	public final static synchronized boolean or(boolean[] logicalValue)
			throws FunctionException {
		// Stops at the first true; an empty array returns false.
		for (int i = 0; i < logicalValue.length; i++) {
			// If one of logical value is true, returns true.
			if (logicalValue[i]) {
				return true;
			}
		}

		return false;
	}   
	
	/**
	 * Perform "OR" on array of input values.
	 * 
	 * @param logicalValue the array of operands
	 * @return the operation result.
	 * @throws FunctionException
	 */
	public final static synchronized boolean or(boolean logicalValue[][]) throws FunctionException {
		// Each row is scanned to its own length; empty rows or an empty outer array give false.
		for (int i = 0; i < logicalValue.length; i++) {
			for (int j = 0; j < logicalValue[i].length; j++) {
				// If one of logical value is true, returns true.
				if (logicalValue[i][j]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the OR result of the arguments.
	 */
	protected final Object get(CVBook wb, Object[] params, int sheetId,
			int currentRow, int currentCol, int existRow, int existCol, byte option, boolean isArrayCalc) {

		try {
			LogicalArrayParamConverter converter = getLogicalArrayParamConverter(wb);

			// parameters check
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof IErr) {
					throw new FunctionException(((IErr)params[i]).getValue());
				}
				
				if (params[i] instanceof String) {
					throw new FunctionException((byte) 2);
				}	
			}
			
			// calculate the logical result. 
			Object result = null;
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof IErr) {
					result = new CVErr(((IErr)params[i]).getValue());
					continue;
				}
				
				if (params[i] instanceof String) {
					throw new FunctionException((byte) 2);
				}

				// A missing argument counts as FALSE, so it leaves the result as it is.
				if (params[i] instanceof MissArg) {
					// if argument is blank then it is equal to false.
					continue;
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
						// The first reference holding a true sets TRUE and leaves the reference
						// loop.
						if (or(bool)) {
							result = new Boolean(true);
							break;
						}
					}
				} else if (params[i] instanceof CVRange) {
					converter.init(sheetId, params[i], 0, 0);
					boolean[] bool = converter.getLogicalValues();
					if (bool == null || bool.length == 0) {
						throw new FunctionException((byte) 2);
					}
					if (or(bool)) {
						result = new Boolean(true);
						break;
					}
				} else if (params[i] instanceof Object[][]) {
					boolean bool[][] = ParamConverter.typeToBoolean(true, 
					        (Object[][]) params[i]);
					if (or(bool)) {
						result = new Boolean(true);
						break;
					}
				} else if (params[i] != null) { 
		            if (ParamConverter.typeToBoolean(true, params[i])) {
		                result = new Boolean(true);
		                break;
		            }
		        }
			}

			// Null means no true was found, so the result is FALSE. An empty argument list also
			// gives FALSE.
			if (result == null) {
				return new Boolean(false);
			}    
			
			return result;
			
		} catch (FunctionException fe) {
			// Sets an error message.
			return new CVErr(fe.getErrorType());
		} catch (Throwable t) {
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
