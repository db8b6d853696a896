/*
 * Evaluates a spreadsheet MATCH. get normalises the lookup value and turns the lookup argument
 * into a two-dimensional Object array. It also reads an optional match type, which defaults to 1.
 * match then sends type 0 to normalMatch, positive types to incrementMatch and negative types to
 * decrementMatch. Each search reads its vector through getVectorSize and getObjFromVector,
 * compares only items whose getCanonicalForm category agrees with the lookup value's under
 * isEqualCategory, and orders them with compare and its shared static collator. A hit is returned
 * as a 1-based position; a miss throws FunctionException with code 6, which get turns into a
 * CVErr.
 */
package com.tf.calc.doc.func.basic.lookup;

import com.tf.base.Debug;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVAbstractCell;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.cvcalc.doc.util.Collator;

import java.lang.reflect.Array;

public class MATCH extends Function {

    private static final int[] paramClasses = { 1, 3, 3 };

    private static final int[] realParamClasses = { 1, 3, 1 };

    /**
     * Created once with the application locale and shared by every call of compare, which sets it
     * case-insensitive before each comparison.
     */
    private static final Collator collator = Collator.getInstance(TFLocale.getApplicationLocale());

    public MATCH() {
        this.missArg = MISS_ARG_AS_ZERO;
        this.setparamDefIndex((byte) 74);
        this.setParamTypeIndex((byte) 22);
    }

    /**
     * Returns the lower middle of begin..end, e.g. 0..9 gives count 10, half 5, even, so 4; 0..8
     * gives 4. When begin is not below end it returns begin unchanged.
     */
    private static int calculateHalfIndex(int begin, int end) {
        if (begin < end) {
            int count = end - begin + 1;
            int half = count / 2;
            return begin + ((count % 2 == 0) ? half - 1 : half);
        } else {
            return begin;
        }
    }

    /**
     * 문자열끼리의 비교도 가능해야 한다. 대소문자를 구분하지 않도록 collator를 세팅하여 비교하며,
     * 문자열끼리 wildcard로 일치하면 0을 반환한다.
     */
    public final static int compare(Object o1, Object o2) {
        // A wildcard match between two strings counts as equal before the collator is asked, so a
        // pair the collator would order apart can still yield 0. The match loops act only on
        // results of exactly 0, 1 and -1.
        if (o1 instanceof String && o2 instanceof String
                && CVCalcDocUtility.matchWithWildCard((String) o1, (String) o2, false)) {
            return 0;
        } else {
            collator.setCaseSensitive(false);

            return collator.compare(o1, o2);
        }
    }

    /**
     * A three-dimensional range spanning one sheet is read from that sheet; any other range is
     * read from sheetIndex.
     */
    public static Object[][] convertToArray(CVBook book, CVRange range, int sheetIndex)
        throws FunctionException {
        CVSheet sheet = (range instanceof CVRange3D)
                && (((CVRange3D) range).getFirstSheetIndex() == ((CVRange3D) range)
                        .getLastSheetIndex()) ? book
            .getSheet(((CVRange3D) range).getFirstSheetIndex()) : book.getSheet(sheetIndex);

        final int r1 = range.getRow1();
        final int r2 = range.getRow2();
        final int c1 = range.getCol1();
        final int c2 = range.getCol2();

        Object[][] array = (Object[][]) Array.newInstance(Object.class, new int[] {
                r2 - r1 + 1, c2 - c1 + 1 });

        int r = r1;

        for (int i = 0; i < r2 - r1 + 1; i++) {
            int c = c1;

            for (int j = 0; j < c2 - c1 + 1; j++) {

                // Cell (r, c) lands at [r - r1][c - c1], so the array is the range's rectangle
                // rebased to start at 0.
                array[i][j] = sheet.get(r, c).getCellData(book);

                c++;
            }

            r++;
        }

        return array;
    }

