package com.tf.cvcalc.doc.func;

import com.tf.base.Fragile;
import com.tf.cvcalc.base.func.FunctionParamDefList;
import com.tf.cvcalc.base.func.IFunctionConstants;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;

import java.lang.reflect.Array;

/**
 * Abstract base for calculation functions. Subclasses supply get, getParamClasses and
 * getReturnClass. The two index fields pick rows of VECTOR_PARAM_DEF and VECTOR_PARAM_TYPE.
 */
public abstract class Function implements FunctionParamDefList, IFunctionConstants, IParamConstants, Fragile {
    
    /**
     * Defaults for missing arguments. getMissArg and getMissArgPolicy return these for every
     * parameter index unless a subclass overrides them.
     */
    protected byte missArgPolicy = 2;
    
    protected Object missArg = MISS_ARG_AS_ZERO;
    
    private byte m_paramDefIndex = 0;
    
    private byte m_paramTypeIndex = 0;
    
    protected final void setParamTypeIndex(byte index) {
        m_paramTypeIndex = index;
    }
    
    protected final void setparamDefIndex(byte index) {
        m_paramDefIndex = index;
    }
    
    /**
     * Return the param class at the given index. Indexes past the end use the
     * last class; conversion classes 4, 5 and 6 are mapped to 1, 2 and 3.
     * 
     * @param pc param classes
     * @param index the index of param
     * @return the param class
     */
    private int getParamClass(int[] pc, int index) {
        int param;
        
        // An index past the end reuses the last class, so the final entry covers every further
        // argument. The array must be non-empty or this throws ArrayIndexOutOfBoundsException.
        if (index >= pc.length) {
            param = pc[pc.length - 1];
        } else {
            param = pc[index];
        }
        
        // Convertion of paramclass.
        if (param == 4) {
            param = 1;
        } else if (param == 5) {
            param = 2;
        } else if (param == 6) {
            param = 3;
        }
        return param;
    }
    
    public byte getparamDefIndex() {
        return m_paramDefIndex;
    }
    
    public byte getParamTypeIndex() {
        return m_paramTypeIndex;
    }
    
    public boolean HiddenDependentRecalc() {
        return false;
    }
    
    /**
     * Convert a number to int, rounding values that are within a small tolerance
     * of the next integer.
     * 
     * @param number Number data
     * @return the int value
     */
    public static int intValue(Number number) {
        int integerValue = 0;
        // An Integer is already exact and needs no tolerance rounding.
        if (number instanceof Integer) {
            integerValue = ((Integer)number).intValue();
        } else {
            integerValue = number.intValue();
            double doubleValue = number.doubleValue();
            // A double beyond the int range narrows to MAX_VALUE or MIN_VALUE. Adding or
            // subtracting 1 there would wrap, so those results are returned unchanged.
            if (integerValue != Integer.MAX_VALUE && integerValue != Integer.MIN_VALUE) {
                double subt = doubleValue - integerValue;
                if (doubleValue > 0) {
                    // Absorbs floating-point error below the next integer. For example, 2.9999998
                    // truncates to 2, leaves 0.9999998 > 0.99999976, and becomes 3. A value of
                    // 2.9999 stays 2.
                    if (subt > 0.99999976) {
                        integerValue += 1;
                    }
                } else {
                    // Truncation moves toward zero, so negatives are handled mirror-wise. For
                    // example, -2.9999998 truncates to -2, leaves -0.9999998 <= -0.99999976, and
                    // becomes -3.
                    if (subt <= -0.99999976) {
                        integerValue -= 1;
                    }
                }
            }
        }
        return integerValue;
    }
    
    /**
     * Convert a number to long, rounding values that are within a small tolerance
     * of the next integer.
     * 
     * @param number Number data
     * @return the long value
     */
    public static long longValue(Number number) {
        long longValue = 0;
        // Long and Integer values are exact and skip the tolerance rounding.
        if (number instanceof Long || number instanceof Integer) {
            longValue = number.longValue();
        } else {
            longValue = number.longValue();
            double doubleValue = number.doubleValue();
            // A double beyond the long range saturates at MAX_VALUE or MIN_VALUE. Those are left
            // as they are, so the adjustment below cannot overflow.
            if ((longValue != Long.MAX_VALUE) && (longValue != Long.MIN_VALUE)) {
                double subt = doubleValue - longValue;
                if (longValue >= 0) {
                    // For example, 7.9999998 truncates to 7 and rounds up to 8. The tolerance is
                    // the same as in intValue.
                    if (subt > 0.99999976) {
                        longValue += 1;
                    }
                } else {
                    if (subt <= -0.99999976) {
                        longValue -= 1;
                    }
                }
            }
        }
        return longValue;
    }
    
