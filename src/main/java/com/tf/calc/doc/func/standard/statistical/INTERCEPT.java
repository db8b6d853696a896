/*
 * Computes the y-axis intercept of the least-squares line through paired points. get obtains the
 * paired Y and X arrays from the first two arguments through CVFuncUtility.getMutalDoubleArray and
 * passes them to intercept. A FunctionException becomes a CVErr of its type, and any other failure
 * becomes error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

public class INTERCEPT extends Function {
    
    private static final int[] paramClasses = new int[]{
            2,
            2,
    	};
    	
    public INTERCEPT() {
    	missArgPolicy = 1;
		missArg = MISS_ARG_AS_VALUE_ERR;
  		setparamDefIndex((byte) 9);
  		setParamTypeIndex((byte) 17);
  	}
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
        		               int col, int existRow, int existCol,
        		               byte option,boolean arrayEntered) 
    {
    	Object result = null;
    	try{
    	    double[][] paraDouble = CVFuncUtility.getMutalDoubleArray(book, sheetIndex, params[0], params[1], true);
    		result = new Double(intercept(paraDouble[0], paraDouble[1]));
    		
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

    public double intercept(double[] knownYs, double[] knownXs) throws FunctionException {
	    double meanX = 0;
        double meanY = 0;
		int i, n = knownXs.length;	

        if(n != knownYs.length){
            throw new FunctionException((byte) 6);
        }
        
        for(i = 0; i < n; ++i){
            meanX += knownXs[i];
            meanY += knownYs[i];
        }
        // Empty input makes both means 0/0 = NaN, so the result check reports error 1.
        meanX /= n;
        meanY /= n;
        double sumQx = 0;
        double sumQxQy = 0;
        for(i = 0; i < n; ++i){
            double qx = knownXs[i] - meanX;
            double qy = knownYs[i] - meanY;
            sumQxQy += qx * qy;
        	sumQx += qx * qx;
        }

        // The slope is the sum of deviation products over the sum of squared X deviations, and the
        // line passes through the two means. For X {1, 2, 3} and Y {2, 4, 6} the slope is 4 / 2 =
        // 2 and the intercept is 4 - 2 * 2 = 0. Identical X values make the slope's denominator
        // zero and end in error 1.
        double result = meanY - (sumQxQy / sumQx)* meanX;
        if(Double.isInfinite(result)|| Double.isNaN(result)){
            throw new FunctionException((byte) 1);
        }
        return result;
	}
}