    /**
     * Linear scan for a descending vector: keeps the first exact match or else the last item still
     * above the lookup value. For 9,7,5,3 looking up 6, 9 gives found 1, 7 gives found 2, and 5 is
     * smaller so the scan stops at 2.
     */
    public final static int decrementMatch(CVBook book, int sheetIndex, Object obj, CVRange r)
        throws FunctionException {

        int lookUpValueCategory = getCanonicalForm(book, obj);

        int size = getVectorSize(r);
        int found = -1;          // 첫번째 위치 index
        int whichpart = 0;       // 1 : 완전일치, 0 : 부분일치
        for (int i = 0; i < size; i++) {

            Object objFromVector = getObjFromVector(book.getSheet(sheetIndex), r, i);
            int category = getCanonicalForm(book, objFromVector);

            if (isEqualCategory(category, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);

                if (compared == 0) {
                    // A second exact match ends the scan so the first one stands, e.g. 9,7,7,5
                    // looking up 7 yields 2.
                    if ((whichpart == 1) && (found > -1)) {
                        break;
                    }

                    found = i + 1;
                    whichpart = 1;
                } else if (compared == 1) {
                    // After an exact match a larger item ends the scan. Before one, each larger
                    // item moves found forward.
                    if (whichpart == 1) {
                        break;
                    } else {
                        found = i + 1;
                        whichpart = 0;
                    }
                }

                // A smaller item always ends the scan. If it is the first comparable item, found
                // is still -1 and error 6 follows.
                if (compared == -1) {
                    break;
                }
            }
        }

        if (found == -1) {
            throw new FunctionException((byte) 6);
        }

        return found;
    }

    /**
     * Same scan as the range overload, over an already dereferenced array.
     */
    public final static int decrementMatch(CVBook book, Object obj, Object[][] array)
        throws FunctionException {

        int lookUpValueCategory = getCanonicalForm(book, obj);

        int size = getVectorSize(array);
        int found = -1;          // 첫번째 위치 index
        int whichpart = 0;       // 1 : 완전일치, 0 : 부분일치

        for (int i = 0; i < size; i++) {

            Object objFromVector = getObjFromVector(array, i);
            int category = getCanonicalForm(book, objFromVector);

            if (isEqualCategory(category, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);

                if (compared == 0) {
                    if ((whichpart == 1) && (found > -1)) {
                        break;
                    }

                    found = i + 1;
                    whichpart = 1;
                } else if (compared == 1) {
                    if (whichpart == 1) {
                        break;
                    } else {
                        found = i + 1;
                        whichpart = 0;
                    }
                }

                if (compared == -1) {
                    break;
                }
            }

        }

        if (found == -1) {
            throw new FunctionException((byte) 6);
        }

        return found;
    }

    /**
     * Binary narrowing like the array overload below, without its early return for model 0.
     */
    private final static int findFirstMatchIndex(CVBook book, int sheetIndex, CVRange r, int left,
            int right, int lookUpValueCategory, Object obj, int model, int preModel) {
        int toReturn = model;

        Object objFromVector = getObjFromVector(book.getSheet(sheetIndex), r, model);
        int modelValueCategory = getCanonicalForm(book, objFromVector);

        if (isEqualCategory(modelValueCategory, lookUpValueCategory)) {
            int compared = compare(objFromVector, obj);

            if (compared == 0) {
                return toReturn;
            } else if (compared == -1) {
                left = model + 1;
                toReturn = calculateHalfIndex(left, right);
                preModel = model;
            } else {
                right = model - 1;
                toReturn = calculateHalfIndex(left, right);
            }

            if (((right - left + 1) < 4) && ((toReturn - left) < 2)) {
                objFromVector = getObjFromVector(book.getSheet(sheetIndex), r, toReturn);
                modelValueCategory = getCanonicalForm(book, objFromVector);

                if (isEqualCategory(modelValueCategory, lookUpValueCategory)) {
                    compared = compare(objFromVector, obj);

                    if (compared == 1) {
                        if (compared == 1) {
                            return (preModel > -1) ? preModel : left;
                        } else {
                            return toReturn;
                        }
                    } else {
                        return toReturn;
                    }
                } else {
                    return toReturn;
                }
            }
        } else {                  // model value가 유효하지 않은 category 일 때...
            right = model - 1;
            toReturn = calculateHalfIndex(left, right);
        }

        if (toReturn != model) {
            return findFirstMatchIndex(book, sheetIndex, r, left, right, lookUpValueCategory, obj,
                toReturn, preModel);
        }

        return toReturn;
    }

