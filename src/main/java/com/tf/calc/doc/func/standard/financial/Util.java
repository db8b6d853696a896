package com.tf.calc.doc.func.standard.financial;

import com.tf.cvcalc.base.func.FunctionException;

/**
 *  Helpers for the financial functions.
 */
public class Util {
 /**
     *  Formula: 
     *  ((1+R)^N-1)/R if R is not 0
     *  sum of (1+R)^(N-i) for i = 1..N if R is 0
     *  @param  rate   the interest
     *  @param  nper   the number of payments for an annuity
     *  @return double the future value interest factor of an annuity
     */
     public static double fvifa( double rate, double nper )  throws FunctionException {
        double retVal = 0.0;
        // With a zero rate, every term is pow(1, ...) = 1, so the loop just counts i from 1 up to
        // nper. For example, nper 3 gives 3, nper 2.7 gives 2, and any nper below 1 gives 0.
        if (rate == 0.0) {
            for (int i=1; i<=nper; i++)
                retVal += Math.pow(1.0 + rate,nper - i);

            if ( Double.isInfinite(retVal) || Double.isNaN(retVal))
                throw new FunctionException((byte) 5);
        } else {
            // Non-zero rate uses the closed form. Example: rate 0.1 with nper 2 gives (1.21 - 1) /
            // 0.1 = 2.1. A fractional nper is used as the exact exponent here.
            retVal = Math.pow(1.0 + rate, nper);
            retVal = (retVal - 1.0) / rate;
            if ( Double.isInfinite(retVal) || Double.isNaN(retVal))
                throw new FunctionException((byte) 5);
        }
        return retVal;
    }
    
     /**
     *  Formula: (1.0+rate) ^ nper
     *  @param  rate    the interest
     *  @param  nper    the number of periods
     *  @return double (1.0+rate) raised to nper
     */
    public static double pvif( double rate, double nper )  throws FunctionException 
    {
        // Overflow, or a base of 0 or below raised to a negative or fractional nper, gives
        // Infinity or NaN, which is reported as error 5.
        double retVal = Math.pow((1.0 + rate), nper);
        
        if ( Double.isInfinite(retVal) || Double.isNaN(retVal) ) {
            throw new FunctionException((byte) 5);
        }
            
        return retVal;
    }
}
