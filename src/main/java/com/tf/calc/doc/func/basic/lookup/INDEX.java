package com.tf.calc.doc.func.basic.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * <pre>
 *                     Returns a reference to a cell that belongs on both the given row and column.
 *                     It has two types. One is array type, another is range type.
 *                     = INDEX(Array,Row_Num,Col_Num)
 *                     = INDEX(Range,Row_Num,Col_Num,Area_Num)
 * </pre>
 */
public class INDEX extends Function {
    
    /**
     * One entry per parameter, in order: the reference or array first, then the row, column and
     * area numbers.
     */
    private static final int[] paramClasses = new int[] {
        3, 1, 1, 1
    };
    
    public INDEX() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 72);
        setParamTypeIndex((byte) 27); 
    }

    /**
     * Convert Range to Array.
     * 
     * @param range : Range.
     * @param sheetIdx : Sheet index value.
     * @return Object[][] : converted Array.
     */
    public static Object[][] convertToArray(CVBook book, CVRange range, int sheetIdx) throws FunctionException {
        CVSheet sheet;
        // A 3D range that covers one sheet is read from that sheet. Any other range, including a
        // 3D range over several sheets, is read from sheetIdx.
        if (range instanceof CVRange3D && ((CVRange3D) range).getFirstSheetIndex() == ((CVRange3D) range).getLastSheetIndex()) {
            sheet = book.getSheet(((CVRange3D) range).getFirstSheetIndex());
        } else {
            sheet = book.getSheet(sheetIdx);
        }

        // Bounds are inclusive, so rows 2 to 4 and columns 1 to 3 give a 3 by 3 array.
        Object[][] array = new Object[range.getRow2() - range.getRow1() + 1][range.getCol2() - range.getCol1() + 1];

        for (int row = range.getRow1(), i = 0; i < range.getRow2() - range.getRow1() + 1; row++, i++) {
            for (int col = range.getCol1(), j = 0; j < range.getCol2() - range.getCol1() + 1; col++, j++) {
                // i and j are offsets from the range's first row and column, so array[0][0] holds
                // the top-left cell.
                array[i][j] = sheet.get(row, col);
            }
        }

        return array;
    }
        
    
    
    /**
     * If the value is invalid number, throws FunctionException whose error type is 2.
     * A missing value gives 0.
     */
    private int getPos(CVBook book, boolean is1904, Object arg) throws FunctionException {
        // A missing argument gives 0. The index methods shift 0 to -1, which selects the whole row
        // or column.
        int pos = 0;
        if (arg == null || arg instanceof MissArg) {
            pos = 0;
        } else {
            try {
                double dPos = ParamConverter.typeToDouble(book, is1904, false, arg);
                pos = intValue(dPos);

                // Negative positions are rejected here, so this path only hands 0 or positive
                // values to the index methods.
                if (pos < 0) {
                    throw new FunctionException((byte) 2);
                }
            } catch (FunctionException e) {
                
                // Any conversion failure, whatever its own error type, is reported as error 2.
                throw new FunctionException((byte) 2);
            }
        }

        return pos;
    }

    /**
     * Take the designated column from the given range and return it as a range.
     * 
     * @param allRef - the given range
     * @param col - the position of the column to be retrieved, 0 based.
     * @return the column as a range
     */
    private static CVRange handleCol(CVRange allRef, int col) {
        // col is a 0-based offset. For a range over columns 3 to 7, col 2 gives column 5 across
        // all rows of the range.
        int size = allRef.getColCount();

        if (col >= 0 && col < size) {
            return new CVRange(true, allRef.getRow1(),
            					true, allRef.getCol1() + col,
            					true, allRef.getRow2(),
            					true, allRef.getCol1() + col);
        }

        // Callers catch this to try the single-row or single-column fallback before reporting
        // error 3.
        throw new RuntimeException();
    }
    
    private static Object[][] handleCol(Object[][] allRef, int col) {

        // The width is read from allRef[0], so every row is taken to have the same length.
        if (col >= 0 && col < allRef[0].length) {
            Object[][] objs = new Object[allRef.length][1];
            for (int i = 0; i < allRef.length; i++) {
                objs[i][0] = allRef[i][col];
            }
            return objs;
        }
        throw new RuntimeException();
    }
    
    /**
     * Take the designated row from given range and return it as a range.
     * 
     * @param allRef - the given range
     * @param row - the position of the row to be retrieved, 0 based.
     * @return the row as a range
     */
    private static CVRange handleRow(CVRange allRef, int row) {
        int size = allRef.getRowCount();

        if (row >= 0 && row < size) {
            return new CVRange(true, allRef.getRow1() + row, 
            					true, allRef.getCol1(), 
            					true, allRef.getRow1() + row, 
            					true, allRef.getCol2());
        }
        throw new RuntimeException();
    }

    private static Object[][] handleRow(Object[][] allRef, int row) {

        if (row >= 0 && row < allRef.length) {
            Object[][] objs = new Object[1][allRef[0].length];
            for (int i = 0; i < allRef[0].length; i++) {
                objs[0][i] = allRef[row][i];
            }
            return objs;
        }
        throw new RuntimeException();
    }
    
    /**
     * Return the part of the given reference or array at the given row and column.
     * 
     * @param book - Book
     * @param allRef - the given reference or array
     * @param row - the row number, 1 based.
     * @param col - the column number, 1 based.
     * @param area - the area number. return the reference in this area. 1st area, 2nd area, ...
     * @return the selected reference or array
     */
    public static Object index(CVBook book, Object allRef, int row, int col, int area) throws FunctionException {

        Object ret = null;
        // CVRange3D is tested before CVRange because a 3D range is also a CVRange and would
        // otherwise lose its sheet span. Argument types not listed here fall through and return
        // null.
        if (allRef instanceof CVRegion) {
            ret = indexByRegion(book, (CVRegion) allRef, row, col, area);
        } else if (allRef instanceof CVRange3D) {
            ret = indexByArea3d(book, (CVRange3D) allRef, row, col);
        } else if (allRef instanceof CVRange) {
            ret = indexByRange(book, (CVRange) allRef, row, col);
        } else if (allRef instanceof Object[][]) {
            ret = indexByArray((Object[][]) allRef, row, col);
        } else if (allRef instanceof IErr) {
            throw new FunctionException(((IErr)allRef).getValue());
        }

        return ret;
    }
    
    public static CVRange indexByArea3d(CVBook book, CVRange3D allRef, int row, int col) throws FunctionException {
        
        // A row or column of 0 and an omitted -1 both end as -1, meaning the whole row or column
        // is taken.
        row = (row == -1) ? -1 : row - 1;
        col = (col == -1) ? -1 : col - 1;
        // check out of range.
        if (row >= allRef.getRowCount() || col >= allRef.getColCount()) {
            throw new FunctionException((byte) 3);
        }
        
        CVRange3D rst = null;
        // The result gets the sheet-span index of the source so it refers to the same sheets.
        int xtiIdx = book.getXTIMgr().getIndexOfInternal(allRef.getFirstSheetIndex(), allRef.getLastSheetIndex());
        if (row > -1 && col > -1) {
            rst = new CVRange3D(allRef.getFirstSheetIndex(), true, allRef.getRow1() + row, 
            						true, allRef.getCol1() + col, 
            						allRef.getLastSheetIndex(), true, allRef.getRow1() + row, 
            						true, allRef.getCol1() + col);
        }
        else if (row > -1) {
            rst = new CVRange3D(allRef.getFirstSheetIndex(), true, allRef.getRow1() + row, 
									true, allRef.getCol1(), 
									allRef.getLastSheetIndex(), true, allRef.getRow1() + row, 
									true, allRef.getCol2());
        }
        else {
            rst = new CVRange3D(allRef.getFirstSheetIndex(), true, allRef.getRow1(), 
									true, (col > -1) ? allRef.getCol1() + col : allRef.getCol1(), 
									allRef.getLastSheetIndex(), true, allRef.getRow2(), 
									true, (col > -1) ? allRef.getCol1() + col : allRef.getCol2());
        }
		rst.setXtiIndex(xtiIdx);

        return rst;
    }
    
    public static Object[][] indexByArray(Object[][] allRef, int row, int col) throws FunctionException {
        
        // Positions become 0-based. A position of 0 becomes -1 and an omitted column of -1 becomes
        // -2; either one counts as not given.
        row--;
        col--;
        if (row < -1 && col < -1) {
            throw new FunctionException((byte) 2);
        }

        Object[][] ret = null;
        if (row > -1 && col > -1) {
            if (row >= allRef.length || col >= allRef[0].length) {
                throw new FunctionException((byte) 3);
            }
            ret = new Object[1][1];
            ret[0][0] = allRef[row][col];
        }
        else if (row > -1) {
            try {
                ret = handleRow(allRef, row);
            } catch (Exception ex) {
                // Without a column, the row number may select a column of a single-row array.
                if (col >= 0) {
                    throw new FunctionException((byte) 3);
                }
                try {
                    // With a 1 by 5 array and row 3, handleRow fails on the one-row array, and
                    // column index 2 returns a 1 by 1 array holding the third element.
                    ret = handleCol(allRef, row);
                } catch (Exception ex2) {
                    throw new FunctionException((byte) 3);
                }
            }
        }
        else {
            try {
                // The row was 0 or omitted, so the whole column is taken. For a single-column
                // array, the column number picks a row instead.
                ret = handleCol(allRef, col);
            } catch (Exception ex) {
                // Without a row, the column number may select a row of a single-column array.
                if (row >= 0) {
                    throw new FunctionException((byte) 3);
                }
                try {
                    ret = handleRow(allRef, col);
                } catch (Exception ex2) {
                    throw new FunctionException((byte) 3);
                }
            }
        }
        
        return ret;
    }
    
    public static double[][] indexByDblArray(double[][] allRef, int row, int col) throws FunctionException {
        // Unlike indexByArray, there is no single-row or single-column fallback, so positions past
        // the bounds give error 3.
        row--;
        col--;
        if (row < -1 || col < -1) {
            throw new FunctionException((byte) 2);
        }
        if (allRef.length <= row || allRef[0].length <= col) {
            throw new FunctionException((byte) 3);
        }
        double[][] ret = null;
        if (row > -1 && col > -1) {
            ret = new double[1][1];
            ret[0][0] = allRef[row][col];
        }
        else if (row > -1) {
            ret = new double[1][allRef[0].length];
            for (int i = 0; i < allRef[0].length; i++) {
                ret[0][i] = allRef[row][i];
            }
        }
        else {
            ret = new double[allRef.length][1];
            for (int i = 0; i < allRef.length; i++) {
                ret[i][0] = allRef[i][col];
            }
        }
        
        return ret;
    }
    
    public static CVRange indexByRange(CVBook book, CVRange allRef, int row, int col) throws FunctionException {
        
        row = (row == -1) ? -1 : row - 1;
        col = (col == -1) ? -1 : col - 1;
        // check out of range.
        if ((col > -1 && row >= allRef.getRowCount()) || (row > -1 && col >= allRef.getColCount())) {
            throw new FunctionException((byte) 3);
        }
        
        CVRange rst = null;
        if (row > -1 && col > -1) {
            rst = new CVRange(true, allRef.getRow1() + row, 
            						true, allRef.getCol1() + col, 
            						true, allRef.getRow1() + row, 
            						true, allRef.getCol1() + col);
        }
        else if (row > -1) {
            // The bounds check above applies only when both positions are given, so a lone row
            // number past the height reaches this fallback. For range A1:E1, INDEX(range,3)
            // selects C1.
            try {
                rst = handleRow(allRef, row);
            } catch (Exception ex) {
                // Without a column, the row number may select a column of a single-row range.
                if (col >= 0) {
                    throw new FunctionException((byte) 3);
                }
                try {
                    rst = handleCol(allRef, row);
                } catch (Exception ex2) {
                    throw new FunctionException((byte) 3);
                }
            }
        }
        else {
            try {
                rst = handleCol(allRef, col);
            } catch (Exception ex) {
                // Without a row, the column number may select a row of a single-column range.
                if (row >= 0) {
                    throw new FunctionException((byte) 3);
                }
                try {
                    rst = handleRow(allRef, col);
                } catch (Exception ex2) {
                    throw new FunctionException((byte) 3);
                }
            }
        }
        
        return rst;
    }

    public static CVRange indexByRegion(CVBook book, CVRegion region, int row, int col, int area) throws FunctionException {

        // An area of 0 is rejected before the shift because it would otherwise become -1 and pass
        // as omitted.
        if (area == 0) {
            throw new FunctionException((byte) 2);
        }

        // An omitted area (-1) selects the first area.
        area = (area == -1) ? -1 : area - 1;
        // The -99 from get, which marks an explicit -1, becomes -100 here and fails. Area 3 on a
        // region of 2 areas becomes 2 and also fails.
        if (area < -1 || region.getRefCount() <= area) {
            throw new FunctionException((byte) 3);
        }

        CVRange ref = (area == -1) ? region.getRef(0) : region.getRef(area);

        return indexByRange(book, ref, row, col);
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int rowIndex, int colIndex, int existRow,
    							int existCol, byte option, boolean isArrayCalc) {
        // Position arguments are converted using the workbook's date system.
        boolean is1904 = book.getOptions().is1904Date();
        try {
            Object allRef = params[0];
            // Errors in the reference and row arguments are returned before any conversion
            // happens.
            if (params[0] instanceof IErr) {
                return new CVErr(((IErr) params[0]).getValue());
            } else if (params[1] instanceof IErr) {
                return new CVErr(((IErr) params[1]).getValue());
            } else {
                int row = getPos(book, is1904, params[1]);

                int col;
                // With only two arguments the column is -1, which the index methods treat the same
                // as a column of 0.
                if (params.length < 3) {
                    col = -1;
                } else {
                    if (params[2] instanceof IErr) {
                        return new CVErr(((IErr) params[2]).getValue());
                    }
                    col = getPos(book, is1904, params[2]);
                }

                int area;
                // The area number is read only when all four arguments are given, and it only
                // affects CVRegion references.
                if (params.length == 4) {
                    if (params[3] == null || params[3] instanceof MissArg) {
                        area = -1;
                    } else {
                        try {
                            double dArea = ParamConverter.typeToDouble(book, is1904, false, params[3]);
                            area = intValue(dArea);
                            if (area == -1) {
                                // An explicit -1 would be mistaken for the omitted marker, so it
                                // is moved to -99, which indexByRegion rejects with error 3.
                                area = -99;
                            }
                        } catch (Exception e) {
                            // An area that cannot be converted gives an error. An error value
                            // is passed through.
                            if (params[3] instanceof IErr) {
                                return new CVErr(((IErr) params[3]).getValue());
                            }
                            return new CVErr((byte) 2);
                        }
                    }
                } else {
                    area = -1;
                }
                return index(book, allRef, row, col, area);
            }
        } catch (FunctionException e) {
            
            return new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            
            // Any other failure becomes error 2.
            return new CVErr((byte) 2);
        }
    }

    public Object getMissArg(int index) {
        // A missing reference is a value error. Missing position arguments count as zero.
        return (index == 0) ? MISS_ARG_AS_VALUE_ERR : MISS_ARG_AS_ZERO;
    }
    

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 3;
    }
    
    public boolean isPositionCalculatable() {
        return true;
    }
}
