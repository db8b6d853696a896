/*
 * Prices a discounted security from its redemption value, for a spreadsheet formula. get reads
 * four or five arguments, defaults basis to 0, and passes the book's is1904Date option to
 * pricedisc as the us flag. pricedisc validates the inputs and subtracts the discount over the
 * settlement-to-maturity year fraction from the redemption value. A FunctionException becomes a
 * CVErr carrying its error type, and any other failure becomes error code 2.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.extended.date.YEARFRAC;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class PRICEDISC extends Function {

	private static final int[] paramClasses     = {3, 3, 3, 3, 3 }; 
	private static final int[] realParamClasses = {1, 1, 1, 1, 1 }; 

	public PRICEDISC() {
		setparamDefIndex((byte)27);
		setParamTypeIndex((byte)1);
	}

    public static double pricedisc(boolean us, double settlement, double maturity, double discount, 
                                 double redemption, int basis)
        throws FunctionException {
        
        // Settlement must be non-negative and strictly before maturity. The dates are not floored
        // here, so fractional serial values reach YEARFRAC unchanged.
        if(settlement < 0){
            throw new FunctionException((byte)5);
        }
        
        if(settlement >= maturity){
            throw new FunctionException((byte)5);
        }
        
        if(discount<=0 || redemption <= 0){
            throw new FunctionException((byte)5);
        }
        
		// The result is redemption * (1 - discount * yearfrac). For example, redemption 100,
		// discount 0.05 and a year fraction of 0.5 give 100 - 5 * 0.5 = 97.5. The fraction comes
		// from YEARFRAC.yearfrac, using the same us flag and basis.
		double price = redemption - 
					   (discount * redemption) * 
					   YEARFRAC.yearfrac(us, true, settlement, maturity, basis);
        
        return price;
    }
    
	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double settlement = paramConv.getDoubleValue(params[0]);
			double maturity = paramConv.getDoubleValue(params[1]);
			double discount = paramConv.getDoubleValue(params[2]);
			double redemption = paramConv.getDoubleValue(params[3]);
			int basis;
			// basis is optional. With four arguments, or with a fifth passed as MissArg, it
			// defaults to 0.
			if(params.length == 5 && !(params[4] instanceof MissArg)){
				basis = intValue(Double.valueOf(paramConv.getDoubleValue(params[4])));
			} else {
				basis = 0;
			}

			double price = PRICEDISC.pricedisc(doc.getOptions().is1904Date(), 
			 							settlement, maturity, discount, redemption, basis);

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
