package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 *  SLN Function<br>
 *		(Cost - Salvage) / Life
 *	<pre>
 *		double	cost		Cost of the item being depreciated.
 *		double	salvage		Salvage value at the end of the depreciation.  (The salvage value can be 0)
 *		double	life		The number of periods over which the item is being depreciated (sometimes called the useful life of the asset)
 *	</pre>
 *  Example is <code>=SLN(A18,B18,C18)</code>
 */
public class SLN extends FFunction {
	
    /**
     * Constructor.
     */    
    public SLN(){
        missArgPolicy = 1;
        
        char decimalFractionChar = new FormulaSymbols().getCurrencyFraction();
        
        setparamDefIndex((byte) 10);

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
            // The static sln is also called by VDB for its straight-line comparison, so any change
            // to its checks affects VDB too.
            result = new Double(sln(param1,param2,param3));
        } catch (FunctionException fe){
            // Errors thrown by sln keep their type; unexpected Throwables become CVErr 2.
            result = new CVErr(fe.getErrorType());
        } catch (Throwable e){
            if (Debug.isDebug()) e.printStackTrace();
            result = new CVErr((byte) 2);
        }
        
        return result;        
    }

    /**
     * Straight-line depreciation per period. param1 is cost, param2 is salvage and param3 is life.
     * For example, 1000, 100, 9 gives (1000 - 100) / 9 = 100. A life of exactly 0 (including -0.0)
     * throws error 1 before dividing. Negative life, or salvage above cost, passes through and
     * gives a negative result.
     */
    public static double sln(double param1, double param2, double param3) throws FunctionException 
	{
		// cost is param1, salvage is param2, param3 is life;
		if (param3 == 0)
			throw new FunctionException((byte) 1);

		// calculate the value		
		double retVal = (param1 - param2) / param3;
		// Overflow or NaN inputs yield a non-finite quotient, which is reported as error 5 rather
		// than returned as a Double.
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
    private final static int[] paramClasses = {1, 1, 1};
    
    /**
     * Get the class type of the return value.<br>
     * @return int class type of return value.
     */
    public int getReturnClass() { return 1; }    
}
