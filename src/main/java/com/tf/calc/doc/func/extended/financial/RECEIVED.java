/*
 * Computes the amount received at maturity for a discounted security bought with a given
 * investment, for a spreadsheet formula. get reads four or five arguments, defaults basis to 0,
 * and passes the book's is1904Date option to received as the us flag. received grosses the
 * investment up by the discount over the settlement-to-maturity fraction of a year. get then turns
 * a negative result into error code 5.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.DateUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class RECEIVED extends Function {

	private static final int[] paramClasses     = {3, 3, 3, 3, 3}; 
	private static final int[] realParamClasses = {1, 1, 1, 1, 1}; 

	public RECEIVED() {
		setparamDefIndex((byte)27);
		setParamTypeIndex((byte)1);
	}

    public static double received(boolean us, double settlement, double maturity, double investment, 
                                  double discount, int basis)
        throws FunctionException {
        
        // The dates and the discount are checked here. Investment is used as given.
        if(settlement < 0 || discount <= 0){
            throw new FunctionException((byte)5);
        }
        
        if(settlement >= maturity){
            throw new FunctionException((byte)5);
        }
        
        // The year fraction is the settlement-to-maturity day count divided by DateUtil's days per
        // year for the same span and basis. For example, investment 1000, discount 0.05 and 180
        // days of a 360-day year give 1000 / (1 - 0.025) ≈ 1025.64. If discount times that
        // fraction exceeds 1, the divisor turns negative.
        double price = investment / 
					   (1 - discount * DateUtil.getInterval(us, settlement, maturity, basis)
					   	/ DateUtil.getDaysPerYear(us, settlement, maturity, basis));
        
        return price;
    }
    
	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double settlement = paramConv.getDoubleValue(params[0]);
			double maturity = paramConv.getDoubleValue(params[1]);
			double investment = paramConv.getDoubleValue(params[2]);
			double discount = paramConv.getDoubleValue(params[3]);
			
			int basis;
			// basis is optional. With four arguments, or with a fifth passed as MissArg, it
			// defaults to 0.
			if(params.length == 5 && !(params[4] instanceof MissArg)){
				basis = intValue(Double.valueOf(paramConv.getDoubleValue(params[4])));
			} else {
				basis = 0;
			}

			double received = RECEIVED.received(doc.getOptions().is1904Date(), settlement, maturity,
												investment, discount, basis);
			// A negative amount, whether from a negative investment or from a divisor below zero,
			// is reported as error code 5 instead of a number.
			if (received < 0) {
				return new CVErr((byte)5);
			}
			return new Double(received);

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
