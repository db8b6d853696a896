/*
 * Turns CVRange and CVRange3D coordinates back into reference text. A1 style uses column letters
 * and 1-based rows, with '$' for absolute parts. R1C1 style uses absolute numbers or bracketed
 * offsets from the current cell. The public getters fill a StringBuffer through
 * setRangeToStringBuffer, which chooses a whole-column, whole-row, single-cell or block form.
 * setCellPosToStringBuffer orders the row and column parts for the chosen style. Sheet names for
 * 3D references come from the book's XTI entries and the supplied XTIUnparser.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.ErrorValues;
import com.tf.cvcalc.base.formula.IErrorValues;
import com.tf.cvcalc.doc.formula.PtgManager;
import com.tf.cvcalc.doc.formula.XTIUnparser;

public class RangeUnparser implements CVDocConst, IErrorValues {

    /**
     * In A1 style this writes letters, prefixed with '$' unless aRelRef. In R1C1 style it writes
     * 'C' plus the 1-based number when absolute, or "[offset]" from aDump (the current column)
     * when relative.
     */
    public static String getColPartString(int aValue, boolean aRelRef, boolean aRC, int aDump) { // aValue is 0-based.

        StringBuffer aStrBuf = new StringBuffer(7);
        RangeUnparser.setColPartToStringBuffer(aStrBuf, aValue, aRelRef, aRC, aDump);

        return aStrBuf.toString();
    }

    /**
     * Gives the same text as getRangeString with aIsRes false, copied into a char array sized to
     * the buffer.
     */
    public static final char[] getRangeChars(ISheetBounds aBounds, CVRange aRange, boolean aRC, int aCurRow, int aCurCol) {
        StringBuffer aBuf = new StringBuffer(15);

        RangeUnparser.setRangeToStringBuffer(aBuf, aBounds, aRange, aRC, aCurRow, aCurCol, false);

        char[] aChars = new char[aBuf.length()];
        aBuf.getChars(0, aBuf.length(), aChars, 0);
        return aChars;
    }

    public static String getRangeStr(int aRow, int aCol, boolean aRowAbsRef, boolean aColAbsRef, boolean aRC, int aCurRow, int aCurCol) {

        StringBuffer aStrBuf = new StringBuffer(7);
        RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow, aCol, aRowAbsRef, aColAbsRef, aRC, aCurRow, aCurCol);

        return aStrBuf.toString();
    }


    public static final String getRangeString(ISheetBounds aBounds, CVRange aRange, boolean aRC, int aCurRow, int aCurCol) {
        return getRangeString(aBounds, aRange, aRC, aCurRow, aCurCol, false);
    }

    /**
     * When aIsRes is true, the whole-row and whole-column forms are skipped, so only a single cell
     * or a block is written.
     */
    public static final String getRangeString(ISheetBounds aBounds, CVRange aRange, boolean aRC, int aCurRow, int aCurCol, boolean aIsRes) {
        StringBuffer aBuf = new StringBuffer(15);

        RangeUnparser.setRangeToStringBuffer(aBuf, aBounds, aRange, aRC, aCurRow, aCurCol, aIsRes);

        return aBuf.toString();
    }

    /**
     * A null range yields an empty string; otherwise the sheet prefix comes first, then the range,
     * with aDoc supplying the sheet bounds.
     */
    public static final String getRef3DString(CVBook aDoc, XTIUnparser aXTIUnparser, CVRange3D aRange, boolean aRC, int aCurRow, int aCurCol) {
        StringBuffer aBuffer = new StringBuffer(30);

        if (aRange != null) {
            RangeUnparser.setSheetNamesToStringBuffer(aDoc, aXTIUnparser, aRange, aBuffer);
            RangeUnparser.setRangeToStringBuffer(aBuffer, aDoc, aRange, aRC, aCurRow, aCurCol, false);
        }

        return aBuffer.toString();
    }

    /**
     * A range counts as a single-cell reference in two cases: its class type is 0 and it covers
     * one row and one column, or PtgManager classifies the type as a ref or a 3D ref. This decides
     * whether equal corners may be shortened to one cell.
     */
    public static final boolean isRef(CVRange aRange) {
        boolean aIsRef = false;

        byte aClassType = aRange.getClassType();
        if (aClassType == 0x00 && aRange.isSingleRow() && aRange.isSingleCol()) {
            aIsRef = true;
        } else if (PtgManager.isPtgRef(aClassType) || PtgManager.isPtgRef3d(aClassType)) {
            aIsRef = true;
        } else {
            aIsRef = false;
        }

        return aIsRef;
    }

    /**
     * R1C1 puts the row first ("R2C3"), while A1 puts the column first ("C2").
     */
    protected static final void setCellPosToStringBuffer(StringBuffer aStrBuf, int aRow, int aCol, boolean aRowAbsRef, boolean aColAbsRef, boolean aRC, int aCurRow, int aCurCol) {
        //------------------//
        // Set cell string. //
        //------------------//
        if (aRC) {
            RangeUnparser.setRowPartToStringBuffer(aStrBuf, aRow, aRowAbsRef, aRC, aCurRow);
            RangeUnparser.setColPartToStringBuffer(aStrBuf, aCol, aColAbsRef, aRC, aCurCol);
        } else {
            RangeUnparser.setColPartToStringBuffer(aStrBuf, aCol, aColAbsRef, aRC, aCurCol);
            RangeUnparser.setRowPartToStringBuffer(aStrBuf, aRow, aRowAbsRef, aRC, aCurRow);
        }
    }

    private static void setColPartToStringBuffer(StringBuffer aStrBuf, int aValue, boolean aRelRef, boolean aRC, int aDump) {

        char appendChar;

        //------------//
        // set ref to //
        //------------//
        if (aRC) {
            aStrBuf.append('C'); // Set just C for relative & absolute mode
            if (aRelRef) {
                // The offset is aValue minus aDump; for example, 5 with aDump 3 writes "C[2]", and
                // an offset of 0 leaves a bare "C".
                if (aValue - aDump != 0) { // relative ref
                    aStrBuf.append('[');
                    aStrBuf.append(aValue - aDump);
                    aStrBuf.append(']');
                }
            } else { // absolute ref
                aStrBuf.append(aValue + 1);
            }
        } else {
            if (!aRelRef) {
                aStrBuf.append('$');
            }
            // Letters are inserted right to left at the same position
            int addIdx = aStrBuf.length();
            int iter = aValue;
            // Works in base 26 with no zero digit. Each pass turns the remainder into a letter and
            // subtracts 1 after dividing. So 27 gives 'B' and then 0 gives 'A', making "AB", and
            // 26 makes "AA"; this matches parseColPart.
            while (iter >= 26) {
                appendChar = (char) (iter % 26 + 65);
                aStrBuf.insert(addIdx, appendChar);
                iter = (iter / 26) - 1;
            }

            appendChar = (char) (iter + 65);
            aStrBuf.insert(addIdx, appendChar);
        }
    }

    //------------------------------------------------------------//
    // 새로운 Row 변화와 RC flag 적용으로 마지막 Set 함수
    //------------------------------------------------------------//
    protected static final void setRangeToStringBuffer(StringBuffer aStrBuf, ISheetBounds aBounds, int aRow1, int aCol1, boolean aRow1AbsRef, boolean aCol1AbsRef, int aRow2, int aCol2, boolean aRow2AbsRef,
            boolean aCol2AbsRef, boolean aRC, int aCurRow, int aCurCol, boolean aIsRes, boolean aIsRefPtg) {

        // The whole-column test runs first, so a range spanning every row is written as columns
        // even if it also spans every column. The span tests ignore the flags. A single cell is
        // written only when aIsRefPtg is set and both corners match, flags included.
        if (!aIsRes) {
            // row, col span check
            if (aRow1 == 0 && aRow2 == aBounds.getMaxRow()) {
                // whole col, e.g. A:B
                RangeUnparser.setColPartToStringBuffer(aStrBuf, aCol1, aCol1AbsRef, aRC, aCurCol);
                aStrBuf.append(':');
                RangeUnparser.setColPartToStringBuffer(aStrBuf, aCol2, aCol2AbsRef, aRC, aCurCol);
            } else if (aCol1 == 0 && aCol2 == aBounds.getMaxCol()) {
                // whole row, e.g. 1:2
                RangeUnparser.setRowPartToStringBuffer(aStrBuf, aRow1, aRow1AbsRef, aRC, aCurRow);
                aStrBuf.append(':');
                RangeUnparser.setRowPartToStringBuffer(aStrBuf, aRow2, aRow2AbsRef, aRC, aCurRow);
            } else if (aIsRefPtg && aRow1 == aRow2 && aRow1AbsRef == aRow2AbsRef && aCol1 == aCol2 && aCol1AbsRef == aCol2AbsRef) { // a single cell region
                //-----------------------------//
                // for Formula, a single cell  //
                //-----------------------------//
                RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow1, aCol1, aRow1AbsRef, aCol1AbsRef, aRC, aCurRow, aCurCol);
            } else {// a block range, A1:B2
                RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow1, aCol1, aRow1AbsRef, aCol1AbsRef, aRC, aCurRow, aCurCol);
                aStrBuf.append(':');
                RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow2, aCol2, aRow2AbsRef, aCol2AbsRef, aRC, aCurRow, aCurCol);
            }

        } else {
            // Without span forms, equal corners with equal flags give one cell, and anything else
            // gives a block.
            if (aRow1 != aRow2 || aRow1AbsRef != aRow2AbsRef || aCol1 != aCol2 || aCol1AbsRef != aCol2AbsRef) {
                RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow1, aCol1, aRow1AbsRef, aCol1AbsRef, aRC, aCurRow, aCurCol);
                aStrBuf.append(':');
                RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow2, aCol2, aRow2AbsRef, aCol2AbsRef, aRC, aCurRow, aCurCol);
            } else {
                RangeUnparser.setCellPosToStringBuffer(aStrBuf, aRow1, aCol1, aRow1AbsRef, aCol1AbsRef, aRC, aCurRow, aCurCol);
            }
        }

    }

    /**
     * new Range ref to string buffer
     */
    protected static final void setRangeToStringBuffer(StringBuffer aBuf, ISheetBounds aBounds, CVRange aRange, boolean aRC, int aCurRow, int aCurCol, boolean aIsRes) {
        //---------//
        // Valid ? //
        //---------//
        if (aRange != null) {
            // The range's isRel flags fill the parameters named ...AbsRef and reach the part
            // writers as aRelRef. There, true gives relative text: no '$', or a bracketed offset.
            RangeUnparser.setRangeToStringBuffer(aBuf, aBounds, aRange.getRow1(), aRange.getCol1(), aRange.isRow1Rel(), aRange.isCol1Rel(), aRange.getRow2(), aRange.getCol2(), aRange.isRow2Rel(), aRange.isCol2Rel(), aRC, aCurRow, aCurCol, aIsRes,
                    RangeUnparser.isRef(aRange));
        }
    }

    /**
     * In A1 style this writes '$' when the part is not relative, then the 1-based row. In R1C1
     * style it writes 'R' plus either the 1-based absolute row or a bracketed offset from aDump,
     * left out when the offset is 0.
     */
    private static void setRowPartToStringBuffer(StringBuffer aStrBuf, int aValue, boolean aRelRef, boolean aRC, int aDump) {
        if (aRC) {
            aStrBuf.append('R');
            if (aRelRef) {
                if (aValue - aDump != 0) { // relative ref
                    aStrBuf.append('[');
                    aStrBuf.append(aValue - aDump);
                    aStrBuf.append(']');
                }
            } else { // absolute ref
                aStrBuf.append(aValue + 1); // 1-based
            }
        } else {
            if (!aRelRef) { // absolute ref
                aStrBuf.append('$'); // Abs $ symbol
            }
            aStrBuf.append(aValue + 1); // 1-based
        }
    }

    /**
     * setSheetNamesToStringBuffer.
     * 
     * @param aStrBuf StringBuffer
     * @param aRef CVRange3D
     */
    public static void setSheetNamesToStringBuffer(CVBook aDoc, XTIUnparser aXTIUnparser, CVRange3D aRef, StringBuffer aStrBuf) {
        // The XTI entry at the reference's index decides which prefix is written.
        CVXTI aXTI = (CVXTI) aDoc.getXTIMgr().get(aRef.getXtiIndex());

        // When getIndexTabFirst returns 65535, the text at ERROR_CHARS[5] is written instead of a
        // sheet name, and no '!' follows.
        if (aXTI.getIndexTabFirst() == 65535) {
            aStrBuf.append(ErrorValues.ERROR_CHARS[5]);
        } else {
            aStrBuf.append(aXTIUnparser.unparse(aRef.getXtiIndex()));
            aStrBuf.append('!');
        }
    }
}
