/*
 * Inverts the cumulative gamma distribution by solving GAMMADIST.gammadist(x, alpha, beta, true) =
 * p for x with the secant method. gammadist_m supplies the difference from p at each trial x, and
 * gammainv iterates on that difference. get reads the three arguments as numbers and maps failures
 * to CVErr.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 *  This function inverts the gamma distribution. If p = GAMMADIST(x,...), then
 *  GAMMAINV(p,...) = x.
 */
public class GAMMAINV extends Function {
    
    private static final int[] paramClasses = new int[] {
        1,
        1,
        1
    };
    
    /**
     * This constructor initializes member variables.
     */
    public GAMMAINV() {
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)10 );
         setParamTypeIndex( (byte)1 );
    }
    
    /**
     * Returns the cumulative gamma distribution at x minus p.
     */
    public static double gammadist_m(final double p, 
                                        final double x, final double  alpha,
                                        final double  beta ) 
        throws FunctionException {

        // Any FunctionException from gammadist, such as for a negative trial x or a non-positive
        // alpha or beta, propagates to get as error type 5.
        return GAMMADIST.gammadist(x, alpha, beta, true) - p;
    }
    
    /**
     * calculates GAMMAINV by the secant method.
     */
    public static double gammainv( double p, double alpha, double beta) throws FunctionException {
        double result = 0.0d;
        
		// These are fixed starting points; no bracket is kept, so later estimates may leave the
		// interval between them.
		double a =9.12345;
		double b = 1.54321;
        
		double f1, f2, root;
		int j;
        
		f1 = gammadist_m( p, a, alpha, beta);
		f2 = gammadist_m( p, b, alpha, beta);
		root = 0;
		
		// At most 99 steps run; if successive estimates never come within 3e-7 of each other, the
		// last estimate is returned without an error.
		for ( j=1; j<100; j++){
			// The secant through (a, f1) and (b, f2) crosses zero here; equal f1 and f2 give a
			// non-finite root.
			root= b - (b - a ) * f2/(f2-f1);
			a=b;
			f1=f2;
			b=root;
			
			// a now holds the previous estimate, so this compares successive estimates; on
			// convergence the difference at the new root is not evaluated.
			if ( Math.abs( root -  a) < 3.0e-7 ){
			    break;
			} else {
			    f2 = gammadist_m( p, b, alpha, beta );
			}
		}
        result = root;
	    
        return result;
    }

    /**
     * Calls the get function of the GAMMAINV function and returns the result
     * as a Double, or an error(CVErr).
     */
    protected final Object get(CVBook doc, Object[] params,
                        int sheet, int row, int col,
                        int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        
        try {
            // gets three parameters.
            DoubleParamConverter paramConv  = getDoubleParamConverter( doc );
                        
            paramConv.init(sheet, row, col);

            final double probability = paramConv.getDoubleValue( params[0] );
            final double alpha = paramConv.getDoubleValue( params[1] );
            final double beta = paramConv.getDoubleValue( params[2] );
                        
            // calculate the result
            result = new Double( gammainv(probability, alpha, beta) );
        } catch (FunctionException ex) {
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
