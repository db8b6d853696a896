/*
 * Spreadsheet function that returns the Student t distribution tail probability for x, degrees of
 * freedom and a tails count. get converts the three arguments to doubles and tdist computes the
 * value from BETADIST.incbeta. A FunctionException becomes a CVErr of its error type, and any
 * other Throwable becomes CVErr code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class TDIST extends Function
{
	private static final int[] paramClasses = new int[]{
    1,1,1
  };

  public TDIST()
  {
    super();
    missArgPolicy = 1;
    setparamDefIndex((byte) 10);
    setParamTypeIndex((byte) 1);
  }

  protected final Object get(CVBook wb, Object args[], int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArray){
    try
    {
        DoubleParamConverter conv = getDoubleParamConverter(wb);
        conv.init(sheetIndex, row, col);

       double x = conv.getDoubleValue(args[0]);
       double df = conv.getDoubleValue(args[1]);
       double tails = conv.getDoubleValue(args[2]);

       return new Double(tdist(x,df,tails));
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

  public double tdist(double x, double df, double tails) throws FunctionException
  {
    // Negative x, df below 1 and tails outside 1..2 give error 5. A tails value such as 1.5 passes
    // and is treated as two-tailed, since only exactly 1 halves the result.
    if (x < 0 || df < 1 || tails < 1 || tails > 2)
        throw new FunctionException((byte) 5);

    //tdist = betacdf(1/(1+x^2/df), df/2, 1/2)
    double tdist = BETADIST.incbeta((df * .5), .5, (df / (x * x + df)));

    // One tail is half the two-tailed value because the t distribution is symmetric.
    if (tails == 1)
        tdist = tdist * .5;

    if (Double.isInfinite(tdist) || Double.isNaN(tdist))
        throw new FunctionException((byte) 5);

    return tdist;
  }
}
