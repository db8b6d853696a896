package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

/**
 *  VDB Function
 *
 *  Returns the depreciation of an asset for a specified or partial period using the declining balance method
 *
 *  <pre>
 *       double    cost      The initial cost of the asset
 *       double     salvage:  The value of the asset at the end of the depreciation.  (Sometimes called the salvage value of the asset.)                
 *       double     life:     The number of periods over which the asset is depreciated.  (Sometimes called the useful life of the asset.)
 *       double    startPeriod The starting period for which you want to calculate the depreciation. Start_period must use the same units as Life.
 *       double  endPeriod   The ending period for which you want to calculate the depreciation. End_period must use the same units as Life.
 *       double factor       (optional)The rate at which the balance declines. If Factor is omitted, it is assumed to be 2 (the double-declining balance method).
 *       boolean noSwitch    (optional) Specifies whether to switch to straight-line depreciation when depreciation is greater than the declining balance calculation
 *                        TRUE does not switch to straight-line depreciation even when the depreciation is greater than the calculation.
 *                        FALSE or omitted switches to straight-line depreciation when depreciation is greater than the declining balance calculation.
 *  </pre>
 *  Example is <code>=VDB(A16,B16,C16,D16,E16,F16,G16)</code>
 */

public class VDB extends FFunction {
    public VDB(){
        
        missArgPolicy = 1;
        char decimalFractionChar = new FormulaSymbols().getCurrencyFraction();
        
        setparamDefIndex((byte) 34);

        setParamTypeIndex((byte) 11); 
        
        // set following format when created.
        if(decimalFractionChar == '2')
            setFormatIndex((byte) 8);
        else
            setFormatIndex((byte) 6);        
    }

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
            
            double cost =dpConverter.getDoubleValue(params[0]);
            double salv = dpConverter.getDoubleValue(params[1]); 
            double life = dpConverter.getDoubleValue(params[2]); 
            double pd1 = dpConverter.getDoubleValue(params[3]); 
            double pd2 = dpConverter.getDoubleValue(params[4]); 
            // Factor defaults to 2.0, the double-declining rate, when fewer than six arguments are
            // given.
            double factor = 2.0d;
            if (params.length >= 6) factor = dpConverter.getDoubleValue(params[5]); 
            
            boolean nosw =  false;
            LogicalParamConverter lpConverter = getLogicalParamConverter(book);
            lpConverter.init(sheet, row, column);
            // noSwitch is read only when exactly seven arguments are present; otherwise it stays
            // false.
            if (params.length == 7)  nosw = lpConverter.getLogicalValue(params[6]); 
            
            // Factor is 2.0 unless passed, so this all-zero case can only occur when a factor of 0
            // is passed explicitly. It returns error 1 without calling vdb.
            if (cost == 0.0 && salv == 0.0 && life == 0.0 &&
                pd1 == 0.0 && pd2 == 0.0 && factor == 0.0 && nosw == false) {
                result = new CVErr((byte) 1);
            } else {
                result = new Double(vdb( cost, salv, life, pd1, pd2, factor, nosw));
            }
            
        } catch (FunctionException fe){
            result = new CVErr(fe.getErrorType());
        } catch (Throwable e){
            if (Debug.isDebug()) e.printStackTrace();
            result = new CVErr((byte) 2);
        }
        
        return result;        
    }

    
    /**
     *  Returns the value used for a missing argument. The last parameter
     *  <code>noSwitch</code> is optional and the missing value is <code>false</code>.
     *  @param  int index   index of the parameter list.
     *  @return Object  the <code>missing argument</code>.
     */
    public Object getMissArg(int index){
        // Index 6 is noSwitch, the seventh argument; a missing value there reads as false. All
        // other positions use the common missArg.
        return (index == 6) ? MISS_ARG_AS_FALSE : missArg;
    }

    /**
     * Get the parameter class's type array.<br> 
     * In this function, all parameters of the class is VALUE.
     * @return int[] parameter class array.
     */    
    public int[] getParamClasses() { return paramClasses; }
    private final static int[] paramClasses = {1, 1, 1, 1, 1, 1, 1};
    
    /**
     * Get the class type of the return value.<br>
     * @return int class type of return value.
     */
    public int getReturnClass() { return 1; }

    
    /**
     * Calculate VDB
     * @param    cost      The initial cost of the asset
     * @param    salvage   The value of the asset at the end of the depreciation.  (Sometimes called the salvage value of the asset.)                
     * @param    life      The number of periods over which the asset is depreciated.  (Sometimes called the useful life of the asset.)
     * @param    startPeriod The starting period for which you want to calculate the depreciation. Start_period must use the same units as Life.
     * @param    endPeriod   The ending period for which you want to calculate the depreciation. End_period must use the same units as Life.
     * @param    factor       The rate at which the balance declines.
     * @param    noswitch     Specifies whether to switch to straight-line depreciation when depreciation is greater than the declining balance calculation
     * @return double the result value
     */    
    public static final double vdb(double cost, double salvage, double life, double startPeriod, double endPeriod, double factor, boolean noswitch) throws FunctionException{
        // Negative cost or non-positive life is rejected first. After that, cost below salvage
        // returns (cost - salvage) * (endPeriod - startPeriod) directly, which is negative, and
        // skips every period check and the DDB calls.
        if (cost < 0.0 || life <= 0.0) throw new FunctionException((byte) 5);
            
       // calculate the value
        if (cost < salvage) return (cost - salvage) * (endPeriod - startPeriod);
        
        // ArithmeticException is turned into error 5; FunctionExceptions from DDB or SLN pass
        // through with their own type.
        try {
            double ddbSum = 0.0;
            // Both periods are truncated toward zero by the casts. Whole periods startInt + 1
            // through endInt are summed, so a fractional start such as 0.5 gives the same sum as
            // 0. If endInt <= startInt, the loop adds nothing.
            int startPeriodInt = (int)startPeriod;
            
            int endPeriodInt = (int)endPeriod;
            for (int i = startPeriodInt + 1; i <= endPeriodInt; ++i) {
                ddbSum += DDB.ddb(cost, salvage, life, i, factor);
            } 
            
            //partial
            double partial = endPeriod - endPeriodInt; 
            // The fractional part of endPeriod adds that share of the following period's DDB.
            // Example: start 0, end 2.5 sums periods 1 and 2 plus half of period 3.
            if (partial != 0.0) {
                double ddbEndPeriod = DDB.ddb(cost, salvage, life, endPeriodInt + 1, factor);
                ddbSum += ddbEndPeriod * partial;
            }
    
            // When switching is allowed, the result is never below straight-line depreciation over
            // the same span. Example: cost 2400, salvage 300, life 10, start 0, end 1 gives an SLN
            // floor of (2400 - 300) / 10 = 210.
            if (!noswitch) {
                double salDepreciation = (endPeriod - startPeriod) * SLN.sln(cost, salvage, life);
                return Math.max(salDepreciation, ddbSum);
            }
                
            // With noSwitch true, the declining-balance sum is returned even when it is below
            // straight-line.
            return ddbSum;
        } catch (ArithmeticException ae){
            throw new FunctionException((byte) 5);
        }
    }
}
