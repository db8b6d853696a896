/*
 * Solves for the number of periods over which payments, a present value and a target future value
 * balance at a fixed rate. Unlike the other functions here it extends Function, sets no format
 * index, and keeps its solver as an instance method. get checks rate and pmt before calling nper,
 * which stops nper from dividing by zero or taking the log of a non-positive base.
 */
package com.tf.calc.doc.func.basic.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class NPER extends Function
{

	private static final int[]	paramClasses	= {
			1, 1, 1, 1, 1 };

	public NPER()
	{
		super();
		missArgPolicy = 1;
		setparamDefIndex( ( byte ) 79 );
		setParamTypeIndex( ( byte ) 1 );
	}

	protected final Object get( CVBook book, Object[] params, int sheet, int row, int col, int existRow,
			int existCol, byte option, boolean isArrayCalc )
	{
		Object result;
		try
		{
			DoubleParamConverter converter = getDoubleParamConverter( book );
			converter.init( sheet, row, col );
			double rate = converter.getDoubleValue( params[ 0 ] );
			double pv = converter.getDoubleValue( params[ 2 ] );
			double pmt = 0.0, fv = 0.0;
			int type = 0;
			// A skipped pmt arrives as MissArg and leaves pmt at 0.
			if ( !( params[ 1 ] instanceof MissArg ) )
			{
				pmt = converter.getDoubleValue( params[ 1 ] );
			}
			if ( rate <= -1 )
			{
				throw new FunctionException( ( byte ) 5 );
			}
			// Zero rate with zero payment has no solution and gives error type 1.
			if ( rate == 0 && ( pmt == 0 ) )
			{
				throw new FunctionException( ( byte ) 1 );
			}
			if ( params.length >= 4 )
			{
				fv = converter.getDoubleValue( params[ 3 ] );
			}
			// type is read only when exactly five arguments are given, and intValue truncates it.
			if ( params.length == 5 )
			{
				type = intValue( Double.valueOf( converter.getDoubleValue( params[ 4 ] ) ) );
			}
			result = new Double( nper( rate, pmt, pv, fv, type ) );
		}
		catch ( FunctionException exc )
		{
			result = new CVErr( exc.getErrorType() );
		}
		catch ( Throwable e )
		{
			if ( Debug.isDebug() )
			{
				e.printStackTrace();
			}
			result = new CVErr( ( byte ) 2 );
		}
		return result;
	}

	public int[] getParamClasses()
	{
		return paramClasses;
	}

	public int getReturnClass()
	{
		return 1;
	}
	
	public double nper( double rate, double pmt, double pv, double fv, int type )
			throws FunctionException
	{

		double result;
		if ( rate == 0 )
		{
			// With no interest the balance changes linearly, so the count is -(fv + pv)/pmt.
			result = -( fv + pv ) / pmt;
		}
		else
		{
			if ( type != 0 )
			{
				type = 1;
			}
			
			double x1 = ( 1 + ( type * rate ) ) * pmt - ( fv * rate );
			double x2 = ( pv * rate + ( 1 + ( type * rate ) ) * pmt );
			
			// The log needs a positive ratio, so a zero ratio or one with opposite signs means no
			// period count exists.
			if ( x1 / x2 <= 0 )
			{
				throw new FunctionException( ( byte ) 5 );
			}
			// For example, rate 0.1, pmt -100, pv 0, fv 210 and type 0 give x1 = -121 and x2 =
			// -100. The ratio is 1.21, and log 1.21 / log 1.1 = 2.
			result = Math.log( x1 / x2 ) / Math.log( 1 + rate );
		}
		
		return result;
	}
	
}
