/*
 * Static helpers that turn formula operands into what a function needs: one cell value, a whole
 * array, or a reference kept as it is. A class-type byte picks the path, and only its 0x60 bits
 * count: 96 means array, 64 means value, and anything else leaves the operand as a reference.
 * assignClass sets that byte and dereference reads it. Ranges reach their sheet through the book's
 * XTI and supbook tables. Bad region or range shapes become CVErr objects. Array results are
 * written into Object[][] spaces sized by getArrayResultSpace. A per-thread dereference context on
 * the book caches range arrays that hold no formula cells.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.IRange3D;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

import java.lang.reflect.Array;

public class CVFormulaOperation {

    /**
     * 1x1 배열은 그 요소로 풀고, 분류 가능한 operand에 class type을 지정한다.
     */
    public static final Object assignClass(Object obj, byte classType) {
        // A 1x1 ContentArray is unwrapped to its single element unless the requested class is 32,
        // the reference class according to ContentArray.isReference. For example, {{5}} with class
        // 64 becomes 5, but with class 32 the wrapper stays.
        if (obj instanceof ContentArray && classType != 32) {
            Object[][] array = ((ContentArray) obj).getArray();
            if (array.length == 1 && array[0].length == 1) {
                obj = array[0][0];
            }
        }

        if (obj instanceof Classifiable) {
            Classifiable classObj = (Classifiable) obj;
            // Only operands with no class yet (0) or currently marked as references are retagged;
            // an operand already marked value or array keeps its class.
            if (classObj.getClassType() == 0 || classObj.isReference()) {
                classObj.setClassType(classType);
            }
        }
        return obj;
    }

    /**
     * assignClass()가 적용된 후의 operand를 배열로 해석할 것인가? 값 타입으로 해석할 것인가?
     * 레퍼런스로 해석할 것인가?
     */
    public static Object dereference(int functionIndex, CVBook book, int sheetIndex, byte operandClassType, Object operand,
            int rowIndex, int colIndex) throws FunctionException {

        // A name is replaced by its evaluated result only in array or value context; in reference
        // context the CVName itself goes on.
        if (operand instanceof CVName) {
            if (isArray(operandClassType) || isValue(operandClassType)) {

                operand = ((CVName) operand).getResult();
            }
        } else if (operand instanceof ContentArray) {
            // A ContentArray always loses its wrapper here, whatever the class type, so the later
            // steps see a plain Object[][].
            operand = ((ContentArray) operand).getArray();
        }

        if (isArray(operandClassType)) {

            Object derefObj = operand;

            if (derefObj instanceof CVRegion) {
                CVRegion region = (CVRegion) derefObj;

                // The two ref counts must agree, or the result is CVErr 3. A region with anything
                // other than exactly one ref gives CVErr 2. Only a one-ref region goes on, as its
                // single range.
                if (region.getRefCount() != region.getRefCountWithError()) {
                    return new CVErr((byte) 3);
                } else if (region.getRefCount() != 1) {
                    return new CVErr((byte) 2);
                }

                derefObj = region.getRef(0);
            } else if (derefObj instanceof CVRange) {
                if (derefObj instanceof IErr) {
                    return new CVErr((byte) 3);

                } else {
                    // A 3D range is checked before reading. Both tab indexes equal to 65535 throw
                    // FunctionException 6, and a first sheet missing from the supbook throws 3.
                    // These paths throw, while the other checks return a CVErr.
                    if (derefObj instanceof IRange3D) {
                        IRange3D r = (IRange3D) derefObj;
                        short xtiIndex = r.getXtiIndex();
                        CVXTI xti = (CVXTI) book.getXTIMgr().get(xtiIndex);
                        if (xti.getIndexTabFirst() == 65535 && xti.getIndexTabLast() == 65535) {
                            // Region내의 모든 쉬트를 의미할 수도 있다.
                            throw new FunctionException((byte) 6);
                        } else {
                            CVSheet sheet = ((CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook())).getSheet(xti.getIndexTabFirst(),
                                    book);
                            if (sheet == null) {
                                throw new FunctionException((byte) 3);
                            }
                        }
                    }
                }
            }

            Object[][] dereferencedArray = null;
            // Arrays pass through untouched. Anything else gets an output array sized by
            // getArrayResultSpace and filled by dereferenceArray: a 2x3 range gives a 2x3 array,
            // and a scalar gives a 1x1.
            if (derefObj instanceof Object[][]) {
                dereferencedArray = (Object[][]) derefObj;
            } else {
                Object[][] resultSpace = getArrayResultSpace(derefObj);
                dereferencedArray = dereferenceArray(resultSpace, book, sheetIndex, derefObj);
            }
            return dereferencedArray;
        } else if (isValue(operandClassType)) {

            // In value context function index 102 still receives a full array. Every other
            // function gets the single cell lined up with rowIndex and colIndex by the
            // five-argument dereference.
            if (functionIndex == 102) {
                Object[][] resultSpace = getArrayResultSpace(operand);
                Object[][] dereferencedArray = dereferenceArray(resultSpace, book, sheetIndex, operand);
                return dereferencedArray;
            } else {
                return dereference(book, sheetIndex, operand, rowIndex, colIndex);
            }
        } else {
            // operand 중 Operand_Ref_List.. 들이 dereference가 필요함.
            if (operand instanceof CVRegion) {
                CVRegion region = (CVRegion) operand;
                short xtiIndex = -1;
                // Every ref is walked, including those counted with errors. The first error ref
                // returns CVErr 3, and 3D refs with differing XTI indexes return CVErr 2, so a
                // reference list stays on one XTI.
                for (int j = 0; j < region.getRefCountWithError(); j++) {
                    CVRange r = region.getRef(j);
                    if (r instanceof IErr) {
                        return new CVErr((byte) 3);
                    } else if (r instanceof IRange3D) {
                        IRange3D r3D = (IRange3D) r;
                        if (xtiIndex == -1) {
                            xtiIndex = r3D.getXtiIndex();
                        } else {
                            if (xtiIndex != r3D.getXtiIndex()) {
                                return new CVErr((byte) 2);
                            }
                        }
                    }
                }

                // A clean one-ref region is unwrapped to its range. A clean region with several
                // refs falls through and is returned as the region itself.
                if (region.getRefCount() != region.getRefCountWithError()) {
                    return new CVErr((byte) 3);
                } else if (region.getRefCount() == 1) {
                    return region.getRef(0);
                }
            }
        }

        return operand;
    }

    public static Object dereference(int functionIndex, CVBook book, int sheetIndex, Object operand, int rowIndex, int colIndex)
            throws FunctionException {

        byte operandClassType;

        // The class comes from the operand when it carries one; otherwise value (64) is assumed.
        // Function 105 is the exception: it treats an array with more than one element as array
        // class (96). For example, {{1,2}} gives 96, while {{1}} or an empty array gives 64.
        if (operand instanceof Classifiable) {
            operandClassType = ((Classifiable) operand).getClassType();
        } else if (functionIndex == 105 && operand instanceof Object[][]) {
            Object[][] operandArray = (Object[][]) operand;
            int rowCount = operandArray.length;
            if (rowCount > 1 || (rowCount == 1 && operandArray[0].length > 1)) {
                operandClassType = 96;
            } else {
                operandClassType = 64;
            }
        } else {
            operandClassType = 64;
        }

        return dereference(functionIndex, book, sheetIndex, operandClassType, operand, rowIndex, colIndex);
    }

    /**
     * Operand에 citation이 주어져야 하는 경우에 value 혹은 CVErr 객체로 환원하여준다.
     */
    public static final Object dereference(CVBook book, int sheetIndex, Object operand, int rowIndex, int colIndex) {
        Object derefObj = operand;

        // Same region rule as in the array branch: mismatched counts give CVErr 3, and a count
        // other than one gives CVErr 2.
        if (derefObj instanceof CVRegion) {
            CVRegion region = (CVRegion) derefObj;

            if (region.getRefCount() != region.getRefCountWithError()) {
                return new CVErr((byte) 3);
            } else if (region.getRefCount() != 1) {
                return new CVErr((byte) 2);
            }

            derefObj = region.getRef(0);
        }

        if (derefObj instanceof CVRange) {

            if (derefObj instanceof IErr) {
                return new CVErr((byte) 3);

            } else {
                CVRange r = (CVRange) derefObj;

                boolean ref3d = r instanceof CVRange3D;
                if (ref3d) {
                    CVRange3D r3d = (CVRange3D) r;
                    // A 3D range that spans more than one sheet gives CVErr 3 instead of a value.
                    if (r3d.getFirstSheetIndex() != r3d.getLastSheetIndex()) {
                        return new CVErr((byte) 3);
                    }
                }

                // Picks one cell. A single-cell range uses its own cell. A one-row range uses that
                // row at the caller's column, and a one-column range uses that column at the
                // caller's row. Anything else, or a caller position outside that line, gives CVErr
                // 2. For example, a row range over columns 2..5 read from column 4 gives column 4,
                // but from column 6 it gives CVErr 2.
                if (r.isSingleCell()) {
                    rowIndex = r.getRow1();
                    colIndex = r.getCol1();

                } else if (r.getRowCount() == 1 && r.getColCount() > 1) {
                    if (r.containsCol(colIndex)) {
                        rowIndex = r.getRow1();
                    } else {
                        return new CVErr((byte) 2);
                    }
                } else if (r.getRowCount() > 1 && r.getColCount() == 1) {
                    if (r.containsRow(rowIndex)) {
                        colIndex = r.getCol1();
                    } else {
                        return new CVErr((byte) 2);
                    }
                } else {
                    return new CVErr((byte) 2);
                }

                // 3D ranges find their sheet through getSheet, and a FunctionException from it
                // becomes a CVErr with the same code. 2D ranges read the sheet at sheetIndex.
                CVSheet sheet = null;
                if (ref3d) {
                    CVRange3D r3d = (CVRange3D) r;
                    try {
                        sheet = getSheet(book, r3d.getXtiIndex(), r);
                    } catch (FunctionException e) {
                        return new CVErr(e.getErrorType());
                    }
                } else {
                    sheet = book.getSheet(sheetIndex);
                }

                if (sheet == null) {
                    return new CVErr((byte) 3);
                }
                derefObj = sheet.getCellData(rowIndex, colIndex);
            }
        } else if (derefObj instanceof Object[][]) {
            // A plain array in value context gives its top-left element.
            Object[][] operandArray = (Object[][]) derefObj;
            derefObj = operandArray[0][0];
        } else {
            // A name is evaluated, a one-ref region result is unwrapped, and the result is
            // dereferenced again. A name pointing at a range therefore ends as one cell of that
            // range.
            if (derefObj instanceof CVName) {
                derefObj = ((CVName) derefObj).getResult();
                if (derefObj instanceof CVRegion) {
                    CVRegion region = (CVRegion) derefObj;
                    if (region.getRefCount() != region.getRefCountWithError()) {
                        return new CVErr((byte) 3);
                    } else if (region.getRefCount() != 1) {
                        return new CVErr((byte) 2);
                    }

                    derefObj = region.getRef(0);

                }
                derefObj = dereference(book, sheetIndex, derefObj, rowIndex, colIndex);

            }
        }
        // Scalars, errors and other objects not matched above come back unchanged.
        return derefObj;
    }

    /**
     * 배열 데이타가 필요한 문맥에서 range를 배열 데이타로 환원한다.
     */
    public static final Object[][] dereference(CVBook book, int sheetIndex, CVRange operand) throws FunctionException {
        // Forces array class 96 with function index 102 at position 0,0, so a good range comes
        // back as a full Object[][]. A CVErr result, such as the one from an error range, is
        // wrapped by getArrayOperand into a 1x1 array.
        return getArrayOperand(dereference(102, book, sheetIndex, (byte) 96, operand, 0, 0));
    }

    /**
     * operand를 결과가 rowIndex, colIndex가 되는 포인트를 담게 된다.
     */
    public static final Object dereferenceArray(CVBook book, int sheetIndex, Object operand, int rowIndex, int colIndex) {
        Object derefObj = operand;

        if (derefObj instanceof CVRegion) {
            CVRegion region = (CVRegion) derefObj;

            // Same region rule: mismatched counts give CVErr 3, and a count other than one gives
            // CVErr 2.
            if (region.getRefCount() != region.getRefCountWithError()) {
                return new CVErr((byte) 3);
            } else if (region.getRefCount() != 1) {
                return new CVErr((byte) 2);
            }

            derefObj = region.getRef(0);
        }

        if (derefObj instanceof CVRange) {

            if (derefObj instanceof IErr) {
                return new CVErr((byte) 3);

            } else {
                CVRange r = (CVRange) derefObj;

                boolean ref3d = r instanceof CVRange3D;
                if (ref3d) {
                    CVRange3D r3d = (CVRange3D) r;
                    if (r3d.getFirstSheetIndex() != r3d.getLastSheetIndex()) {
                        return new CVErr((byte) 3);
                    }
                }

                // An offset moves only along a dimension longer than one, so a single row or
                // column repeats for any index. For example, with Row1 10 and Row2 11, rowIndex 1
                // reads row 11, while rowIndex 2 reaches row 12, past Row2, and gives CVErr 6.
                int newRow = r.getRow1();
                int newCol = r.getCol1();

                if (r.getRowCount() > 1) {
                    newRow += rowIndex;
                    if (newRow > r.getRow2()) { // INDEX((B4:C5,D4:E6),3,1)
                        return new CVErr((byte) 6);
                    }
                }

                if (r.getColCount() > 1) {
                    newCol += colIndex;
                    if (newCol > r.getCol2()) { // INDEX((B4:C5,D4:E6),3,1)
                        return new CVErr((byte) 6);
                    }
                }

                CVSheet sheet = null;
                if (ref3d) {
                    CVRange3D r3d = (CVRange3D) r;
                    try {
                        sheet = getSheet(book, r3d.getXtiIndex(), r3d);
                    } catch (FunctionException e) {
                        return new CVErr(e.getErrorType());
                    }
                } else {
                    sheet = book.getSheet(sheetIndex);
                }

                if (sheet == null) {
                    return new CVErr((byte) 3);
                }
                derefObj = sheet.getCellData(newRow, newCol);
            }
        } else if (derefObj instanceof Object[][]) {
            Object[][] operandArray = (Object[][]) derefObj;
            // Arrays broadcast the same way: a single row or column ignores the index on that
            // side, and otherwise an index past the end gives CVErr 6.
            if (operandArray.length == 1) {
                rowIndex = 0;
            } else if (rowIndex >= operandArray.length) {
                return new CVErr((byte) 6);
            }
            if (operandArray[0].length == 1) {
                colIndex = 0;
            } else if (colIndex >= operandArray[0].length) {
                return new CVErr((byte) 6);
            }
            derefObj = operandArray[rowIndex][colIndex];
        }
        return derefObj;
    }

    /**
     * 인자로 주어진 리턴값 공간에 데이타를 채워 넣는다.
     *
     * @param outSpace
     * @param book
     * @param sheetIndex
     * @param operand
     * @return
     */
    public static final Object[][] dereferenceArray(Object[][] outSpace, CVBook book, int sheetIndex, Object operand) {
        Object derefObj = operand;

        if (derefObj instanceof CVRegion) {
            CVRegion region = (CVRegion) derefObj;

            // Region errors fill every slot of outSpace with the same CVErr instead of returning a
            // single error.
            if (region.getRefCount() != region.getRefCountWithError()) {
                fillResultsWith(outSpace, new CVErr((byte) 3));
                return outSpace;
            } else if (region.getRefCount() != 1) {
                fillResultsWith(outSpace, new CVErr((byte) 2));
                return outSpace;
            }

            derefObj = region.getRef(0);
        }

        if (derefObj instanceof CVRange) {

            if (derefObj instanceof IErr) {
                fillResultsWith(outSpace, new CVErr((byte) 3));
            } else {
                CVRange r = (CVRange) derefObj;

                // The cache is looked up for the calling thread. On a hit the cached array is
                // returned instead of outSpace, so callers must use the return value and not
                // assume outSpace was filled.
                final CVBook.DereferenceContext ctx = book.getDereferenceMap().get(Thread.currentThread().getId());
                boolean[] notFrmStat = null;
                Object[][] data = null;
                if (ctx != null) {
                    // The formula-cell flag is allocated only when a context exists, so
                    // getCellData records formula cells only for runs that may be cached.
                    notFrmStat = new boolean[1];
                    data = ctx.get(sheetIndex, r);
                    if (data != null) {
                        return data;
                    }
                }

                CVSheet sheet = null;
                if (r instanceof CVRange3D) {
                    CVRange3D r3d = (CVRange3D) r;
                    if (r3d.getFirstSheetIndex() != r3d.getLastSheetIndex()) {
                        fillResultsWith(outSpace, new CVErr((byte) 3));
                        return outSpace;
                    }
                    try {
                        sheet = getSheet(book, r3d.getXtiIndex(), r3d);
                    } catch (FunctionException e) {
                        fillResultsWith(outSpace, new CVErr(e.getErrorType()));
                        return outSpace;
                    }
                } else {
                    // For 2D ranges the sheet may be null here; each slot then becomes CVErr 3
                    // inside getCellData.
                    sheet = book.getSheet(sheetIndex);
                }

                // rowCount and colCount drive broadcasting in getCellData. When outSpace is larger
                // than the range along a dimension longer than one, the extra slots become CVErr
                // 6.
                final int rowCount = r.getRowCount();
                final int colCount = r.getColCount();

                for (int i = 0; i < outSpace.length; i++) {
                    for (int j = 0; j < outSpace[i].length; j++) {
                        outSpace[i][j] = getCellData(sheet, rowCount, colCount, r, i, j, notFrmStat);
                    }
                }
                // The result is cached under this sheet and range only when no cell that was read
                // held a formula.
                if (ctx != null && !notFrmStat[0]) {
                    ctx.add(sheetIndex, r, outSpace);
                }
            }
        } else if (derefObj instanceof Object[][]) {
            Object[][] operandArray = (Object[][]) derefObj;

            // Array operands are copied slot by slot with getArrayData's broadcasting, so a 1x3
            // array fills every row of a 4x3 space.
            for (int i = 0; i < outSpace.length; i++) {
                for (int j = 0; j < outSpace[i].length; j++) {
                    outSpace[i][j] = getArrayData(operandArray, i, j);
                }
            }
        } else {
            // A scalar or error is repeated into every slot.
            fillResultsWith(outSpace, derefObj);
        }
        return outSpace;
    }

    /**
     * 리턴값의 공간을 할당할 때 결과 공간을 결정할 때 이용한다.
     *
     * @param obj
     * @param outSize
     */
    public static final void examineArraySize(Object obj, int[] outSize) {
        // Rows go into outSize[0] and columns into outSize[1]. Error ranges and scalars count as
        // 1x1. The array branches read element [0], so they need at least one row.
        if (obj instanceof CVRange && !(obj instanceof IErr)) {
            CVRange r = (CVRange) obj;
            outSize[0] = r.getRowCount();
            outSize[1] = r.getColCount();

        } else if (obj instanceof ContentArray) {
            Object[][] array = ((ContentArray) obj).getArray();
            outSize[0] = array.length;
            outSize[1] = array[0].length;

        } else if (obj instanceof Object[][]) {
            Object[][] operandArray = (Object[][]) obj;
            outSize[0] = operandArray.length;
            outSize[1] = operandArray[0].length;
        } else {
            outSize[0] = 1;
            outSize[1] = 1;
        }

    }

    /**
     * 모든 결과를 확실하게 채운다.
     *
     * @param outSpace
     * @param result
     */
    private static final void fillResultsWith(Object[][] outSpace, Object result) {
        // Every slot receives the same object reference, not a copy.
        for (int i = 0; i < outSpace.length; i++) {
            for (int j = 0; j < outSpace[i].length; j++) {
                outSpace[i][j] = result;
            }
        }
    }

    private static final Object getArrayData(Object[][] data, int rowIndex, int colIndex) {
         // A single row or column repeats, and an index past the end gives CVErr 6. For example,
         // {{1,2,3}} read at (4,1) gives 2.
         if (data.length == 1) {
         rowIndex = 0;
         } else if (rowIndex >= data.length) {
         return new CVErr((byte) 6);
         }
         if (data[0].length == 1) {
         colIndex = 0;
         } else if (colIndex >= data[0].length) {
         return new CVErr((byte) 6);
         }
        return data[rowIndex][colIndex];
    }

    public static final Object[][] getArrayOperand(Object value) {
        // Turns any operand into a 2D array: a ContentArray is unwrapped, an array is returned as
        // it is, and anything else is wrapped as a 1x1.
        if (value instanceof ContentArray) {
            return ((ContentArray) value).getArray();
        } else if (value instanceof Object[][]) {
            return (Object[][]) value;
        }
        return new Object[][] { { value } };
    }

    /**
     * 배열 데이타 타입을 가질 x, y 크기를 결정해준다.
     *
     * @param operand
     * @return
     */
    public static final Object[][] getArrayResultSpace(Object operand) {

        // 배열 사이즈가 음수가 될 수 있으므로 0 이상으로 맞춘다.
        int[] size = new int[2];

        int[] tmpSize1 = new int[2];
        examineArraySize(operand, tmpSize1);

        size[0] = Math.max(0, tmpSize1[0]);
        size[1] = Math.max(0, tmpSize1[1]);

        return (Object[][]) Array.newInstance(Object.class, size);// 사이즈값이 음수가 들어가면 익셉션이 뜹니다.
    }

    /**
     * 배열 데이타 타입을 가질 x, y 크기를 결정해준다.
     *
     * @param operand1
     * @param operand2
     * @return
     */
    public static final Object[][] getArrayResultSpace(Object operand1, Object operand2) {

        // 배열 사이즈가 음수가 될 수 있으므로 0 이상으로 맞춘다.
        int[] size = new int[2];

        int[] tmpSize1 = new int[2];
        examineArraySize(operand1, tmpSize1);

        int sizeX1 = Math.max(0, tmpSize1[0]);
        int sizeY1 = Math.max(0, tmpSize1[1]);

        // The result is the larger size in each dimension, so 3x1 and 1x4 give 3x4. Operand2 needs
        // no clamp, because the maximum with the already clamped first size is at least 0.
        examineArraySize(operand2, tmpSize1);

        size[0] = Math.max(sizeX1, tmpSize1[0]);
        size[1] = Math.max(sizeY1, tmpSize1[1]);

        return (Object[][]) Array.newInstance(Object.class, size);// 사이즈값이 음수가 들어가면 익셉션이 뜹니다.
    }

    private static final Object getCellData(CVSheet sheet, int rowCount, int colCount, CVRange range, int rowIndex, int colIndex,
            boolean[] notFrmstat) {
        // Same offset rule as dereferenceArray: the index moves only along a dimension longer than
        // one.
        int newRow = range.getRow1();
        int newCol = range.getCol1();
        if (rowCount > 1) {
            newRow = range.getRow1() + rowIndex;
            if (newRow > range.getRow2()) {
                return new CVErr((byte) 6);
            }
        }

        if (colCount > 1) {
            newCol = range.getCol1() + colIndex;
            if (newCol > range.getCol2()) {
                return new CVErr((byte) 6);
            }
        }

        // The bounds checks come before the sheet check, so out-of-range slots report CVErr 6 even
        // when there is no sheet.
        if (sheet == null) {
            return new CVErr((byte) 3);
        }

        ICell c = sheet.getCell(newRow, newCol);

        // The shared flag is only ever set, never cleared, so a single formula cell marks the
        // whole read as not cacheable.
        if (notFrmstat != null && c.isFormulaCell()) {
            notFrmstat[0] = true;
        }
        // 문맥에 따라서 DataStore를 그대로 리턴할 수도 있고 Object를 리턴할 수도 있음.
        return c.getCellData(sheet.getBook());
    }

    public static final Object getObjectAt(Object[][] array, int rowIndex, int colIndex) {
        // Broadcasts like getArrayData but has no bounds checks, so callers must keep the indexes
        // inside the array.
        if (array.length == 1) {
            rowIndex = 0;
        }

        if (array[0].length == 1) {
            colIndex = 0;
        }

        return array[rowIndex][colIndex];
    }

    public static final Object[][] getResultArraySpaceOfValue(Function operator, Object[] operands) {
        // Starts at 1x1 and grows to the largest row and column counts among the operands, so the
        // space can hold a broadcast result.
        int sizeX = 1;
        int sizeY = 1;
        for (int i = 0; i < operands.length; i++) {
            int paramClass = operator.getRealParamClass(i);
            Object operand = operands[i];
            // Names are evaluated first, so a name holding an array or a range is sized by its
            // result.
            if (operand instanceof CVName) {
                operand = ((CVName) operand).getResult();
            }

            // Parameter class 1 sizes from plain arrays, ContentArrays and non-error ranges. Class
            // 3 counts plain arrays, and counts a ContentArray only when its first element is a
            // CVRange. Other classes leave the size alone. For example, operands of 2x1 and 1x3
            // under class 1 give a 2x3 space.
            if (paramClass == 1) {

                if (operand instanceof Object[][]) {
                    int rowCount = ((Object[][]) operand).length;
                    int colCount = ((Object[][]) operand)[0].length;
                    sizeX = Math.max(sizeX, rowCount);
                    sizeY = Math.max(sizeY, colCount);
                } else if (operand instanceof Classifiable) {
                    if (operand instanceof ContentArray) {
                        Object[][] array = ((ContentArray) operand).getArray();
                        int rowCount = array.length;
                        int colCount = array[0].length;
                        sizeX = Math.max(sizeX, rowCount);
                        sizeY = Math.max(sizeY, colCount);
                    } else if (operand instanceof CVRange) {
                        if (!(operand instanceof IErr)) {
                            CVRange r = (CVRange) operand;
                            sizeX = Math.max(sizeX, r.getRowCount());
                            sizeY = Math.max(sizeY, r.getColCount());
                        }
                    }
                }
            } else if (paramClass == 3) {
                if (operand instanceof Object[][]) {
                    Object[][] array = ((Object[][]) operand);
                    int rowCount = array.length;
                    int colCount = array[0].length;
                    sizeX = Math.max(sizeX, rowCount);
                    sizeY = Math.max(sizeY, colCount);
                } else if (operand instanceof Classifiable) {
                    if (operand instanceof ContentArray) {
                        Object[][] array = ((ContentArray) operand).getArray();
                        if (array.length > 0 && array[0].length > 0 && array[0][0] instanceof CVRange) {
                            int rowCount = array.length;
                            int colCount = array[0].length;
                            sizeX = Math.max(sizeX, rowCount);
                            sizeY = Math.max(sizeY, colCount);
                        }
                    }

                }

            }

        }
        int[] size = new int[] { sizeX, sizeY };

        return (Object[][]) Array.newInstance(Object.class, size);
    }

    /**
     * Ref3D의 XTI에서 sheet를 찾아온다.
     *
     * @param book
     * @param xtiIndex
     * @param range
     * @return
     * @throws FunctionException
     */
    public static final CVSheet getSheet(CVBook book, int xtiIndex, CVRange range) throws FunctionException {
        CVSheet sheet = null;
        CVXTI xti = (CVXTI) book.getXTIMgr().get(xtiIndex);
        // The XTI must name a single tab; a span of tabs throws FunctionException 3.
        if (xti.getIndexTabFirst() != xti.getIndexTabLast()) {
            throw new FunctionException((byte) 3);
        }
        CVSupBook supbook = (CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
        sheet = supbook.getSheet(xti.getIndexTabFirst(), book);
        // For an external supbook the book setting "Integer loadSupbook" decides what happens. A
        // value of 0 keeps the supbook's own sheet. A positive value calls loadExternalSheet,
        // whose last flag is true only for 1. A null sheet after that throws 3. Internal supbooks
        // return their sheet even when it is null.
        if (!supbook.isInternalReference()) {
            int loadSupbookFlag = book.getBookInfo().readInteger("Integer loadSupbook", 0);
            if (loadSupbookFlag > 0) {
                sheet = book.getSupBookMgr().loadExternalSheet(supbook, xti.getIndexSupBook(), xti.getIndexTabFirst(), range,
                        loadSupbookFlag <= 1);
            }
            if (sheet == null) {
                throw new FunctionException((byte) 3);
            }
        }
        return sheet;
    }

    public static final boolean isArray(byte classType) {
        // Only the 0x60 bits count: 0x65 is array, and 0x45 is value.
        return (classType & 0x60) == 96;
    }

    public static final boolean isValue(byte classType) {
        return (classType & 0x60) == 64;
    }
}
