/*
 * Computes a population variance the way VARP does, but collects values like VARA. get initialises
 * the DoubleArrayParamConverter with option 514, turns on external string errors and multi-sheet
 * calculation, and passes the result to VARP.varp. The static varpa helper builds its array with
 * STATISTICAL.getDblArrA for a data row instead. An empty value set reaches varp and becomes code
 * 1. Other FunctionExceptions keep their code, and unexpected throwables become code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class VARPA extends Function {

    private static final int[] paramClasses;

    static {
        paramClasses = new int[]{6};
    }

    public VARPA() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);
    }

    public static final synchronized double varpa(CVBook book,
                                                  int dataRow,
                                                  Object[] params) throws FunctionException {

        return VARP.varp(STATISTICAL.getDblArrA(book, dataRow, params));
    }

    protected final Object get(CVBook book,
                               Object[] params, int sheet, int row, int col, int existRow,
                               int existCol, byte option, boolean isArrayCalc) {
        Object oResult = null;
        try {
            DoubleArrayParamConverter paramConverter = getDoubleArrayParamConverter(book);

            // Option 514 matches VARA, which separates this function from VARP's option 0.
            paramConverter.init(sheet, params, 0, 514);
            paramConverter.setExternalStringError(true);
            paramConverter.setMultiSheetCalc(true);
            oResult = new Double(VARP.varp(paramConverter.getDoubleValues()));
        } catch (FunctionException ee) {
            oResult = new CVErr(ee.getErrorType());
        } catch(Throwable ee) {
            if (Debug.isDebug()) {
                ee.printStackTrace();
            }
            oResult = new CVErr((byte) 2);
        }
        return oResult;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }


    public boolean isArrayOperator() {
       return true;
    }


    public boolean isArrayOperand() {
       return false;
    }
}
