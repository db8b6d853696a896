/*
 * Computes the present value of equal periodic payments and a future value, discounted at a fixed
 * rate, as a spreadsheet function. get converts rate, nper and pmt, sets fv and type to 0 when
 * absent, and truncates type through intValue before calling the static pv. A FunctionException
 * from pv becomes a CVErr of its error type, and any other failure becomes error type 2.
 */
package com.tf.calc.doc.func.basic.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class PV extends FFunction {

    private static final int[] paramClasses = { 1,
            1, 1, 1,
            1 };

    public PV() {
        super();
        missArgPolicy = 1;
        FormulaSymbols formulaSymbols     = new FormulaSymbols();
        char decimalDigit = formulaSymbols.getCurrencyFraction();
        setparamDefIndex((byte) 28);
        setParamTypeIndex((byte) 1);
        if (decimalDigit == '2') {
            setFormatIndex((byte) 8);
        } else {
           setFormatIndex((byte)6);
        }
    }

    public static double pv( double rate,  double nper,  double pmt, double fv, int type) 
        throws FunctionException 
    {
        // A rate at or below -1 makes 1 + rate non-positive, and nper may not be negative. Both
        // give error type 5 before either branch runs, including at zero rate.
        if(rate <= -1 || nper < 0)
        {
            throw new FunctionException((byte) 5);
        } 
        
        double result;
        // With no interest nothing is discounted, so the result is the total payments plus fv,
        // negated.
        if (rate == 0)
        {
            result = -((pmt * nper) + fv);
        }
        else
        {
            // Out-of-range types become 1. The check applies only when rate is non-zero, because
            // type has no effect at zero rate.
            if (type != 0 && type != 1)
            {
                type = 1;
            }
            // Dividing by the growth factor y discounts the annuity value and fv to today. For
            // example, rate 0.1, nper 2, pmt -100, fv 0 and type 0 give y = 1.21 and (2.1 * 100 -
            // 0)/1.21 ≈ 173.55.
            double y = Math.pow((1 + rate), nper);
            result =
                ((((y - 1) / rate) * (-pmt * (1 + (type * rate)))) - fv)
                / y;
        }

        if (Double.isInfinite(result) || Double.isNaN(result))
        {
            throw new FunctionException((byte) 5);
        }
        return result;
    }    
    
    protected final Object get( CVBook book,  Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, row, col);
            double rate = converter.getDoubleValue(params[0]);
            double nper = converter.getDoubleValue(params[1]);
            double pmt = converter.getDoubleValue(params[2]);
            double type;
            double fv;
            if (params.length >= 4) {
                fv = converter.getDoubleValue(params[3]);
            } else {
                fv = 0.0;
            }
            if (params.length >= 5) {
                type = intValue(Double.valueOf(converter.getDoubleValue(params[4])));
            } else {
                type = 0.0;
            }
            
            result = new Double(pv(rate, nper, pmt, fv, (int)type));
        } catch (FunctionException exc) {
            result = new CVErr(exc.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        return result;
    }

    public int[] getParamClasses()
    {
        return paramClasses;
    }

    public int getReturnClass()
    {
        return 1;
    }

}
