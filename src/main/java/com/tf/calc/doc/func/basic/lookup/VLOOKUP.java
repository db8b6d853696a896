/*
 * Looks up a row by its first column and returns a value from a requested column of that row. get
 * turns the key, table, column number and optional mode operands into plain values, rejects bad
 * shapes with CVErr codes, and then calls the static vlookup. vlookup copies the table's first
 * column into a one-column table and asks MATCH.incrementMatch or MATCH.normalMatch for a 1-based
 * row position. It then passes the chosen cell through HLOOKUP.prepareReturn. get catches every
 * Throwable, so failures come back as CVErr values rather than exceptions.
 */
package com.tf.calc.doc.func.basic.lookup;

public class VLOOKUP extends com.tf.cvcalc.doc.func.Function {

    private static final int[] paramClasses = new int[] { 1, 3, 3, 1 };
    /**
     * Differs from paramClasses only in its third entry.
     */
    private static final int[] realParamClasses = new int[] { 1, 3, 1, 1 };

    public VLOOKUP() {
        super();
        missArgPolicy = 1;
        this.setparamDefIndex((byte) 58);
        this.setParamTypeIndex((byte) 23);
    }

    /**
     * Only the first column of table is searched, and col is 1-based; get has already checked col
     * against the width of the first row before calling. Example: if MATCH reports position 3,
     * matchedIndex is 2 and the result is table[2][col - 1].
     */
    public static final Object vlookup(com.tf.cvcalc.doc.CVBook book, Object key, Object[][] table, int col, boolean findClosest)
            throws com.tf.cvcalc.base.func.FunctionException {
        int len = table.length;
        // MATCH receives a len-by-1 table that holds only column 0, so the other columns take no
        // part in the search; a table with no rows gives a 0-by-1 copy.
        Object[][] tempTable = (Object[][]) java.lang.reflect.Array.newInstance(Object.class, new int[] { len, 1 });

        for (int i = 0; i < len; i++) {
            tempTable[i][0] = table[i][0];
        }

        // MATCH's result is treated as a 1-based position, so 1 is subtracted to get an index into
        // table.
        int matchedIndex = (findClosest
                ? com.tf.calc.doc.func.basic.lookup.MATCH.incrementMatch(book, key, tempTable)
                : com.tf.calc.doc.func.basic.lookup.MATCH.normalMatch(book, key, tempTable)) - 1;

        Object retVal = null;
        try {
            // Any exception here leaves retVal null and returns null, for example a negative
            // matchedIndex when MATCH reports a position below 1.
            Object returnValue = table[matchedIndex][col - 1];
            retVal = com.tf.calc.doc.func.basic.lookup.HLOOKUP.prepareReturn(returnValue);
        } catch (Exception e) {
            // Just return null;
        }

        return retVal;
    }

