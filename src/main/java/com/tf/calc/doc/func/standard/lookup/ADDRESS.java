/*
 * Builds cell-address text from row and column numbers for ADDRESS. get converts up to five
 * arguments with the book's double, logical and string converters, keeping defaults for any that
 * are absent. It passes them to the static address method, which checks ranges and assembles A1 or
 * R1C1 text through addSpecialSymbols. A FunctionException from address becomes a CVErr carrying
 * its error type, and any other throwable becomes error code 2. getMissArg gives the value used
 * for each omitted argument.
 */
package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.RangeUnparser;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * The ADDRESS function.
 */
public class ADDRESS extends Function {
    private static final int[] paramClasses = new int[] { 1, 1, 1, 1, 1 };

    public ADDRESS() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 92);

        setParamTypeIndex((byte) 10);
    }

    /**
     * Marks a non-empty address part: with "$" when <code>isR1C1T</code> is
     * true (A1 style), or with brackets when <code>isNS</code> is true in
     * R1C1 style.
     */
    private static final String addSpecialSymbols(String theText, boolean isR1C1T, boolean isNS) {
        // Empty parts stay empty. An omitted row or column in R1C1 style therefore yields a bare
        // "R" or "C" rather than "R[]".
        if (theText.equals("")) {
            return theText;
        }

        if (isR1C1T) {
            if (isNS) {
                return theText;
            } else {
                return "$" + theText;
            }
        } else {
            if (isNS) {
                return "[" + theText + "]";
            } else {
                return theText;
            }
        }
    }

    /**
     * This function returns a cell address as text.
     * 
     * @param theBook The work book.
     * @param theRow Row number. (1-based, 0 leaves the row part empty)
     * @param theCol Column number. (1-based, 0 leaves the column part empty)
     * @param refType The reference type. It can have one of these values:
     * 
     * <pre>
     *       1 = Row&Col Absolute
     *       2 = Row Absolute, Column Relative
     *       3 = Row Relative, Column Absolute
     *       4 = Row&Col Relative
     * </pre>
     * 
     * @param isR1C1T If this value is true use A1 style or use R1C1 style.
     * @param theSheetName The sheet name to precede the reference.
     * @return The address as text value.
     * @throws FunctionException if a function error is occured.
     */
    public static String address(CVBook theBook, int theRow, int theCol, int refType, boolean isR1C1T,
            String theSheetName) throws FunctionException {
        // Row and column may range from 0, which means an empty part, up to the book maximum.
        // Anything outside that range is error code 2, checked before any text is built.
        if (theRow < 0 || theRow > theBook.getMaxRow() || theCol < 0 || theCol > theBook.getMaxCol()) {
            throw new FunctionException((byte) 2);
        }

        String rowPart = "";
        String colPart = "";
        String addrString = "";

        if (theRow == 0) {
            rowPart = "";
        } else {
            rowPart = theRow + "";
        }

        if (theCol == 0) {
            colPart = "";
        } else if (isR1C1T) {
            // Column text comes from RangeUnparser, with the 1-based column shifted to 0-based.
            colPart = RangeUnparser.getColPartString(theCol - 1, true, false, 0);
        } else {
            colPart = theCol + "";
        }

        // A1 style needs both parts, so a 0 row or column is rejected here even though the parts
        // were built above.
        if (isR1C1T && (theRow == 0 || theCol == 0)) {
            throw new FunctionException((byte) 2);
        }

        // For row 3 and column 2 in R1C1 style, type 1 gives "R3C2", type 2 "R3C[2]", type 3
        // "R[3]C2" and type 4 "R[3]C[2]". In A1 style, "$" goes before each absolute part.
        switch (refType) {
        case 1: // 1 = Row&Col Absolute
            // An absolute part cannot be empty, so 0 is rejected for it. Types 2 and 3 check only
            // their absolute part. Type 4 accepts 0 for either part in R1C1 style, so row 0 with
            // column 2 gives "RC[2]".
            if (theRow <= 0 || theCol <= 0) {
                throw new FunctionException((byte) 2);
            }

            if (isR1C1T) {
                addrString = addSpecialSymbols(colPart, isR1C1T, false)
                        + addSpecialSymbols(rowPart, isR1C1T, false);
            } else {
                addrString = "R" + rowPart + "C" + colPart;
            }

            break;

        case 2: // 2 = Row Absolute, Column Relative
            if (theRow <= 0) {
                throw new FunctionException((byte) 2);
            }

            if (isR1C1T) {
                addrString = colPart + addSpecialSymbols(rowPart, isR1C1T, false);
            } else {
                addrString = "R" + rowPart + "C" + addSpecialSymbols(colPart, isR1C1T, true);
            }

            break;

        case 3: // 3 = Row Relative, Column Absolute
            if (theCol <= 0) {
                throw new FunctionException((byte) 2);
            }

            if (isR1C1T) {
                addrString = addSpecialSymbols(colPart, isR1C1T, false) + rowPart;
            } else {
                addrString = "R" + addSpecialSymbols(rowPart, isR1C1T, true) + "C" + colPart;
            }

            break;

        case 4: // 4 = Row&Col Relative
            if (isR1C1T) {
                addrString = addSpecialSymbols(colPart, isR1C1T, true)
                        + addSpecialSymbols(rowPart, isR1C1T, true);
            } else {
                addrString = "R" + addSpecialSymbols(rowPart, isR1C1T, true) + "C"
                        + addSpecialSymbols(colPart, isR1C1T, true);
            }

            break;
        }

        // The sheet name is prefixed as given, with no quoting: sheet "Data" with R1C1 type 1
        // gives "Data!R3C2".
        if (!theSheetName.equals("")) {
            addrString = theSheetName + "!" + addrString;
        }

        return addrString;
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int rowIndex, int colIndex,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        int row;
        int col;
        int refType;
        boolean isR1C1T;
        String sheetName;

        try {
            DoubleParamConverter dc = getDoubleParamConverter(book);
            dc.init(sheet, rowIndex, colIndex);
            row = intValue(dc.getDoubleValue(params[0]));
            col = intValue(dc.getDoubleValue(params[1]));
            // Defaults for absent trailing arguments are an absolute reference, A1 style (true)
            // and no sheet name.
            refType = 1;

            isR1C1T = true;
            sheetName = "";

            if (params.length >= 3) {
                dc.setMissArgValueTo1(true);
                refType = intValue(dc.getDoubleValue(params[2]));

                // Types 5 to 8 are accepted and folded onto 1 to 4 by subtracting 4, so 7 behaves
                // as 3. Values below 1 or above 8 return error code 2 at once.
                if (refType < 1 || refType > 8) {
                    return new CVErr((byte) 2);
                }

                if (refType > 4) {
                    refType -= 4;
                }

                // Each later argument is read only when all earlier ones are present, because
                // params holds only the arguments given.
                if (params.length >= 4) {
                    LogicalParamConverter lc = getLogicalParamConverter(book);
                    lc.init(sheet, rowIndex, colIndex);
                    lc.setMissArgValueToTrue(true);
                    // true selects A1 style in address, matching its documented isR1C1T parameter.
                    isR1C1T = lc.getLogicalValue(params[3]);

                    if (params.length >= 5) {
                        StringParamConverter sc = getStringParamConverter(book);
                        sc.init(sheet, rowIndex, colIndex);
                        sheetName = sc.getStringValue(params[4]);
                    }
                }
            }

            ret = address(book, row, col, refType, isR1C1T, sheetName);
        } catch (FunctionException fe) {
            ret = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }

            ret = new CVErr((byte) 2);
        }

        return ret;
    }

    @Override
    public Object getMissArg(int index) {
        Object ret = "";

        // Omitted arguments become zero for the row, a value error for the column, one for the
        // reference type and true for the style. Index 4 and higher keep the empty string.
        switch (index) {
            case 0:
                ret = MISS_ARG_AS_ZERO;
                break;

            case 1:
                ret = MISS_ARG_AS_VALUE_ERR;
                break;

            case 2:
                ret = MISS_ARG_AS_ONE;
                break;

            case 3:
                ret = MISS_ARG_AS_TRUE;
                break;

            default:
        }

        return ret;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }

    @Override
    public boolean isPositionCalculatable() {
        return true;
    }
}
