/*
 * Static helpers for sheet rendering: reading cell text, resolving a cell's effective format,
 * deciding text overflow and wrapping from alignment flags, merging borders across a range,
 * splitting strings and building column letters. No state is kept; each method reads only the
 * sheet, cell and format passed to it.
 */
package com.tf.thinkdroid.calc.util;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;

public class CalcUtils {
    public static String getCellContent(CVSheet sheet, int row, int col) {
        ICell cell = sheet.getCell(row, col);
        CVBook book = sheet.getBook();
        return cell.getCellContent(book);
    }
    
    /**
     * Copies skeleton and gives it the right border of the range's last column and the bottom
     * border of its last row, both taken from the bottom-right cell. An edge keeps that border
     * only if every cell along it matches; for rows 2 to 5, rows 2, 3 and 4 at col2 are compared
     * with row 5, and any mismatch sets style and color to 0.
     */
    public static CellFormat getCombinedBorderFormat(CVSheet sheet, CellFormat skeleton, int row1, int col1, int row2, int col2) {
        CellFormat last = sheet.getCellFormat(row2, col2);
        byte bBorder = last.getBottomStyle(), bColor = last.getBottomColor();
        byte rBorder = last.getRightStyle(), rColor = last.getRightColor();
        
        CellFormat newFormat = skeleton.copy();
        
        for (int row = row1; row < row2; ++row) {
            CellFormat format = sheet.getCellFormat(row, col2);
            if(rBorder != format.getRightStyle() || rColor != format.getRightColor()) {
                rBorder = 0;
                rColor = 0;
                break; 
            }
        }
        
        for (int col = col1; col < col2;  ++col) {
            CellFormat format = sheet.getCellFormat(row2, col);
            if (bBorder != format.getBottomStyle() || bColor != format.getBottomColor()) {
                bBorder = 0;
                bColor = 0;
                break;
            }
        }
        
        newFormat.setBottomStyle(bBorder);
        newFormat.setBottomColor(bColor);
        newFormat.setRightStyle(rBorder);
        newFormat.setRightColor(rColor);
        
        return newFormat;
    }
    
    /**
     * Takes the larger of the sheet's last column and the last column that holds a cell, so either
     * one can widen the view.
     */
    public static int getLastViewableCol(CVSheet sheet) {
        return Math.max(sheet.getLastCol(), sheet.getLastCellCol());
    }
    
    public static int getLastViewableRow(CVSheet sheet) {
        return Math.max(sheet.getLastRow(), sheet.getLastCellRow());
    }
    
    /**
     * Returns the hierarchy-proper cell format.
     * @param cell the cell to be formatted.
     */
    public static CellFormat getProperCellFormat(ICell cell, CVSheet sheet, CVRow row, CVColInfoMgr dis, int col) {
        // Index 0 means the cell has no format of its own, so the row's format applies if the row
        // has one, otherwise the column's.
        short index = sheet.getCellFormatIndex(cell);  
        if (index == 0) {
            if (row.isFormatted()) {
                index = row.getCellFormatIndex();
            } else {
                index = dis.getColFormatIndex(col);
            }
        }
        
        return sheet.getCellFormat(index);
    }
    
    /**
     * Merged cells never spill. An alignment of exactly 268435456 always spills; otherwise only
     * unwrapped text cells spill, and only when the alignment has any bit of 0x3000000 set.
     */
    public static boolean isLeftSpannable(ICell cell, CellFormat format) {
        if (format.isMerged()) {
            return false;
        }
        
        int hAlign = format.getHAlign();
            
        if (hAlign == 268435456) {
            return true;
        } else if (cell.isTextCell() && !format.iswrap()) {
            return (hAlign & 0x3000000) != 0;
        } 
        
        return false;
    }
    
    public static boolean isRightSpannable(ICell cell, CellFormat format) {
        if (format.isMerged()) {
            return false;
        }
        
        int hAlign = format.getHAlign();
            
        if (hAlign == 268435456) {
            return true;
        } else if (cell.isTextCell() && !format.iswrap()) {
            // Unlike the left side, alignment 0 also lets text spill to the right.
            return hAlign == 0 
                    || (hAlign & 0x1800000) != 0;
        } 
        
        return false;
    }
    
    /**
     * Types -1 and 0 both count as vacant.
     */
    public static boolean isVacantCell(ICell cell) {
        short type = cell.getType();
        return type == -1 || type == 0;
    }
    
    public static boolean isWrap(ICell cell, CellFormat format) {
        if (!cell.isTextCell()) {
            return false;
        } else {
            int hAlign = format.getHAlign();
            int vAlign = format.getVAlign();
            // Alignment 67108864 turns wrapping off even when the wrap flag is set; otherwise the
            // wrap flag or any of the listed alignments turns it on.
            return hAlign == 67108864 ? false : (format.iswrap() || hAlign == 134217728 || hAlign == 536870912 || vAlign == 2097152 || vAlign == 4194304);
        }
    }

    /**
     * The first pass counts the delimiters n, the second cuts n+1 pieces, so adjacent or trailing
     * delimiters yield empty strings: "a,,b" with ',' gives n=2 and ["a","","b"]. Without a
     * delimiter the input comes back alone.
     */
    public static String[] split(String what, char delimiter) {
        int n = 0;
        int i = what.indexOf(delimiter);
        
        if (i < 0) {
            return new String[]{what};
        } else {
            do {
                ++n;
                i = what.indexOf(delimiter, i + 1);
            } while (i >= 0);
        }
        
        String[] ret = new String[n + 1];
        int a = 0, b;
        for (i = 0; i < n; ++i) {
            b = what.indexOf(delimiter, a);
            ret[i] = what.substring(a, b);
            a = b + 1;
        }
        
        ret[n] = what.substring(a);
        
        return ret;
    }
    
    /**
     * Column index is zero-based: 0 to 25 give one letter, 26 to 701 two letters after subtracting
     * 26, and 702 upward three letters after subtracting 702. The letters are filled right to left
     * in base 26, so 27 becomes 1, giving chars[1]='B' and chars[0]='A', which is "AB".
     */
    public static String toColHeaderTitle(int column) {
        String str;
        if (column < 26) {
            str = String.valueOf((char)('A' + column));
        } else {
            char[] chars;
            
            if (column < 702) {
                chars = new char[2];
                column -= 26;
            } else {
                chars = new char[3];
                column -= 702;
            }
            
            for (int i = chars.length - 1; i >= 0; --i) {
                chars[i] = (char)('A' + (column % 26));
                column /= 26;
            }
            
            str = new String(chars);
        }
        return str;
    }
} // end class
