/*
 * Builds the text that names an external sheet reference in a formula, and the full file path of a
 * supporting workbook, from a CVBook's supbook and XTI records. Both public methods look up the
 * supbook by index and read its encoded file name. Each rebuilds a path from that name by turning
 * char 0x03 into a backslash and adding a drive or folder prefix chosen by the encoding control,
 * using the book info "String Path" entry as the base. unparse also chooses sheet names from the
 * XTI's first and last tab indexes, puts the file part in brackets and quotes the result when
 * needed. Both methods read the book given to the constructor.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVSupBookMgr;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;

/**
 * XTI Unparser.
 */
public class XTIUnparser {
    
    /**
     * Source of every lookup here: supbook manager, XTI manager, sheets and book info.
     */
    protected CVBook book;
    
    /**
     * @param book CVBook
     */
    public XTIUnparser(CVBook book) {
        this.book = book;
    }
    
    private static String convertSlashToBackslash(String path) {
        // The path is changed only when it holds a slash, e.g. "a/b.xls" becomes "a\b.xls".
        return (path.indexOf('/') > -1) ? path.replace('/', '\\') : path;
    }

    private String getTextOfEncodedUnicodeString(CVEncodedUnicodeString unicode) {
        String text = unicode.getText();
    
        // Doubles each single quote so the name can sit inside a quoted reference, e.g. "Bob's"
        // becomes "Bob''s".
        return (text.indexOf('\'') > -1) ? text.replaceAll("\'", "\'\'") : text;
    }

    /**
     * Returns non-null only when splitting on ':' gives more than two tokens; the last token is
     * inserted in brackets and then repeated. For example, "a:b:c" gives "a:b:" + "[c]c" =
     * "a:b:[c]c".
     */
    private String isSpecialCase(String text) {
        String[] tokens = text.split(":");
        if (tokens.length > 2) {
           String bookname = text.substring(0, text.lastIndexOf(":") + 1);
           bookname += "[" + tokens[tokens.length-1] + "]" + tokens[tokens.length-1];

           return bookname;
        }

        return null;
    }

    /**
     * Get File Path.
     * @param isup isup
     * @return String
     */
    public String getFilePath(int isup) {
        // With no encoded name, a path is returned only for the internal supbook; any other index
        // gives null.
        int internalSupBook = book.getSupBookMgr().getInternalSupbookIndex();
        CVSupBook supbook = (CVSupBook) book.getSupBookMgr().get(isup);

        CVEncodedUnicodeString unicode = supbook.getEncodedFileName();

        String path = null;

        if (unicode == null) {
            if (isup == internalSupBook) { //Use Bookinfo
                path = book.getBookInfo().readString("String Path", null);
            }
        } else {
            int encodingControl = unicode.getEncodingControl();
            char[] chars = unicode.getText().toCharArray();
            String text = "";
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];

                // 0x03 in the stored name separates path parts and becomes a backslash.
                if (c == 0x03) {
                    text += "\\";
                } else {
                    text += c;
                }
            }

            String bookPath = book.getBookInfo().readString("String Path", "");
            bookPath = convertSlashToBackslash(bookPath);