    /**
     * Picks a start index for incrementMatch's linear scan by bisecting left..right around the
     * probe model, so the scan does not begin past the answer. For 1,3,5,7,9,11,13,15 looking up
     * 10: probe 3 (7) is smaller, so left becomes 4, the probe moves to 5 and preModel is 3. Probe
     * 5 (11) is larger, so right becomes 4 and the probe moves to 4. With one item left, item 9 is
     * smaller, so 4 is returned.
     */
    private final static int findFirstMatchIndex(CVBook book, Object[][] array, int left,
            int right, int lookUpValueCategory, Object obj, int model, int preModel) {

        int toReturn = model;

        // A probe on the first item returns 0 at once, so the scan starts from the beginning.
        if (model == 0) {
            return toReturn;
        } else {
            Object objFromVector = getObjFromVector(array, model);
            int modelValueCategory = getCanonicalForm(book, objFromVector);

            if (isEqualCategory(modelValueCategory, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);

                if (compared == 0) {
                    return toReturn;
                } else if (compared == -1) {
                    // The probed item is below the lookup value, so the window moves right and
                    // preModel records this latest smaller position.
                    left = model + 1;
                    toReturn = calculateHalfIndex(left, right);
                    preModel = model;
                } else {
                    right = model - 1;
                    toReturn = calculateHalfIndex(left, right);
                }

                // Once fewer than four items remain and the new probe is within two of left, one
                // more item is checked and the result is fixed. If that item is above the lookup
                // value, the last smaller probe (or left) is returned instead.
                if (((right - left + 1) < 4) && ((toReturn - left) < 2)) {
                    objFromVector = getObjFromVector(array, toReturn);
                    modelValueCategory = getCanonicalForm(book, objFromVector);
                    if (isEqualCategory(modelValueCategory, lookUpValueCategory)) {
                        compared = compare(objFromVector, obj);
                        if (compared == 1) {
                            toReturn = (preModel > -1) ? preModel : left;
                        }
                    }

                    return toReturn;
                }
            } else {  // model value가 유효하지 않은 category 일 때...
                // An item of another category gives no ordering, so the window is only narrowed to
                // its left.
                right = model - 1;
                toReturn = calculateHalfIndex(left, right);
            }

            if (toReturn != model) {
                // Recurses with the narrowed window while the probe position keeps changing.
                return findFirstMatchIndex(book, array, left, right, lookUpValueCategory, obj,
                    toReturn, preModel);
            } else {
                return toReturn;
            }
        }

    }

    /**
     * Unwraps a cell to its data, then maps numbers to 1, strings to 2, FALSE to 3 and TRUE to 4.
     * Anything else, including null, stays -1.
     */
    public static int getCanonicalForm(CVBook book, Object obj) {
        int category = -1;

        Object value;
        if (obj instanceof CVAbstractCell) {
            value = ((CVAbstractCell) obj).getCellData(book);
        } else {
            value = obj;
        }
        if (value instanceof Number) {
            category = 1;
        } else if (value instanceof String) {
            category = 2;
        } else if (value instanceof Boolean) {
            category = (((Boolean) value).booleanValue() == true) ? 4 : 3;
        }

        return category;
    }

    /**
     * Turns null into a Double 0 and passes every other object through.
     */
    public static Object getCellObjValue(Object obj) {
        Object toReturn = null;

        if (obj == null) {
            toReturn = new Double(0); // 빈셀일 경우는 0

        } else {
            toReturn = obj;
        }

        return toReturn;
    }

