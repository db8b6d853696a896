/*
 * Finds the periodic interest rate at which payments, a present value and a future value balance,
 * as a spreadsheet function. rate creates a new RATE instance, stores the inputs in its fields
 * through setParams, and passes it to Bisect as the LinearFunction whose func is evaluated. func
 * reads only those fields, so setParams must be called before it. get converts the arguments, sets
 * fv and type to 0 and the guess to 0.1 when absent, and reports any solver failure as error type
 * 5.
 */
package com.tf.calc.doc.func.basic.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.Bisect;
import com.tf.calc.doc.func.standard.financial.LinearFunction;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class RATE extends FFunction implements LinearFunction {
    private static final int[] paramClasses = { 1, 1, 
                                                1, 1,
                                                1, 1 };

    public RATE() {
        super();
        missArgPolicy = 1;
        setparamDefIndex((byte) 32);
        setFormatIndex((byte)9);
        setParamTypeIndex((byte) 1);
    }

    // solves func(rate) = 0 by bisection
    public static final double rate(double nper, double pmt, double pv, 
                                    double fv,  int type, double guess) 
      throws FunctionException {
        
        // Any non-zero type is passed on as 1.
        int contype = type;
        
        if (type != 0) {
            contype = 1;
        }

        // Each call creates its own instance, so separate rate calls never share the parameter
        // fields.
        RATE r = new RATE();
        r.setParams(nper, pmt, pv, fv, contype);
        Bisect bisect = new Bisect(r);
        // The solver is given the interval -1.1 to 1, the caller's guess and a tolerance of 1e-8.
        // getInitialRange then supplies the two ends passed to getSolution.
        bisect.setMin(-1.1);
        bisect.setMax(1);
        bisect.setGuess(guess);
        bisect.setMinError(1.0e-8);
        try {
            double[] ranges = bisect.getInitialRange();
            return bisect.getSolution(ranges[0], ranges[1]);
        } catch(Bisect.NonComputableException e) {
            throw new FunctionException((byte) 5);
        }
        
    }
    
    /**
     * These are the inputs read by func, and only setParams writes them.
     */
    private double m_Nper;
    private double m_Pmt;
    private double m_Pv;
    private double m_Fv;
    private int m_Type;

    /**
     * Returns the balance pv*(1+d)^nper plus the annuity value plus fv, which is zero at the rate
     * being sought. For example, nper 2, pmt -100, pv 0, fv 210 and type 0 give 2.1 * -100 + 210 =
     * 0 at d = 0.1, and 10 at d = 0.
     */
    public double func(double d) {
        
        double guess = d;
        
        double result;
        // At zero rate the factor (y - 1)/d becomes 0/0, so its limit, nper, is used instead.
        if (guess == 0)
        {
            result = (m_Pmt * m_Nper) + m_Pv + m_Fv;
        }
        else
        {
            double y = Math.pow((1 + guess), m_Nper);
            result =
                (y * m_Pv) +
                (((y - 1) / guess) * (m_Pmt * (1 + (m_Type * guess)))) +   
                m_Fv;
        }

        return result;
    }
    

    protected final Object get( CVBook book,  Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        
        Object result;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, row, col);
            double nper = converter.getDoubleValue(params[0]);
            double pmt = converter.getDoubleValue(params[1]);
            double pv = converter.getDoubleValue(params[2]);
            double fv;
            double type;
            double guess;
            if (params.length >= 4) {
                fv = converter.getDoubleValue(params[3]);
            } else {
                fv = 0.0;
            }
            if (params.length >= 5) {
                type = intValue(Double.valueOf(converter.getDoubleValue(params[4])));
            } else {
                type = 0.0;
            }
			// guess is read only when all six arguments are given, and is 0.1 otherwise.
			if (params.length == 6) {
					guess = converter.getDoubleValue(params[5]);
			} else {
					guess = 0.1;
			}
            
            result = new Double(rate(nper, pmt, pv, fv, (int)type, guess));
        } catch (FunctionException exc) {
            result = new CVErr(exc.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        return result;
    }

    public int[] getParamClasses()
    {
        return paramClasses;
    }
    
    public int getReturnClass() {
        return 1;
    }
    
    public void setParams(double nper, double pmt, double pv, double fv, int type){
        m_Nper = nper;
        m_Pmt = pmt;
        m_Pv = pv;
        m_Fv = fv;
        m_Type = type;
    }
}
