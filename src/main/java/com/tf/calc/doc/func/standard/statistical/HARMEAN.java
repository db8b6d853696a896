/*
 * Computes the harmonic mean of the numeric values gathered from the function's arguments. get
 * collects them with a DoubleArrayParamConverter and passes them to harmean. A FunctionException
 * becomes a CVErr of its type, and any other failure becomes error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class HARMEAN extends Function {
    
    private static final int[] paramClasses = new int[]{
            6,
        };
	
    public HARMEAN() {
    	missArgPolicy = 1;
		setparamDefIndex((byte) 102);
		setParamTypeIndex((byte) 1);
	}
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
        		               int col, int existRow, int existCol,
        		               byte option,boolean arrayEntered) 
    {
    	Object result = null;
    	try{
	    	DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
	        
	        converter.init(sheetIndex, params);
	         converter.setExternalStringError(true);
	         double[] values = converter.getDoubleValues();
	         result = new Double(harmean(values));
	         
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

    public double harmean(double[] ds) throws FunctionException {
    	double ret = 0;
    	for(int i = 0; i < ds.length; ++i) {
    		// Values at or below zero give error 5. NaN passes this test, makes the sum NaN and is
    		// then caught by the final check.
    		if(!(ds[i] <= 0)) {
    		ret += 1 / ds[i];
    		}
    		else {
    			throw new FunctionException((byte) 5);
    		}
    	}
    	
    	// A zero sum comes from an empty array, or from input where every value is infinite, and
    	// gives error 6.
    	if(ret == 0){
    	    throw new FunctionException((byte) 6);
    	}
    	
    	// The count divided by the sum of reciprocals: for {1, 2, 4} this is 3 / 1.75, about
    	// 1.714.
    	ret = (ds.length / ret);
    	if(Double.isInfinite(ret)|| Double.isNaN(ret)){
            throw new FunctionException((byte) 5);
        }
    	return ret;
    }
    
}
