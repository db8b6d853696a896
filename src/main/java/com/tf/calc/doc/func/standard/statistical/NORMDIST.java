/*
 * Computes the normal distribution's density or its cumulative probability. get reads x, mean,
 * standard deviation and the cumulative flag; normdist checks the bounds and calls calc, and any
 * infinite or NaN outcome becomes error type 5. The cumulative case integrates the density
 * numerically between mean and x, then adds that area to 0.5 or subtracts it. A missing cumulative
 * argument is taken as false, and other missing arguments as zero.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

public class NORMDIST extends Function {

	/**
	 * Bounds the subdivision count tried in calc. PRECISION is the difference between consecutive
	 * integral estimates at which calc stops.
	 */
	public static final int MAX_ITER = 100;
	public static final double PRECISION = 1.0e-10d;

    private static final int[] paramClasses = { 1, 1, 1,
	    1 };

    public NORMDIST() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 35);
        setParamTypeIndex((byte) 9);
    }

    private static double calc(double x, double mean, double sd, boolean cumulative) {
		// The eight weights sum to 1, so each segment's contribution is its width d times a
		// weighted average of the eight sampled density values.
		double[] c = new double[8];
		double[] e = new double[8];

		// integration weights, symmetric over the 8 sample points
		c[7] = 0.043460648; c[0] = 0.043460648;
		c[6] = 0.207002315; c[1] = 0.207002315;
		c[5] = 0.0765625; c[2] = 0.0765625;
		c[4] = 0.172974537; c[3] = 0.172974537;

		double rst;
		if (cumulative) {
			if (x == mean) {
				rst = 0.5;
			}
			else {
				double a,b;
				if (x < mean) {
					a = mean; b = x;
				}
				else {
					a = x; b = mean;
				}

				// integrate the density between mean and x, refining the subdivision until it converges
				double pP = 10;
				for (int ic_iter = 1; ic_iter < MAX_ITER; ic_iter++) {
					double d = (a - b) / ic_iter;
					double h = d / 7.0;
					double sc = 0;
					for (int ie_iter = 1; ie_iter < 1 + ic_iter; ie_iter++) {
						double t1 = 0;
						for (int it_iter = 0; it_iter < 8; it_iter++) {
							double x1 = (ie_iter - 1) * d + b + it_iter * h;
							e[it_iter] = Math.exp((x1 - mean) * -(x1 - mean) / sd / sd / 2.0);
							t1 += c[it_iter] * d * e[it_iter];
						}
						sc += t1;
					}

					if (Math.abs(pP - sc) < PRECISION) {
						if (x < mean) {
							// sc is the area under exp(-(t - mean)^2 / (2 sd^2)). Dividing it by
							// sd * 2.506628275 turns it into a probability, which is subtracted
							// below the mean and added above it.
							rst = 0.5 - sc / sd / 2.506628275;
						}
						else {
							rst = 0.5 + sc / sd / 2.506628275;
						}
						return rst;
					}
					else {
						pP = sc;
					}
				}

				// Reached when 99 passes never converge, in which case the caller receives 0.0.
				return 0.0;
			}
		}
		else {
			// Density exp(-(x - mean)^2 / (2 sd^2)) / (sd * 2.506628275); for example, x = mean
			// with sd = 1 gives about 0.3989.
			rst = Math.exp((x - mean) * -(x - mean) / sd / sd / 2.0) / sd / 2.506628275;
		}
		return rst;
    }

    public static double normdist(double x, double mean, double sd, boolean cumulative)
	    throws FunctionException {

		if (cumulative) {
            // Cumulative inputs must keep x strictly within mean ± 2^31 * sd. This check runs
            // before the sd <= 0 test.
            double a = (Math.pow(2, 31) * sd) + mean;
            double b = (Math.pow(2, 31) * sd - mean) * -1;
			if (x >= a || x <= b) {
            	throw new FunctionException((byte) 5);
			}
		} 

		if (sd <= 0){
        	throw new FunctionException((byte) 5); 
		}

	    double ret = calc(x, mean, sd, cumulative);

    	if (Double.isInfinite(ret) || Double.isNaN(ret)) {
        	throw new FunctionException((byte) 5);
        }

        return ret;
    }

    @Override
    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
	    int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object retVal = null;
        try {
            DoubleParamConverter dpc = getDoubleParamConverter(book);
            dpc.init(sheet, row, col);
            double x = dpc.getDoubleValue(operands[0]);
            double mean = dpc.getDoubleValue(operands[1]);
            double standard_dev = dpc.getDoubleValue(operands[2]);

            LogicalParamConverter lpc = getLogicalParamConverter(book);
            lpc.init(sheet, row, col);
            boolean cumulative = lpc.getLogicalValue(operands[3]);

            retVal = new Double(normdist(x, mean, standard_dev, cumulative));
        } catch (FunctionException e) {
            retVal = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            retVal = new CVErr((byte) 2);
        }
        return retVal;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public Object getMissArg(int argPos) {
    	// Position 3 is the cumulative flag.
    	return argPos == 3 ? (Object) MISS_ARG_AS_FALSE : MISS_ARG_AS_ZERO;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
