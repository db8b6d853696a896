/*
 * Parses A1-style and R1C1-style cell, row, column and range references from a char segment into a
 * caller-supplied CVRange. It checks every absolute position against ISheetBounds and throws
 * NumberFormatException on bad or out-of-bounds text. parseRefString and parseRefChars split the
 * text at ':' and call parseCellPosChars once per half. Each call carries a direction code (0
 * lone, 1 start half, 2 end half) and an aAbsPtg flag (0 lone, 1 range half). parseCellPosChars
 * hands R1C1 text to parseRCTypeCellPosChars and A1 text to parseRowPart and parseColPart. The
 * range is changed in place: the start half writes the start and a provisional end, and the end
 * half overwrites the end.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CodeUtils;

public class RangeParser implements CVDocConst {

    /**
     * Parses the segment aChars[aStart, aStart+aEnd), where aEnd is a length, not an index. It
     * returns 0 when only a column was found, 1 when only a row was found, and 2 for a full cell.
     * The R1C1 path always returns 2. parseRefChars compares these codes for the two halves of a
     * range.
     */
    public static final int parseCellPosChars(ISheetBounds aBounds, CVRange aRange, int aCurRow, int aCurCol, char[] aChars, int aStart, int aEnd, int aAbsPtg, boolean aRCTypePtg, int aDirection)
            throws NumberFormatException {
        //---------//
        // Valid ? //
        //---------//
        if (aChars.length < aStart + aEnd) {
            throw new NumberFormatException();
        }

        //---------------//
        // Parse process //
        //---------------//
        int aReturnValue = 0;
        if (aRCTypePtg == true) {
            // The start corner and its flags are saved first because parseRCTypeCellPosChars
            // writes both ends of rows and columns.
            int aRow1 = aRange.getRow1();
            int aCol1 = aRange.getCol1();
            boolean aRow1Abs = !aRange.isRow1Rel();
            boolean aCol1Abs = !aRange.isCol1Rel();
            RangeParser.parseRCTypeCellPosChars(aBounds, aRange, aCurRow, aCurCol, aChars, aStart, aEnd, aAbsPtg);
            // The end half keeps the start corner set by the first half.
            if (aDirection == 2) {
                aRange.setRows(aRow1Abs, aRow1, !aRange.isRow2Rel(), aRange.getRow2());
                aRange.setCols(aCol1Abs, aCol1, !aRange.isCol2Rel(), aRange.getCol2());
            }
            aReturnValue = 2;
        } else {
            // The last char picks the form: a digit means a row number ends the segment ("B3",
            // "3"), and a letter means a column with no row ("B").
            int aLastIndex = aStart + aEnd - 1;
            char aLastChar = aChars[aLastIndex];

            if (CodeUtils.isNumberChar(aLastChar)) {

                aReturnValue = RangeParser.parseCellPosCharsForNumberChar(aBounds, aRange, aChars, aStart, aLastIndex, aEnd, aAbsPtg, aDirection);
            } else if (CodeUtils.isAlphabetChar(aLastChar)) {
                aReturnValue = RangeParser.parseCellPosCharsForAlphaChar(aBounds, aRange, aChars, aStart, aEnd, aAbsPtg, aDirection);
            } else {
                throw new NumberFormatException();
            }
        }

        return aReturnValue;
    }

    /**
     * Handles a column with no row, such as "B" or "$B". This is accepted only as half of a range,
     * so aAbsPtg 0 throws. With aAbsPtg 1 the rows are widened to 0..getMaxRow, so "B:D" covers
     * whole columns.
     */
    private static final int parseCellPosCharsForAlphaChar(ISheetBounds aBounds, CVRange aRange, char[] aChars, int aStart, int aEnd, int aAbsPtg, int aDirection) throws NumberFormatException {
        //--------------//
        // Error check. //
        //--------------//
        if (aAbsPtg == 0) {
            throw new NumberFormatException();
        }

        //----------------//
        // Parse col part //
        //----------------//
        RangeParser.parseColPart(aBounds, aRange, aChars, aStart, aEnd, aDirection);

        //-----------------------------//
        // Fill the start & end region //
        //-----------------------------//
        if (aAbsPtg == 1) {
            aRange.setRows(true, 0, true, aBounds.getMaxRow());
        }

        return 0;
    }

    /**
     * parseRowPart consumes the trailing digits and an optional '$' and returns the index just
     * before them. Everything from aStart to that index is the column part. Example: "$B$3" at
     * aStart 0 gives row 2 absolute and i = 1, so the column part is "$B" with length 2, and the
     * result is 2.
     */
    private static final int parseCellPosCharsForNumberChar(ISheetBounds aBounds, CVRange aRange, char[] aChars, int aStart, int aLastIndex, int aEnd, int aAbsPtg, int aDirection) throws NumberFormatException {
        int aReturnValue = 0;

        //----------------//
        // Parse row part //
        //----------------//
        int i = RangeParser.parseRowPart(aBounds, aRange, aChars, aStart, aLastIndex, aDirection);
        // The test is against aStart, not 0, because parseRowPart takes no aStart, so i can land
        // before the segment. For the end half "3" of "1:3", i stops on ':' at index 1, which is
        // below aStart 2, so this is a row-only reference.
        if (i < aStart) {
            if (aAbsPtg == 0) {
                throw new NumberFormatException();
            }
            // Row only, so the range spans all columns
            if (aAbsPtg == 1) {
                aRange.setCols(true, 0, true, aBounds.getMaxCol());
            }

            aReturnValue = 1;
        } else {
            //----------------//
            // Parse col part //
            //----------------//
            RangeParser.parseColPart(aBounds, aRange, aChars, aStart, i - aStart + 1, aDirection);
            aReturnValue = 2;
        }

        return aReturnValue;
    }

    /**
     * Reads the letters right to left as base-26 digits with A=1, after converting each to
     * half-width and upper case, then subtracts 1. For example, "AB" gives 2*1 + 1*26 = 28, which
     * is column 27. Direction 0 sets both ends to this column. Direction 1 sets the start and
     * stretches the end to getMaxCol until the end half arrives. Direction 2 replaces only col2
     * and its flag.
     */
    private static final void parseColPart(ISheetBounds aBounds, CVRange aRange, char[] aChars, int aStart, int aEnd, int aDirection) throws NumberFormatException {
        //---------//
        // Valid ? //
        //---------//
        if (aChars.length < aStart + aEnd) {
            throw new NumberFormatException();
        }

        //--------//
        // Ok,go. //
        //--------//
        int aColPos = 0;
        boolean aColAbs = false;

        //--------------//
        // is abs range //
        //--------------//
        if (CodeUtils.isEquivalantChar(aChars[aStart], '$')) {
            aColAbs = true;
            aStart++;
            aEnd--;
        }

        //---------------//
        // Col part Mode //
        //---------------//
        int aPow = 1;
        int aColRawValue = 0;
        char aChar;
        for (int i = aStart + aEnd - 1; i >= aStart; i--) {
            aChar = CodeUtils.toHalfWidthChar(aChars[i]);
            aChar = Character.toUpperCase(aChar);

            if (aChar >= 'A' && aChar <= 'Z') {
                aColRawValue += (aChar - 'A' + 1) * aPow;
                aPow *= 26;
            } else if (aChar == ':') {
                break;
            } else {
                throw new NumberFormatException();
            }
        }

        aColPos = aColRawValue - 1;
        // An empty letter part gives a raw value of 0, which becomes -1 and fails here, as does
        // any column past getMaxCol.
        if (aColPos < 0 || aColPos > aBounds.getMaxCol()) {
            throw new NumberFormatException();
        }

        if (aDirection == 0) {
            aRange.setCols(aColAbs, aColPos, aColAbs, aColPos);
        } else if (aDirection == 1) {
            aRange.setCols(aColAbs, aColPos, aColAbs, aBounds.getMaxCol());
        } else {
            aRange.setCol2(aColPos);
            aRange.setCol2Abs(aColAbs);
        }
    }

    /**
     * Parses R1C1 text. After 'R' comes nothing (the current row), digits (a 1-based absolute
     * row), or "[n]" / "[-n]" (an offset from aCurRow); the part after 'C' takes the same shapes
     * against aCurCol. Each part sets both ends of its dimension to one position, and the closing
     * checks decide what a missing part means. Example with aCurRow 10: "R[-2]C3" gives row 8
     * relative and column 2 absolute.
     */
    private static final void parseRCTypeCellPosChars(ISheetBounds aBounds, CVRange aRange, int aCurRow, int aCurCol, char[] aChars, int aStart, int aEnd, int aAbsPtg) throws NumberFormatException {
        boolean aHasRow = false;
        char aChar;
        int aIndex = aStart;

        //----------//
        // Ref type //
        //----------//
        aChar = aChars[aStart];

        // The row part is optional: without a leading R, the column parse begins at aStart.
        if (!CodeUtils.isEquivalantCharIgnoreCase(aChar, 'R')) {
            // No row part, e.g. "C1"
            aIndex = aStart;
        } else {
            //-----------------//
            // Get row pos inf //
            //-----------------//
            if (aIndex + 1 == aStart + aEnd) {
                // Just "R", the current row
                aRange.setRows(false, aCurRow, false, aCurRow);
                aIndex++;
            } else if (!CodeUtils.isEquivalantChar(aChars[++aIndex], '[')) {
                // Parse row rule. RC or R1C1
                if (CodeUtils.isEquivalantCharIgnoreCase(aChars[aIndex], 'C')) {
                    aRange.setRows(false, aCurRow, false, aCurRow);
                } else {
                    // The digits here are a 1-based absolute row, so "R5" gives row 4, checked
                    // against getMaxRow.
                    int aRowEnd = CodeUtils.findNotNumberCharIndex(aChars, aIndex);
                    int aRow = CodeUtils.parseInt(aChars, aIndex, aRowEnd - aIndex) - 1;
                    if (aRow < 0 || aRow > aBounds.getMaxRow()) {
                        throw new NumberFormatException();
                    }
                    aIndex = aRowEnd;
                    aRange.setRows(true, aRow, true, aRow);
                }
            } else {
                //-----------------------------------//
                // Parse row rule. Releative row num //
                //-----------------------------------//
                boolean aRowMinusMode = false;
                if (aChars[++aIndex] == '-') {
                    aRowMinusMode = true;
                    aIndex++;
                }

                // Get rel. row pos
                int aRow = CodeUtils.findNotNumberCharIndex(aChars, aIndex);
                if (aRowMinusMode == true) {
                    aRow = aCurRow - CodeUtils.parseInt(aChars, aIndex, aRow - aIndex);
                } else {
                    aRow = aCurRow + CodeUtils.parseInt(aChars, aIndex, aRow - aIndex);
                }

                // Finds the end of the digits again; the number must be closed by ']', otherwise
                // the text is rejected.
                aIndex = CodeUtils.findNotNumberCharIndex(aChars, aIndex);
                if (aChars[aIndex] != ']') {
                    throw new NumberFormatException();
                }

                aRange.setRows(false, aRow, false, aRow);
                aIndex++;
            }
            aHasRow = true;
        }

        //---------------//
        // Check col rul //
        //---------------//
        boolean aHasCol = false;

        // The column part is parsed only if characters remain after the row part; this also covers
        // a segment of just "R".
        if (aIndex < aStart + aEnd) {
            //----------//
            // Col type //
            //----------//
            aChar = aChars[aIndex];

            if (!CodeUtils.isEquivalantCharIgnoreCase(aChar, 'C')) {
                throw new NumberFormatException();
            }

            //--------------------------------------------------------//
            // Check is it last index or not for C.                   //
            // Check whether string contains '[]' or not.             //
            //--------------------------------------------------------//
            if (aIndex == aStart + aEnd - 1) {
                // Just "C", the current col
                aRange.setCols(false, aCurCol, false, aCurCol);
            } else if (CodeUtils.isEquivalantChar(aChars[++aIndex], '[')) {
                //-----------------------------------//
                // Parse rule. Releative col num //
                //-----------------------------------//
                boolean aColMinusMode = false;
                if (aChars[++aIndex] == '-') {
                    aColMinusMode = true;
                    aIndex++;
                }
                int aCol = CodeUtils.findNotNumberCharIndex(aChars, aIndex);
                if (aColMinusMode == true) {
                    // A negative offset is taken from aCurCol; for example, "C[-1]" with aCurCol 4
                    // gives column 3.
                    aCol = -CodeUtils.parseInt(aChars, aIndex, aCol - aIndex) + aCurCol;
                } else {
                    aCol = CodeUtils.parseInt(aChars, aIndex, aCol - aIndex) + aCurCol;
                }

                aIndex = CodeUtils.findNotNumberCharIndex(aChars, aIndex);
                if (aChars[aIndex] != ']') {
                    throw new NumberFormatException();
                }
                aRange.setCols(false, aCol, false, aCol);
            } else {
                //-----------------------------------//
                // Parse rule. Col index like C1, C2 //
                //-----------------------------------//
                // Get the col pos
                int aCol = CodeUtils.findNotNumberCharIndex(aChars, aIndex);
                // The pre-increment in the '[' test has already moved aIndex past 'C' onto the
                // digits. These are 1-based, so "C3" becomes column 2.
                aCol = CodeUtils.parseInt(aChars, aIndex, aCol - aIndex) - 1;
                if (aCol < 0 || aCol > aBounds.getMaxCol()) {
                    throw new NumberFormatException();
                }
                aRange.setCols(true, aCol, true, aCol);
            }
            aHasCol = true;
        }

        //------------------------//
        // Parse fialed ? Throw it//
        //------------------------//
        if (aHasRow) {
            // A row without a column ("R2") needs aAbsPtg 1, where it widens to every column.
            if (!aHasCol) {
                if (aAbsPtg == 0) {
                    throw new NumberFormatException();
                }

                if (aAbsPtg == 1) {
                    //"R1"
                    aRange.setCols(true, 0, true, aBounds.getMaxCol());
                }
            }
        } else {
            // With neither part, the text is not an R1C1 reference. A column alone follows the
            // same rule as a row alone, widening to every row.
            if (!aHasCol) {
                throw new NumberFormatException();
            }

            if (aAbsPtg == 0) {
                throw new NumberFormatException();
            }

            if (aAbsPtg == 1) {
                //-------------------------//
                // Parse rule like "C[-1]" //
                //-------------------------//
                aRange.setRows(true, 0, true, aBounds.getMaxRow());
            }
        }
    }

    /**
     * 각 col-range or row-range의 처리를 하고, cell-ref는 한 row나 col 단위의 range형태로 파싱한다.
     */
    public static void parseRefChars(ISheetBounds aBounds, CVRange aRange, int aCurRow, int aCurCol, char[] aChars, int aStart, int aEnd, boolean aExpandLastCol) throws NumberFormatException {
        //---------//
        // Valid ? //
        //---------//
        if (aChars.length < aStart + aEnd) {
            throw new NumberFormatException();
        }

        //------------------//
        // parse & setting. //
        //------------------//
        int aIndex = CodeUtils.findCharIndex(aChars, aStart, ':');
        // A ':' found past aStart+aEnd belongs to other text, so the segment is one reference,
        // parsed with aAbsPtg 0 and direction 0. The boolean passed on as aRCTypePtg selects R1C1
        // parsing for every half.
        if (aIndex == -1 || aIndex >= aStart + aEnd) {
            parseCellPosChars(aBounds, aRange, aCurRow, aCurCol, aChars, aStart, aEnd, 0, aExpandLastCol, 0);
        } else {
            //--------------//
            // Error check. //
            //--------------//
            int aType1 = parseCellPosChars(aBounds, aRange, aCurRow, aCurCol, aChars, aStart, aIndex - aStart, 1, aExpandLastCol, 1);
            // The second half starts after the colon and takes the remaining length. For "A1:B2"
            // with aStart 0, aEnd 5 and the colon at 2, the first half has length 2 and the second
            // starts at 3 with length 5-2-1 = 2.
            int aType2 = parseCellPosChars(aBounds, aRange, aCurRow, aCurCol, aChars, aIndex + 1, aEnd - (aIndex - aStart) - 1, 1, aExpandLastCol, 2);

            // Both halves must be the same kind, as in "A:B", "1:2" or "A1:B2"; a mix such as
            // "A1:B" throws.
            boolean aIsValid = (aType1 == 0 && aType2 == 0) || (aType1 == 1 && aType2 == 1) || (aType1 == 2 && aType2 == 2);
            if (true != aIsValid) {
                throw new NumberFormatException();
            }

            // Set the whole range at once, flipping the relative flags
            int aRow1 = aRange.getRow1();
            int aCol1 = aRange.getCol1();
            int aRow2 = aRange.getRow2();
            int aCol2 = aRange.getCol2();

            aRange.set(!aRange.isRow1Rel(), aRow1, !aRange.isCol1Rel(), aCol1, !aRange.isRow2Rel(), aRow2, !aRange.isCol2Rel(), aCol2);
        }
    }

    /**
     * parseRefChars
     */
    public static void parseRefChars(ISheetBounds aBounds, CVRange aRange, char[] aChars, int aStart, int aEnd) throws NumberFormatException {
        // Uses A1 parsing with current row and column 0, which only matter for R1C1 offsets.
        RangeParser.parseRefChars(aBounds, aRange, 0, 0, aChars, aStart, aEnd, false);
    }

    /**
     * parseRefString
     */
    public static void parseRefString(ISheetBounds aBounds, CVRange aRange, int aCurRow, int aCurCol, String aString, boolean aExpandLastCol) throws NumberFormatException {
        char[] aChars = aString.toCharArray();
        RangeParser.parseRefChars(aBounds, aRange, aCurRow, aCurCol, aChars, 0, aChars.length, aExpandLastCol);
    }


    /**
     * Parses the digits ending at aLastIndex as a 1-based row and sets it by aDirection, in the
     * same way parseColPart handles columns. It returns the index just before the digits and any
     * '$' in front of them. The caller treats that index as the last char of the column part; it
     * can be -1 or below aStart when no letters precede.
     */
    private static final int parseRowPart(ISheetBounds aBounds, CVRange aRange, char[] aChars, int aStart, int aLastIndex, int aDirection) throws NumberFormatException {
        //---------//
        // Valid ? //
        //---------//
        if (aChars.length < aLastIndex) {
            throw new NumberFormatException();
        }

        //----------------//
        // Parse row part //
        //----------------//
        int i = CodeUtils.findNotNumberCharIndexReverseDir(aChars, aLastIndex);
        int aRowPos = CodeUtils.parseInt(aChars, i + 1, aLastIndex - i) - 1;

        // A row of 0 in the text gives -1 and fails here, as does any row past getMaxRow.
        if (aRowPos < 0 || aRowPos > aBounds.getMaxRow()) {
            throw new NumberFormatException();
        }

        boolean aRowAbs = false;
        if (i > -1 && CodeUtils.isEquivalantChar(aChars[i], '$')) {
            i--;
            aRowAbs = true;
        }

        //----------//
        // Set row. //
        //----------//
        if (aDirection == 0) {
            aRange.setRows(aRowAbs, aRowPos, aRowAbs, aRowPos);
        } else if (aDirection == 1) {
            aRange.setRows(aRowAbs, aRowPos, aRowAbs, aBounds.getMaxRow());
        } else {
            aRange.setRow2(aRowPos);
            aRange.setRow2Abs(aRowAbs);
        }

        return i;
    }
}
