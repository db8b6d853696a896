package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the two-tailed probability that the variances of array1 and array2
 * are not significantly different.
 */
public class FTEST extends Function {
    
    private static final int[] paramClasses = new int[] {
        2,
        2
    };

    /**
     * This constructor initializes member variables.
     */
    public FTEST() {
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        
        setparamDefIndex( (byte)2 );
         setParamTypeIndex( (byte)17 );
    }
    
    /**
     * Returns true if all values in data are equal.
     */
    private final boolean isAllSameNumber(final double[] data){
        double temp = 0.0d;
System.out.println("--------------");
        
        // An empty or one-element array counts as all equal. ftest rejects both lengths before
        // calling this.
        for( int i=0; i<data.length; i++){
			if ( i == 0 ){
                temp = data[0];
			} else{
			    if ( temp != data[i] ){
			        return false;
			    }
			}
		}
        
        return true;
    }
    
    /**
     * calculates FTEST
     */
    public double ftest( final double[] data_x, final double[] data_y) throws FunctionException {
        double result = 0.0d;
        double ftest_f = 0.0d;
        double ftest_freedome_a = 0.0d;
        double ftest_freedome_b = 0.0d;
        double var_x_sample = 0.0d;
        double var_y_sample = 0.0d;
        
        final int n1 = data_x.length;
        final int n2 = data_y.length;
        
        // The order of these checks matters: an empty array yields a different error code than a
        // one-element array.
        if ( n1 == 0 || n2 == 0 ){
            throw new FunctionException( (byte)5 );
        }
        
        if ( n1 < 2 || n2 < 2 ){
            throw new FunctionException( (byte)1 );
        }
        
        // Identical values mean zero variance, which would put a zero divisor in the ratio below.
        if (   true == isAllSameNumber(data_x)
            || true == isAllSameNumber(data_y) ){
            throw new FunctionException( (byte)1 );
        }
        
        var_x_sample = VARS.variance(data_x);
        var_y_sample = VARS.variance(data_y);
        
        // The larger variance always goes in the numerator, so f >= 1, and each degree of freedom
        // follows its array. Variances 4 (5 values) and 2 (8 values) give f = 2, a = 4 and b = 7.
        if ( var_x_sample > var_y_sample ){
            ftest_freedome_a = n1 - 1;
            ftest_freedome_b = n2 - 1;
            
            ftest_f = var_x_sample / var_y_sample;
        } else{
            ftest_freedome_a = n2 - 1;
            ftest_freedome_b = n1 - 1;
            
            ftest_f = var_y_sample / var_x_sample;
        }

        // Doubles the one-tailed probability to make the test two-tailed.
        result = 2.0d * BETADIST.incbeta( 
                            0.5d * ftest_freedome_b, 
                            0.5d * ftest_freedome_a, 
                            ftest_freedome_b/ (ftest_freedome_b +  ftest_freedome_a * ftest_f) ) ;
        
        // A doubled value above 1 is reflected to 2 - result, which keeps the result within [0,
        // 1].
        if ( result > 1.0d ){
            result = 2.0d - result;
        }
	    
	    if ( java.lang.Double.isInfinite( result ) || java.lang.Double.isNaN( result ) ) {
	        throw new FunctionException( (byte)5 );        
	    }
        
        return result;
    }

    /**
     * Calls the get function of the FTEST function and returns the result
     * as a Double, or an error(CVErr).
     */
     protected final Object get(CVBook doc, Object[] params,
                        int sheet, int row, int col,
                        int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        
        try {
            DoubleArrayParamConverter paramConv = getDoubleArrayParamConverter( doc );
            
            // gets x parameter.
            paramConv.init( sheet , params[0], 1028, 0 );
            final double[] x = paramConv.getDoubleValues();
            
            // gets y parameter.
            paramConv.init( sheet , params[1], 1028, 0 );
            final double[] y = paramConv.getDoubleValues();
            
            // calculate the result
            result = new Double( ftest( x, y ) );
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
    
    /**
     * This function returns true for the function which treats an array operand specially.
     */
    public boolean isArrayOperator(){
        return true;
    }

    /**
     * This function checks whether this function returns an Matrix object.
     * 
     * @return  boolean     <code>true</code> in the case an Matrix object is returned.
     */
   public boolean isArrayOperand(){
       return false;
   }


}
