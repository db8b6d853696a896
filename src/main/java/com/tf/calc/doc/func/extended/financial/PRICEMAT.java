/*
 * Prices a security that pays all its interest at maturity, per 100 of face value, for a
 * spreadsheet formula. get reads five or six arguments, defaults basis to 0, and passes the book's
 * is1904Date option to pricemat as the us flag. pricemat measures three spans with DateUtil (issue
 * to maturity, issue to settlement, and settlement to maturity) and combines them in one closed
 * formula. A FunctionException becomes a CVErr carrying its error type, and any other failure
 * becomes error code 2.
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

public class PRICEMAT extends Function {

	private static final int[] paramClasses     = {3, 3, 3, 3, 3, 3 }; 
	private static final int[] realParamClasses = {1, 1, 1, 1, 1, 1 }; 

	public PRICEMAT() {
		setparamDefIndex((byte)53);
		setParamTypeIndex((byte)1);
	}

	public static double pricemat(boolean us, double settlement, double maturity,
                             double issue, double rate, double yld, int basis)
        throws FunctionException {
        // Rate and yld must be non-negative, and settlement must come before maturity.
        if(rate<0 || yld<0 || settlement>=maturity){
            throw new FunctionException((byte)5);
        }
        
        double yearfrac;

		// All three spans use the same basis. B is the days-per-year figure that DateUtil gives
		// for the issue-to-settlement span. issue itself is never checked against settlement or
		// maturity.
		double nom = DateUtil.getInterval(us, issue, maturity, basis);
		double dis = DateUtil.getInterval(us, issue, settlement, basis);
		double dsm = DateUtil.getInterval(us, settlement, maturity, basis);
		double B = DateUtil.getDaysPerYear(us, issue, settlement, basis);
        // The maturity value, 100 plus interest over nom days, is discounted by simple yield over
        // dsm days, and then the interest over dis days is removed. With B 360, nom 360, dis 180,
        // dsm 180, and rate and yld 0.06: 106 / 1.03 ≈ 102.91, minus 3, gives ≈ 99.91.
        yearfrac = (100 + nom/B*rate*100)/(1+dsm/B*yld)-dis/B*rate*100;
        return yearfrac;
    }
    
	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, 
			int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double settlement = paramConv.getDoubleValue(params[0]);
			double maturity = paramConv.getDoubleValue(params[1]);
			double issue = paramConv.getDoubleValue(params[2]);
			double rate = paramConv.getDoubleValue(params[3]);
			double yld = paramConv.getDoubleValue(params[4]);

			int basis;
			// basis is optional. With five arguments, or with a sixth passed as MissArg, it
			// defaults to 0.
			if(params.length == 6 && !(params[5] instanceof MissArg)){
				basis = intValue(Double.valueOf(paramConv.getDoubleValue(params[5])));
			} else {
				basis = 0;
			}
			double price = PRICEMAT.pricemat(doc.getOptions().is1904Date(), 
									settlement, maturity,
									issue, rate, yld, basis);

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
