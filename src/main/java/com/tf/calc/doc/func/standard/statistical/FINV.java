/*
 * Computes the inverse of the F distribution by finding the x at which
 * BETADIST.incbeta(freedom2/2, freedom1/2, freedom2/(freedom2 + x*freedom1)) equals the
 * probability p. finv first widens the interval [0, 1] until that difference changes sign, then
 * narrows it with Brent's method. Both stages share the end points a and b and their differences
 * va and vb, and each stage allows at most MAXIT steps. get reads the three arguments as numbers
 * and turns any FunctionException into a CVErr carrying its error type.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This function inverts the F probability distribution: if p = FDIST(x,...), then FINV(p,...) = x.
 */
public class FINV extends Function {
    
    private static final int[] paramClasses = new int[] {
        1,
        1,
        1
    };
    
    /**
     * This constructor initializes member variables.
     */
    public FINV() {
        missArgPolicy = 1;
        
        setparamDefIndex( (byte)10 );
         setParamTypeIndex( (byte)1 );
    }
    
    /**
     * calculates FINV.
     */
    public double finv(final double p, final double freedom_1, 
                            final double freedom_2) throws FunctionException {
        // E is the absolute part and EPS the relative part of the convergence tolerance used by
        // Brent's method below.
        final double E = 1.0e-7;
        final double EPS = 3.0e-7;
        final int MAXIT = 100;
        
        double result = 0.0d;
        
        // A probability outside [0, 1], or degrees of freedom below 1 or above 1e10, yields error
        // type 5.
        if (   p < 0.0d || p > 1.0d
            || freedom_1 < 1.0d || freedom_1 > 10000000000.0d
            || freedom_2 < 1.0d || freedom_2 > 10000000000.0d) {
            throw new FunctionException( (byte)5 );
        }

        final long freedom1 = longValue(freedom_1);
        final long freedom2 = longValue(freedom_2);
        
        // The end points are answered directly, without any search: p of 0 gives 1.0E+9 and p of 1
        // gives 0.
        if ( p == 0.0 ){
            result = new Double( 1.0E+9d );
        } else if ( p == 1.0 ){
            result = new Double( 0.0d );
        } else{
            // bracket the root
            double a = 0.0d;
            double b = 1.0d;
            // va and vb are the signed differences from p at the two ends; a root lies between
            // them once their product is negative.
            double va = BETADIST.incbeta( 0.5 * freedom2, 0.5 * freedom1, 
                                freedom2 / (freedom2 +  a * freedom1) ) - p;
            double vb = BETADIST.incbeta( 0.5 * freedom2, 0.5 * freedom1, 
                                freedom2 / (freedom2 +  b * freedom1) ) - p;
            int j = 0;
            for ( j = 1; j <= MAXIT; j++ ){
                if ( (va * vb) < 0.0d ){
                    break;
                }
                
                // Moves the end with the smaller difference away from the other end by 1.6 times
                // the current width; from a = 0 and b = 1 this gives either a = -1.6 or b = 2.6.
                if ( Math.abs( va ) < Math.abs( vb ) ){
                    a += 1.6 * ( a - b );
                    va = BETADIST.incbeta( 0.5 * freedom2, 0.5 * freedom1, 
                            freedom2 / (freedom2 +  a * freedom1) ) - p;
                } else{
                    b += 1.6 * ( b - a );
                    vb = BETADIST.incbeta( 0.5 * freedom2, 0.5 * freedom1, 
                            freedom2 / (freedom2 +  b * freedom1) ) - p;
                }
            }

            // j exceeds MAXIT only when all 100 expansions ran without a sign change, so no
            // bracket was found.
            if ( j > MAXIT ){ 
                throw new FunctionException( (byte)5 );
            }
            
            // Brent's method
            double c  = b;
            double vc = vb;            
            double d  = 0.0d; 
            double e  = 0.0d;
            double tol = 0.0d; 
            double xm = 0.0d;
            
            int iter = 0;
            for (iter = 1; iter <= MAXIT; iter++) {
                // Keeps c on the other side of the root from b; when they share a sign, c takes
                // a's place and both step sizes reset to the full width.
                if (((vb > 0.0) && (vc > 0.0)) || ((vb < 0.0) && (vc < 0.0))) {
                    c = a;
                    vc = va;
                    d = (e = (b - a));
                }
                // Swaps so that b always holds the estimate with the smaller difference and c
                // holds the other end of the bracket.
                if (Math.abs(vc) < Math.abs(vb)) {
                    a = b;
                    b = c;
                    c = a; 
                    va = vb; 
                    vb = vc; 
                    vc = va;
                }
                
                // For b = 2 the tolerance is 2*3e-7*2 + 0.5e-7 = 1.25e-6.
                tol = 2.0 * EPS * Math.abs(b) + 0.5 * E;
                xm  = 0.5 * (c - b);
                
                // Stops once half the bracket fits within the tolerance or b is an exact root.
                if (Math.abs(xm) <= tol || vb == 0.0 ) {
                    result  = b;
                    break;
                }
                
                // Interpolation is tried only when the step before last exceeded the tolerance and
                // the difference is shrinking.
                if (Math.abs(e) >= tol && Math.abs(va) > Math.abs(vb)) {
                    double s = vb / va;
                    // numerator and denominator of the interpolation step
                    double num;
                    double den;
                    // With only two distinct points (a equal to c) this is a secant step;
                    // otherwise it is inverse quadratic interpolation through a, b and c.
                    if (a == c) {
                        num = 2.0 * xm * s;
                        den = 1.0 - s;
                    } else {
                        double q = va / vc;
                        double r = vb / vc;
                        num = s * ((2.0 * xm * q * (q - r)) 
                            - ((b - a) * (r - 1.0)));
                        den = ((q - 1.0) * (r - 1.0) * (s - 1.0));
                    }
                    // Normalises the signs so that num is non-negative and den carries the step
                    // direction.
                    if (num > 0.0) {
                        den = -den;
                    }
                    num = Math.abs(num);
                    final double min1 = 3.0 * xm * den - Math.abs(tol * den);
                    final double min2 = Math.abs(e * den);
                    // The interpolated step is kept only if it stays well inside the bracket and
                    // is less than half the step before last; otherwise the step bisects by xm.
                    if (2.0 * num < (min1 < min2 ? min1 : min2)) {
                        e = d;
                        d = num / den;
                    } else {
                        d = (e = (xm));
                    }
                } else {
                    d = (e = (xm));
                }

                a = b;
                va = vb;
                // A step shorter than tol is replaced by a step of exactly tol toward c, so b
                // always moves.
                b = (Math.abs(d) > tol) ? b + d
                                        : b + (xm > 0.0 ? Math.abs(tol) : -Math.abs(tol));
                vb = BETADIST.incbeta( 0.5 * freedom2, 0.5 * freedom1, 
                        freedom2 / (freedom2 +  b * freedom1) ) - p;
            }

            // Running MAXIT passes without converging reports error type 5.
            if ( iter > MAXIT ){ 
                throw new FunctionException( (byte)5 );
            }

            return result;            
        }
        
        return result;
    }

    /**
     * Calls the get function of the FINV function and returns the result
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

            final double x = paramConv.getDoubleValue( params[0] );
            final double freedom_1 	= paramConv.getDoubleValue( params[1] );
            final double freedom_2 	= paramConv.getDoubleValue( params[2] );
            
            // calculate the result
            result = new Double( finv(x, freedom_1, freedom_2) );
        } catch (FunctionException ex) {
            // A FunctionException keeps its error type; any other throwable becomes error type 2,
            // with a stack trace printed only in debug mode.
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
