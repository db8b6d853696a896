package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ICellSelectionType;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.util.ICell;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts function parameters into arrays of logical values.
 */
public class LogicalArrayParamConverter extends LogicalBaseParamConverter implements
        ICellSelectionType {
    
    /**
     * When a skip exception is thrown, it is expected to exclude the element
     * from the result array.
     */
    class SkipException extends Exception {
    }
    
    /**
     * Values to convert, set only through init. getLogicalValues throws NullPointerException if no
     * init call came first.
     */
    private Object[] m_objs;
    
    /**
     * The three flags are passed by position to the base constructor as isRegionCalc, isArrayCalc
     * and isRefCalc.
     */
    public LogicalArrayParamConverter(CVBook cvBook, int currentSheet, int internalMask) {
        super(cvBook, currentSheet, internalMask, true, false, false);
    }
    
    /**
     * A constructor for logical array param converter.
     * 
     * @param cvBook
     * @param currentSheet
     * @param internalMask
     * @param isAcceptArray
     * @param isAcceptMultiple
     * @param isAcceptMultipleArea
     */
    public LogicalArrayParamConverter(CVBook cvBook, int currentSheet, int internalMask,
            boolean isAcceptArray, boolean isAcceptMultiple, boolean isAcceptMultipleArea) {
        // The flags map by position to the base class's isRegionCalc, isArrayCalc and isRefCalc,
        // whatever their names here.
        super(cvBook, currentSheet, internalMask, isAcceptArray, isAcceptMultiple,
                isAcceptMultipleArea);
    }
    
    /**
     * Converts an empty value according to the mask.
     * 
     * @param internalMask the converting mask
     * @return the logical value for an empty element
     * @throws SkipException if the element should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean convertEmpty(int internalMask) throws SkipException, FunctionException {
        boolean isTrue;
        
        // Every element kind uses three mask bits, checked in this order: convert, then skip, then
        // error. If none is set, IllegalArgumentException is thrown. Empty elements use bits
        // 0x2000000, 0x1000000 and 0x4000000.
        if ((internalMask & 0x2000000) != 0) {
            isTrue = m_isEmptyValueTrue;
        } else if ((internalMask & 0x1000000) != 0) {
            throw new SkipException();
        } else if ((internalMask & 0x4000000) != 0) {
            throw new FunctionException(m_emptyErr);
        } else {
            throw new IllegalArgumentException();
        }
        
        return isTrue;
    }
    
    /**
     * Converts an error value according to the mask.
     * 
     * @param internalMask the converting mask
     * @param err the error value
     * @return the logical value for an error element
     * @throws SkipException if the element should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean convertErr(int internalMask, IErr err) throws SkipException, FunctionException {
        boolean isTrue;
        
        // Errors use bits 0x2000, 0x1000 and 0x4000. In the error branch, the element's own error
        // value is thrown instead of a fixed one.
        if ((internalMask & 0x2000) != 0) {
            isTrue = m_isErrorValueTrue;
        } else if ((internalMask & 0x1000) != 0) {
            throw new SkipException();
        } else if ((internalMask & 0x4000) != 0) {
            throw new FunctionException(err.getValue());
        } else {
            throw new IllegalArgumentException();
        }
        
        return isTrue;
    }
    
    /**
     * Converts an array argument according to the external mask.
     * 
     * @param objsVal the array
     * @return the converted values
     * @throws SkipException if the array should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean[] convertExternalArray(Object[][] objsVal) throws SkipException,
            FunctionException {
        // Unlike the element conversions, skip and error are checked before convert. With 0x100000
        // and 0x200000 both set, the array is skipped.
        if ((m_externalMask & 0x100000) != 0) {
            throw new SkipException();
        }
        if ((m_externalMask & 0x400000) != 0) {
            throw new FunctionException(m_arrayErr);
        }
        if ((m_externalMask & 0x200000) == 0) {
            throw new IllegalArgumentException();
        }
        return convertObjectArray(objsVal);
    }
    
    private boolean[] convertExternalRange(CVRange range) throws SkipException, FunctionException {
        // Ranges use bits 0x10000 (skip), 0x20000 (convert) and 0x40000 (error), with skip checked
        // first.
        if ((m_externalMask & 0x10000) != 0) {
            throw new SkipException();
        }
        if ((m_externalMask & 0x40000) != 0) {
            throw new FunctionException(m_refErr);
        }
        if ((m_externalMask & 0x20000) == 0) {
            throw new IllegalArgumentException();
        }
        return convertRef(range);
    }
    
    private boolean[] convertExternalRegion(CVRegion regions) throws SkipException,
            FunctionException {
        boolean[] toDbl = new boolean[0];
        // Each area goes through convertExternalRange. A skip thrown by any area drops the whole
        // region, including areas already converted. Areas come out in reference order.
        for (int i = 0; i < regions.getRefCount(); i++) {
            toDbl = addDblArray(toDbl, convertExternalRange(regions.getRef(i)));
        }
        return toDbl;
    }
    
    /**
     * Converts a logical value according to the mask.
     * 
     * @param internalMask the converting mask
     * @param logicalValue the logical value
     * @return the logical value
     * @throws SkipException if the element should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean convertLogical(int internalMask, Boolean logicalValue) throws SkipException,
            FunctionException {
        boolean toBool;
        
        // Logical values use bits 0x200, 0x100 and 0x400.
        if ((internalMask & 0x200) != 0) {
            toBool = logicalValue;
        } else if ((internalMask & 0x100) != 0) {
            throw new SkipException();
        } else if ((internalMask & 0x400) != 0) {
            throw new FunctionException(m_logicalErr);
        } else {
            throw new IllegalArgumentException();
        }
        
        return toBool;
    }
    
    /**
     * Converts a missing argument according to the mask.
     * 
     * @param internalMask the converting mask
     * @return the logical value for a missing argument
     * @throws SkipException if the element should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean convertMissArg(int internalMask) throws SkipException, FunctionException {
        boolean isTrue;
        
        // Missing arguments use bits 0x20000000, 0x10000000 and 0x40000000. They are reached only
        // from getLogicalValues, through the external mask.
        if ((internalMask & 0x20000000) != 0) {
            isTrue = m_isMissArgValueTrue;
        } else if ((internalMask & 0x10000000) != 0) {
            throw new SkipException();
        } else if ((internalMask & 0x40000000) != 0) {
            throw new FunctionException(m_missArgErr);
        } else {
            throw new IllegalArgumentException();
        }
        
        return isTrue;
    }
    
    /**
     * Converts a number according to the mask; non-zero numbers are true.
     * 
     * @param internalMask the converting mask
     * @param number the number
     * @return the logical value of the number
     * @throws SkipException if the element should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean convertNumber(int internalMask, Number number) throws SkipException,
            FunctionException {
        boolean isTrue;
        // Numbers use bits 0x20, 0x10 and 0x40. Any non-zero value, NaN included, is true. Both
        // 0.0 and -0.0 are false.
        if ((internalMask & 0x20) != 0) {
            isTrue = number.doubleValue() != 0 ? true : false;
        } else if ((internalMask & 0x10) != 0) {
            throw new SkipException();
        } else if ((internalMask & 0x40) != 0) {
            throw new FunctionException(m_numberErr);
        } else {
            throw new IllegalArgumentException();
        }
        return isTrue;
    }
    
    private boolean[] convertRef(CVSheet sheet, CVRange range) throws FunctionException {
        // Select only the cell types whose values are not skipped.
        int internalMask = 0;
        
        if ((m_internalMask & 0x10) == 0) {
            internalMask |= 4;
        }
        
        if ((m_internalMask & 1) == 0) {
            internalMask |= 8;
        }
        if ((m_internalMask & 0x100) == 0) {
            internalMask |= 0x10;
        }
        
        if ((m_internalMask & 0x1000) == 0) {
            internalMask |= 0x20;
        }
        
        if ((m_internalMask & 0x1000000) == 0) {
            internalMask |= 3;
        }
        
        RowBlockContainer.CellSelector cs = sheet.getCellSelector((byte)internalMask,
                range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        List lob = new LinkedList();
        while (cs.hasNext()) {
            ICell next = cs.next();
            try {
                // Blank and empty cells both follow the empty-element rule.
                if (next.isBlankCell() || next.isEmptyCell()) {
                    lob.add(new Boolean(convertEmpty(m_internalMask)));
                } else if (next.isNumericCell()) {
                    lob.add(new Boolean(convertNumber(m_internalMask, new Double(
                            next.getCellDoubleData()))));
                } else if (next.isTextCell()) {
                    lob.add(new Boolean(convertString(m_internalMask, next.getCellTextData(
                            m_book, true))));
                } else if (next.isLogicalCell()) {
                    lob.add(new Boolean(convertLogical(m_internalMask, new Boolean(
                            next.getCellLogicalData()))));
                } else if (next.isErrorCell()) {
                    lob.add(new Boolean(convertErr(m_internalMask, CVErr.getErr(next
                            .getCellErrorData()))));
                } else {
                    // Other cell kinds add nothing, so the result can hold fewer entries than the
                    // cells visited.
                    System.out.println("Unsupported Cell Type.");
                }
                
            } catch (SkipException e) {
                // A skipped cell is simply left out. A FunctionException aborts the whole
                // conversion.
                continue;
            }
        }
        boolean[] r = new boolean[lob.size()];
        int i = 0;
        for (Iterator iter = lob.iterator(); iter.hasNext();) {
            r[i++] = ((Boolean)iter.next()).booleanValue();
        }
        return r;
    }
    
    /**
     * Converts a string according to the mask; only the logical value names are
     * accepted.
     * 
     * @param internalMask the converting mask
     * @param param the string
     * @return the logical value of the string
     * @throws SkipException if the element should be skipped.
     * @throws FunctionException if a function exception should be thrown.
     */
    private boolean convertString(int internalMask, String param) throws SkipException,
            FunctionException {
        boolean toBool;
        // Strings use bits 2, 1 and 4. When converted, only the TRUE and FALSE names from
        // LogicalValues are accepted, ignoring case. Any other string throws m_stringErr rather
        // than being skipped.
        if ((internalMask & 2) != 0) {
            
            if (param.equalsIgnoreCase(LogicalValues.getTrue())) {
                toBool = true;
            } else if (param.equalsIgnoreCase(LogicalValues.getFalse())) {
                toBool = false;
            } else {
                throw new FunctionException(m_stringErr);
            }
            
        } else if ((internalMask & 1) != 0) {
            throw new SkipException();
        } else if ((internalMask & 4) != 0) {
            throw new FunctionException(m_stringErr);
        } else {
            throw new IllegalArgumentException();
        }
        return toBool;
    }
    
    protected boolean[] addDblArray(boolean[] a, boolean[] b) {
        // The result keeps a's elements first, then b's. Each call copies both arrays in full.
        boolean[] output = new boolean[a.length + b.length];
        System.arraycopy(a, 0, output, 0, a.length);
        System.arraycopy(b, 0, output, a.length, b.length);
        return output;
    }
    
    protected boolean[] convertObjectArray(Object[][] objsVal) throws FunctionException {
        List lob = new LinkedList();
        for (int i = 0; i < objsVal.length; i++) {
            for (int j = 0; j < objsVal[i].length; j++) {
                try {
                    // Elements are read row by row. Null or any unrecognised object is treated as
                    // empty.
                    if (objsVal[i][j] instanceof Number) {
                        lob.add(new Boolean(convertNumber(m_internalMask,
                                (Number)objsVal[i][j])));
                    } else if (objsVal[i][j] instanceof String) {
                        lob.add(new Boolean(convertString(m_internalMask,
                                (String)objsVal[i][j])));
                    } else if (objsVal[i][j] instanceof IErr) {
                        lob.add(new Boolean(convertErr(m_internalMask, (IErr)objsVal[i][j])));
                    } else if (objsVal[i][j] instanceof Boolean) {
                        lob.add(new Boolean(convertLogical(m_internalMask,
                                (Boolean)objsVal[i][j])));
                    } else {
                        lob.add(new Boolean(convertEmpty(m_internalMask)));
                    }
                } catch (SkipException e) {
                    continue;
                }
            }
        }
        boolean[] r = new boolean[lob.size()];
        int i = 0;
        for (Iterator iter = lob.iterator(); iter.hasNext();) {
            r[i++] = ((Boolean)iter.next()).booleanValue();
        }
        return r;
    }
    
    /**
     * Converts the cells of a range on every sheet it covers.
     * 
     * @param range the range
     * @return the converted values
     * @throws FunctionException if a function exception should be thrown.
     */
    protected boolean[] convertRef(CVRange range) throws FunctionException {
        int start;
        int last;
        // An external 3D reference reads a single resolved sheet. An internal one covers every
        // sheet from first to last, inclusive. A plain range uses the current sheet only.
        if (range instanceof CVRange3D) {
            final short xtiIndex = ((CVRange3D)range).getXtiIndex();
            if (m_book.getXTIMgr().isExternalSupbook(xtiIndex)) {
                return convertRef(CVFormulaOperation.getSheet(m_book, xtiIndex, range), range);
            } else {
                start = m_book.getFirstSheetIndex(xtiIndex);
                last = m_book.getLastSheetIndex(xtiIndex);
            }
        } else {
            start = m_sheetNum;
            last = m_sheetNum;
        }
        boolean[] dbl = new boolean[0];
        // Values from each sheet are appended in sheet order. If start is greater than last, the
        // result is empty.
        for (int i = start; i <= last; i++) {
            dbl = addDblArray(dbl, convertRef(m_book.getSheet(i), range));
        }
        
        return dbl;
    }
    
    public boolean[] getLogicalValues() throws FunctionException {
        boolean[] dbl = new boolean[0];
        List lob = new LinkedList();
        
        for (int i = 0; i < m_objs.length; i++) {
            try {
                // Single values are judged by the external mask, while range and array cells use
                // the internal mask. Objects of any other type, null included, are ignored.
                if (m_objs[i] instanceof Boolean) {
                    lob.add(new Boolean(convertLogical(m_externalMask, (Boolean)m_objs[i])));
                }
                //Object string 
                else if (m_objs[i] instanceof String) {
                    lob.add(new Boolean(convertString(m_externalMask, (String)m_objs[i])));
                }
                //Object Number 
                else if (m_objs[i] instanceof Number) {
                    lob.add(new Boolean(convertNumber(m_externalMask, (Number)m_objs[i])));
                }
                //Object Err 
                else if (m_objs[i] instanceof IErr) {
                    lob.add(new Boolean(convertErr(m_externalMask, (IErr)m_objs[i])));
                }
                // MissArg 
                else if (m_objs[i] instanceof MissArg) {
                    lob.add(new Boolean(convertMissArg(m_externalMask)));
                }
                else if (m_objs[i] instanceof Object[][]) {
                    dbl = addDblArray(dbl, convertExternalArray((Object[][])m_objs[i]));
                } else if (m_objs[i] instanceof CVRegion) {
                    // A region is accepted only when region calculation is enabled. Otherwise the
                    // reference error is thrown.
                    if (!m_isRegionCalc) {
                        throw new FunctionException(m_refErr);
                    }
                    dbl = addDblArray(dbl, convertExternalRegion((CVRegion)m_objs[i]));
                } else if (m_objs[i] instanceof CVRange) {
                    // handle LogicalValues Single Range
                    dbl = addDblArray(dbl, convertExternalRange((CVRange)m_objs[i]));
                }
                
            } catch (SkipException e) {
                continue;
            }
        }
        boolean[] r = new boolean[lob.size()];
        int i = 0;
        for (Iterator iter = lob.iterator(); iter.hasNext();) {
            r[i++] = ((Boolean)iter.next()).booleanValue();
        }
        // All range, array and region values come first, followed by the single values. The order
        // is therefore not the argument order.
        return dbl != null ? addDblArray(dbl, r) : r;
    }
    
    /**
     * Sets the object to convert together with the sheet and the masks used by
     * getLogicalValues().
     * 
     * @param sheetNum the sheet index
     * @param obj the object to convert
     * @param internalMask the internal mask
     * @param externalMask the external mask
     */
    public void init(int sheetNum, Object obj, int internalMask, int externalMask) {
        init(sheetNum, new Object[] {obj}, internalMask, externalMask);
    }
    
    public void init(int sheetNum, Object[] objs, int internalMask, int externalMask) {
        init(sheetNum, internalMask, externalMask);
        m_objs = objs;
    }
    
    /**
     * Keeps the sheet index already set, rather than taking a new one.
     */
    public void init(Object obj, int internalMask, int externalMask) {
        init(m_sheetNum, new Object[] {obj}, internalMask, externalMask);
    }
}
