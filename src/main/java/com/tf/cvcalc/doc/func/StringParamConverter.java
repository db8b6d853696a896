/*
 * Turns a formula function argument into a String, steered by bit masks that hold one three-bit
 * group per kind of value. Within each group the lowest bit keeps the value as text, the next
 * throws a FunctionException with the matching error, and the highest substitutes a user-defined
 * string from the base class. If none of a group's bits is set, IllegalArgumentException is
 * thrown. getStringValue applies the external mask to the argument as passed. Values taken out of
 * arrays and ranges are dereferenced at offset 0,0 and converted again under the internal mask.
 */
package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;

public class StringParamConverter extends StringBaseParamConverter {

    private int m_col;
    private int m_row;

    /**
     * Passes true for isRefOnlySingle and false for isRegionCalc and isForStride1. So with
     * reference conversion enabled a multi-cell range throws a reference error, and every CVRegion
     * argument throws one.
     */
    public StringParamConverter(CVBook book, int sheetNum, int internalMask) {
        super(book, sheetNum, internalMask, true, false, false);
    }

    public StringParamConverter(CVBook book, int sheetNum, int internalMask,
            boolean isRefOnlySingle, boolean isRegionCalc, boolean isForStride1) {
        super(book, sheetNum, internalMask, isRefOnlySingle, isRegionCalc, isForStride1);
    }

    /**
     * Dispatches on the runtime type, and an argument of any type not listed yields null. The
     * else-if chain sends each argument to exactly one converter, with MissArg tested before null
     * and the 2-D array before CVRegion and CVRange.
     */
    public String getStringValue(Object value) throws FunctionException {
        String strVal = null;

        if (value instanceof Boolean) {
            strVal = convertLogical(m_externalMask, (Boolean) value);
        } else if (value instanceof String) {
            strVal = convertString(m_externalMask, (String) value);
        } else if (value instanceof Number) {
            strVal = convertNumber(m_externalMask, (Number) value);
        } else if (value instanceof IErr) {
            strVal = convertErr(m_externalMask, (IErr) value);
        } else if (value instanceof MissArg) {
            strVal = convertMissArg(m_externalMask);
        } else if (value == null) {
            strVal = convertEmpty(m_externalMask);
        } else if (value instanceof Object[][]) {
            strVal = convertExternal((Object[][]) value);
        } else if (value instanceof CVRegion) {
            // A CVRegion is accepted only when the converter was built for region calculation.
            // Even then only its first reference, getRef(0), is converted.
            if (m_isRegionCalc == false) {
                throw new FunctionException(m_refErr);
            }
            strVal = convertExternal(((CVRegion) value).getRef(0));
        } else if (value instanceof CVRange) {
            strVal = convertExternal((CVRange) value);
        }
        return strVal;
    }

    /**
     * Because the checks run from the lowest bit up, with 0x200 and 0x400 both set the value
     * becomes text and no error is raised.
     */
    private String convertLogical(int externalMask, Boolean logicalValue) throws FunctionException {
        String strVal = null;
        if ((externalMask & 0x200) != 0) {
            // string
            strVal = LogicalValues.getLogicalValue(logicalValue);
        } else if ((externalMask & 0x400) != 0) {
            // error
            throw new FunctionException(m_logicalErr);
        } else if ((externalMask & 0x800) != 0) {
            // user defined
            strVal = m_logicalUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }
        return strVal;
    }

    /**
     * Example with bit 0x20 set: 3.0 equals its long value and gives "3", while 2.5 gives "2.5". A
     * Double of 1e20 saturates when converted to long, fails the comparison and comes out as
     * "1.0E20".
     */
    private String convertNumber(int externalMask, Number doubleValue) throws FunctionException {
        String numberStr = null;
        if ((externalMask & 0x20) != 0) {
            // whole values are written without a decimal part
            numberStr = (doubleValue.doubleValue() == doubleValue.longValue()) ? (Long
                    .toString(doubleValue.longValue())) : (Double.toString(doubleValue.doubleValue()));
        } else if ((externalMask & 0x40) != 0) {
            throw new FunctionException(m_numberErr);

        } else if ((externalMask & 0x80) != 0) {
            numberStr = m_numberUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }
        return numberStr;
    }

    /**
     * With 0x4000 set the function fails with the argument's own error value rather than a fixed
     * error, so the incoming error propagates unchanged.
     */
    private String convertErr(int externalMask, IErr err) throws FunctionException {
        String errorStr = null;
        if ((externalMask & 0x2000) != 0) {
            // error string
            errorStr = err.getErrorString();
        } else if ((externalMask & 0x4000) != 0) {
            // error object
            throw new FunctionException(err.getValue());
        } else if ((externalMask & 0x8000) != 0) {
            // user defined
            errorStr = m_errorUserDefindValue;
        } else {
            throw new IllegalArgumentException();
        }
        return errorStr;
    }

