package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

/**
 * This function returns the gamma distribution. Use this function to study variables
 * that may have a skewed distribution.
 * 
 */
public class GAMMADIST extends Function {
    
    private static final int[] paramClasses = new int[] {
        1,
        1,
        1,
        1
    };
    
    /**
     * This constructor initializes member variables.
     */
    public GAMMADIST() {
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)35 );
         setParamTypeIndex( (byte)9 );
    }
    
    /**
     * calculates GAMMADIST.
     */
    public static final synchronized double gammadist( final double x, final double alpha, 
                                    final double beta, final boolean cumulative)
                                                throws FunctionException {
		double result = 0;

		// x may be zero, but alpha and beta must be strictly positive.
		if ( x < 0.0d || alpha <= 0.0d || beta <= 0.0d ){
            throw new FunctionException( (byte)5 );
		} else{
			// x = 0 returns 0 for the cumulative form without evaluating it; the density form
			// is evaluated.
			if ( x == 0.0d && cumulative ){result = 0.0d;}
            else if ( cumulative ){
                // gammp receives x divided by beta, so beta acts as a scale parameter.
                result = BETAINV.gammp(alpha, x / beta);  // cumulative
                
            } else {                
                // the density function
                final double temp1 = java.lang.Math.pow( beta, alpha );
                // Gamma(alpha) is recovered as the exp of its logarithm. For large alpha, this or
                // beta^alpha can overflow.
                final double temp2 = java.lang.Math.exp( GAMMALN.gammaln( alpha ));
                final double temp3 = ( java.lang.Math.pow( x, alpha - 1.0d ) )
                                    *( java.lang.Math.exp( -x / beta ) );
                
                // The density is x^(alpha-1) * e^(-x/beta) / (beta^alpha * Gamma(alpha)). For
                // alpha = 1, beta = 2 and x = 2 this gives e^-1 / 2 ≈ 0.184.
                result = temp3 / (temp1 * temp2);
            }
	        
		    // An infinite or NaN value from the pieces above becomes an error here instead of
		    // being returned.
		    if ( java.lang.Double.isInfinite( result ) || java.lang.Double.isNaN( result ) ) {
		        throw new FunctionException( (byte)5 );
		    }   
		}

        return result;
    }

    /**
     * Calls the get function of the GAMMADIST function and returns the result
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

            final double x 		= paramConv.getDoubleValue( params[0] );
            final double alpha	= paramConv.getDoubleValue( params[1] );
            final double beta 	= paramConv.getDoubleValue( params[2] );
            
            
            LogicalParamConverter logicConv = getLogicalParamConverter( doc );
            logicConv.init( sheet, row, col );
            final boolean cumulative = logicConv.getLogicalValue( params[3] );
            
            // calculate the result
            result = new Double( gammadist( x, alpha , beta ,cumulative) );
        } catch (FunctionException ex) {
            result = new CVErr( ex.getErrorType() );
        } catch (Throwable t) {
            if ( Debug.isDebug() )
                t.printStackTrace();
            result = new CVErr( (byte)2 );
        }

        return result;
    }

    /**
     * A missing cumulative flag is treated as FALSE, other missing arguments as zero.
     */
    public Object getMissArg( int pos ) {
        switch( pos ){
            case 3:
                return Function.MISS_ARG_AS_FALSE;
            default:
                return Function.MISS_ARG_AS_ZERO;
        }
    }        
    
    
    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
