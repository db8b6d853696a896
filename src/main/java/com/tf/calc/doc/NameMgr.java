package com.tf.calc.doc;

import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVNameMgr;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RangeParser;

import java.util.List;

/**
 * 이름들을 포함하고 있는 집합.
 *
 */
public class NameMgr extends CVNameMgr {

    /**
     * 이름 집합의 생성자.
     */
    public NameMgr(CVBook _book) {
        super(_book);
    }

    /**
     * This function returns the index value of the character designated by the caller.
     */
    private int findCharIndex(final char[] _name, int _start, char _char) {
        try {
            // Running past the end of the array throws, and that exception is what turns a missing
            // character into -1.
            while (_name[_start] != _char) {
                _start++;
            }
        } catch (Exception ex) {
            _start = -1;
        }
        return _start;
    }

    /**
     * Skips space characters one position at a time and returns the index
     * of the first non-space character, or -1 past the end.
     */
    private int findNotSpaceCharIndex(final char[] _name, int _start) {
        while (true) {
            int next = _start + 1;
            try {
                if (_name[_start] == 0x20) {
                    _start = next;
                    continue;
                }
            } catch (Exception ex) {
                _start = -1;
            }
            return _start;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tf.cvcalc.doc.CVNameMgr#afterEdit(int, com.tf.cvcalc.doc.CVName)
     */
    protected void afterEdit(int _op, CVName _name) {
        ((Name) _name).setIndex(_op);
        
        // Only built-in names get the base class handling, but every name has its reference info
        // added again.
        if (isBuiltInName(_name.getName())) {
            super.afterEdit(_op, _name);
        }
        Book localBook = (Book) book;
        localBook.getFormulaRefHandler().addFormulaRefInfo((Name) _name);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tf.cvcalc.doc.CVNameMgr#beforeEdit(com.tf.cvcalc.doc.CVName)
     */
    protected void beforeEdit(CVName _name) {
        if (isBuiltInName(_name.getName())) {
            super.beforeEdit(_name);
        }
        Book localBook = (Book) book;
        // Reference info is removed before an edit and added again in afterEdit, so it follows the
        // new formula.
        localBook.getFormulaRefHandler().deleteFormulaRefInfo((Name) _name);
    }

    /**
     * 이름 관리자에 등록된 이름 객체들을 초기화 시키는 메소드.
     *
     * @param _sheetIndex Clear 할 SheetIndex 값.
     */
    public void clearAll(int _sheetIndex) {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            Name name = (Name) get(i);

            if (name.getSheetIndex() == _sheetIndex && name.getFormula() != null) {
                // beforeEdit runs while the old formula is still set, so its reference info can be
                // removed before the formula is cleared.
                beforeEdit(name);

                setFormulaToName(name, null);

                // Sets the result object with null because the formula is removed.
                name.setResult(null);

                if (name.isValueDependent()) {
                    // Only value dependents are dropped; reference dependents stay registered.
                    name.removeValueDependents();
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.CVNameMgr#createName(com.tf.cvcalc.doc.CVBook, java.lang.String, byte[], int, short, boolean)
     */
    protected CVName createName(CVBook localBook, String name, byte[] formula,
                                int sheetIndex, short option, boolean isGlobalName) {
        return new Name(localBook, name, formula, sheetIndex, option, isGlobalName);
    }
    
    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.CVNameMgr#importAll(java.util.List)
     */
    public void importAll(List<CVName> names) {
        // The given list is used as is, and each name's index becomes its position in it.
        this.names = names;

        for (int i = 0, cnt = names.size(); i < cnt; i++) {
            Name sheetCVName = (Name) names.get(i);

            // Defined Name이 로컬인 경우, 해당 Sheet에 이름을 설정한다.
            if (!sheetCVName.isGlobalName()) {
                // Local names are registered on their sheet; a name whose sheet is missing is
                // skipped.
                CVSheet sheet = book.getSheet(sheetCVName.getSheetIndex());
                if (sheet != null) {
                    sheet.setTitleName(sheetCVName, sheetCVName.getRegion());
                }
            }
            sheetCVName.setIndex(i);
            // Builtin 이름은 계산을 한다.
            if (sheetCVName.isBuiltin()) {
                // Only built-in names are calculated during import.
                calc(sheetCVName);
            }
        }

    }

    /**
     * 이름을 나타내는 문자열을 분석한다.
     * 
     * @param _book 분석의 대상이 되는 WorkBook 객체
     * @param _name 이름을 나타내는 문자열
     * @return 이름을 분석한 결과 배열 객체.
     * <ol>
     *  <li> 참조가 아닌 단일 이름인 경우에 대해서는 첫번째 배열에 해당 문자열만 추가되고,길이가 1 인 배열이 반환된다. 
     *  <li> 참조, Column Name, Row Name, True, False를 의미할 경우에 대해서는 null 값이 반환된다. 문제가 발생한 경우에도 null 값이 반환된다. 
     *  <li> 첫 글자가 규칙에 위반할 경우에는 첫번째 배열값에 "INVALID_FIRST_CHAR" 가 들어가고, 길이가 1 인 배열이 반환된다. 
     *  <li> Sheet 이름 정보가 있는 경우에는 첫번째 배열은 Sheet 이름이고, 두번째 배열은 순수 이름이 반환된다.
     * </ol>
     */
    public final String[] tokenizeNameString(CVBook _book, String _name) {
        // is _name TRUE or FALSE?
        if (_name.equalsIgnoreCase(LogicalValues.getTrue())
                || _name.equalsIgnoreCase(LogicalValues.getFalse())) {
            // TRUE and FALSE, in any case, cannot be names.
            return null;
        }
        // is _name "C" or "R"
        if (_name.equalsIgnoreCase("c") || _name.equalsIgnoreCase("r")) {
            return null;
        }

        String[] retValue = null;
        try {
            final char[] name = _name.toCharArray();
            int start = 0;

            while (start < name.length) {
                if (name[start] == 0x20) { // if _char is a space charactor
                    start = findNotSpaceCharIndex(name, start + 1);
                    if (start == -1) {
                        return null; // if space is last character of name
                    }
                } else if (name[start] == 0x27) { // if _char is a ' charactor
                    int end = findCharIndex(name, start + 1, (char) 0x27);
                    // A quoted sheet name must close with a quote followed by '!'. A closing quote
                    // as the last character throws here, and the outer catch then returns null.
                    if (end == -1 || name[end + 1] != (char) 0x21) {
                        return null; // if invalid SheetName token is found;
                    } else {
                        retValue = new String[2];
                        retValue[0] = new String(name, start + 1, end - start - 1);
                        // For 'Sheet 1'!Total, retValue[0] becomes Sheet 1 and start moves to the
                        // T.
                        start = end + 2;
                    }
                } else if (retValue == null) { // when a single string 
                    // The whole array is passed, so the reference rule is tested on the full text,
                    // sheet prefix included, not just from start.
                    int errorIdx = Name.findInvalidCharIndex((Book) _book, name, start, name.length - 1);
                    // When leading spaces were skipped, a bad first character returns its own
                    // index rather than 0 and falls to the checks below.
                    if (errorIdx == 0) {
                        retValue = new String[1]; // Invalid first character..
                        retValue[0] = "INVALID_FIRST_CHAR";

                        return retValue;
                    } else if (errorIdx == -1) {
                        try {
                            // Parsing without an exception means the text is a reference and is
                            // refused. NumberFormatException means it is not one, so the text is
                            // accepted. Other exceptions reach the outer catch and give null.
                            RangeParser.parseRefChars(_book, m_tmpCellPos, name, start, name.length - start);

                            // if exception is not caught, the name is 'ref' so it is not valid!
                            return null;
                        } catch (NumberFormatException ex) {
                            retValue = new String[1];
                            retValue[0] = _name;

                            return retValue;
                        }
                    } else if (name[errorIdx] == 0x21) { // '!' separates the sheet name
                        // The first invalid character is '!', so the text before it is the sheet
                        // name. For Sheet1!Total, retValue[0] is Sheet1 and start moves to the T.
                        retValue = new String[2];
                        retValue[0] = new String(name, start, errorIdx - start);
                        start = errorIdx + 1;
                    } else {
                        return null;
                    }
                } else { 
                    // in this case, full format shall be "sheet_name"!"name_string"
                    // need check invalid character is in this string, if valid state
                    // parse as ref check string.
                    int errorIdx = Name.findInvalidCharIndex((Book) _book, name, start, name.length - 1);
                    if (errorIdx != -1) {
                        return null;
                    } else {
                        try {
                            RangeParser.parseRefChars((Book) _book, m_tmpCellPos, name, start, name.length - start);

                            // if exception is not caught, the name is 'ref' so it is not valid!
                            return null;
                        } catch (NumberFormatException ex) {
                            // retValue has two entries here, because this branch is reached only
                            // after a sheet prefix was read.
                            retValue[1] = new String(name, start, name.length - start);

                            return retValue;
                        }
                    }
                }
            }
            // Empty input gives null. Input ending right after a sheet prefix gives a two-entry
            // array whose second entry is null.
            return retValue;
        } catch (Exception ex) {

        }

        return null;
    }
}
