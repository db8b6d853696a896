/*
 * Spreadsheet function that finds the t value whose two-tailed probability for df degrees of
 * freedom equals p. get converts the two arguments and passes them to tinv. tinv first widens an
 * interval until the probability minus p changes sign across it, then narrows that interval with
 * Brent's root finder. A FunctionException becomes a CVErr of its type, and any other Throwable
 * gives code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class TINV extends Function
{
	private static final int[] paramClasses = new int[]{
    1,1
  };

  public TINV()
  {
    super();
    missArgPolicy = 1;
    setparamDefIndex((byte) 1);
    setParamTypeIndex((byte) 1);
  }

  protected final Object get(CVBook wb, Object args[], int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArray){
    try
    {
        DoubleParamConverter conv = getDoubleParamConverter(wb);
        conv.init(sheetIndex, row, col);
        conv.setExternalStringError(true);

       double p = conv.getDoubleValue(args[0]);
       double df = conv.getDoubleValue(args[1]);

       return new Double(tinv(p,df));
    }
    catch (FunctionException e)
    {
        return new CVErr(e.getErrorType());
    }
    catch (Throwable e)
    {
        if (com.tf.base.Debug.isDebug())
            e.printStackTrace();
        return new CVErr((byte) 2);
    }
  }

    public int[] getParamClasses() {
      return paramClasses;
    }

    public int getReturnClass() {
      return 1;
    }

    /*
     * Brackets the root first, then refines it with Brent's method.
     */
    public double tinv(double p, double df) throws FunctionException
    {
      // Only df below 1 or p outside 0..1 is rejected here; failing to bracket or converge later
      // also gives error 5.
      if (df < 1 || p < 0 || p > 1)
          throw new FunctionException((byte) 5);

            // MAXIT caps both loops; EPS scales the tolerance with |b| and EPS1 adds an absolute
            // floor, and the two combine in tol1.
            int MAXIT = 100;
            double EPS = 3.0e-07;
            double EPS1 = 1.0e-07;

            double a = 0.0, b = 1.0;
            double x = a;

            // f(x) is the two-tailed probability at x minus p, first evaluated at the bracket ends
            // 0 and 1.
            double fa = BETADIST.incbeta(df, .5, (df / (x * x + df))) - p;
            x = b;

            double fb = BETADIST.incbeta((0.5 * df), .5, (df / (x * x + df))) - p;

            int k;
            for (k = 1; k <= MAXIT; k++) {
                if (fa * fb < 0)
                    break;
                // The end whose |f| is smaller moves outward by 1.6 times the interval width. From
                // a = 0, b = 1, moving b gives 2.6 and moving a gives -1.6; a negative end works
                // because f depends only on x².
                if (Math.abs(fa) < Math.abs(fb))
                    fa = BETADIST.incbeta(df, .5, (df / ((a = a + 1.6 * (a - b)) * a + df)))
                            - p;
                else
                    fb = BETADIST.incbeta((0.5 * df), .5, (df / ((b = b + 1.6 * (b - a)) * b + df)))
                            - p;
            }
            if (k > MAXIT)
                throw new FunctionException((byte) 5);

            double d = 0.0;
            double e = 0.0;
            double c = b;
            double fc = fb;

            int iter;
            for (iter = 1; iter <= MAXIT; iter++) {
                // If b and c lie on the same side of the root, c is reset to a so that [b, c]
                // brackets it again, and the step history d, e restarts at the full width.
                if (fb > 0.0 && fc > 0.0 || fb < 0.0 && fc < 0.0) {
                    c = a;
                    e = d = b - a;
                    fc = fa;
                }
                // Swaps so that b holds the point with the smaller |f|, the current best estimate.
                if (Math.abs(fc) < Math.abs(fb)) {
                    a = b;
                    b = c;
                    c = a;
                    fa = fb;
                    fb = fc;
                    fc = fa;
                }
                // For b = 2, tol1 = 2*3e-7*2 + 0.5e-7 = 1.25e-6; the loop stops once half the
                // bracket width is within this or f(b) is exactly 0.
                double tol1 = 2.0 * EPS * Math.abs(b) + 0.5 * EPS1;
                double xm = (c - b) * .5;

                if (Math.abs(xm) <= tol1 || fb == 0.0)
                    break;
                // Interpolation is tried only when the step before last was at least tol1 and |f|
                // fell. With a == c it is a secant step; otherwise it is inverse quadratic
                // interpolation through a, b and c.
                if (Math.abs(e) >= tol1 && Math.abs(fa) > Math.abs(fb)) {
                    double p1, q;

                    double s = fb / fa;
                    if (a == c) {
                        p1 = 2.0 * xm * s;
                        q = 1.0 - s;
                    } else {
                        q = fa / fc;
						double fg = fb / fc;
                        p1 = s * (2.0 * xm * q * (q - fg) - (b - a) * (fg - 1.0));
                        q = (q - 1.0) * (fg - 1.0) * (s - 1.0);
                    }
                    if (p1 > 0.0)
                        q = -q;
                    p1 = Math.abs(p1);
                    double min1 = 3.0 * xm * q - Math.abs(tol1 * q);
                    double min2 = Math.abs(e * q);
                    // The interpolated step p1/q is taken only when it stays well inside the
                    // bracket and is under half of the step before last; otherwise the code
                    // bisects with d = xm.
                    if (2.0 * p1 < (min1 < min2 ? min1 : min2)) {
                        e = d;
                        d = p1 / q;
                    } else {
                        d = xm;
                        e = d;
                    }
                } else {
                    d = xm;
                    e = d;
                }
                a = b;
                fa = fb;
                // A step smaller than tol1 is replaced by tol1 toward c, so b always moves and the
                // next f is a new value.
                b += Math.abs(d) > tol1 ? d : (xm > 0.0 ? Math.abs(tol1) : -Math.abs(tol1));

                fb = BETADIST.incbeta((0.5 * df), .5, (df / (b * b + df))) - p;
            }
            if (iter > MAXIT)
                throw new FunctionException((byte) 5);

            if (Double.isInfinite(b) || Double.isNaN(b))
                throw new FunctionException((byte) 5);

            return b;
    }
}
