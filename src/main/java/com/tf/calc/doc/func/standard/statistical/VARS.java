/*
 * Sample variance computed as (n·Σx² − (Σx)²)/(n(n−1)). Zero or one value makes the denominator
 * zero and throws code 1, and a non-finite result throws code 5.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.calc.doc.func.basic.math.SUM;
import com.tf.calc.doc.func.standard.math.SUMSQ;
import com.tf.cvcalc.base.func.FunctionException;

public class VARS {

	public synchronized static double variance(double[] Arr) throws FunctionException {
				double sum = SUM.sum(Arr);
				double denominator;

				double var = (SUMSQ.sumsq(Arr) * Arr.length - (sum * sum));
				denominator = Arr.length * (double) (Arr.length - 1);
				if (denominator == 0) {
					throw new FunctionException((byte) 1);
				}
				var /= denominator;
				if (Double.isInfinite(var) || Double.isNaN(var)) {
					throw new FunctionException((byte) 5);
				}
				return var;
	}
}
