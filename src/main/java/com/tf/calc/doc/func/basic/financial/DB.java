/*
 * Computes declining-balance depreciation for one period and offers it as a spreadsheet function.
 * get converts the cell arguments to doubles, fills in a default month count and passes them to
 * the static db. db checks the inputs, derives a rounded rate and walks forward period by period
 * to the one requested. A FunctionException becomes a CVErr of the same error type, and any other
 * failure becomes error type 2.
 */
package com.tf.calc.doc.func.basic.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class DB extends FFunction {

    private static final int[] paramClasses = { 1, 1, 1,
            1, 1, 1 };

    public DB() {
        super();
        missArgPolicy = 1;
        FormulaSymbols formulaSymbols = new FormulaSymbols();
        char decimalDigit = formulaSymbols.getCurrencyFraction();
        setparamDefIndex((byte) 27);
        setParamTypeIndex((byte) 1);
        // The result format depends on the currency fraction digit of a new FormulaSymbols, and
        // any digit other than '2' takes the else branch.
        if (decimalDigit == '2') {
            setFormatIndex((byte)8);
        } else {
            setFormatIndex((byte)6);
        }
    }

    public static double db( double cost, double salvage,  double life,  double period,  double month)
    throws FunctionException
    {
        
        // A partial first year (month < 12) permits one extra period, life + 1, which takes the
        // months left over from that first year.
        if (cost < 0 || salvage < 0 || life < 1 || period <= 0
            || (period > life && month == 12)
            || (month < 12 && (period > life + 1))
            || month < 1 || month > 12)
        {
            throw new FunctionException((byte) 5);
        }

        double result = 0;
        // Returning 0 for zero cost also keeps the division salvage/cost below from dividing by
        // zero.
        if (cost == 0) {
            result = 0;
        } else {

            
            // For example, cost 1000, salvage 100 and life 5 give 1 - 0.630957 = 0.369043, which
            // rounds to 0.369. A salvage above cost makes d negative.
            double d = 1 - Math.pow(salvage / cost, 1.0 / life);
            
            // The sign is set aside so that the +0.5 rounding acts on the magnitude, and halves
            // round away from zero for either sign.
            boolean plus = true;
            if (d < 0)
            {
                plus = false;
            }
    
            // round the rate to three decimal places, keeping its sign
            d = Math.floor(Math.abs(d) * 1000 + 0.5) / 1000;
    
            if (!plus)
            {
                d = -d;
            }
            // The first period counts only month/12 of a year: with d = 0.369, month 12 and cost
            // 1000 it is 369.
            result = cost * d * month / 12.0;
    
            double previousSum = 0;
            previousSum += result;
            // Each later period depreciates the remaining value, which is cost minus all earlier
            // amounts. Period 2 of the example is (1000 - 369) * 0.369 = 232.839, and result keeps
            // the amount from the last pass.
            for (int i = 1; i < period; i++)
            {
                if (i+1 == period && period == life+1 && month < 12) {
                    result = ((cost - previousSum) * d * ((12.0 - month) / 12.0));
                } else {
                    result = (cost - previousSum) * d;
                }
                previousSum += result;
            }
        }
        return result;
    }
    

    protected final Object get( CVBook book,  Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, row, col);
            double cost = converter.getDoubleValue(params[0]);
            double salvage = converter.getDoubleValue(params[1]);
            double life = converter.getDoubleValue(params[2]);
            double period = converter.getDoubleValue(params[3]);
            double month;
            // month is optional and defaults to 12, a full first year.
            if (params.length >= 5) {
                month = converter.getDoubleValue(params[4]);
            } else {
                month = 12.0;
            }
            
            result = new Double(db(cost, salvage, life, period, month));
        } catch (FunctionException exc) {
            result = new CVErr(exc.getErrorType());
        } catch (Throwable e) {
            // The stack trace is printed only when debugging is on.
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
