/*
 * Keeps the book's defined names in one list, where a name's position is its index, and maps
 * built-in names to one-character raw codes and back. add looks up an existing entry by name,
 * ignoring case, either among global names or by sheet index. A match is updated in place;
 * otherwise a new entry is appended. Both paths end in afterEdit, which recalculates the name and
 * re-registers sheet-scoped names as sheet title names. remove never shrinks the list: it nulls
 * the formula and result, and lookups such as indexOfDefName skip those entries by testing for a
 * null formula.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link CVNameMgr} class manages the entire {@link CVName}s in this book at once.
 */
public class CVNameMgr {
    /**
     * The array position of each name is its raw code: getRawName turns index i into a
     * one-character string whose char value is i, and getUIName reverses this, so "Print_Area" at
     * index 6 maps to the string holding char 6.
     */
    private static final String[] m_builtinNames = {"Consolidate_Area",
            "Auto_Open", "Auto_Close", "Extract", "Database", "Criteria",
            "Print_Area", "Print_Titles", "Recorder", "Data_Form",
            "Auto_Activate", "Auto_Deactivate", "Sheet_Title",
            "_FilterDatabase"};

    /**
     * Matches exactly and case-sensitively and returns null for any name not in the table; a null
     * nameStr throws NullPointerException.
     */
    public static final String getRawName(String nameStr) {
        for (int i = 0; i < m_builtinNames.length; i++) {
            if (nameStr.equals(m_builtinNames[i])) {
                return String.valueOf((char) i);
            }
        }
        return null;
    }

    /**
     * Only the first character is read, as the code; a null, empty or out-of-range code gives ""
     * rather than an exception.
     */
    public static final String getUIName(String nameStr) {
        if (nameStr == null || nameStr.length() <= 0) {
            return "";
        } else {
            char key = nameStr.charAt(0);
            if (key > -1 && key < m_builtinNames.length) {
                return m_builtinNames[key];
            } else {
                return "";
            }
        }
    }

    /**
     * Case-sensitive, unlike the name lookups further down, which use equalsIgnoreCase.
     */
    public static final boolean isBuiltInName(String nameStr) {
        for (int i = 0; i < m_builtinNames.length; i++) {
            if (nameStr.equals(m_builtinNames[i]))
                return true;
        }
        return false;
    }

    protected CVBook book;

    protected List<CVName> names;

    protected transient CVRange m_tmpCellPos = new CVRange();

    /**
     * Constructs an empty {@link CVNameMgr}.
     */
    public CVNameMgr(CVBook book) {
        super();
        this.book = book;
        names = new ArrayList<>();
    }

    /**
     * Returns the index of the updated or appended entry. A match found by sheet index is not
     * checked for scope, and a removed entry with a null formula can be matched and revived. On a
     * match, only the formula, sheet index and option change; the stored name string and global
     * flag stay as they were.
     */
    public int add(String nameStr, byte[] formula, int sheetIndex, short option, boolean isGlobal) {
        int result = -1;
        if (isGlobal) { // Workbook Defined Name
            result = indexOf(nameStr);
        } else { // Sheet Defined Name
            result = indexOf(nameStr, sheetIndex);
        }

        CVName name = null;
        if (result > -1) {
            name = get(result);// get Existing defined Name
            // Must run before setSheetIndex so the title name is cleared from the sheet and region
            // the entry held before the edit.
            beforeEdit(name);
            name.setFormula(formula);
            name.setSheetIndex(sheetIndex);
            name.setOption(option);
        } else {
            name = createName(book, nameStr, formula, sheetIndex, option, isGlobal);
            names.add(name);
            // The new entry was appended, so its index is the last position.
            result = names.size() - 1;
        }
        afterEdit(result, name);
        return result;
    }

    /**
     * Every name is recalculated; sheet-scoped names are then also registered as title names on
     * their sheet, and only if that sheet exists.
     */
    protected void afterEdit(int index, CVName name) {
        calc(name);
        if (!name.isGlobalName()) {
            CVSheet sheet = book.getSheet(name.getSheetIndex());
            if (sheet != null) {
                sheet.setTitleName(name, name.getRegion());
            }
        }
    }

    protected void beforeEdit(CVName name) {
        if (!name.isGlobalName()) {
            CVSheet sheet = book.getSheet(name.getSheetIndex());
            if (sheet != null) {
                sheet.clearTitleName(name, name.getRegion());
            }
        }
    }

