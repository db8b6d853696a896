/*
 * Resolves a formula operand that may be a name, a reference, a region or an array into the form a
 * function argument needs, and records which cells, ranges or names the result was read from. The
 * eight-argument dereference derives a class type, either from the operand itself or from the
 * shape of an array, unwraps a content array, and hands off to the class-type dispatcher. The
 * dispatcher first replaces a name with its result when an array or a value is wanted. It then
 * expands the operand into a 2D array, reduces it to one cell by intersecting it with the
 * formula's row or column, or returns the reference itself after checking that its parts agree.
 * Many paths record the reference they read or rejected in the caller's ranges list, including
 * several that return an error value, so dependencies are kept even on failure.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.Name;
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
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.IRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.Classifiable;
import com.tf.cvcalc.doc.formula.ContentArray;

import java.util.List;

public class RefInfoFormulaOperation extends CVFormulaOperation {
    /**
     * Adds the usable ranges of value to ranges and returns whether value was an accepted region
     * or range. A null list always yields false. With funcId 105, a relative region or range is
     * rejected with false and nothing is added.
     */
    public static final boolean addRangesToList(int funcId, Object value, List<IRange> ranges) {
        if (ranges != null) {
            int index;
            if (value instanceof CVRegion) {
                CVRegion region = (CVRegion)value;
                if (funcId == 105 && !region.isAbsoluteReference()) {
                    return false;
                }

                for(index = 0; index < region.getRefCount(); ++index) {
                    // Error entries are skipped, so a region holding only error references still
                    // returns true while adding nothing.
                    if (!(region.getRef(index) instanceof IErr)) {
                        ranges.add(region.getRef(index));
                    }
                }

                return true;
            }

            if (value instanceof CVRange && !(value instanceof IErr)) {
                CVRange range = (CVRange)value;
                if (funcId != 105 || range.isAboluteReference()) {
                    ranges.add((CVRange)value);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same as the overload above, but with no absolute-reference restriction.
     */
    public static final boolean addRangesToList(Object value, List<IRange> ranges) {
        if (ranges != null) {
            int index;
            if (value instanceof CVRegion) {
                CVRegion region = (CVRegion)value;

                for(index = 0; index < region.getRefCount(); ++index) {
                    if (!(region.getRef(index) instanceof IErr)) {
                        ranges.add(region.getRef(index));
                    }
                }

                return true;
            }

            if (value instanceof CVRange && !(value instanceof IErr)) {
                ranges.add((CVRange)value);
                return true;
            }
        }

        return false;
    }

    /**
     * Records the offending range when a list is given, so a failed dereference still leaves a
     * dependency on the range that caused it.
     */
    private static final CVErr createRefErrorAndRegisterRange(List<IRange> ranges, CVRange range, byte errorType) {
        if (ranges != null) {
            ranges.add(range);
        }

        return new CVErr(errorType);
    }

    /**
     * Dispatches on classType: array types produce a 2D array, value types produce one cell value
     * (or an array for funcId 102), and any other type keeps the reference. Error values are
     * returned; only the 3D-sheet checks on a name's result throw.
     */
    public static final Object dereference(int funcId, CVBook book, int sheetIndex, byte classType, Object value, int row, int col, List<IRange> ranges, List<Name> names) throws FunctionException {
        if (value instanceof Name) {
            Object result;
            Name name = (Name)value;
            if (!isArray(classType) && !isValue(classType)) {
                result = value;
            } else {
                result = ((CVName)value).getResult();
            }

            if (result instanceof CVRegion) {
                CVRegion region = (CVRegion)result;
                // When getRefCount and getRefCountWithError disagree, the region is rejected with
                // error code 3 after its ranges are recorded.
                if (region.getRefCount() != region.getRefCountWithError()) {
                    addRangesToList(result, ranges);
                    return new CVErr((byte)3);
                }

                // A name's result must be a single reference here; a multi-reference region gives
                // code 2, and a single-reference region is unwrapped to its only range.
                if (region.getRefCount() != 1) {
                    addRangesToList(result, ranges);
                    return new CVErr((byte)2);
                }

                result = region.getRef(0);
            } else if (result instanceof CVRange) {
                if (result instanceof IErr) {
                    addRangesToList(result, ranges);
                    return new CVErr((byte)3);
                }

                // Looks up the XTI entry of the 3D range. Both tab indexes equal to 65535 throw
                // code 6, and a supporting book with no sheet at the first tab throws code 3;
                // these propagate rather than being returned.
                if (result instanceof IRange3D) {
                    IRange3D range3D = (IRange3D)result;
                    short xtiIndex = range3D.getXtiIndex();
                    CVXTI xti = (CVXTI)book.getXTIMgr().get(xtiIndex);
                    if (xti.getIndexTabFirst() == 65535 && xti.getIndexTabLast() == 65535) {
                        throw new FunctionException((byte)6);
                    }

                    CVSupBook supBook = (CVSupBook)book.getSupBookMgr().get(xti.getIndexSupBook());
                    CVSheet sheet = supBook.getSheet(xti.getIndexTabFirst(), book);
                    if (sheet == null) {
                        throw new FunctionException((byte)3);
                    }
                }
            }

            if (isArray(classType)) {
                if (result instanceof Object[][]) {
                    result = (Object[][])result;
                } else {
                    Object[][] array = dereferenceArray(getArrayResultSpace(result), book, sheetIndex, result);
                    addRangesToList(funcId, result, ranges);
                    result = array;
                }
            } else if (isValue(classType)) {
                // funcId 102 takes the whole referenced block as an array even in value context,
                // instead of a single intersected cell.
                if (funcId == 102) {
                    Object[][] array = dereferenceArray(getArrayResultSpace(result), book, sheetIndex, result);
                    addRangesToList(funcId, result, ranges);
                    result = array;
                } else {
                    // The name is passed on so that a single-cell read can be recorded in names
                    // rather than in ranges.
                    result = dereference(book, sheetIndex, name, result, row, col, ranges, names);
                }
            } else if (result instanceof CVRegion) {
                CVRegion region = (CVRegion)result;
                short xtiIndex = -1;

                // every reference of the region must point to the same sheet
                for(int index = 0; index < region.getRefCountWithError(); ++index) {
                    CVRange ref = region.getRef(index);
                    // Unlike the unnamed branch below, an error reference here returns code 3
                    // without being recorded.
                    if (ref instanceof IErr) {
                        return new CVErr((byte)3);
                    }

                    // Only 3D references are compared; each must share the first XTI index seen,
                    // otherwise code 2.
                    if (ref instanceof IRange3D) {
                        IRange3D ref3D = (IRange3D)ref;
                        if (xtiIndex != -1) {
                            if (xtiIndex != ref3D.getXtiIndex()) {
                                return new CVErr((byte)2);
                            }
                        } else {
                            xtiIndex = ref3D.getXtiIndex();
                        }
                    }
                }

                if (region.getRefCount() != region.getRefCountWithError()) {
                    return new CVErr((byte)3);
                }

                // A region with a single reference collapses to that range, so the caller gets a
                // plain reference.
                if (region.getRefCount() == 1) {
                    return region.getRef(0);
                }
            }

            return result;
        } else if (isArray(classType)) {
            Object[][] array = dereferenceArray(getArrayResultSpace(value), book, sheetIndex, value);
            addRangesToList(funcId, value, ranges);
            return array;
        } else if (isValue(classType)) {
            if (funcId == 102) {
                Object[][] array = dereferenceArray(getArrayResultSpace(value), book, sheetIndex, value);
                addRangesToList(funcId, value, ranges);
                return array;
            }
            // A null name means single-cell reads are always recorded in ranges, never in names.
            return dereference(book, sheetIndex, (Name)null, value, row, col, ranges, names);
        } else {
            // In reference context a region is only validated: an error reference returns code 3
            // and a mismatched 3D reference returns code 2, each after recording the reference.
            // Any other value is returned unchanged.
            if (value instanceof CVRegion) {
                CVRegion region = (CVRegion)value;
                short xtiIndex = -1;

                for(int index = 0; index < region.getRefCountWithError(); ++index) {
                    CVRange ref = region.getRef(index);
                    if (ref instanceof IErr) {
                        return createRefErrorAndRegisterRange(ranges, ref, (byte)3);
                    }

                    if (ref instanceof IRange3D) {
                        IRange3D ref3D = (IRange3D)ref;
                        if (xtiIndex != -1) {
                            if (xtiIndex != ref3D.getXtiIndex()) {
                                return createRefErrorAndRegisterRange(ranges, ref, (byte)2);
                            }
                        } else {
                            xtiIndex = ref3D.getXtiIndex();
                        }
                    }
                }
            }

            return value;
        }
    }

    public static final Object dereference(int funcId, CVBook book, int sheetIndex, Object value, int row, int col, List<IRange> ranges) throws FunctionException {
        return dereference(funcId, book, sheetIndex, value, row, col, ranges, null);
    }

    /**
     * A Classifiable operand supplies its own class type. For funcId 105, an unclassified 2D array
     * gets 96 when it has more than one row, or one row with more than one column, and 64
     * otherwise; every other operand gets 64. Example: a 1x3 array gives 96 and a 1x1 array gives
     * 64.
     */
    public static final Object dereference(int funcId, CVBook book, int sheetIndex, Object value, int row, int col, List<IRange> ranges, List<Name> names) throws FunctionException {
        byte classType;
        if (value instanceof Classifiable) {
            classType = ((Classifiable)value).getClassType();
        } else if (funcId == 105 && value instanceof Object[][]) {
            Object[][] array = (Object[][])value;
            if (array.length > 1 || array.length == 1 && array[0].length > 1) {
                classType = 96;
            } else {
                classType = 64;
            }
        } else {
            classType = 64;
        }

        // A ContentArray is unwrapped to its raw array only after its class type has been read
        // from it.
        return dereference(funcId, book, sheetIndex, classType, value instanceof ContentArray ? ((ContentArray)value).getArray() : value, row, col, ranges, names);
    }

    /**
     * Reduces a reference to one cell value by implicit intersection with the formula's row and
     * column, and records the cell it read. A 2D array yields its top-left element; any other
     * non-reference value is returned as is.
     */
    public static final Object dereference(CVBook book, int sheetIndex, Object name, Object value, int row, int col, List<IRange> ranges, List<Name> names) {
        if (value instanceof CVRange) {
            if (value instanceof IErr) {
                return createRefErrorAndRegisterRange(ranges, (CVRange)value, (byte)3);
            }

            CVRange range = (CVRange)value;
            CVSheet sheet = null;
            boolean is3D = range instanceof CVRange3D;
            if (is3D) {
                CVRange3D range3D = (CVRange3D)range;
                int firstSheet = range3D.getFirstSheetIndex();
                int lastSheet = range3D.getLastSheetIndex();
                // A 3D range spanning several sheets cannot give one value, so it returns code 3.
                if (firstSheet != lastSheet) {
                    return createRefErrorAndRegisterRange(ranges, range3D, (byte)3);
                }
            }

            // pick the cell of the range that intersects the current row or column
            if (range.isSingleCell()) {
                row = range.getRow1();
                col = range.getCol1();
            } else if (range.getRowCount() == 1 && range.getColCount() > 1) {
                if (!range.containsCol(col)) {
                    return createRefErrorAndRegisterRange(ranges, range, (byte)3);
                }

                row = range.getRow1();
            } else {
                // Anything other than a single column of several rows reaching this point, such as
                // a block, gives code 2. A column then needs the formula's row inside its span.
                if (range.getRowCount() <= 1 || range.getColCount() != 1) {
                    return createRefErrorAndRegisterRange(ranges, range, (byte)2);
                }

                if (!range.containsRow(row)) {
                    return createRefErrorAndRegisterRange(ranges, range, (byte)3);
                }

                col = range.getCol1();
            }

            Object result;
            if (is3D) {
                CVRange3D range3D = (CVRange3D)value;

                try {
                    // A failed sheet lookup through the XTI index becomes an error value carrying
                    // the exception's type instead of propagating.
                    sheet = getSheet(book, range3D.getXtiIndex(), range);
                } catch (FunctionException e) {
                    return createRefErrorAndRegisterRange(ranges, range, e.getErrorType());
                }

                // A single-cell reference reached through a name records the name instead of the
                // cell when a name list is given. Otherwise the intersected cell is registered.
                if (range.isSingleCell() && name != null && names != null) {
                    names.add((Name)name);
                } else {
                    ranges.add(book.create(range3D.getXtiIndex(), row, col));
                }
            } else {
                sheet = book.getSheet(sheetIndex);
                if (range.isSingleCell() && name != null && names != null) {
                    names.add((Name)name);
                } else {
                    ranges.add(book.create(row, col));
                }
            }

            // The cell or name is recorded before the sheet is checked, so a missing sheet leaves
            // both that entry and the whole range recorded alongside code 3.
            result = sheet == null ? createRefErrorAndRegisterRange(ranges, range, (byte)3) : sheet.getCellData(row, col);
            return result;
        } else {
            return value instanceof Object[][] ? ((Object[][])value)[0][0] : value;
        }
    }
}
