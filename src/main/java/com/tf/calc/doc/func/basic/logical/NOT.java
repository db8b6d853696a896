package com.tf.calc.doc.func.basic.logical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * NOT(logical1)
 */
public class NOT extends Function {

	private static final int paramClasses[] = { 1 };

	/**
	 * Constructor of NOT function.
	 */
	public NOT() {
		setparamDefIndex((byte) 16);
		setParamTypeIndex((byte) 24);
	}
	
	/**
	 * Perform "NOT" on input value.
	 * 
	 * @param logicalValue the operand.
	 * @return the operation result.
	 */
	public final static synchronized boolean not(boolean logicalValue) {
		return !logicalValue;
	}
	
	
	/**
	 * Returns the NOT result of the argument.
	 */
	protected final Object get(CVBook wb, Object[] params, int sheetId,
			int currentRow, int currentCol, int existRow, int existCol, byte option, boolean isArrayCalc) {

		try {
			// parameter check
			boolean parameter0 = (params[0] == null) ? 
					false : ParamConverter.typeToBoolean(false, params[0]);

			return new Boolean(not(parameter0));
				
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
	 * Returns the class of the return value.
	 * 
	 * @return the class of the return value.
	 */
	public int getReturnClass() {
		return 1;
	}
}
