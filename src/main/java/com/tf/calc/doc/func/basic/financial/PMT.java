/*
 * Computes the constant payment per period that takes a present value to a target future value at
 * a fixed rate. For zero nper get returns error type 1 at once, without reading the remaining
 * arguments. Otherwise it calls the static pmt with fv and type defaulting to 0. pmt combines two
 * rate/nper factors from Util, and its FunctionException becomes a CVErr of the same type, while
 * any other failure becomes error type 2.
 */
package com.tf.calc.doc.func.basic.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.Util;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class PMT extends FFunction {

    private static final int[] paramClasses = { 1, 1, 1,
            1, 1 };

    public PMT() {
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

    public static double pmt( double rate,  double nper,  double pv,
             double fv,  int type) throws FunctionException{
        
        // Any non-zero type becomes 1, meaning payments at the start of each period.
        if(type != 0){
            type = 1;
        }
        
        double pvif = Util.pvif(rate, nper);
        double fvifa = Util.fvifa(rate, nper);

        // This factor is the divisor below, so a zero value is reported as error type 1 before any
        // division.
        if (fvifa == 0)
        {
            throw new FunctionException((byte) 1);
        }

        // With type 1 the divisor grows by 1 + rate, so each payment is smaller by that factor
        // than with type 0.
        double result = ((-1 * pv * pvif) - fv) / ((1 + (rate * type)) * fvifa);

        // Overflow or NaN from the Util factors is reported as error type 5.
        if (Double.isInfinite(result) || Double.isNaN(result))
        {
            throw new FunctionException((byte) 5);
        }
        return result;
        
    }     
    
    protected final Object get( CVBook book,  Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
           book.getOptions().is1904Date();
           DoubleParamConverter converter = getDoubleParamConverter(book);
           converter.init(sheet, row, col);
           double rate = converter.getDoubleValue(params[0]);
           double nper = converter.getDoubleValue(params[1]);
           // Zero periods are rejected here, before pv, fv or type is converted.
           if (nper == 0){
               result = new CVErr((byte) 1);
           } else {
               double pv = converter.getDoubleValue(params[2]);
               double fv, type;
               if (params.length >= 4) {
                   fv = converter.getDoubleValue(params[3]);
               } else {
                   fv = 0;
               }
               if (params.length >= 5) {
                   // type is truncated by intValue and then narrowed to int for pmt.
                   type = intValue( Double.valueOf(converter.getDoubleValue(params[4])));
               } else {
                   type = 0;
               }
               result = new Double(pmt(rate, nper, pv, fv, (int)type));
           }
               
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