    @Override
    protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol,
            byte option, boolean isArrayCalc) {
        try {
            // col is always overwritten below; findClosest stays true when only three operands are
            // given.
            int col = 1;
            boolean findClosest = true;

            // A null or omitted key becomes the empty string. A String, Boolean and Double pass
            // through, and any other value is cast to IErr and returned.
            Object key = opers[0];
            if (null == key) {
                key = "";
            } else if (key instanceof Boolean || key instanceof Double) {
                // used as is
            } else if (key instanceof String) {
                // compared as given, so surrounding spaces must match those in the cells
            } else if (key instanceof com.tf.cvcalc.base.formula.MissArg) {
                key = "";
            } else {
                return (com.tf.cvcalc.base.formula.IErr) key;
            }

            Object[][] array = null;
            // The table operand may be an array value, a range dereferenced against sheetIndex, or
            // a single Boolean, Double or String that is treated as a 1x1 table.
            if (opers[1] instanceof Object[][]) {
                array = (Object[][]) opers[1];
            } else if (opers[1] instanceof com.tf.cvcalc.doc.CVRange) {
                if (opers[1] instanceof com.tf.cvcalc.base.formula.IErr) {
                    return new com.tf.cvcalc.base.formula.CVErr((byte) 3);
                }
                try {
                    array = com.tf.cvcalc.doc.formula.CVFormulaOperation.dereference(book, sheetIndex, (com.tf.cvcalc.doc.CVRange) opers[1]);
                } catch (Exception e) {
                    // A range that cannot be dereferenced yields error code 6.
                    return new com.tf.cvcalc.base.formula.CVErr((byte) 6);
                }
            } else {
                if (opers[1] instanceof Boolean || opers[1] instanceof Double || opers[1] instanceof String) {
                    array = new Object[][] { { opers[1] } };
                } else if (opers[1] instanceof com.tf.cvcalc.base.formula.MissArg) {
                    // An omitted table becomes one empty row, so array[0].length is 0 and any
                    // column number of 1 or more is then rejected with error 3.
                    array = new Object[][] { {} };
                } else if (opers[1] instanceof com.tf.cvcalc.base.formula.IErr) {
                    return (com.tf.cvcalc.base.formula.IErr) opers[1];
                }
            }

            Object operColIndex = opers[2];
            // The column operand must come down to one number: a CVRegion or a multi-cell range
            // gives error 3, and a single cell is dereferenced relative to rowIndex and colIndex
            // and converted using the book's 1904 date setting.
            if (operColIndex instanceof com.tf.cvcalc.doc.CVRegion) {
                return new com.tf.cvcalc.base.formula.CVErr((byte) 3);
            } else if (operColIndex instanceof com.tf.cvcalc.doc.CVRange) {
                if (!((com.tf.cvcalc.doc.CVRange) operColIndex).isSingleCell()) {
                    return new com.tf.cvcalc.base.formula.CVErr((byte) 3);
                }
                double d = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), false,
                        com.tf.cvcalc.doc.formula.CVFormulaOperation.dereference(book, sheetIndex, operColIndex, rowIndex, colIndex));
                col = intValue(d);
            } else if (operColIndex instanceof Double) {
                col = intValue((Double) operColIndex);
            } else if (operColIndex instanceof com.tf.cvcalc.base.formula.MissArg) {
                // An omitted column number becomes 0, which the range check below turns into error
                // 2.
                col = 0;
            } else if (operColIndex instanceof com.tf.cvcalc.base.formula.IErr) {
                return (com.tf.cvcalc.base.formula.IErr) operColIndex;
            }

            // Valid columns run from 1 to the width of the first table row; for a 3-column table,
            // 0 gives error 2 and 4 gives error 3.
            if (col < 1) {
                return new com.tf.cvcalc.base.formula.CVErr((byte) 2);
            } else if (col > array[0].length) {
                return new com.tf.cvcalc.base.formula.CVErr((byte) 3);
            }

            // Only a fourth operand can change the mode: null or omitted sets findClosest false
            // (normalMatch), and any other value is converted by typeToBoolean.
            if (opers.length == 4) {
                if (opers[3] == null || opers[3] instanceof com.tf.cvcalc.base.formula.MissArg) {
                    findClosest = false;
                } else {
                    findClosest = com.tf.cvcalc.doc.formula.ParamConverter.typeToBoolean(true, opers[3]);
                }
            }

            return vlookup(book, key, array, col, findClosest);

        } catch (com.tf.cvcalc.base.func.FunctionException e) {
            // Conversion failures keep their own error type; any other Throwable becomes error 2,
            // with a stack trace printed only in debug mode.
            return new com.tf.cvcalc.base.formula.CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (com.tf.base.Debug.isDebug()) {
                t.printStackTrace();
            }
            return new com.tf.cvcalc.base.formula.CVErr((byte) 2);
        }
    }

    /**
     * Index 3 maps to FALSE, which agrees with get, where an omitted fourth operand also sets
     * findClosest false.
     */
    public Object getMissArg(int missArgIndex) {
        return (missArgIndex == 2) ? MISS_ARG_AS_OMITTED : ((missArgIndex == 3) ? MISS_ARG_AS_FALSE : MISS_ARG_AS_N_A_ERR);
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    public boolean isPositionCalculatable() {
        return true;
    }
}
