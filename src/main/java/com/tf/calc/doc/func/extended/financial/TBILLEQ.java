/*
 * Converts a discount rate over a settlement-to-maturity span into a yield on a 365-day year, for
 * a spreadsheet formula. get reads exactly three arguments and passes the book's is1904Date option
 * to tbilleq as the us flag. No basis argument exists, so tbilleq always counts days with basis 2.
 * get turns a negative result into error code 5, and other failures into a CVErr.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.DateUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class TBILLEQ extends Function {

	private static final int[] paramClasses     = {3, 3, 3}; 
	private static final int[] realParamClasses = {1, 1, 1}; 

	public TBILLEQ() {
		setparamDefIndex((byte)10);
		setParamTypeIndex((byte)1);
	}
	
    public static double tbilleq(boolean us, double settlement, double maturity, double discount)
        throws FunctionException {
        if(settlement < 0){
            throw new FunctionException((byte)5);
        }
        
        if(settlement >= maturity){
            throw new FunctionException((byte)5);
        }
        
        if(discount<= 0){
            throw new FunctionException((byte)5);
        }
        
        // The span is measured with basis 2, both here and in the formula below. Anything longer
        // than 365 days is rejected.
        if(DateUtil.getInterval(us, settlement, maturity, 2) > 365){
            throw new FunctionException((byte)5);
        }
        
        // The result is 365 * discount / (360 - days * discount). For example, 180 days at a
        // discount of 0.05 give 18.25 / 351 ≈ 0.0520. If days * discount exceeds 360, the divisor
        // goes negative, and get reports that result as an error.
        double price = (365*discount)/(360-DateUtil.getInterval(us, settlement, maturity, 2)*discount);
        
        return price;
    
	}

	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double settlement = paramConv.getDoubleValue(params[0]);
			double maturity = paramConv.getDoubleValue(params[1]);
			double discount = paramConv.getDoubleValue(params[2]);

			double price = TBILLEQ.tbilleq(doc.getOptions().is1904Date(), settlement, maturity, discount);
			// Only a negative result is turned into error code 5 here. Every positive value is
			// returned as a Double.
			if (price < 0) {
				return new CVErr((byte)5);
			}
			return new Double(price);

		} catch (FunctionException fe) {
			return new CVErr(fe.getErrorType());
		} catch (Throwable t) {
            if (Debug.isDebug()){	
			    t.printStackTrace();
            }
			return new CVErr((byte)2);
		}
	}


	public int[] getParamClasses() {
		return paramClasses;
	}

	public int[] getRealParamClasses() {
		return realParamClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