    /**
     * A single-row range is walked across from col1; any other range is walked down col1 from
     * row1.
     */
    public static Object getObjFromVector(CVSheet sheet, CVRange r, int index) {
        Object toReturn = null;
        int rowCount = r.getRowCount();

        if (rowCount == 1) {

            toReturn = sheet.getCellData(r.getRow1(), r.getCol1() + index);
        } else {
            toReturn = sheet.getCellData(r.getRow1() + index, r.getCol1());
        }

        return toReturn;
    }

    /**
     * A one-row array is walked across row 0; any other array is walked down column 0.
     */
    public static Object getObjFromVector(Object[][] array, int index) {
        Object toReturn = null;

        if (array.length == 1) {
            toReturn = array[0][index];
        } else {
            toReturn = array[index][0];
        }

        return toReturn;
    }

    /**
     * A one-row range counts its columns, otherwise its rows; a 1x1 range gives 1 either way.
     */
    public static int getVectorSize(CVRange r) {
        int toReturn = -1;
        int rowCount = r.getRowCount();

        if (rowCount == 1) {
            toReturn = r.getColCount();
        } else {
            toReturn = rowCount;
        }

        return toReturn;
    }

    public static int getVectorSize(Object[][] array) {
        int toReturn = -1;
        int rowCount = array.length;

        if (rowCount == 1) {
            toReturn = array[0].length;
        } else {
            toReturn = rowCount;
        }

        return toReturn;
    }

    /**
     * Linear scan for an ascending vector: returns the last exact match, or else the last item
     * below the lookup value before a larger one appears.
     */
    public final static int incrementMatch(CVBook book, int sheetIndex, Object obj, CVRange r)
        throws FunctionException {

        int lookUpValueCategory = getCanonicalForm(book, obj);

        int size = getVectorSize(r);

        findFirstMatchIndex(book, sheetIndex, r, 0, size - 1,
            lookUpValueCategory, obj, calculateHalfIndex(0, size - 1), -1);

        int found = -1;          // 첫번째 위치 index
        int whichpart = -3;      // 0 : 완전일치, -1 : Lesser, -2 : not found,
                              // -3 : Nothing

        for (int i = 0; i < size; i++) {

            Object objFromVector = getObjFromVector(book.getSheet(sheetIndex), r, i);
            int category = getCanonicalForm(book, objFromVector);

            if (isEqualCategory(category, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);

                // Each exact match overwrites found, so among equal neighbours the last one is
                // returned, e.g. 1,3,5,5,7 looking up 5 gives 4.
                if (compared == 0) {
                    found = i + 1;
                    whichpart = 0;
                } else if (compared == -1) {
                    // Once an exact match has been seen, a smaller item ends the scan. Until then
                    // each smaller item becomes the candidate.
                    if (whichpart == 0) {
                        break;
                    } else {
                        found = i + 1;
                        whichpart = -1;
                    }
                } else if (compared == 1) {
                    // The first larger item ends the scan. If nothing comparable came before it,
                    // found is reset so error 6 follows, e.g. 4,6 looking up 2.
                    if (whichpart == 0) {
                        break;
                    } else if (whichpart == -1) {
                        break;
                    } else {
                        found = -1;
                        break;
                    }
                }
            } else {
                if (whichpart == 1) {
                    whichpart = -2;
                }
            }
        }

        if (found == -1) {
            throw new FunctionException((byte) 6);
        }

        return found;
    }

