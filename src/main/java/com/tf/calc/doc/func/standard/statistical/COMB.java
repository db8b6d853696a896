package com.tf.calc.doc.func.standard.statistical;

import com.tf.cvcalc.base.func.FunctionException;

/**
 * The class, COMB, provides the binomial coefficient function, combin().
 */

public class COMB {
	
    /*
     * Returns the binomial coefficient of n over k, computed as
     * n*(n-1)*... / (1*2*...) with no more factors than min(k, n-k)
     * @param k
     * 		the number of chosen items
     * @param n
     * 		the number of items
     * @return
     * 		the binomial coefficient of n over k
     * @throws FunctionException
     * 		if the result is not finite
     */
    
    public static synchronized double combin(long k, long n) throws FunctionException
    {
        double result = 1.0;
        // Uses C(n, k) = C(n, n-k) so the loop needs fewer factors: k = 8, n = 10 gives 10/1 * 9/2
        // = 45. A negative k2n runs no factors and gives 1.0.
        long k2n = k > n / 2 ? n - k : k;
        
        for (int i = 1; i <= k2n; i++, n--)
            result =  result * n / i;

        if ( Double.isInfinite(result)  || Double.isNaN(result) )
            throw new FunctionException((byte) 5);
            
        return result;
    }
}
