/*
 * Evaluates the DAVERAGE spreadsheet function. get checks and unpacks the database, field and
 * criteria arguments. daverage wraps the database and criteria ranges in DBTable objects that
 * share one formula calculator, then has the data table compute the average. Failures are returned
 * as CVErr cell values rather than thrown.
 */
package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

public class DAVERAGE extends DFunction {
    public DAVERAGE() {
        this.missArgPolicy = (byte) 1;
        setparamDefIndex((byte) 77);
        setParamTypeIndex((byte) 28);
    }

    public static final double daverage(CVBook book, int sheetIndex, CVRange databaseRange, Object field, CVRange conditionRange) throws FunctionException {
        int sheetIdx = sheetIndex;
        CVFormulaCalculator cvFormulaCalculator = new CVFormulaCalculator(book);
        // A 3D range is read from its first sheet; any other range uses the caller's sheet index.
        DBTable dBtable = new DBTable(book, databaseRange instanceof CVRange3D ? ((CVRange3D) databaseRange).getFirstSheetIndex() : sheetIdx, databaseRange, cvFormulaCalculator);
        DBTable criteria = new DBTable(book, conditionRange instanceof CVRange3D ? ((CVRange3D) conditionRange).getFirstSheetIndex() : sheetIdx, conditionRange, cvFormulaCalculator, true);
        double result;
        // A String field and a Number field go to separate DBTable.DAVERAGE overloads, and a
        // Number is first converted with DFunction.intValue. Any other type raises error type 2.
        if (field instanceof String) {
            result = dBtable.DAVERAGE((String) field, criteria);
        } else if (field instanceof Number) {
            result = dBtable.DAVERAGE(DFunction.intValue((Number) field), criteria);
        } else {
            throw new FunctionException((byte) 2);
        }
        return result;
    }

    @Override // com.tf.calc.doc.func.standard.database.DFunction
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArray) {
        try {
            checkParams(params);
            CVRange databaseRange = getRange(params[0]);
            Object field = getField(book, sheetIndex, params[1]);
            return new Double(daverage(book, sheetIndex, databaseRange, field, getRange(params[2])));
        } catch (FunctionException e) {
            // A FunctionException keeps its own error type. Any other Throwable becomes error type
            // 2, and its stack trace is printed only in debug mode.
            return new CVErr(e.getErrorType());
        } catch (Throwable e2) {
            if (Debug.isDebug()) {
                e2.printStackTrace();
            }
            return new CVErr((byte) 2);
        }
    }
}
