/*
 * Text cell that stores an index into the book's shared string table rather than the text. Reads
 * look up the text by that index and add a leading apostrophe when the cell's format has the
 * string-prefix flag. getCellData is the exception and returns the raw text. When a cell moves
 * between books, changeProperties remaps the index. The string's formatting runs get font indices
 * valid in the new book, and the rebuilt string is looked up in the new book's table.
 */
package com.tf.cvcalc.doc;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.text.Strun;

public class CVLabelCell extends CVAbstractCell {
    /** Index into the shared string table. */
    private int sstIndex;

    public CVLabelCell(CVBook book, int sstIndex, short numberFormatStringIndex) {
        super(book, numberFormatStringIndex);
        this.sstIndex = sstIndex;
    }

    protected CVLabelCell(CVLabelCell srcCell) {
        super(srcCell);
        sstIndex = srcCell.sstIndex;
    }

    /**
     * Reads the old string through the current sstIndex, so it must run while that index still
     * refers to oldBook.
     */
    private void changeSharedStringIndex(CVBook oldBook, CVBook newBook) {
        CVUnicodeString oldUnicodeString = (CVUnicodeString) oldBook.getSharedStringTable().get(getSharedStringTableIndexData());
        Strun[] newStruns = createNewStruns(oldBook, newBook, oldUnicodeString.getStruns());
        int newSstIndex;
        
        if (newStruns != null) {
            CVUnicodeString newUnicodeString = new CVUnicodeString(oldUnicodeString.getText(), oldUnicodeString.getGrbit(), newStruns);
            // With remapped runs, a new string is built from the old text and grbit, so the new
            // book sees the translated fonts.
            newSstIndex = newBook.getSSTIndex(newUnicodeString);
        } else {
            newSstIndex = newBook.getSSTIndex(oldUnicodeString);
        }
        
        sstIndex = newSstIndex;
    }

    /**
     * Copies each run's start and limit unchanged and translates only its font index; a null run
     * array gives null. An index at or beyond the old manager's count uses old font 0. For
     * example, with 5 fonts, index 7 maps to wherever old font 0 sits in the new manager. An
     * exception affects only that run, which gets font 0, and the loop continues.
     */
    public static final Strun[] createNewStruns(CVBook oldBook, CVBook newBook, Strun[] oldStruns) {
        Strun[] newStruns;
        if (oldStruns != null) {
            newStruns = new Strun[oldStruns.length];
            short newFontIndex;
            CellFontMgr oldCFontMgr = oldBook.getCellFontMgr();
            CellFontMgr newCFontMgr = newBook.getCellFontMgr();
            
            for (int i = 0; i < oldStruns.length; i++) {
                short oldFontIndex = oldStruns[i].getFontIndex();
                try {
                    // fall back to the first font when the index is out of range
                    if (oldFontIndex < oldCFontMgr.getCount()) {
                        newFontIndex = (short) newCFontMgr.getIndexOf((CellFont) oldCFontMgr.get(oldStruns[i].getFontIndex()));
                    } else {
                        newFontIndex = (short) newCFontMgr.getIndexOf((CellFont) oldCFontMgr.get(0));
                    }
                    newStruns[i] = new Strun(oldStruns[i].getRunStart(), oldStruns[i].getRunLimit(), newFontIndex);
                } catch (Exception e) {
                    if (Debug.isDebug()) {
                        e.printStackTrace();
                    }
                    newStruns[i] = new Strun(oldStruns[i].getRunStart(), oldStruns[i].getRunLimit(), (short) 0);
                }
            }
        } else {
            newStruns = null;
        }
        
        return newStruns;
    }

    protected void changeProperties(CVBook oldBook, CVBook newBook) {
        // The string index is remapped before the inherited properties change.
        changeSharedStringIndex(oldBook, newBook);
        super.changeProperties(oldBook, newBook);
    }
    
    public Object clone() {
        return new CVLabelCell(this);
    }

    public final String getCellContent(CVBook book) {
        return getCellTextData(book);
    }

    public final Object getCellData(CVBook book) {
        return getCellTextData(book, true);
    }

    public final String getCellTextData(CVBook book) {
        return getCellTextData(book, false);
    }
    
    public final String getCellTextData(CVBook book, boolean forCellData) {
        String data = book.getSharedStringTable().getText(sstIndex);
        
        // With the prefix flag, text abc reads as 'abc for content and display, but as abc for
        // cell data.
        if (forCellData == false &&
            ((CellFormat)book.getCellFormatMgr().get(cellFormatIndex)).isStrPrefix()) {
            data = "'" + data;
        }
        
        return data;
    }

    public final char[] getDispCharArray(CVBook book) {
        return book.getFormatHandler().format(((Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book))).getFormat(), getCellTextData(book));
    }

    public final int getSharedStringTableIndexData() {
        return sstIndex;
    }
    
    public short getType() {
        return 2;
    }
    
    public final boolean isTextCell() {
        return true;
    }
    
    /**
     * Replaces only the stored index; the shared string table itself is not touched.
     */
    public final void setSharedStringTableIndex(CVBook book, int sstIndex, short numberFormatStringIndex) {
        super.setCellData(book, numberFormatStringIndex);

        this.sstIndex = sstIndex;
    }
}