    /**
     * Converts a value already taken out of an array or range, using m_internalMask rather than
     * the external mask. MissArg, arrays and ranges are not handled here and give null.
     */
    private String convertInternal(Object operand) throws FunctionException {

        String tmpResult = null;

        if (operand instanceof Boolean) {
            tmpResult = convertLogical(m_internalMask, (Boolean) operand);
        } else if (operand instanceof String) {
            tmpResult = convertString(m_internalMask, (String) operand);
        } else if (operand instanceof Number) {
            tmpResult = convertNumber(m_internalMask, (Number) operand);
        } else if (operand instanceof IErr) {
            tmpResult = convertErr(m_internalMask, (IErr) operand);
        } else if (operand == null) {
            tmpResult = convertEmpty(m_internalMask);
        }

        return tmpResult;
    }

    /**
     * Array arguments use bits 0x200000, 0x400000 and 0x800000. With the first bit set, the
     * element dereferenced at offset 0,0 has its type judged afresh under the internal mask.
     */
    private String convertExternal(Object[][] array) throws FunctionException {
        String result = null;

        if ((m_externalMask & 0x200000) != 0) {
            result = convertInternal(CVFormulaOperation.dereferenceArray(m_book, m_sheetNum,
                    array, 0, 0));
        } else if ((m_externalMask & 0x400000) != 0) {
            throw new FunctionException(m_refErr);
        } else if ((m_externalMask & 0x800000) != 0) {
            result = m_arrayUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * Reference arguments use bits 0x20000 to 0x80000. With isRefOnlySingle set, a multi-cell
     * range is a reference error before any dereferencing; otherwise the value at offset 0,0 is
     * converted under the internal mask.
     */
    private String convertExternal(CVRange range) throws FunctionException {

        String result = null;

        if ((m_externalMask & 0x20000) != 0) {
            if (m_isRefOnlySingle == true && !range.isSingleCell()) {
                throw new FunctionException(m_refErr);
            }
            result = convertInternal(CVFormulaOperation.dereferenceArray(m_book, m_sheetNum, range,
                    0, 0));
        } else if ((m_externalMask & 0x40000) != 0) {
            throw new FunctionException(m_refErr);
        } else if ((m_externalMask & 0x80000) != 0) {
            result = m_refUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return result;

    }

    /**
     * With bits 2 and 4 both set, bit 2 wins and the string passes through unchanged.
     */
    private String convertString(int externalMask, String value) throws FunctionException {
        String str = null;
        if ((externalMask & 2) != 0) {
            // string
            str = value;
        } else if ((externalMask & 4) != 0) {
            // error
            throw new FunctionException(m_stringErr);
        } else if ((externalMask & 8) != 0) {
            // user defined
            str = m_stringUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }
        return str;
    }

    /**
     * A null value with 0x2000000 set gives "", the same result as an empty string argument, so
     * the caller cannot tell the two apart.
     */
    private String convertEmpty(int externalMask) throws FunctionException {

        String result = null;

        if ((externalMask & 0x2000000) != 0) {
            result = "";
        } else if ((externalMask & 0x4000000) != 0) {
            throw new FunctionException(m_emptyErr);
        } else if ((externalMask & 0x8000000) != 0) {
            result = m_emptyUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * 0x80000000 is the int sign bit; the & test still works because it only compares that single
     * bit against zero.
     */
    private String convertMissArg(int externalMask) throws FunctionException {
        String result = null;
        if ((externalMask & 0x20000000) != 0) {
            result = "";
        } else if ((externalMask & 0x40000000) != 0) {
            // error
            throw new FunctionException(m_missArgErr);
        } else if ((externalMask & 0x80000000) != 0) {
            // user defined
            result = m_missArgUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Initialize the param converter.
     * 
     * @param sheetNum
     * @param row
     * @param col
     */
    @Override

    public void init(int sheetNum, int row, int col) {
        // This overload records row and col but hands 0,0 to the superclass as the base position.
        // The five-argument overload forwards baseRow and baseCol instead.
        super.init(sheetNum, 0, 0);
        m_row = row;
        m_col = col;
    }

    public void init(int sheetNum, int row, int col, int baseRow, int baseCol) {
        super.init(sheetNum, baseRow, baseCol);
        m_row = row;
        m_col = col;
    }
}
