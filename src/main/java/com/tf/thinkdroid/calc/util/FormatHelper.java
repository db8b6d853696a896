/*
 * Turns a cell value into display text and a color through the book's format handler, computing
 * them lazily. prepare sets the book, cell and number format, or raw pre-formatted characters, and
 * clears the parsed flag. The first call to getFormattedText or getFormattedColor runs parse,
 * which formats the value if needed and strips control sequences. Calling prepare again reuses the
 * instance for another cell.
 */
package com.tf.thinkdroid.calc.util;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.util.ICell;

public class FormatHelper {
    private String formattedText;
    private int formattedColor;
    private boolean parsed, isText;
    
    private byte[] format;
    private char[] formatChars;
    private ICell cell;
    private CVBook book;
    
    private char[] getFormatCharsInternal() {
        // Numeric cells are formatted from their double value; all others from the cell data read
        // through the book.
        if (cell.isNumericCell()) {
            return book.getFormatHandler().format(format, cell.getCellDoubleData(), book.getOptions().is1904Date());
        }
        
        return book.getFormatHandler().format(format, cell.getCellData(book), book.getOptions().is1904Date());
    }
    
    /**
     * If there are no characters and the handler returns null, the text becomes null and the color
     * 0.
     */
    private void parse() {
        if (formatChars == null) {
            formatChars = getFormatCharsInternal();
            if (formatChars == null) {
                formattedText = null;
                formattedColor = 0;
                parsed = true;
                return;
            }
        }
        
        char ch;
        char[] format = formatChars;
        StringBuilder sb = new StringBuilder();
        int cvColor = 0;
        
        for (int i = 0, size = format.length; i < size; ++i) {
            ch = format[i];
            
            // 0xffff starts a control sequence whose next char picks its kind: '_' skips one width
            // char, 'c' reads a color from two chars, and '*' skips one char. Any other kind
            // consumes only that kind char. Chars outside sequences form the text, and the last
            // color sequence wins.
            if (ch == 0xffff) {
                ch = format[++i];
                
                if (ch == '_') {
                    ch = format[++i];  /* the width */
                } else if (ch == 'c') {
                    ch = format[++i];
                    // The first char is the high 16 bits and the second the low: 0x00FF then
                    // 0x0000 gives 0x00FF0000.
                    cvColor = format[++i] | (ch << 0x10);
                } else if (ch == '*') {
                    ch = format[++i];
                }
            } else {
                sb.append(ch);
            }
        }
        
        formattedText = sb.toString();
        formattedColor = cvColor;
        parsed = true;
    }
    
    public int getFormattedColor() {
        if (!parsed) {
            parse();
        }
        
        return formattedColor;
    }
    
    public String getFormattedText() {
        if (!parsed) {
            parse();
        }
        
        return formattedText;
    }
    
    public boolean isTextFormat() {
        return isText;
    }
    
    public void prepare(CVBook book, ICell cell, short formatIndex) {
        this.book = book;
        this.parsed = false;
        this.formatChars = null;
        this.cell = cell;
        // The format bytes are looked up by index in the book's format string manager.
        this.format = ((Format) book.getFormatStrMgr().get(formatIndex)).getFormat();
        
        isText = book.getFormatHandler().isTextType(format);
    }
    
    /**
     * The very specialized usage.
     */
    public void prepare(char[] chars) {
        // The given characters are parsed as they are, so parse never reaches the formatter and
        // needs no book or cell; isTextFormat then reports false.
        this.book = null;
        this.cell = null;
        this.format = null;
        
        this.parsed = false;
        this.isText = false;
        this.formatChars = chars;
    }
}
