/*
 * Predicts a value on the least-squares line fitted to paired known values. get reads the target
 * point from the first argument and both known ranges through CVFuncUtility.getMutalDoubleArray.
 * The first row of that result goes to forecast as the y values and the second row as the x
 * values. forecast sums over the pairs and returns the intercept plus the slope times the target.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 
 * FORECAST calculates a future value along a linear trend.
 */
public class FORECAST extends Function {
    
    /**
     * The scalar target is class 1 and the two ranges are class 2, matching how get reads them.
     */
    private static final int[] paramClasses = new int[] {
        1,
        2,
        2
        
    };
    
    /**
     * Constructor of FORECAST
     */
    public FORECAST(){
        super();
        
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)40 );
        setParamTypeIndex((byte)6);
        
    }
    
    /**
     * FORECAST calculates, or predicts, a future value along a linear trend by using existing values.
     */
    public double forecast( final double y, final double[] x, final double[] knownx) throws FunctionException{
      
        double result = 0;
        
        double sum1 = 0;
        double sum2 = 0;
        double sumx = 0;
        double sumy = 0;

        // The loop runs over the length of x (the y values), so knownx must hold at least that
        // many entries.
        for ( int i=0; i < x.length; i++){
            sum2 += knownx[i] * knownx[i];
            sum1 += knownx[i] * x[i];
            sumx += knownx[i];
            sumy += x[i];
        }     
          
        // dnom is n times the sum of squared x minus the squared sum of x; it is zero when n is
        // zero or all known x are equal, which yields error type 1.
        final double dnom = x.length * sum2 - sumx * sumx;
        if ( dnom == 0 ){
            throw new FunctionException( (byte)1 );
        }
        
        // For known x {1,2,3} and y values {2,4,6}: dnom = 3*14 - 36 = 6, intercept = (12*14 -
        // 6*28)/6 = 0 and slope = (3*28 - 6*12)/6 = 2, so a target of 4 forecasts 8.
        result = (sumy * sum2 - sumx * sum1) / dnom
                 + y * ( ( x.length * sum1 - sumx * sumy) / dnom );

        if ( java.lang.Double.isInfinite(result) || java.lang.Double.isNaN(result) ) {
            throw new FunctionException( (byte)5 );
        }        
        
        return result;
    }

    protected final Object get(CVBook doc, Object[] params,
            int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        
        Object result;
        
        try {

            // get x from first parameter. 
            final DoubleParamConverter doubleParamConv = getDoubleParamConverter( doc );
            doubleParamConv.init( sheet, row, col );
            final double x = doubleParamConv.getDoubleValue( params[0] );
       
            // get known y array from second parameter  
            // get known x array from third parameter
            final double[][] x_array  = CVFuncUtility.getMutalDoubleArray( doc, sheet, params[1], params[2], true );
            
            // calculate the result
            result = new Double( forecast( x, x_array[0], x_array[1]) );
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

    public Object getMissArg(int pos) {
        // A missing target counts as zero, and a missing range yields a value error.
        return (pos == 0) ? Function.MISS_ARG_AS_ZERO : Function.MISS_ARG_AS_VALUE_ERR;
    }        
}