    /**
     * Return double value.
     * 
     * @param val the value
     * @return the double value of a Number, otherwise 0
     */
    protected final double getDouble(Object val) {
        // Anything other than a Number gives 0. This includes null, for which instanceof is false.
        if (val instanceof Number) {
            return ((Number)val).doubleValue();
        }
        return 0;
    }
    
    /**
     * Performs the actual calculation. getResult passes its arguments through unchanged, so
     * overriding this keeps every call path consistent.
     */
    protected abstract Object get(CVBook book, Object[] param, int sheetNum, int row, int col,
            int existRow, int existCol, byte policy, boolean isArrayCalc);
    
    protected DoubleArrayParamConverter getDoubleArrayParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getDoubleArrayParamConverter();
    }
    
    /**
     * Get ready to receive a param of double type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of double type.
     */
    protected DoubleParamConverter getDoubleParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getDoubleParamConverter();
    }
    
    /**
     * Get ready to receive a param of double array type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of double array type.
     */
    protected DoubleArrayParamConverter getExtendedDoubleArrayParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getExtendedDoubleArrayParamConverter();
    }
    
    /**
     * Get ready to receive a param of double type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of double type.
     */
    protected DoubleParamConverter getExtendedDoubleParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getExtendedDoubleParamConverter();
    }
    
    /**
     * Get ready to receive a param of logical array type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of logical array type.
     */
    protected LogicalArrayParamConverter getExtendedLogicalArrayParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getExtendedLogicalArrayParamConverter();
    }
    
    /**
     * Get ready to receive a param of logical type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of logical type.
     */
    protected LogicalParamConverter getExtendedLogicalParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getLogicalParamConverter();
    }
    
    /**
     * Get ready to receive a param of string array type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of string array type.
     */
    protected StringArrayParamConverter getExtendedStringArrayParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getExtendedStringArrayParamConverter();
    }
    
    /**
     * Get ready to receive a param of string type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of string type.
     */
    protected StringParamConverter getExtendedStringParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getStringParamConverter();
    }
    
    protected LogicalArrayParamConverter getLogicalArrayParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getLogicalArrayParamConverter();
    }
    
    protected LogicalParamConverter getLogicalParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getLogicalParamConverter();
    }
    
    public final int getMaxParamCount() {
        // Each VECTOR_PARAM_DEF row holds three header entries: entry 0 is tested by
        // isFixedNumberArgumentFunction, entry 1 is the minimum count and entry 2 is the maximum
        // count. Parameter definitions start at entry 3.
        return VECTOR_PARAM_DEF[m_paramDefIndex][2];
    }
    
    public final int getMinParamCount() {
        return VECTOR_PARAM_DEF[m_paramDefIndex][1];
    }
    
    public Object getMissArg(int paramIdx) {
        return missArg;
    }
    
    public byte getMissArgPolicy(int paramIdx) {
        return missArgPolicy;
    }
    
    /**
     * Return the param class at the given index of getParamClasses().
     * 
     * @param index the index of param
     * @return the param class
     */
    public int getParamClass(int index) {
        // The result is the mapped class (4, 5 and 6 become 1, 2 and 3), not the raw entry of
        // getParamClasses().
        return getParamClass(getParamClasses(), index);
    }
    
    public abstract int[] getParamClasses();
    
    public final byte getParamDef(int index) {
        // Param definitions start after the three header entries.
        return VECTOR_PARAM_DEF[m_paramDefIndex][index + 3];
    }
    
    public final byte getParamType(int paraIdx) {
        byte[] paramType = getParamType();
        
        // As with parameter classes, an index past the end repeats the last type of the row.
        if (paraIdx >= paramType.length) {
            return paramType[paramType.length - 1];
        }
        return paramType[paraIdx];
    }
    
    public final byte[] getParamType() {
        return FunctionParamTypeList.VECTOR_PARAM_TYPE[m_paramTypeIndex];
    }
    
    public int getRealParamClass(int index) {
        // Defaults to the declared classes. Subclasses may override getRealParamClasses to report
        // different ones.
        return getParamClass(getRealParamClasses(), index);
    }
    
    public int[] getRealParamClasses() {
        return getParamClasses();
    }
    
    /**
     * This is the entry point for calculating a result of Function. If you need
     * to override, it is better to override the "get" method.
     * 
     * @param book the CVBook that contains the Function instance currently
     * @param param the actual params of this Function
     * @param sheetNum the sheet index of current formula
     * @param currentRow the row index of formula cell
     * @param currentCol the column index of formula cell
     * @param existRow the exist row index that makes for checking whether
     *        data which stored in function is valid or not
     * @param existCol the exist column index that makes for checking whether
     *        data which stored in function is valid or not
     * @param policy the policy when an exception occurs
     * @param isArrayCalc whether this is an array calculation
     * @return The result of Function
     */
    public Object getResult(final CVBook book, final Object[] param, final int sheetNum,
            final int currentRow, final int currentCol, int existRow, int existCol, byte policy,
            boolean isArrayCalc) {
        return get(book, param, sheetNum, currentRow, currentCol, existRow, existCol, policy,
                isArrayCalc);
    }
    
    public Object[][] getResultArraySpace(Object[] params) {
        Object[][] arraySpace;
        // An array operand derives its result size from the parameter values. Otherwise the result
        // is a single cell, unless the special case below applies.
        if (isArrayOperand()) {
            arraySpace = CVFormulaOperation.getResultArraySpaceOfValue(this, params);
        } else {
            if (isArrayOperator()) {
                int[] paramClasses = getParamClasses();
                // This checks the raw class 6, before the 4/5/6 mapping done by getParamClass. It
                // applies only to a function with exactly one declared parameter class.
                if (paramClasses.length == 1
                        && paramClasses[0] == 6) {
                    if (params.length > 0 && params[0] instanceof Object[][]) {
                        Object[][] refs = (Object[][])params[0];
                        // The length checks keep refs[0][0] from throwing on an empty array. The
                        // space is taken from the values only when the first element is a CVRange.
                        if (refs.length > 0 && refs[0].length > 0 && refs[0][0] instanceof CVRange) {
                            arraySpace = CVFormulaOperation.getResultArraySpaceOfValue(this, params);
                            return arraySpace;
                        }
                    }
                }
            }
            int[] v = new int[] { 1, 1 };
            // Creates an Object[1][1]: a 1x1 result space.
            arraySpace = (Object[][])Array.newInstance(Object.class, v);
        }
        return arraySpace;
    }
    
    public abstract int getReturnClass();
    
    protected StringArrayParamConverter getStringArrayParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getStringArrayParamConverter();
    }
    
    /**
     * Get ready to receive a param of string type.
     * 
     * @param book whose funcparamProvider is used for creating converter
     * @return the converter of string type.
     */
    protected StringParamConverter getStringParamConverter(CVBook book) {
        return book.getFormulaManager().getFuncParamConvertProvider()
                .getStringParamConverter();
    }
    
    public boolean isArrayOperand() {
        return true;
    }
    
    public boolean isArrayOperator() {
        return false;
    }
    
    /**
     * Whether the param definition of this function has a fixed number of
     * arguments.
     * 
     * @return true if the number of arguments is fixed
     */
    public final boolean isFixedNumberArgumentFunction() {
        // Compares header entry 0 of the selected parameter definition row with 33.
        return VECTOR_PARAM_DEF[m_paramDefIndex][0] == 33;
    }
    
    public boolean isPositionCalculatable() {
        return false;
    }
    
    public boolean isReferenceValuable() {
        return true;
    }
    
    public boolean mustAlwaysRecalc() {
        return false;
    }
    
    public boolean mustIgnoreSelfRef() {
        return false;
    }
}
