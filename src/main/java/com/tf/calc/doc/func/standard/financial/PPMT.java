package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.financial.PMT;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 *  PPMT Function<br>
 *  Returns the principal part of a payment for a given period<br>
 *  of a loan based on constant payments and a constant interest rate.<br>
 *<pre>
 *         double    rate        Interest rate
 *         double    per         Current payment
 *         double    nper        The total number of payments for the loan
 *         double    pv          Present value of the loan
 *         double    fv          Future value of the loan.
 *         int       type        0 - at the end of a period.
 *                               1 - at the beginning of a period.
 *</pre>
 */

public class PPMT extends FFunction {
    /**
     * Evaluates the function.
     * @param  book     the document
     * @param  params   real values of parameters
     * @param  sheet    index of the source sheet
     * @param  row      row of the source formula
     * @param  column   column of the source formula
     * @return Object   the calculated result or an error value.
     */
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int column, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter dpConverter = getDoubleParamConverter(book);
            dpConverter.init(sheet, row, column);
            double rate = dpConverter.getDoubleValue(params[0]);
            double per  = dpConverter.getDoubleValue(params[1]);
            double nper = dpConverter.getDoubleValue(params[2]);
            double pv   = dpConverter.getDoubleValue(params[3]);
            
            double fv = 0;
            int type = 0;
            // fv and type default to 0 when fewer arguments are passed; only params.length decides
            // this.
            if(params.length >= 5)
                fv = dpConverter.getDoubleValue(params[4]);
            if(params.length >= 6)
                type = intValue(new Double(dpConverter.getDoubleValue(params[5])));
            
            result = new Double(ppmt(rate, per, nper, pv, fv, type));
        } catch (FunctionException fe){
            result = new CVErr(fe.getErrorType());
        } catch (Throwable e){
            if (Debug.isDebug()) e.printStackTrace();
            result = new CVErr((byte) 2);
        }
        return result;        
    }
    

    /**
     * Constructor.
     */    
    public PPMT(){
        missArgPolicy = 1;
        // The default result format depends on the currency fraction symbol: '2' selects format 8,
        // and anything else selects 6.
        char decimalFractionChar = new FormulaSymbols().getCurrencyFraction();
        
        setparamDefIndex((byte) 29);
        setParamTypeIndex((byte) 1); 
        // set following format when created.
        if(decimalFractionChar == '2')
            setFormatIndex((byte) 8);
        else
            setFormatIndex((byte) 6);
    }
    
    
    /**
     * Calculate PPMT
     * @param double rate
     * @param double per
     * @param double nper
     * @param double pv
     * @param double fv
     * @param int    type
     * @return double the result value
     */    
    public static final double ppmt(double rate, double per, double nper, double pv, double fv, int type) throws FunctionException{
        // Only 1 <= per <= nper with nper in 0..85528 gets through; per is compared as a double,
        // so a fractional per such as 2.5 passes. Anything else throws the shared
        // MISS_ARG_AS_NUM_ERR before PMT or IPMT runs.
        if(nper < 0 || nper > 85528 || per > nper || per < 1)
            throw MISS_ARG_AS_NUM_ERR;
        
        // Any non-zero type counts as 1, so type 2 or -1 behaves the same as payment at the
        // beginning of the period.
        if(type != 0)
            type = 1;
            
        // The principal part is the whole payment minus its interest part. Both calls receive the
        // same normalised type, so the two parts describe the same payment timing.
        return PMT.pmt(rate, nper, pv, fv, type) - IPMT.ipmt(rate, per, nper, pv, fv, type);
    }
    

    /**
     * Get the parameter class's type array.<br> 
     * In this function, all parameters of the class is VALUE.
     * @return int[] parameter class array.
     */    
    public int[] getParamClasses() { return paramClasses; }
    private final static int[] paramClasses = {1, 1, 1, 1, 1, 1};
    
    /**
     * Get the class type of the return value.<br>
     * @return int class type of return value.
     */
    public int getReturnClass() { return 1; }
}
