/*
 * Computes the future value of equal periodic payments plus a present value at a fixed rate, as a
 * spreadsheet function. get converts the arguments, sets pv and type to 0 when they are absent,
 * and calls the static fv. A FunctionException from fv becomes a CVErr of the same type, and any
 * other failure becomes error type 2.
 */
package com.tf.calc.doc.func.basic.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class FV extends FFunction {

    private static final int[] paramClasses = { 1, 1, 1,
        1, 1 };

    public FV() {
        super();
        missArgPolicy = 1;
        FormulaSymbols formulaSymbols = new FormulaSymbols();
        char decimalDigit = formulaSymbols.getCurrencyFraction();
        setparamDefIndex((byte) 28);
        setParamTypeIndex((byte) 1);
        if (decimalDigit == '2') {
            setFormatIndex((byte)8);
        } else {
            setFormatIndex((byte)6);
        }
    }

    public static final double fv( double rate,  double nper,  double pmt,
            double pv,  double type) throws FunctionException {
        // Any non-zero type counts as start-of-period payments, even a fraction such as 0.5,
        // because get passes the raw double without truncating it.
        if (type != 0)
        {
            type = 1;
        }
        double result;
        // At zero rate the growth formula would divide by zero, so the result is just the payments
        // plus pv, negated.
        if (rate == 0)
        {
            result = -((pmt * nper) + pv);
        }
        else
        {
            // Start-of-period payments earn one extra period through the factor 1 + rate. For
            // example, rate 0.1, nper 2, pmt -100, pv 0 and type 0 give (1.21 - 1)/0.1 = 2.1 and a
            // result of 210.
            result =
                -((pv * Math.pow((1 + rate), nper))
                + (((Math.pow((1 + rate), nper) - 1) / rate) * (pmt * ((type * rate) + 1))));
        }

        // Overflow, or NaN from pow with a negative base and a fractional nper, is reported as
        // error type 5.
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
            double pv, type;
            if (params.length >= 4) {
                pv = converter.getDoubleValue(params[3]);
            } else {
                pv = 0.0;
            }
            if (params.length >= 5) {
                type = converter.getDoubleValue(params[4]);
            } else {
                type = 0.0;
            }
            result = new Double(fv(rate, nper, pmt, pv, type));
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