    public final static int incrementMatch(CVBook book, Object obj, Object[][] array)
        throws FunctionException {

        int lookUpValueCategory = getCanonicalForm(book, obj);

        int size = getVectorSize(array);
        int startIndex = 0;

        // The scan starts at the index findFirstMatchIndex settles on, e.g. 4 for 1..15 odd
        // numbers looking up 10. From there 9 gives found 5 and 11 stops the scan.
        startIndex =
            findFirstMatchIndex(book, array, startIndex, size - 1, lookUpValueCategory, obj,
                calculateHalfIndex(startIndex, size - 1), -1);

        int found = -1;          // 첫번째 위치 index
        int whichpart = -3;      // 0 : 완전일치, -1 : Lesser, -2 : not found,
                              // -3 : Nothing

        for (int i = startIndex; i < size; i++) {

            Object objFromVector = getObjFromVector(array, i);
            int category = getCanonicalForm(book, objFromVector);

            if (isEqualCategory(category, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);

                if (compared == 0) {
                    found = i + 1;
                    whichpart = 0;
                } else if (compared == -1) {
                    if (whichpart == 0) {
                        break;
                    } else {
                        found = i + 1;
                        whichpart = -1;
                    }
                } else if (compared == 1) {
                    if (whichpart == 0) {
                        break;
                    } else if (whichpart == -1) {
                        break;
                    } else {
                        found = -1;
                        break;
                    }
                }
            } else {
                if (whichpart == 1) {
                    whichpart = -2;
                }
            }
        }

        if (found == -1) {
            throw new FunctionException((byte) 6);
        }

        return found;
    }

    /**
     * TRUE and FALSE have separate categories but are compared with each other. Items in category
     * -1 are comparable only with a lookup value that is also -1.
     */
    private static boolean isEqualCategory(int category, int lookUpValueCategory) {
        return (category == lookUpValueCategory)
                || ((category == 3) || (category == 4)) && ((lookUpValueCategory == 3) || (lookUpValueCategory == 4));
    }

    public final static int match(CVBook book, int sheetIndex, Object obj, CVRange r, int search_type)
        throws FunctionException {

        // Only a single row or a single column is accepted; a block of two or more rows and two or
        // more columns gives error 6.
        if ((r.getRowCount() != 1) && (r.getColCount() != 1)) {
            throw new FunctionException((byte) 6);
        }

        // Zero selects exact matching; any positive type assumes ascending order and any negative
        // type assumes descending order.
        return (search_type == 0) ? normalMatch(book, sheetIndex, obj, r)
                                  : ((search_type > 0) ? incrementMatch(book, sheetIndex, obj, r) : decrementMatch(
                                      book, sheetIndex, obj, r));
    }

    public final static int match(CVBook book, Object obj, Object[][] array, int search_type)
        throws FunctionException {

        // The check looks only at the row count and the first row's length.
        if ((array.length != 1) && (array[0].length != 1)) {
            throw new FunctionException((byte) 6);
        }

        return (search_type == 0) ? normalMatch(book, obj, array)
                                  : ((search_type > 0) ? incrementMatch(book, obj, array) : decrementMatch(
                                      book, obj, array));
    }

    /**
     * Returns the first item that compares equal: case-insensitive, and for strings also by
     * wildcard.
     */
    public final static int normalMatch(CVBook book, int sheetIndex, Object obj, CVRange r)
        throws FunctionException {
        int found = -1;          // 첫번째 위치 index

        int lookUpValueCategory = getCanonicalForm(book, obj);

        int size = getVectorSize(r);

        for (int i = 0; i < size; i++) {
            Object objFromVector = getObjFromVector(book.getSheet(sheetIndex), r, i);
            int modelValueCategory = getCanonicalForm(book, objFromVector);
            if (isEqualCategory(modelValueCategory, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);
                if (compared == 0) {
                    found = i + 1;
                    break;
                }
            }

        }

        if (found == -1) {
            throw new FunctionException((byte) 6);
        }

        return found;
    }

