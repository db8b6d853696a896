/*
 * Counts the cells of one range that meet a criterion, for a spreadsheet function. get turns the
 * criterion into a Number or text, and countif passes it to getOpInfrom, which strips a leading
 * comparison operator. Any text left is turned into a number, a boolean or a string by
 * parseStrValue, and countif then sends it to the counting loop for that value's type. Each loop
 * reads only one sheet, clips the range to rows and columns that exist, and compares only cells of
 * the matching kind. Any exception during evaluation gives a count of 0 rather than an error
 * value.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.func.standard.statistical.STATISTICAL;
import com.tf.calc.doc.func.standard.text.SEARCH;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

/**
 * Declares no instance fields of its own; its only state is the two static fields below.
 */
public class COUNTIF extends Function {
    private static final int[] paramClasses = {3, 1};
    /**
     * Created once and thrown by getNumber whenever a cell yields no number; countIfNumber catches
     * it to skip that cell, so no new exception object is built for each non-numeric cell.
     */
    private static final Exception NUMBER_DEREFERECE_EXCEPTION = new Exception();

    public COUNTIF() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 38);
        setParamTypeIndex((byte) 29);
    }

    // op: 0 '=', 1 '>', 2 '<', 3 '>=', 4 '<=', 5 '<>'
    private int countIfBoolean(CVBook book, int sheetIndex,
        CVRange range, boolean value, int op) {
        // For a CVRange3D only its first sheet is read; any other range is read on the sheet given
        // by sheetIndex. The other two loops choose the sheet the same way.
        CVSheet sheet = book.getSheet(range instanceof CVRange3D ?
            ((CVRange3D)range).getFirstSheetIndex() : sheetIndex);
        int lastRow = sheet.getLastRow();
        int row1 = range.getRow1();
        int row2 = range.getRow2();
        int col1 = range.getCol1();
        int col2 = range.getCol2();
        // Clipping the end row to the sheet's last row stops whole-column references from walking
        // rows past it.
        if (row2 > lastRow) {
            row2 = lastRow;
        }
        int returnValue = 0;
        for (int i = row1; i <= row2; i++) {
            CVRow rowData = sheet.get(i);
            // Rows that come back null hold nothing to count and are skipped.
            if (rowData == null) {
                continue;
            }
            // Columns past this row's last column are not visited; if col1 is already past it, the
            // inner loop does not run.
            int lastCol = Math.min(col2, rowData.getLastCol());
            for (int j = col1; j <= lastCol; j++) {
                ICell cell = sheet.get(i, j);
                // Only logical cells are compared, so numbers and text never match a boolean
                // criterion.
                if (cell.isLogicalCell()) {
                    boolean b = cell.getCellLogicalData();
                    // FALSE is treated as less than TRUE. For ">FALSE" (op 1, value false) only
                    // TRUE cells count, ">=FALSE" counts every logical cell, and "<FALSE" counts
                    // none.
                    if (op == 0) {
                        if (b == value) {
                            returnValue++;
                        }
                    } else if (op == 1) {
                        if (b && !value) {
                            returnValue++;
                        }
                    } else if (op == 2) {
                        if (!b && value) {
                            returnValue++;
                        }
                    } else if (op == 3) {
                        if (b || !value) {
                            returnValue++;
                        }
                    } else if (op == 4) {
                        if (!b || value) {
                            returnValue++;
                        }
                    } else if (op == 5) {
                        if (b != value) {
                            returnValue++;
                        }
                    }
                }
            }
        }
        return returnValue;
    }

    private int countIfNumber(CVBook book, int sheetIndex,
        CVRange range, double value, int op) {
        int sheetNo = (range instanceof CVRange3D ?
            ((CVRange3D)range).getFirstSheetIndex() : sheetIndex);
        int row1 = range.getRow1();
        int row2 = range.getRow2();
        int col1 = range.getCol1();
        int col2 = range.getCol2();

        // getNumber takes a Sheet, so the sheet from the book is cast; a ClassCastException here
        // ends in get's catch and a count of 0.
        Sheet sheet = (Sheet) book.getSheet(sheetNo);
        int lastRow = sheet.getLastRow();
        if (row2 > lastRow) {
            row2 = lastRow;
        }

        double i;
        int returnValue = 0, j, k;
        for (j = row1; j <= row2; j++) {
            if (sheet.get(j) == null) {
                continue;
            }
            int lastCol = Math.min(col2, sheet.get(j).getLastCol());
            for (k = col1; k <= lastCol; k++) {
                try {
                    // getNumber throws for any cell that is neither numeric nor text that
                    // Double.parseDouble accepts. The catch below drops those cells, so "<>5" (op
                    // 5) counts only numeric values other than 5 and never blank or non-numeric
                    // cells.
                    i = getNumber(sheet, j, k);
                    if (op == 0) {
                        // Uses exact double equality; a text cell holding "12" parses to 12.0 and
                        // matches the criterion 12.
                        if (i == value) {
                            returnValue++;
                        }
                    } else if (op == 1) {
                        if (i > value) {
                            returnValue++;
                        }
                    } else if (op == 2) {
                        if (i < value) {
                            returnValue++;
                        }
                    } else if (op == 3) {
                        if (i >= value) {
                            returnValue++;
                        }
                    } else if (op == 4) {
                        if (i <= value) {
                            returnValue++;
                        }
                    } else if (op == 5) {
                        if (i != value) {
                            returnValue++;
                        }
                    }
                } catch (Exception e) {
                    // skip if cell is not a number cell or not mumeric value.
                }
            }
        }
        return returnValue;
    }

    private int countIfString(CVBook book, int sheetIndex,
        CVRange range, String value, int op) {
        CVSheet sheet = book.getSheet(range instanceof CVRange3D ?
            ((CVRange3D)range).getFirstSheetIndex() : sheetIndex);
        int lastRow = sheet.getLastRow();
        int row1 = range.getRow1();
        int row2 = range.getRow2();
        int col1 = range.getCol1();
        int col2 = range.getCol2();
        if (row2 > lastRow) {
            row2 = lastRow;
        }
        // One SearchResult is reused for every cell and is read right after each search call.
        SEARCH.SearchResult result = new SEARCH.SearchResult();
        int returnValue = 0, j, k;
        CVRow rowData;
        for (j = row1; j <= row2; j++) {
            rowData = sheet.get(j);
            if (rowData != null) {
                int lastCol = Math.min(col2, rowData.getLastCol());
                for (k = col1; k <= lastCol; k++) {
                    ICell cell = sheet.get(j, k);
                    // The text is fetched before the isTextCell test, so it is read for every cell
                    // in the clipped range.
                    String cellTextData = cell.getCellTextData(book);
                    // Only text cells can count here, so a numeric cell never matches a text
                    // criterion.
                    if (cell.isTextCell()) {
                        if (op == 0) {
                            // Equality goes through SEARCH from position 1. The cell counts only
                            // when the match starts at 1 and ends at the text's length, so it must
                            // cover the whole cell: "ab" matches a cell holding "ab" but not one
                            // holding "abc".
                            SEARCH.search(result, value, cellTextData, 1);
                            if (result.startIndex == 1 && result.endIndex ==
                                cellTextData.length()) {
                                returnValue++;
                            }
                        } else if (op == 1) {
                            // The ordering operators use String.compareTo, which compares UTF-16
                            // code units and is case-sensitive. With ">a", a cell holding "b"
                            // counts (98 > 97) but one holding "B" does not (66 < 97).
                            if (cellTextData.compareTo(value) > 0) {
                                returnValue++;
                            }
                        } else if (op == 2) {
                            if (cellTextData.compareTo(value) < 0) {
                                returnValue++;
                            }
                        } else if (op == 3) {
                            if (cellTextData.compareTo(value) >= 0) {
                                returnValue++;
                            }
                        } else if (op == 4) {
                            if (cellTextData.compareTo(value) <= 0) {
                                returnValue++;
                            }
                        } else if (op == 5) {
                            // Negates the whole-text match used for op 0, so every text cell
                            // counts except those the criterion matches; non-text cells still
                            // never count.
                            SEARCH.search(result, value, cellTextData, 1);
                            if (!(result.startIndex == 1 && result.endIndex ==
                                cellTextData.length())) {
                                returnValue++;
                            }
                        }
                    }
                }
            }
        }
        return returnValue;
    }

    private int countif(boolean is1904Date, CVBook book, int sheetIndex,
        CVRange range, Object criteria) {
        // getOpInfrom returns the operator code and the value; the value is already a Double if
        // the text after the operator parsed as a plain number.
        Object[] objs = getOpInfrom(criteria);
        Integer opI = (Integer) objs[0];
        Object value = objs[1];
        // Text that Double.parseDouble rejected gets a second try with the book's number and date
        // parsers and with the logical names, so a criterion like ">1,000" or "=TRUE" can become a
        // number or a boolean here.
        if (value instanceof String) {
            value = parseStrValue(book, is1904Date, (String) value);
        }
        if (value instanceof Number) { // double type is not only passed
                            // because of casting.
            return countIfNumber(book, sheetIndex, range,
                ((Number) value).doubleValue(), opI.intValue());
        } else if (value instanceof Boolean) {
            return countIfBoolean(book, sheetIndex, range,
                ((Boolean) value).booleanValue(), opI.intValue());
        } else if (value instanceof String) {
            return countIfString(book, sheetIndex, range, (String) value,
                opI.intValue());
        }
        // Reached only for a value that is not a number, a boolean or text; it counts nothing.
        return 0;
    }

    private double getNumber(Sheet sheet, int row, int col) throws Exception {
        // Numeric cells are read through STATISTICAL.getNumber. Text cells are parsed with
        // Double.parseDouble, so text "3.5" gives 3.5 while "1,000" or "$5" throw.
        if (!STATISTICAL.isNumericCell(sheet, row, col)) {
            if (sheet.isCellText(row, col)) {
                String s = sheet.getCellTextData(row, col);
                try {
                    return Double.parseDouble(s);
                } catch (Exception e) {
                    // s is not a mumeric value either. can't be dereferenced
                    // double
                }
            }
            // Every cell that is neither numeric nor parseable text ends here.
            throw NUMBER_DEREFERECE_EXCEPTION;
        }
        return STATISTICAL.getNumber(sheet, row, col);
    }

    /**
     * The codes come from each character's position in "=><": '=' is 0, '>' is 1, '<' is 2, and
     * the pairs ">=", "<=" and "<>" become 3, 4 and 5. For ">=5", '>' gives 1 and the '=' after it
     * raises this to 3, with "5" as the value. "<>abc" gives 5 and "abc", and "abc" has no
     * operator, so it gives 0 and the whole text. A criterion that is not text gets op 0 and is
     * passed through unchanged.
     */
    private Object[] getOpInfrom(Object criteria) {
        int opI;
        Object param;
        Integer op;
        if (criteria instanceof String) {
            // An empty criterion is treated as "equals empty text".
            if (((String) criteria).length() == 0) {
                opI = 0;
                param = "";
            } else {
                final String ops = "=><";
                opI = ops.indexOf(String.valueOf(((String) criteria).charAt(0)));
                // Only one '=' is removed, so "==5" leaves "=5" as the value text.
                if (opI == 0) {
                    param = ((String) criteria).substring(1);
                } else if (opI == 2) {
                    int i = ((String) criteria).length() > 1 ?
                        ops.indexOf(String.valueOf(((String) criteria).charAt(1))) : -1;
                    if (i == 0) {
                        param = ((String) criteria).substring(2);
                        opI = 4;
                    } else if (i == 1) {
                        param = ((String) criteria).substring(2);
                        opI = 5;
                    } else {
                        param = ((String) criteria).substring(1);
                    }
                } else if (opI == 1) {
                    if (((String) criteria).length() > 1
                        && ops.indexOf(String.valueOf(((String) criteria).charAt(1))) == 0) {
                        param = ((String) criteria).substring(2);
                        opI = 3;
                    } else {
                        param = ((String) criteria).substring(1);
                    }
                } else {
                    opI = 0;
                    param = (String) criteria;
                }
            }
            op = new Integer(opI);
        } else {
            op = new Integer(0);
            param = criteria;
        }
        Object[] objs = new Object[2];
        objs[0] = op;
        // The value is trimmed before parsing, so "> 5" gives the value 5.0. If parsing fails, the
        // untrimmed text is kept for parseStrValue.
        if (param instanceof String) {
            try {
                double d = Double.parseDouble(((String) param).trim());
                param = new Double(d);
            } catch (Exception e) {
            }
        }
        objs[1] = param;
        return objs;
    }

    /**
     * Checks the characters before any number parser runs. A one-character string must be a digit;
     * a longer one may mix digits with $ + , - . E \ e. So "$1,000" passes and "12abc" fails at
     * 'a'. Only the character set is checked, so "1-2" passes and is left for the parsers to
     * accept or reject.
     */
    private boolean isNumber(char[] charAt) {
        for (int i = 0; i < charAt.length; i++) {
            if ((charAt[i] <= '/' || charAt[i] >= ':') && (charAt.length <= 1
                || (charAt[i] != '$' && charAt[i] != '+' && charAt[i] != ','
                    && charAt[i] != '-' && charAt[i] != '.' && charAt[i] != 'E'
                        && charAt[i] != '\\' && charAt[i] != 'e'))) {
                return false;
            }
        }
        return true;
    }

    private Object parseStrValue(CVBook book, boolean is1904Date,
        String strValue) {
        Object value = null;
        // Each parser runs only if the one before it threw: the Double constructor, then the
        // book's NumberParser, then the book's date-time parser with the 1904 setting. So "1,000"
        // can still become a number, and text made of digits and '-' can become a date serial.
        if (isNumber(strValue.toCharArray())) {
            try {
                Double d = new Double(strValue);
                value = d;
            } catch (Exception e) {
                try {
                    NumberParser numberParser = book.getNumberParser();
                    numberParser.parse(strValue.toCharArray());
                    double d = numberParser.getNumber();
                    value = new Double(d);
                } catch (Exception pe) {
                    try {
                        double date = book.getDateTimeParser().parse(strValue, is1904Date);
                        value = new Double(date);
                    } catch (Exception e2) {
                        // cannot recognize this number
                    }
                }
            }
        }
        // Text that was not read as a number is compared, ignoring case, with the true and false
        // names from LogicalValues; if that throws, the text is kept as it is.
        if (value == null) {
            try {
                if (strValue.equalsIgnoreCase(LogicalValues.getTrue())) {
                    return new Boolean(true);
                } else if (strValue.equalsIgnoreCase(LogicalValues.getFalse())) {
                    return new Boolean(false);
                }
            } catch (Exception e) {
            }
            value = strValue;
        }
        return value;
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheetIndex,
        int row, int col, int existRow, int existCol,
        byte option, boolean isArrayCalc) {
        Object returnValue = null;
        try {
            // Only a range that is not an error is counted. An error range gives one error code
            // and any other first argument gives another.
            if (params[0] instanceof CVRange &&
                !(params[0] instanceof IErr)) {
                CVRange range = (CVRange) params[0];
                // A Number criterion stays numeric. Anything else becomes text, is split by
                // getOpInfrom and may come back as a number or a boolean through parseStrValue.
                Object criteria = (params[1] instanceof Number ?
                    (Number) params[1] :
                    ParamConverter.typeToString(book, params[1]));
                boolean is1904Date = book.getOptions().is1904Date();
                returnValue = new Double(countif(is1904Date, book, sheetIndex,
                    range, criteria));
            } else {
                returnValue = params[0] instanceof IErr ? new CVErr((byte) 3) : new CVErr((byte) 2);
            }
        } catch (FunctionException fe) {
            // A FunctionException, like any other Throwable, gives a count of 0 instead of an
            // error value.
            returnValue = new Double(0);
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            returnValue = new Double(0);
        }
        return returnValue;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
