package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * BETAINV - Returns the inverse of the cumulative beta probability density function.
 * 
 * statisticInverse() is shared by the inverses of the beta, gamma and gaussian distributions.
 * It searches the root of
 *      f(x * dstepSrcL) * dfromY - dy0
 * by expanding the starting interval [0, 1] until the function values differ in sign
 * and then applying a combined bisection/interpolation method.
 * BETAINV scales the result of the beta inverse to the range [A, B].
 */

public class BETAINV extends Function {
    
    public BETAINV() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 28);
        setParamTypeIndex((byte) 1);
    }
    
    // parameter classes
    private static final int[] paramClasses = {
            1, //prob
            1, //alpha
            1, //beta
            1, //A
            1 //B
            };

    /**
     * Returns the inverse of the cumulative beta distribution.
     * 
     * @param prob
     * 		probability
     * @param dA
     * 		the alpha parameter of the distribution
     * @param dB
     * 		the beta parameter of the distribution
     * @param dstartDiff
     * 		the lower bound of the interval
     * @param dstopDiff
     * 		the upper bound of the interval
     * @return 
     * 		the inverse value 
     * @throws FunctionException 
     * 		if a parameter is out of range
     */
    public static synchronized double betainv(double prob, double dA, double dB, double dstartDiff, double dstopDiff) throws FunctionException
    {
        // alpha and beta must be positive, prob strictly inside (0, 1) and A below B. Anything
        // else, including prob exactly 0 or 1, gives error 5.
        if(dA <= 0.0 || dB <= 0.0 || prob <= 0.0 || prob >= 1.0 || (dstartDiff >= dstopDiff))
            throw new FunctionException((byte) 5);
        
        // kfunc 0 searches the incomplete beta on [0, 1] with no input or output scaling. The root
        // is then mapped linearly onto [A, B]: x = 0.25 with A = 2, B = 6 gives 0.25 * 4 + 2 = 3.
        // A failed search returns 0.0, which maps to A.
        return (statisticInverse(dA, dB, 1.0F, 1.0F, prob, 0)* (dstopDiff - dstartDiff)) + dstartDiff;
    }

    // Calculates the incomplete gamma function  P(a, x),
    // choosing the series or the continued fraction depending on x.
    public static synchronized double gammp(double a, double x)
    {
        // The series converges fast below a + 1 and the continued fraction above it. Each branch
        // yields the other tail through P = 1 - Q.
        return (x < (a + 1.0)) ?  gser(a,x) : (1.0 - gcf(a, x));
    }
    
    // Calculates the incomplete gamma function  Q(a, x),
    // choosing the series or the continued fraction depending on x.
    public static synchronized double gammq(double a, double x)
    {
        return (x < (a + 1.0)) ? (1.0 - gser(a, x)) : gcf(a, x);
    }

    // Calculates the cumulative normal distribution by the incomplete gamma function
    public static synchronized double gaussian(double dX, double dSigma, double dMu)
    {
    	double px = (dMu - dX) / dSigma;
        // As statisticFcns passes them, dMu is the evaluated point and dX the mean. P(0.5, z*z/2)
        // is erf(|z|/sqrt 2), so the sign of px picks the lower or upper half: px = 0 gives 0.5.
        return gammp( 0.5, (px*px) * 0.5) * ((px < 0.0) ? -0.5F : 0.5F) + 0.5F;
    }

    // Calculates the incomplete gamma function Q(a, x) by its continued fraction
    public static synchronized double gcf(double a, double x)
    {
        double result = 0.0;
        try
        {
        	// Modified Lentz evaluation. c starts at infinity so that the first an / c term is
        	// zero and c becomes b.
        	double gln = GAMMALN.gammaln(a);
        	double b = x + 1.0 - a;
        	double c = Double.POSITIVE_INFINITY;
            double d = 1.0 / b;
            double h = d;
            int maxit = 100;
            for (int i = 1; i <= maxit; i++)
            {
            	double an = -i * (i - a);
                b += 2.0;

                d  = an * d + b;
                // No nonzero double has a magnitude below MIN_VALUE, so this only replaces an
                // exact zero. That keeps the following divisions finite.
                if (Math.abs(d) < Double.MIN_VALUE)
                    d = Double.MIN_VALUE;

                c = b + an / c;
                if (Math.abs(c) < Double.MIN_VALUE)
                    c = Double.MIN_VALUE;

                d = 1.0 / d;

                double del = d * c;
                h *= del;
                // Stops when a factor changes h by less than 1e-7 relative. After 100 rounds the
                // current h is used anyway.
                if (Math.abs(del - 1.0) < 0.0000001)
                    break;
            }

            // Prefactor x^a * e^-x / Gamma(a), built in log space so that large a or x do not
            // overflow midway.
            result = h * Math.exp(a * Math.log(x) - x - gln);
        }
        catch (Exception ex) {}
        return result;
    }

    // Calculates the incomplete gamma function P(a, x) by its series
    public static synchronized double gser(double a, double x)
    {
        double result = 0.0;
        try
        {
            double gln = GAMMALN.gammaln(a);
            // P(a, 0) is 0. Returning early also avoids log(0) in the prefactor.
            if (x == 0)
                return 0.0;
            {                    
                double sum;
                double del = sum = 1.0 / a;
                double ap = a;
                int maxit = 100;
                for (int j = 1; j <= maxit; j++)
                {
                	double eps = 0.0000001; 
                    ++ap;
                    del *= x / ap;
                    sum += del;
                    // Converges when the new term is below 1e-7 of the sum. If that never happens
                    // within 100 terms, result stays 0.0.
                    if (Math.abs(del) < Math.abs(sum) * eps)
                    {
                        result = sum * Math.exp(a * Math.log(x) - x - gln);
                        break;
                    }
                }
            }
        }
        catch (Exception ex) {}
        return result;
    }
    
    /**
     * kfunc 0: incomplete beta with shape parameters dpara1, dpara2. kfunc 1 and 2: P and Q for
     * dpara1, where dpara2 is unused. kfunc 3: normal distribution with mean dpara1 and sigma
     * dpara2. Any other kfunc gives 0.0.
     */
    public static synchronized double statisticFcns(double dpara1, double dpara2, double x, int kfunc)
    {
        double result = 0.0;
        switch (kfunc)
        {
            case 0 :
                result = BETADIST.incbeta(dpara1, dpara2, x);
                break;
            case 1 :
                result = gammp(dpara1, x);
                break;
            case 2 :
                result = gammq(dpara1, x);
                break;
            case 3 :
                result = gaussian(dpara1, dpara2, x);
                break;
        }
        return result;
    }

    /**
     * Solves f(x * dstepSrcL) * dfromY = dy0 for x, so x is in the caller's units. CHIINV passes
     * 0.5 so that Q(df/2, x/2) = p is solved for the chi-square value x. Returns 0.0 when no sign
     * change is found or Brent's method does not converge in 100 steps.
     */
    public static synchronized double statisticInverse(double dpara1, double dpara2, double dfromY, double dstepSrcL, double dy0, int kfunc)
    {
        double x0, yL, yH, x1;
        double eps = 1e-7; 
        /* 
         searches the root of statisticFcns(x * dstepSrcL) * dfromY - dy0,
         starting with the interval [0, 1]
        */
        x0 = 0.0;
        yL = statisticFcns(dpara1, dpara2, x0 * dstepSrcL, kfunc)* dfromY - dy0;

        x1 = 1.0;
        yH = statisticFcns(dpara1, dpara2, x1 * dstepSrcL, kfunc) * dfromY - dy0;

        int i;

        /* expands the starting point interval until we find an interval end that gives a function
           value whose sign differs from the first function value's sign */
        for (i = 1; i <= 100; i++)
        {
            if (yL * yH < 0.0)
                break;
            // Moves the end with the smaller residual outward by 1.6 times the width. From [0, 1]
            // the first move gives x0 = -1.6 or x1 = 2.6, so negative arguments can reach the
            // function.
            if (Math.abs(yL) < Math.abs(yH))
            {
                x0 += 1.6 * (x0 - x1);
                yL = statisticFcns(dpara1, dpara2, x0 * dstepSrcL, kfunc)* dfromY - dy0;
            }
            else
            {
                x1 += 1.6 * (x1 - x0);
                yH = statisticFcns(dpara1, dpara2, x1 * dstepSrcL, kfunc)* dfromY - dy0;
            }
        }

        // Only reached when all 100 expansions kept the same sign at both ends.
        if (i > 100)
            return 0.0;

        /* applies a combined bisection/linear interpolation method */
        double a,
            b,
            c,
            d1,
            e,
            fa,
            fb,
            fc,
            m,
            p,
            q,
            r,
            s,
            tol,
            ytmp = 0.0;
        int iter;
        // Brent's method: b is the best estimate, a the previous one, and c the point whose value
        // has the opposite sign to fb.
        b = x1;
        fb = yH;
        a = x0;
        c = b;
        fa = yL;
        fc = fb;
        d1 = e = 0.0;

        for (iter = 1; iter <= 100; ++iter)
        {   /* b and c lie on the same side of the root:
            move c to a and reset the point distance */
            if ((fb > 0.0 && fc > 0.0) || (fb < 0.0 && fc < 0.0))
            {
                c = a;
                fc = fa;
                e = d1 = b - a;
            }
            // if the function value at c is smaller than at b, swap a, b, c so that b is the best approximation
            if (Math.abs(fc) < Math.abs(fb))
            {   /* swapped interval points, Interchange points b and c */
                a = b;
                b = c;
                c = a;
                fa = fb;
                fb = fc;
                fc = fa;
            }
            // Mixed relative and absolute tolerance: b = 2 gives 2 * 1e-7 * 2 + 0.5e-7 = 4.5e-7.
            tol = 2.0 * eps * Math.abs(b) + 0.5 * eps;
            m = 0.5 * (c - b);

            /* converged or b is a root */
            if (Math.abs(m) <= tol || fb == 0.0)
                return b;

            /* Is bisection necessary? */
            if (!(Math.abs(e) >= tol && Math.abs(fa) > Math.abs(fb)))
            {   /* use bisection */
                e = m;
                d1 = e;
            }
            else
            {   /* use inverse quadratic interpolation */
                s = fb / fa;
                if (a == c)
                {
                    // only two distinct points, linear interpolation
                    p = 2.0 * m * s;
                    q = 1.0 - s;
                }
                else
                {
                    // fa, fc, fb distinct
                    q = fa / fc;
                    r = fb / fc;
                    p = s * (2.0 * m * q * (q - r) - (b - a) * (r - 1.0));
                    q = (q - 1.0) * (r - 1.0) * (s - 1.0);
                }
                // Makes p non-negative and moves the sign into q, so that p / q still points
                // toward the root.
                if (p > 0.0)
                    q = -q;
                else
                    p = -p;

                // decide if acceptable
                if (2 * p < Math.min(3 * m * q - Math.abs(tol * q), Math.abs(e * q)))
                {   /* accept the step predicted by the interpolation */
                    e = d1;
                    d1 = p / q;
                }
                else
                {   /* Not acceptable, use bisection */
                    d1 = m;
                    e = m;
                }
            }

            /* save the last value of b in a,
                Set b=b+d1
                note: if d1 is too small, set b=b+tol*sign(m) */
            a = b;
            fa = fb;
            // Steps of at least tol keep b moving even when interpolation predicts a negligible
            // change.
            if (Math.abs(d1) > tol)
                b += d1;
            else
                b += (m > 0 ? Math.abs(tol) : -Math.abs(tol));
            ytmp = statisticFcns(dpara1, dpara2, b * dstepSrcL, kfunc) * dfromY - dy0;
            fb = ytmp;
        }
        return 0.0;
    }
    
    @Override
    protected final Object get(CVBook book, Object[] operands,
            int sheetIndex, int row,int col,int existRow, int existCol, byte option,
            boolean isArray) 
    {
        Object result = null;
        double prob;
        double dstartDiff = 0.0, dstopDiff = 1.0, alpha, beta;
        try  
        {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheetIndex, row, col);
            prob = converter.getDoubleValue(operands[0]);
            alpha = converter.getDoubleValue(operands[1]);
            beta = converter.getDoubleValue(operands[2]);
            
            // A and B go through the converter as well. Without
            // them the range stays [0, 1].
            if (operands.length >= 4) {
                dstartDiff = converter.getDoubleValue(operands[3]);
            }
            if (operands.length == 5) {
                converter.setMissArgValueTo1(true);
            	dstopDiff = converter.getDoubleValue(operands[4]);
            }
            
            result = new Double(betainv(prob, alpha, beta, dstartDiff, dstopDiff));
            
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }

        return result;
    }

    @Override
    public Object getMissArg(int paramIdx) {
        // A missing B (index 4) counts as 1 and any other missing argument as 0, matching the
        // default range [0, 1].
        return paramIdx == 4 ? MISS_ARG_AS_ONE : MISS_ARG_AS_ZERO;
    }
    
    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
