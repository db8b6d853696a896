/*
 * Spreadsheet function that averages a data set after dropping the same number of smallest and
 * largest values. get collects args[0] as a double array and args[1] as the fraction to drop, then
 * trimmean sorts, trims and averages. A FunctionException becomes a CVErr of its type, and any
 * other Throwable becomes CVErr code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class TRIMMEAN extends Function
{
	private static final int[] paramClasses = new int[]{
    3,1
  };

  public TRIMMEAN()
  {
    super();
    missArgPolicy = 1;
    setparamDefIndex((byte) 42);
    setParamTypeIndex((byte) 1);
  }

  public final static synchronized double trimmean(double a[], double percent) throws FunctionException{
    if ( percent<0 || percent>=1 ) throw new FunctionException((byte) 5);
    a = QSORT.sort(a);
    double 	sum = 0.0;
    // n values are cut from each end, rounded down. For example, 10 values with percent 0.25 give
    // 10*0.25/2 = 1.25, so n is 1 and the mean covers the middle 8.
    int n = (int) (a.length * percent / 2);
    for(int	i= n; i < a.length-n; i++)
    	sum += a[i];

    // Because percent is below 1, 2n is below the length, so only an empty array reaches this
    // error 1 branch.
    if (a.length - n * 2 == 0)
        throw new FunctionException((byte) 1);

    double t = sum / (a.length - n * 2);

    if(Double.isInfinite(t) || Double.isNaN(t))
    	throw new FunctionException((byte) 5);

    return t;
  }

    protected final Object get(CVBook wb, Object args[], int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArray){
    try
    {
        DoubleArrayParamConverter conv = getDoubleArrayParamConverter(wb);
        conv.init(sheetIndex, args[0]);
        double[] a = conv.getDoubleValues();

        DoubleParamConverter conv2 = getDoubleParamConverter(wb);
        conv2.init(sheetIndex, row, col);
      double percent = conv2.getDoubleValue(args[1]);

      return new Double(trimmean(a, percent));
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

    public Object[][] getResultArraySpace(Object args[]){
    return CVFormulaOperation.getResultArraySpaceOfValue(this, args);
  }
}
