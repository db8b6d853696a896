/*
 * Returns LINEST's result table for y data transformed by Statistics.convertExpLog, with the
 * coefficient row exponentiated. get reuses LINEST's dereferencing, checks, conversion and
 * preProcessing in the same order. It applies the column-count dimension check instead of the
 * row-count one and skips LINEST's argument type checks, so preProcessing supplies 1..n for an
 * omitted second matrix.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

public class LOGEST extends Function
{

    private static final int[] paramClasses = { 3, 3, 3, 3 };
    private static final int[] realParamClasses = { 2, 2, 1, 1 };

    public LOGEST()
    {
        // LINEST, LOGEST에서 b1=true, b2=false가 기본값이다.
        missArgPolicy = 1;

        setparamDefIndex ((byte) 0x45);      
        setParamTypeIndex ((byte) 0x1f);      
    }

    /**
     * LINEST의 계산결과를 이용하여 b, m 값을 재조정한다.
     */
    public static final Object[][] logest(Object[] args) throws FunctionException
    {
        // args[0] is y, args[1] is x
        args[0] = Statistics.convertExpLog((Object[][]) args[0], 0);
        // A null from the transformation maps to error code 2 before any fitting.
        if(args[0] == null)
            throw new FunctionException((byte) 0x2);

        Object[][] temp;
        // temp and result are the same array, so the edits below change what is returned.
        Object[][] result = (temp = (Object[][]) LINEST.linest(args));

        // Only row 0, the coefficients, is exponentiated; the statistics rows keep LINEST's
        // values.
        for(int k = 0; k < temp[0].length; k++)
            temp[0][k] = new Double(Math.exp(((Double) temp[0][k]).doubleValue()));

        // temp2 only supplies the row count. NaN cells in any row, including exp of NaN, become a
        // CVErr with code 6.
        Object[][] temp2 = new Object[temp.length][];
        for(int i = 0; i < temp2.length; i++)
        {
            for(int j = 0; j < temp[0].length; j++)
            {
                if(Double.isNaN(((Number) temp[i][j]).doubleValue()))
                    temp[i][j] = (Object) new CVErr((byte) 0x6);
            }
        }

        return result;
    }

    /**
     * 수식계산의 실질적인 결과 타당도계산, 연산을 한다.
     */
    @Override
    protected final Object get(CVBook book, Object[] arg, int sheet, int calcRow, int col, int existRow, int existCol, byte option, boolean isArray)
    {
        Object value;

        try
        {
            arg = LINEST.dereference(book, sheet, arg);
            // true selects the column-count comparison in checkRefError.
            LINEST.checkRefError(arg, true);
            LINEST.checkAnotherError(arg);
            value = logest(LINEST.preProcessing(LINEST.dbl2DToDbl2DObjects(arg)));
        }
        catch(FunctionException e)
        {
            value = new CVErr(e.getErrorType());
        }
        catch(Throwable e)
        {
            // Any other throwable, such as a cast failure, becomes code 2, and the stack trace is
            // printed only in debug mode.
            if(Debug.isDebug())
                e.printStackTrace();
            value = new CVErr((byte) 0x2);
        }

        return value;
    }

    /**
     * MissArg이 존재할경우 리턴 오브젝트 값을 정의한다.
     */
    @Override
    public Object getMissArg(int index)
    {
        return index == 0 ? MISS_ARG_AS_VALUE_ERR
        : index == 1 ? MISS_ARG_AS_OMITTED
        : index == 2 ? MISS_ARG_AS_TRUE : MISS_ARG_AS_FALSE; // 논리값이다.
    }

    @Override
    public int[] getParamClasses()
    {
        return paramClasses;
    }

    @Override
    public int[] getRealParamClasses()
    {
        return realParamClasses;
    }

    @Override
    public int getReturnClass()
    {
        return 2;
    }

}
