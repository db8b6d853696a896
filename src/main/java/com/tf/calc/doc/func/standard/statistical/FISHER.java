/*
 * Computes the Fisher transformation 0.5*ln((1+x)/(1-x)) of one number and reports invalid input
 * as error type 5.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the Fisher transformation at x.
 */
public class FISHER extends Function {
    
    private static final int[] paramClasses = new int[] {1};
    
    /**
     * This constructor initializes member variables.
     */
    public FISHER() {
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)0 );
         setParamTypeIndex( (byte)1 );
    }
    
    /**
     * calculates FISHER.
     */
    public double fisher(final double x) throws FunctionException {
        double result = 0.0d;

        // An x of exactly 1 or -1 would divide by zero or take the log of zero, so both values are
        // rejected first.
        if ( x == 1.0d || x == -1.0d){
            throw new FunctionException( (byte)5 );
        }
        
        // The ratio is negative exactly when x lies outside (-1, 1), where the log is undefined;
        // for x = 0.5 it is 1.5/0.5 = 3, giving 0.5*ln 3 ≈ 0.549.
        final double p1 = (1.0d + x) /( 1.0d - x );
        if ( p1 < 0.0d ){
            throw new FunctionException( (byte)5 );
        }
        result = 0.5d * java.lang.Math.log( p1 );
        
        return result;
    }

    /**
     * Calls the get function of the FISHER function and returns the result
     * as a Double, or an error(CVErr).
     */
    protected final Object get(CVBook doc, Object[] params,
                        int sheet, int row, int col,
                        int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        
        try {
            // gets the parameter.
            DoubleParamConverter paramConv  = getDoubleParamConverter( doc );
                        
            paramConv.init(sheet, row, col);

            final double x = paramConv.getDoubleValue( params[0] );
                        
            // calculate the result
            result = new Double( fisher(x) );
        } catch (FunctionException ex) {
            // A FunctionException keeps its error type; any other failure becomes error type 2,
            // printed only in debug mode.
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
