/*
 * Computes the sample variance of all values in the arguments. get gathers doubles through a
 * DoubleArrayParamConverter set up with option 514, with external string errors and multi-sheet
 * calculation switched on, and passes them to VAR.var. The static vara helper gets its array from
 * STATISTICAL.getDblArrA instead. A FunctionException becomes a CVErr with its code, and any other
 * throwable becomes code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.VAR;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class VARA extends Function {

    private static final int[] paramClasses;

    static {
        // A single class entry covers every argument of this variable-argument function.
        paramClasses = new int[]{6};
    }

    public VARA() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Static entry point that reads values for a data row rather than from formula parameters, and
     * shares VAR.var with get.
     */
    public static final synchronized double vara(CVBook book,
                                                 int dataRow,
                                                 Object[] params) throws FunctionException {
        return VAR.var(STATISTICAL.getDblArrA(book, dataRow, params));
    }

    protected final Object get(CVBook book,
                               Object[] params, int sheet, int row, int col, int existRow,
                               int existCol, byte option, boolean isArrayCalc) {
        Object oResult = null;
        try {
            DoubleArrayParamConverter paramConverter = getDoubleArrayParamConverter(book);
            // Option 514 is the same one VARPA uses, while VARP and ZTEST pass 0.
            paramConverter.init(sheet, params, 0, 514);
            paramConverter.setExternalStringError(true);
            paramConverter.setMultiSheetCalc(true);
            oResult = new Double(VAR.var(paramConverter.getDoubleValues()));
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