    /**
     * Global names are calculated with sheet -1; if calculation throws, setResult is skipped and
     * the previous result stays.
     */
    protected void calc(CVName name) {
        int sheet = name.isGlobalName() ? -1 : name.getSheetIndex();
        try {
            name.setResult(book.getFormulaManager().getFormulaCalculator().
                    calcDefinedNames(name.getName(), name.getFormula(), sheet));
        } catch (Exception e) {
        }
    }

    protected CVName createName(CVBook book, String nameStr, byte[] formula, int sheetIndex, short option, boolean isGlobal) {
        return new CVName(book, nameStr, formula, sheetIndex, option, isGlobal);
    }

    public CVName get(int index) {
        // An index at or past the end gives null, but a negative index throws from ArrayList.get.
        return index < names.size() ? names.get(index) : null;
    }

    /**
     * Global names only, compared ignoring case; the first match in list order wins.
     */
    public CVName get(String nameStr) {
        CVName ret;
        for (int i = 0; i < names.size(); i++) {
            ret = names.get(i);
            if (ret.isGlobalName()) {
                if (ret.getName().equalsIgnoreCase(nameStr)) {
                    return ret;
                }
            }
        }
        return null;
    }

    /**
     * Gets the <code>CVName</code> which represents the name located in the sheet indicated by
     * <code>sheetIndex</code>.
     * @param nameStr
     * @param sheetIndex
     */
    public CVName get(String nameStr, int sheetIndex) {
        CVName ret;
        for (int i = 0; i < names.size(); i++) {
            ret = names.get(i);
            String tmp = ret.getName();
            tmp = tmp.toLowerCase();
            // Only sheet-scoped names on the given sheet match here, whereas indexOf(String, int)
            // does not check scope.
            if (!ret.isGlobalName() && ret.getSheetIndex() == sheetIndex) {
                if (tmp.equals(nameStr.toLowerCase())) {
                    return names.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The caller's list is adopted, not copied, so later add and remove calls change that same
     * list; afterEdit is replayed so each name is calculated and sheet title names are set.
     */
    public void importAll(List<CVName> oldNames) {
        names = oldNames;
        for (int i = 0; i < oldNames.size(); i++) {
            afterEdit(i, oldNames.get(i));
        }
    }

    public int indexOf(String nameStr) {
        for (int i = 0; i < names.size(); i++) {
            CVName name = names.get(i);
            if (name.isGlobalName()) {
                if (name.getName().equalsIgnoreCase(nameStr)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Scope is not checked, so a global entry whose stored sheet index equals sheetIndex also
     * matches.
     */
    public final int indexOf(String nameStr, int sheetIndex) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).getName().equalsIgnoreCase(nameStr)) {
                if (names.get(i).getSheetIndex() == sheetIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Like indexOf(String), but it skips removed entries, whose formula is null.
     */
    public final int indexOfDefName(String nameStr) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).getFormula() != null) {
                if (names.get(i).getName().equalsIgnoreCase(nameStr)) {
                    if (names.get(i).isGlobalName())
                        return i;
                }
            }
        }

        return -1;
    }

    public final int indexOfDefName(String nameStr, int sheetIndex) {
        for (int i = 0; i < names.size(); i++) {
            CVName name = names.get(i);
            if (name.getFormula() != null) {
                if (name.getSheetIndex() == sheetIndex) {
                    if (name.getName().equalsIgnoreCase(nameStr)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Defer removing. Just call {@link CVName#setFormula(byte[])} with null value.
     */
    public boolean remove(int index) {
        // An index at or past the end makes get return null, so this returns false instead of
        // throwing.
        return remove(get(index));
    }

    public boolean remove(CVName name) {
        // A null name or an already removed one returns false, so removing twice does nothing the
        // second time.
        if (name == null || name.getFormula() == null) {
            return false;
        }

        // Runs while the formula is still set, so the sheet title name is cleared using the
        // entry's current region.
        beforeEdit(name);
        name.setFormula(null);
        name.setResult(null);
        return true;
    }

    protected void setFormulaToName(CVName name, byte[] formula) {
        name.setFormula(formula);
    }

    /**
     * Counts removed entries too, since removal only nulls their formula.
     */
    public int size() {
        return names.size();
    }


}
