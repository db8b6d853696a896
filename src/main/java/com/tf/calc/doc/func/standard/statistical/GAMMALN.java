/*
 * Computes ln Γ(x) with a Lanczos series: a shifted logarithm term plus a rational series in x+1
 * through x+6 built from COEF, combined in one log. get reads one numeric argument and returns the
 * value or a CVErr.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This function returns the natural logarithm of the gamma function,
 * ln Γ( x). Use GAMMALN to calculate probabilities for large factorials.
 */
public class GAMMALN extends Function {
    
    private static final int[] paramClasses = new int[] {1};
    
    /**
     * Constants of Lanczos algorithms.
     */
    private static final double []   COEF = {
        1.000000000190015,
        76.18009172947146,
        -86.50532032941678,
        24.01409824083091,
        -1.231739572450155,
        0.001208650973866179,
        -5.395239384953e-06,
        2.5066282746310007 
    };
    
    
    /**
     * This constructor initializes member variables.
     */
    public GAMMALN() {
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)0 );
         setParamTypeIndex( (byte)1 );
    }
    
    /**
     * calculates GAMMALN.
     */
    public static synchronized double gammaln( final double x ) throws FunctionException {
        double result = 0.0d;
        
        // tmp is the (x + 5.5) - (x + 0.5)*ln(x + 5.5) term; for x = 1 it is 6.5 - 1.5*ln 6.5 ≈
        // 3.692.
        double tmp = (x + 5.5d ) - (x + 0.5d) * java.lang.Math.log(x + 5.5d);
        double ser = COEF[0];
        // The copy lets the pre-increment below walk the divisors x+1 through x+6 for COEF[1] to
        // COEF[6] without changing x.
        double x_sav = x;
        
        for ( int j = 1; j <7; j++ ){
            ser += COEF[j] / ++x_sav;
        }
        
        // COEF[7] scales the series, and dividing by x turns the Γ(x+1) form into Γ(x), since Γ(x)
        // = Γ(x+1)/x.
        result = java.lang.Math.log( COEF[7] * ser / x ) - tmp;
        
	    // A non-finite result is reported as error type 5; at x = 0, for example, the division by
	    // x gives infinity.
	    if ( Double.isInfinite( result ) || Double.isNaN( result ) ) {
	        throw new FunctionException( (byte)5 );
	    }
        
        return result;
    }

    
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
            result = new Double( gammaln( x) );
        } catch (FunctionException ex) {
            // A FunctionException keeps its error type; anything else becomes error type 2.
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
