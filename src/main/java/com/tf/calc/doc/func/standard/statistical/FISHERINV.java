/*
 * Computes the inverse Fisher transformation, the hyperbolic tangent (e^(2x)-1)/(e^(2x)+1), of one
 * number. Large inputs are clamped to ±1, and any non-finite result is reported as error type 5.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This function inverts the Fisher transformation at x.
 */
public class FISHERINV extends Function {
    
    private static final int[] paramClasses = new int[] {1};
    
    /**
     * This constructor initializes member variables.
     */
    public FISHERINV() {
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)0 );
         setParamTypeIndex( (byte)1 );
    }
    
    /**
     * calculates FISHERINV.
     */
    public double fisherinv(final double x) throws FunctionException {
        double result = 0.0d;

        // Past about 354.9 in magnitude, e^(2x) overflows to infinity and the quotient would
        // become NaN, so inputs beyond ±354 return the limit directly; at that size the exact
        // value already rounds to ±1.
        if( x > 354.0){
            result = 1.0d;
        } else if ( x < - 354.0){
	        result = -1.0d;
	    } else {
	        // For x = 0.5 this is (e - 1)/(e + 1) ≈ 1.718/3.718 ≈ 0.462.
	        result = ( java.lang.Math.exp (2.0 * x) - 1.0)/( java.lang.Math.exp( 2.0 * x ) +1.0 );
	    }
       
	    // Catches input such as NaN, which passes both range checks.
	    if ( java.lang.Double.isInfinite( result) || java.lang.Double.isNaN( result) ) {
	        throw new FunctionException( (byte)5 );
	    }

        return result;
    }

    /**
     * Calls the get function of the FISHERINV function and returns the result
     * as a Double, or an error(CVErr).
     */
    protected final Object get(CVBook doc, Object[] params,
                        int sheet, int row, int col,
                        int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        
        try {
            // gets the parameter.
            DoubleParamConverter paramConv  = getDoubleParamConverter( doc );
                        
            paramConv.init( sheet, row, col );

            final double x = paramConv.getDoubleValue( params[0] );
                        
            // calculate the result
            result = new Double( fisherinv(x) );
        } catch (FunctionException ex) {
            // A FunctionException keeps its error type; other throwables become error type 2.
            result = new CVErr( ex.getErrorType() );
        } catch (Throwable t) {
            if ( Debug.isDebug() )
                t.printStackTrace();
            result = new CVErr( (byte)2 );
        }

        return result;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
