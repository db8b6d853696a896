/*
 * Computes kurtosis from the numeric values gathered from the function's arguments. get configures
 * a DoubleArrayParamConverter, reads the values and passes them to kurt. kurt uses AVERAGE.average
 * and STDEV.stdev to standardise each value and then applies the sample-size corrections. A
 * FunctionException becomes a CVErr of its type, and any other failure becomes error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.calc.doc.func.basic.statistical.STDEV;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class KURT extends Function {
    
    private static final int[] paramClasses = new int[]{
            6,
        };
	
    public KURT() {
    	missArgPolicy = 1;
		setparamDefIndex((byte) 98);
		setParamTypeIndex((byte) 1);
	}
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
        		               int col, int existRow, int existCol,
        		               byte option,boolean arrayEntered) 
    {
    	Object result = null;
    	try{
	    	DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
	        converter.init(sheetIndex, params, 
	                0,
	                0);
			
	        converter.setExternalStringError(true);
	        converter.setMissArgValueTo1(false);
	        converter.setStringValueTo1(false);
	        double[] paraDouble = converter.getDoubleValues();
    		
    		result = new Double(kurt(paraDouble));
    		
    	} catch(FunctionException e){
			result = new CVErr(e.getErrorType());
		}catch(Throwable e){
     	   if(Debug.isDebug()){
     		   e.printStackTrace();
     	   }
           result = new CVErr((byte) 2);
        }
		
		return result;
    }
    
    public boolean isArrayOperator() {
    	return true;
    }
    
    public boolean isArrayOperand() {
    	return false;
    }

	/**
	 * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}
    
    public int getReturnClass() {
        return 1;
    }

    public double kurt(double[] ds) throws FunctionException {
    	// Fewer than four values would make the (n - 3) factor zero, so they give error 1; zero
    	// spread gives the same error.
    	if(ds.length < 4) {
    		throw new FunctionException((byte) 1);
    	}	
   		
    	double avg = AVERAGE.average(ds);
    	double stdev = STDEV.stdev(ds);
 		if(stdev == 0){
 		    throw new FunctionException((byte) 1);
 		}
    	double ret = 0;
    
    	for(int i = 0; i < ds.length; ++i) {
    		ret += Math.pow(((ds[i] - avg) / stdev), 4);
    	}
    	// The sum of z^4 is scaled by n(n + 1) / ((n - 1)(n - 2)(n - 3)), and then 3(n - 1)^2 /
    	// ((n - 2)(n - 3)) is subtracted. With n = 4 these factors are 20 / 6 and 27 / 2 = 13.5.
    	ret = (ds.length * (ds.length + 1.0) / ((ds.length -1.0) * (ds.length - 2.0)
    			* (ds.length - 3.0)) * ret) 
    			- 3.0 * (ds.length - 1.0) * (ds.length - 1.0) / ((ds.length - 2.0) * (ds.length - 3.0));
    	if(Double.isInfinite(ret)|| Double.isNaN(ret)){
    	    throw new FunctionException((byte) 5);
    	}
    	return ret;
    }
}