            if (encodingControl == 2) {  // a supbook specifies the drive

                String driveLetter = CVCalcDocUtility.getDriveFromPath(bookPath);
                // Falls back to "c:" when the book path gives no drive; for example, drive "d:"
                // and text "dir\x.xls" give "d:\dir\x.xls".
                driveLetter = (driveLetter == null) ? "c:" : driveLetter;
                
                path = driveLetter + "\\";
                path += text;

            } else if (encodingControl == 1) { // url

                // The first char is a drive letter, or '@' for a network share: "@srv\f.xls" gives
                // "\\srv\f.xls" and "Ddir\f.xls" gives "D:\dir\f.xls". Empty text throws here.
                String driveLetter = "" + text.charAt(0);
                if (driveLetter.equals("@")) {
                    path = "\\\\" + text.substring(1);
                } else {
                    path = driveLetter + ":\\" + text.substring(1);
                }

            } else if (encodingControl == -1) {
                // Control -1 resolves the name against the folder of the current book.
                String pathLetter = CVDocUtility.getPathExceptNameToSlash(bookPath);

                pathLetter = convertSlashToBackslash(pathLetter) + "\\";
                path = pathLetter + text;

            } else if (encodingControl == 5) {

                path = text.replace('/', '\\');

            } else {
                path = text;
            }
        }
        
        return path;
    }

    /**
     * Unparse XTI Record.
     * (When reading it, we will convert the format of the description of the
     * X-reference, such that it more easily and consistently is handled by other
     * formula expression exporters.)
     */
    public String unparse(int ixti) {
        CVXTI xti = (CVXTI) book.getXTIMgr().get(ixti);
        int isup = xti.getIndexSupBook();
        int itabFirst = xti.getIndexTabFirst();
        int itabLast = xti.getIndexTabLast();

        String text = "";
        CVSupBook supbook = (CVSupBook) book.getSupBookMgr().get(isup);

        // Get filename
        CVEncodedUnicodeString unicode = supbook.getEncodedFileName();

        boolean isSelfRef;
        boolean isRefError;
        // Both tabs 65534 mean a reference to the book itself; both 65535 or -1 mean a broken
        // reference.
        if (itabFirst == 65534 && itabLast == 65534) {
            isSelfRef = true;
            isRefError = false;
        } else if ((itabFirst == 65535 || itabFirst == -1) && (itabLast == 65535 || itabLast == -1)) {
            isSelfRef = false;
            isRefError = true;
        } else {
            isSelfRef = false;
            isRefError = false;
        }

        if (unicode == null) {

            if (isSelfRef) {
                String pathname = book.getBookInfo().readString("String Path", "");
                text = CVDocUtility.getNameExceptPath(pathname);

                if (CVCalcDocUtility.shouldBeBraced(text)) {
                    text = '\'' + text + '\'';
                }
            } else if (itabLast == 0) {
                text = book.getSheet(itabFirst).getName();
                if (CVCalcDocUtility.shouldBeBraced(text)) {
                    text = '\'' + text + '\'';
                }
            } else {
                // A broken reference or a tab of -1 gives "#REF". Equal names are written once,
                // and differing names give "First:Last".
                String tab1 = ((isRefError == false) && (itabFirst != -1)) ? book.getSheet(itabFirst).getName() : "#REF";
                String tab2 = ((isRefError == false) && (itabLast != -1)) ? book.getSheet(itabLast).getName() : "#REF";

                text = tab1;
                if (!tab1.equals(tab2)) {
                    text += ":" + tab2;
                }

                // "#REF" text is never quoted.
                if (isRefError == false) {
                    if (CVCalcDocUtility.shouldBeBraced(text)) {
                        text = '\'' + text + '\'';
                    }
                }
            }

        } else { // Use update filename.

            String unicodeText = getTextOfEncodedUnicodeString(unicode);

            String specialWorkbook = isSpecialCase(unicodeText);
            // Returns at once, so this form gets no drive prefix, brackets or quoting.
            if (specialWorkbook != null) {
                text = specialWorkbook;
                return text;
            }

            int encoding = unicode.getEncoding();
            int encodingControl = unicode.getEncodingControl();

            // An internal supbook with one tab yields just that tab's name from the supbook.
            if (isup == book.getSupBookMgr().getInternalSupbookIndex() && itabFirst == itabLast) {
                text = supbook.getTabName(itabFirst);

                if (CVCalcDocUtility.shouldBeBraced(text)) {
                    text = '\'' + text + '\'';
                }
            } else {

                // Make up ReversePath
                char[] chars = unicodeText.toCharArray();
                text = "";

                for (int i = 0; i < chars.length; i++) {
                    char c = chars[i];
                    if (c == 0x03) {
                        text += "\\";
                    } else {
                        text += c;
                    }
                }

                String bookname = book.getBookInfo().readString("String Path", "");
                bookname = convertSlashToBackslash(bookname);

                if (encodingControl == 2) {  // a supbook specifies the drive

                    String driveLetter = CVCalcDocUtility.getDriveFromPath(bookname);
                    driveLetter = (driveLetter == null) ? "c:" : driveLetter;
                    
                    text = driveLetter + "\\" + text;

                } else if (encodingControl == 1) { // url

                    String driveLetter = "" + text.charAt(0);
                    if (driveLetter.equals("@")) {
                        text = "\\\\" + text.substring(1);
                    } else {

                        text = driveLetter + ":\\" + text.substring(1);
                    }

                } else if (encodingControl == -1) { 
                    
                    // The book's folder is added only when the name holds a dot and the encoding
                    // is not -1; otherwise the name is left bare.
                    if (text.indexOf('.') > -1 && encoding != -1) {
                        bookname = CVDocUtility.getPathExceptNameToSlash(bookname);
                        bookname = convertSlashToBackslash(bookname) + "\\";
                    } else {
                        bookname = "";
                    }

                    text = bookname + text;

                } else if (encodingControl == 5) {
                    text = text.replace('/', '\\');
                }

                // For a path known in memory, only the part after the last backslash is kept.
                boolean isMemory = CVSupBookMgr.getPathInMemory(text) != null;

                int posOfPartOfSheetName = text.lastIndexOf('\\');
                if (isMemory && posOfPartOfSheetName > -1) {
                    text = text.substring(posOfPartOfSheetName + 1);
                }

                boolean shouldBeBraced = false;
                String tab1 = "";
                String tab2 = null;

                if (isSelfRef) {
                    shouldBeBraced = false;
                } else {
                    if (supbook.getTabNames() == null) { // addins (maybe)
                        tab1 = "";
                    } else {
                        // A sheet name that starts with a digit forces quotes around the result.
                        tab1 = (itabFirst == -1) ? "#REF" : supbook.getTabName(itabFirst);
                    }
                    shouldBeBraced = tab1.length() > 0 && Character.isDigit(tab1.charAt(0));
                }

                boolean isSameTabIndexes = (itabFirst == itabLast);
                if (!isSameTabIndexes) {
                    if (supbook.getTabNames() == null) {// addins (maybe)
                        tab2 = "";
                    } else {
                        tab2 = ':' + supbook.getTabName(itabLast);
                    }
                    // tab2 starts with ':', so its first name char is at index 1.
                    shouldBeBraced = (shouldBeBraced) ? true : (tab2.length() > 1 && Character.isDigit(tab2.charAt(1)));
                } else {
                    tab2 = "";                    
                }

                if (!isMemory && posOfPartOfSheetName > -1) {
                    String sheetnamePart = CVSupBookMgr.getSheetName(text.substring(posOfPartOfSheetName + 1));

                    // Empty branch: when the file's sheet part matches tab1 for a single tab, with
                    // no in-memory path and encoding -1, the text is left as is.
                    if (sheetnamePart.equals(tab1) && isSameTabIndexes && !isMemory
                            && encoding == -1) {
                    } else {
                        // Brackets only the file name after the folder, e.g. "C:\dir\Book.xls"
                        // with tab1 "Sheet1" gives "C:\dir\[Book.xls]Sheet1".
                        text = text.substring(0, posOfPartOfSheetName + 1) + '[' + text.substring(posOfPartOfSheetName + 1) + ']' + tab1 + tab2;
                    }
                } else {
                    if (!CVSupBookMgr.getSheetName(text).equals(tab1) || !isSameTabIndexes || isMemory || encoding != -1) {
                        text = '[' + text + ']' + tab1 + tab2;
                    }
                }

                if (encodingControl == 5) {
                    // Control 5 puts forward slashes back after the brackets were placed.
                    text = text.replace('\\', '/');
                }

                if (encodingControl == 1 && Character.isDigit(text.charAt(0)) == true) {
                    // Drops the char at index 2, e.g. "1:\x" becomes "1:x".
                    text = text.substring(0, 2) + text.substring(3);
                }

                // if it contains special characters
                if (text.indexOf('\\') > -1 || shouldBeBraced == true) {
                    // Quotes are added when the text holds a backslash or a sheet name starts with
                    // a digit.
                    text =  '\'' + text + '\'';
                } else if (isSelfRef) { // case of local reference like super link of hyperlink.
                    // A self reference with no backslash loses its brackets, e.g. "[Book.xls]"
                    // becomes "Book.xls".
                    text = text.replace("[", "").replace("]", "");
                }

            }
        }

        return text;
    }
    
}
