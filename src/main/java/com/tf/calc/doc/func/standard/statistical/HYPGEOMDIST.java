/*
 * Computes a hypergeometric probability from four numeric arguments, read in order as x, n, m and
 * N. get converts each argument with a DoubleParamConverter. hypgeomdist checks the range,
 * converts the values to int, validates the combination and forms the ratio of three COMB.combin
 * results. A FunctionException becomes a CVErr of its type, and any other failure becomes error 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class HYPGEOMDIST extends Function {
    

    private static final int[] paramClasses = new int[]{
            1,
            1,
            1,
            1,
        };
    
    public HYPGEOMDIST() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 33);
        setParamTypeIndex((byte) 1);
    }
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
                                int col, int existRow, int existCol,
                                byte option,boolean arrayEntered) 
    {
        Object result = null;
        try{
            DoubleParamConverter converter = getDoubleParamConverter(book);
            
            converter.init(sheetIndex, row, col);
            double x = converter.getDoubleValue(params[0]);
            double n = converter.getDoubleValue(params[1]);
            double m = converter.getDoubleValue(params[2]);
            double N = converter.getDoubleValue(params[3]);
            result = new Double(hypgeomdist(x, n, m, N));
            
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

    /**
     * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
     */
    public int[] getParamClasses() {
        return paramClasses;
    }
    
    
    public int getReturnClass() {
        return 1;
    }

    public double hypgeomdist(double x, double n, double m, double N) throws FunctionException {
        double ret;
                // Values above Integer.MAX_VALUE are refused before the int conversion.
                if(x > Integer.MAX_VALUE || n > Integer.MAX_VALUE || m > Integer.MAX_VALUE || N > Integer.MAX_VALUE){
                    throw new FunctionException((byte) 5);
                }

                int x1 = intValue(x);
                int n1 = intValue(n);
                int m1 = intValue(m);
                int N1 = intValue(N);
                if(!isValidParams(x1, n1, m1, N1)){
                    throw new FunctionException((byte) 5);
                }

                ret = (COMB.combin(x1, m1) * COMB.combin(n1 - x1, N1 - m1)) / COMB.combin(n1, N1);

		// A ratio that overflows or is undefined also gives error 5.
		if(Double.isInfinite(ret)|| Double.isNaN(ret)){
		    throw new FunctionException((byte) 5);
		}
		
		return ret;
    }
    
    public boolean isValidParams(int x, int n, int m, int N){
        // x must lie between max(0, n - N + m) and min(n, m), and n and m must each lie between 0
        // and N. For x = 1, n = 4, m = 3, N = 5 the lower bound is 2, so these arguments are
        // rejected.
        return (x >= 0 && x <= Math.min(n, m) && x >= Math.max(0, n - N + m)) &&
               (n >= 0 && n <= N) &&
               (m >= 0 && m <= N) &&
               (N >= 0);
    }
}
