package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 *  SYD Function<br>
 *		( Cost - Salvage ) * ( Life - Per + 1 ) * 2 / ( Life * ( Life + 1 ) )
 *	<pre>
 *		double	cost		Cost of the item being depreciated.
 *		double	salvage		Salvage value at the end of the depreciation.  (The salvage value can be 0.)
 *		double	life 		The number of periods over which the item is being depreciated (sometimes called the useful life of the asset)
 *		double	per			The period for which the depreciation is being calculated
 *	</pre>
 *  Example is <code>=SYD(A18,B18,C18,D18)</code>
 */
public class SYD extends FFunction {
	
    /**
     * Constructor.
     */    
    public SYD(){
        missArgPolicy = 1;
        
        char decimalFractionChar = new FormulaSymbols().getCurrencyFraction();
        
        setparamDefIndex((byte) 33);

        setParamTypeIndex((byte) 1); 
        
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
            double param1 = dpConverter.getDoubleValue(params[0]);
            double param2 = dpConverter.getDoubleValue(params[1]);
            double param3 = dpConverter.getDoubleValue(params[2]);
            double param4 = dpConverter.getDoubleValue(params[3]);
            result = new Double(syd(param1,param2,param3,param4));
        } catch (FunctionException fe){
            result = new CVErr(fe.getErrorType());
        } catch (Throwable e){
            if (Debug.isDebug()) e.printStackTrace();
            result = new CVErr((byte) 2);
        }
        
        return result;        
    }

    /**
     * Sum-of-years' digits depreciation. The local life holds the number of periods left, counting
     * per itself: param3 - param4 + 1. Example: cost 30000, salvage 7500, life 10, per 1 gives
     * 22500 * 2 * 10 / (11 * 10) = 4090.909...
     */
    public static double syd(double param1, double param2,double param3, double param4) throws FunctionException 
	{
		// calculate the value	
		// cost is param1, salvage is param2, param3 is life, param4 is per;
		double life = param3 - param4 + 1;
		// Cost is not checked, so cost below salvage returns a negative amount. per must be above
		// 0 and below param3 + 1; a fractional per such as 10.5 with life 10 still passes.
		if (param2 < 0.0 || param4 <= 0.0 || param3 < 0.0 || life <= 0.0)
		   	throw new FunctionException((byte) 5);

		double retVal = (param1 - param2) * 2 * (life) / ((1 + param3) * param3);
		// param3 of 0 can pass the check above when param4 is between 0 and 1. The division by
		// zero then gives Infinity, which is reported here as error 5.
		if (Double.isInfinite(retVal) || Double.isNaN(retVal))
		   	throw new FunctionException((byte) 5);
		else
		   	return retVal;
    }   
    
    /**
     * Get the parameter class's type array.<br> 
     * In this function, all parameters of the class is VALUE.
     * @return int[] parameter class array.
     */    
    public int[] getParamClasses() { return paramClasses; }
    private final static int[] paramClasses = {1, 1, 1, 1};
    
    /**
     * Get the class type of the return value.<br>
     * @return int class type of return value.
     */
    public int getReturnClass() { return 1; }    
}
