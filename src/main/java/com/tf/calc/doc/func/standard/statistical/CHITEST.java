/*
 * Computes the chi-square test of independence between an observed range and an expected range, as
 * the spreadsheet function CHITEST. get turns each operand into a 2-D object array, rethrows a
 * lone error cell and neutralizes error cells in pairs. It then converts both arrays to doubles
 * with STATISTICAL.convertDOAToDDA and passes them to chitest. chitest sums (observed -
 * expected)^2 / expected over the cells, derives the degrees of freedom from the shape and takes
 * the right-tail probability from CHIDIST.chidist.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the result of a test for independence
 * =CHITEST(<data range>,<expectation range>)
 */

public class CHITEST extends Function {
	
	public CHITEST() {
        setparamDefIndex((byte) 101);
        setParamTypeIndex((byte) 17);
    }
    
    // parameter classes
    private static final int[] paramClasses = {
            2, //data range
            2 //expectation range
            };

    /**
     * Each error cell in either array is replaced by 1.0, together with the cell at the same
     * position in the other array. The pair then adds (1-1)^2/1 = 0 to the statistic but still
     * counts in the table's shape. Both loops index the other array at the same row and column.
     */
    public static final void adjustParameters( Object data[][], Object exps[][] )
	{
		for (int r=0; r<data.length; ++r)
			for (int c=0; c<data[r].length; ++c)
			{
				if ( data[r][c] instanceof IErr )
				{
					data[r][c] = new Double(1.0);
					exps[r][c] = new Double(1.0);
				}
			}
		for (int r=0; r<exps.length; ++r)
			for (int c=0; c<exps[r].length; ++c)
			{
				if ( exps[r][c] instanceof IErr )
				{
					exps[r][c] = new Double(1.0);
					data[r][c] = new Double(1.0);
  				}
			}
	}

	private void checkErrorArray(Object[][] obj) throws FunctionException{
		// Only a 1x1 array holding an error is rejected here, with that error's value; errors
		// inside larger ranges are left to adjustParameters.
		if(obj.length==1 && obj[0].length==1 && obj[0][0] instanceof IErr ){
			throw new FunctionException(((IErr)obj[0][0]).getValue());
		}
	}
	
    private final boolean hasSameOrderAndSameValues( double data1[], double data2[] )
	{
		// Compares element by element; a NaN never equals anything, so arrays containing NaN never
		// match here.
		if (data1.length != data2.length)
			return false;

		for (int i=0; i<data1.length; ++i)
			if (data1[i] != data2[i])
				return false;
		return true;
	}

	private final boolean hasSameOrderAndSameValues( double data1[][], double data2[][] )
	{
		if (data1.length != data2.length)
			return false;

		for (int i=0; i<data1.length; ++i)
			if (!hasSameOrderAndSameValues(data1[i], data2[i]))
				return false;
		return true;
	}

    public double chitest(double dData[][], double dExpc[][]) throws FunctionException
    {
		// Shapes are compared by row count and by the length of the first row only; a mismatch, or
		// a single-cell pair, gives error 6.
		if (dData.length != dExpc.length || dData[0].length != dExpc[0].length)
			throw new FunctionException( (byte) 6 );

		if (dData.length == 1 && dData[0].length == 1)
			throw new FunctionException ( (byte) 6 );

		double ret = 0;

		// Identical arrays short-circuit to probability 1.0 without computing the statistic.
		if (this.hasSameOrderAndSameValues(dData, dExpc))
			ret = 1.0;
		else
		{
			double dChiSq = 0.0;
			int nEqualValue=0;
			int r, iRow = dData.length, iCol = dData[0].length;

			for (r=0; r<iRow; ++r)
			{
				for ( int c=0; c<iCol; ++c )
				{
					// Cells that converted to NaN are skipped but counted, and if every cell is
					// skipped the result is error 1. An expected value of zero also gives error 1.
					if ( Double.isNaN(dData[r][c]) || Double.isNaN(dExpc[r][c]) )
					{
						++nEqualValue;
						continue;
					}
					if (dExpc[r][c] != 0)
						dChiSq = dChiSq + ( Math.pow( (dData[r][c] - dExpc[r][c]), 2.0 ) ) / dExpc[r][c];
					else
						throw new FunctionException( (byte) 1 );
				}
			}
			if (iRow*iCol == nEqualValue)
				throw new FunctionException( (byte) 1 );;

			// A table with several rows and several columns uses (rows-1)*(cols-1); a single row
			// uses cols-1, and a single column uses rows-1. Example: 2x3 gives 2, 1x4 gives 3 and
			// 5x1 gives 4.
			int df = (iRow > 1 && iCol > 1)
				? (iRow-1)*(iCol-1)
				: ((iRow == 1 && iCol > 1)
					? iCol-1
					: iRow-1);
			
			ret = CHIDIST.chidist(dChiSq, df);
			if(Double.isInfinite(ret) || Double.isNaN(ret))
				throw new FunctionException((byte) 5);
		}
        return ret;
    }

	@Override
	protected final Object get( CVBook book,
								Object[] operands,
								int sheetIndex,
								int row,
								int col,
								int existRow,
								int existCol,
								byte option,
								boolean isArray )
	{
		Object result = null;
		double[][] dData;
		double[][] dExpt;
		
		try
		{
			Object arr_objs1[][];
			if( operands[0] instanceof Object[][]) {	   
				arr_objs1 = (operands[0]instanceof Object[][]) ? (Object[][])operands[0] : null;
		    } else if(operands[0] instanceof Number ) {
		       // A single number is wrapped as a 1x1 array, which chitest later rejects with error
		       // 6.
		       arr_objs1 = new Object[][] { new Object[]{ operands[0] }};
		    }else{
		       return operands[0] instanceof IErr ? new CVErr(((IErr)operands[0]).getValue()) : new CVErr((byte) 2);
		    }
			checkErrorArray(arr_objs1);
		    
		    Object arr_objs2[][];
		    if( operands[1] instanceof Object[][]) { 
			    arr_objs2 = (operands[1]instanceof Object[][]) ? (Object[][])operands[1] : null;
		    } else if(operands[1] instanceof Number ){
		       arr_objs2 = new Object[][] { new Object[]{ operands[1] }};
		    }else{
		        return operands[1] instanceof IErr ? new CVErr(((IErr)operands[1]).getValue()) : new CVErr((byte) 2);
		    }
		    checkErrorArray(arr_objs2);
		    
			// error cells are neutralized in both ranges
			adjustParameters( arr_objs1, arr_objs2 );
			
			dData = STATISTICAL.convertDOAToDDA(arr_objs1);
			dExpt = STATISTICAL.convertDOAToDDA(arr_objs2);
			
			result = new Double(chitest(dData, dExpt));
		}
		catch (FunctionException e)
		{
			result = new CVErr(e.getErrorType());
		}
		catch (Throwable t)
		{
        	if (Debug.isDebug()) {
        		t.printStackTrace();
        	}
        	result = new CVErr((byte) 2);
        }
		return result;
	}

	@Override
	public int[] getParamClasses() {
		return paramClasses;
	}
	
	@Override
	public boolean isArrayOperator()
	{
		return true;
	}

	@Override
	public int getReturnClass() {
		return 1;
	}
	
	@Override
	public boolean isArrayOperand()
	{
		return false;
	}
}