    public final static int normalMatch(CVBook book, Object obj, Object[][] array)
        throws FunctionException {
        int found = -1;          // 첫번째 위치 index

        int lookUpValueCategory = getCanonicalForm(book, obj);

        int size = getVectorSize(array);

        for (int i = 0; i < size; i++) {
            Object objFromVector = getObjFromVector(array, i);
            int modelValueCategory = getCanonicalForm(book, objFromVector);
            if (isEqualCategory(modelValueCategory, lookUpValueCategory)) {
                int compared = compare(objFromVector, obj);
                if (compared == 0) {
                    found = i + 1;
                    break;
                }
            }
        }

        if (found == -1) {
            throw new FunctionException((byte) 6);
        }

        return found;
    }

    @Override
    protected final Object get(CVBook book, Object[] param_values, int sheet, int row,
            int col, int existRow, int existCol, byte option, boolean isArrayCalc) {

        Object toReturn;
        try {
            Object lookUpValue = param_values[0];
            // A blank lookup value becomes the text "0", so it goes into the string category, not
            // the number one.
            if (lookUpValue == null) {
                lookUpValue = "0"; // blank 도 지우지 않고 빈셀값 0
            } else if (lookUpValue instanceof Boolean || lookUpValue instanceof Double) {
            } else if (lookUpValue instanceof String) {
                // Text is compared as given, so surrounding spaces must match those in the cells.
            } else if (lookUpValue instanceof MissArg) {
                // A missing lookup value becomes an empty string.
                lookUpValue = "";
            } else {
                // Any other value is cast to IErr and returned. A non-error object fails the cast
                // and ends in the Throwable handler as error 2.
                return (IErr) lookUpValue;
            }
            Object[][] dereference = null;

            Object param = param_values[1];
            if (param instanceof Object[][]) {// literal array
                dereference = (Object[][]) param;
            } else if (param instanceof CVRegion) { // union
                return new CVErr((byte) 6);
            } else if (param instanceof CVRange) {
                // A range is dereferenced into a value array against the current sheet.
                dereference = CVFormulaOperation.dereference(book, sheet, (CVRange) param);
            } else if ((param instanceof Boolean) || (param instanceof Double) || (param instanceof String)) {
                // A scalar becomes a one-item vector.
                dereference = new Object[][] { { param } };
            } else if (param instanceof MissArg) {
                // A missing argument gives one row with no cells, so getVectorSize is 0 and every
                // search ends in error 6.
                dereference = new Object[][] { {} };
            } else if (param instanceof IErr) {
                return (IErr) param;
            }
            int matchType = 1;
            // Without a third argument the match type stays 1, the ascending search.
            if (param_values.length == 3) {
                boolean is1904 = book.getOptions().is1904Date();
                param = param_values[2];
                if (param instanceof CVRegion) {
                    throw new FunctionException((byte) 3);
                } else if (param instanceof CVRange) {
                    // A multi-cell range as match type gives error 3.
                    if (!((CVRange) param).isSingleCell()) {
                        throw new FunctionException((byte) 3);
                    }
                    matchType = intValue(ParamConverter.rangeToDouble(book, sheet, (CVRange) param, false, is1904)[0][0]);
                } else if (param instanceof Object[][]) {
                    // Only the first element of a literal array is used as the match type.
                    matchType = intValue(ParamConverter.typeToDouble(book, is1904, false, ((Object[][]) param)[0][0]));
                } else if (param instanceof IErr) {
                    return (IErr) param;
                } else {
                    matchType = intValue(ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), false, param));
                }
            }

            boolean isReallyCalculate = false && (dereference == null);
            if (isReallyCalculate) {
                toReturn = new Double(match(book, sheet, lookUpValue, null, matchType));
            } else {
                toReturn = new Double(match(book, lookUpValue, dereference, matchType));
            }
        } catch (FunctionException e) {
            // A failed search reports the code carried by the FunctionException, e.g. 6 when
            // nothing matches.
            toReturn = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            // Every other failure becomes error 2; the stack trace is printed only in debug mode.
            toReturn = new CVErr((byte) 2);
        }

        return toReturn;
    }

    public byte getMissArgPolicy(int index) {
        if (index == 1) {
            return (byte) 2;
        }
        return (byte) 1;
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
