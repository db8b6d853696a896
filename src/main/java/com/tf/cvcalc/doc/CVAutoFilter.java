/*
 * Holds the filter for one column inside an autofilter range: up to two conditions joined by AND
 * or OR, or top-10 options, plus one pass/fail flag for each data row. refilter picks
 * singleCondition or doubleCondition. Each walks the data rows below the header, turns each cell
 * into a FilterItem through getFilterItem, tests it with evaluate, and writes state[row - (row1 +
 * 1)]. The manager combines these arrays across columns, and clear calls back into the manager's
 * refresh. Whether the filter counts as active also depends on its button shape being in the
 * sheet's shape list, which setVisible and remove change.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.drawing.IShapeList;

import java.util.Arrays;

public class CVAutoFilter implements IHostObj {
    
    /**
     * Column offset from the first column of the filter range, which getRange uses to pick the
     * tested column.
     */
    private int index;
    
    /**
     * True joins two conditions with AND and false with OR; only doubleCondition reads it.
     */
    private boolean andJoin;
    
    /** first condition the autofilter. */
    private CVFilterCondition firstCondition;
    
    /** secnod condition the autofilter. */
    private CVFilterCondition secondCondition;
    
    /** manager of this autofilter. */
    protected CVAutoFilterManager filterManager;
    
    /**
     * Dropdown button on the header; stays null for filters the manager builds for non-last
     * columns of a merged header, and for clones.
     */
    protected CVHostControlShape shape;
    
    /**
     * One flag per data row below the header, where true means the row passes; the manager's
     * refresh indexes this and its own state by the same i, so the lengths must agree.
     */
    protected boolean[] state;
    
    /**
     * Non-null makes the filter active even without conditions, but refilter does not evaluate it.
     */
    protected CVTop10Options top10Options;
    
    private int listCount;
    
    /**
     * singleCondition compares the operand by identity, so only this exact instance selects blank
     * cells; key and content are the same localized text.
     */
    public static final FilterItem BLANKS = new FilterItem(CVLocalizer.getMessage("ID_AUTOFILTER_DOPER_DOPER_ALL_BLANKS"),
                                                           CVLocalizer.getMessage("ID_AUTOFILTER_DOPER_DOPER_ALL_BLANKS"));
    
    public static final FilterItem NON_BLANKS = new FilterItem(CVLocalizer.getMessage("ID_AUTOFILTER_DOPER_DOPER_ALL_NON_BLANKS"),
                                                           CVLocalizer.getMessage("ID_AUTOFILTER_DOPER_DOPER_ALL_NON_BLANKS"));
    
    
    public class FilterContents {

    }

    
    /**
     * When true, operator 2 always uses case-insensitive text equality, even if the operand key
     * holds wildcard characters.
     */
    protected boolean isSimpleEqual;

    /**
     * constructor of CVAutoFilter.
     * 
     * @param manager    manager of this autofilter.
     * @param colIndex    col index of ths autofilter.
     * @param stateLength    length of the state.
     */
    public CVAutoFilter(CVAutoFilterManager manager, int colIndex, int stateLength ) {
        this.index = colIndex;
        filterManager = manager;
        
        state = new boolean[stateLength];
        // Every row starts out passing.
        Arrays.fill(state, true);
    }

    /**
     * 
     * @note returns a filter condition that has operator and operand.
     */
    private CVFilterCondition createCondition(Object operand, byte operator) {
        return new CVFilterCondition(operand, operator);
    }

    /**
     * 
     * @note filter the data, apply 2 operands condition and the relation of Or and And. 
     * 
     * @param filterRange - range that has auto filter.
     * @return is filtered.
     */
    private boolean doubleCondition(CVRange filterRange) {
        CVSheet sheet;
        boolean result, and;
        Object op1, op2;
        byte operator1, operator2;
        int row, st;
        FilterItem data1, data2;
        
        // Both conditions must be set; refilter checks secondCondition before choosing this path.
        op1 = firstCondition.getOperand();
        operator1 = firstCondition.getOperator();
        sheet = filterManager.getSheet();

        
        op2 = secondCondition.getOperand();
        operator2 = secondCondition.getOperator();
        // Starts one row below the header, and st tracks the matching state index, so row row1 + 1
        // maps to state[0].
        row = filterRange.getRow1() + 1;
        st = 0;
        and = andJoin;
        result = false;
        while (row <= filterRange.getRow2()) {
            // Both items are read from the same cell, so both conditions test this one column.
            data1 = getFilterItem(sheet, row, filterRange.getCol1());
            data2 = getFilterItem(sheet, row, filterRange.getCol1());
            boolean r1 = evaluate(op1, data1, operator1);
            boolean r2 = evaluate(op2, data2, operator2);
            // Example: r1 true and r2 false make the row pass under OR and fail under AND.
            if ((and)? (r1 && r2): (r1 || r2)) {
                state[st] = true;
            } else {
                state[st] = false;
                // result reports whether at least one row failed; refilter ignores it.
                result = true;
            }
            ++row;
            ++st;
        }
        return result;
    }

    /**
     * 
     * @note evaluate data and operand.
     * 
     * @param op1 - first operand. 
     * @param op2 - second operand. 
     * @param operator - operator of condition. 
     * @return is filtered.
     */
    private boolean evaluate(Object op1, Object op2, byte operator) {
        // op1 is the condition operand and op2 is the cell's item, so each comparison puts the
        // operand on the left: case 1 returns true when the operand's number exceeds the cell's.
        FilterItem item1 = (FilterItem) op1;
        FilterItem item2 = (FilterItem) op2;
        // A null item means an empty cell. It passes only when the operand is null or has null
        // content, and the operator is not consulted.
        if (item2 == null) {
            return ((item1 == null) || (item1.getContent() == null)) ;
        }
        
        // operators: 1 >, 2 =, 3 >=, 4 <, 5 !=, 6 <=, 7/9/11 wildcard match, 8/10/12 wildcard mismatch
        switch (operator) {
            // Inequality: a pair of unmatched types, such as a number operand against a text cell,
            // falls through to return true, so different types count as unequal. A text cell
            // compares keys with the application collator.
            case 5:
                if (item1.getContent() instanceof Number) {
                    if (item2.getContent() instanceof Number) {
                        return ((Number) item1.getContent()).doubleValue() != ((Number) item2.getContent()).doubleValue();
                    }
                } else if (item1.getContent() instanceof Boolean) {
                    if (item2.getContent() instanceof Boolean) {
                        return (((Boolean)item1.getContent()).booleanValue() != ((Boolean)item2.getContent()).booleanValue());
                    }
                } else if (item1.getContent() instanceof IErr) {
                    if (item2.getContent() instanceof IErr) {
                        return ((((IErr)item1.getContent()).getValue() != ((IErr)item2.getContent()).getValue()));
                    }
                } else if (item2.getContent() instanceof String) {
                    return CVApplication.getCollator().compare(item1.getKey(),
                                                               item2.getKey()) != 0;
                }
                return true;
            case 2:
                // Wildcard matching is used only when isSimpleEqual is off and the operand key has
                // wildcard characters; in that case non-text cells reach break and fail.
                if (!isSimpleEqual && CVCalcDocUtility.hasWildCard(item1.getKey())) {
                    if (item2.getContent() instanceof String) {
                        return matchEqual(item2.getKey(), item1.getKey());
                    }
                } else {
                    // Otherwise the keys are compared as text ignoring case, so a number displayed
                    // as "5" equals an operand key "5".
                    return simpleEqual(item1.getKey(), item2.getKey());
                }
                break;
            case 3:
                if (item1.getContent() instanceof Number) {
                    if (item2.getContent() instanceof Number) {
                        return ((Number) item1.getContent()).doubleValue() >= ((Number) item2.getContent()).doubleValue();
                    }
                } else if (item1.getContent() instanceof Boolean) {
                    // Booleans order false before true: operand >= cell holds unless the operand
                    // is false and the cell true.
                    if (item2.getContent() instanceof Boolean) {
                        boolean cond = (Boolean)item1.getContent();
                        boolean data = (Boolean)item2.getContent();
                        return (cond || !data);
                    }
                } else if (item1.getContent() instanceof IErr) {
                    if (item2.getContent() instanceof IErr) {
                        return ((IErr)item1.getContent()).getValue() >= ((IErr)item2.getContent()).getValue();
                    }
                } else if (item2.getContent() instanceof String) {
                    return CVApplication.getCollator().compare(item1.getKey(),
                                                               item2.getKey()) >= 0;
                }
                // Unmatched type pairs break to the final return false, so for ordering operators
                // a type mismatch fails the row.
                break;
            case 1:
                if (item1.getContent() instanceof Number) {
                    if (item2.getContent() instanceof Number) {
                        return ((Number) item1.getContent()).doubleValue() > ((Number) item2.getContent()).doubleValue();
                    }
                } else if (item1.getContent() instanceof Boolean) {
                    if (item2.getContent() instanceof Boolean) {
                        boolean cond = (Boolean)item1.getContent();
                        boolean data = (Boolean)item2.getContent();
                        return (cond && !data);
                    }
                } else if (item1.getContent() instanceof IErr) {
                    if (item2.getContent() instanceof IErr) {
                        return ((IErr)item1.getContent()).getValue() > ((IErr)item2.getContent()).getValue();
                    }
                } else if (item2.getContent() instanceof String) {
                    return CVApplication.getCollator().compare(item1.getKey(),
                                                               item2.getContent()) > 0;
                }
                break;
                
            case 6:
                if (item1.getContent() instanceof Number) {
                    if (item2.getContent() instanceof Number) {
                        return ((Number) item1.getContent()).doubleValue() <= ((Number) item2.getContent()).doubleValue();
                    }
                } else if (item1.getContent() instanceof Boolean) {
                    if (item2.getContent() instanceof Boolean) {
                        boolean cond = (Boolean)item1.getContent();
                        boolean data = (Boolean)item2.getContent();
                        return (!cond || data);
                    }
                } else if (item1.getContent() instanceof IErr) {
                    if (item2.getContent() instanceof IErr) {
                        return ((IErr)item1.getContent()).getValue() <= ((IErr)item2.getContent()).getValue();
                    }
                } else if (item2.getContent() instanceof String) {
                    return CVApplication.getCollator().compare(item1.getKey(),
                                                               item2.getKey()) <= 0;
                }
                break;
                
            case 4:
                if (item1.getContent() instanceof Number) {
                    if (item2.getContent() instanceof Number) {
                        return ((Number) item1.getContent()).doubleValue() < ((Number) item2.getContent()).doubleValue();
                    }
                } else if (item1.getContent() instanceof Boolean) {
                    if (item2.getContent() instanceof Boolean) {
                        boolean cond = (Boolean)item1.getContent();
                        boolean data = (Boolean)item2.getContent();
                        return (!cond && data);
                    }
                } else if (item1.getContent() instanceof IErr) {
                    if (item2.getContent() instanceof IErr) {
                        return ((IErr)item1.getContent()).getValue() < ((IErr)item2.getContent()).getValue();
                    }
                } else if (item2.getContent() instanceof String) {
                    return CVApplication.getCollator().compare(item1.getKey(),
                                                               item2.getKey()) < 0;
                }
                break;

            // The operand key is the pattern and the cell key the text; matchEqual upper-cases
            // both, so matching ignores case.
            case 7:
            case 9:
            case 11:
                if (item2.getContent() instanceof String) {
                    return matchEqual(item2.getKey(), item1.getKey());
                }
                break;
            case 8:
            case 10:
            case 12:
                // Negated match. Non-text cells pass here, unlike the positive form, which fails
                // them.
                if (item2.getContent() instanceof String) {
                    return ! matchEqual(item2.getKey(), item1.getKey());
                } 
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 
     * @param sheet          sheet that has auto filter.
     * @param row            filtered row number.
     * @param col            filtered column number.
     * @return key and contents of cell.    
     */
    private FilterItem getFilterItem(CVSheet sheet, int row, int col) {
        // Empty cells give null, which evaluate and singleCondition treat as blank.
        if (sheet.isEmptyCell(row, col)) {
            return null;
        }

        // The key is the trimmed display text, so number formatting affects equality and wildcard
        // tests, while ordering uses the typed content set below.
        String s = sheet.getDisplayString(row, col).trim();
        Object contents = s;
        // A blank display string is replaced by a fixed placeholder for both key and content.
        if ("".equals(contents)) {
            contents = s = "####################################################################################################################";
        }
        // Typed cells swap content for a Double, Boolean or error object but keep the display text
        // as the key.
        if (sheet.isCellNumeric(row, col)) {
            double d = sheet.getCellNumericData(row, col);
            contents = new Double(d);
        } else if (sheet.isCellLogical(row, col)) {
            boolean b = sheet.getCellLogicalData(row, col);
            contents = new Boolean(b);
        } else if (sheet.isCellError(row, col)) {
            int errorCode = sheet.getCellErrorData(row, col);
            contents = CVErr.getErr((byte) errorCode);
        } else if (s.startsWith("'")) {
            s = s.substring(1);
            contents = s;
        }

        return new FilterItem(s, contents);
    }

    /**
     * 
     * @param filterRange    range that has auto filter.
     * @return range that filter condition will check.    
     */
    private CVRange getRange(CVRange filterRange, int param_index) {
        // Builds a one-column range at col1 + param_index spanning every row, header included; for
        // example, col1 3 and index 2 give column 5.
        int tmp = filterRange.getCol1()+param_index;
        return new CVRange(filterRange.getRow1(), 
                        tmp, 
                        filterRange.getRow2(), 
                        tmp);
    }

    /**
     * 
     * @return is equal string by using wile card.    
     */
    private boolean matchEqual(String key, String content) {
        // Upper-casing both sides makes the wildcard match case-insensitive.
        return CVCalcDocUtility.matchWithWildCard(key.toUpperCase(), content.toUpperCase(),  true);
    }

    /**
     * 
     * @return is equal.    
     */
    private boolean simpleEqual(String key, Object content) {

        // Null content compares as empty text, and an apostrophe prefix is stripped before the
        // case-insensitive comparison.
        String contents = null;
        if (content instanceof String) {
            contents = (String)content;
        } else if (content == null) {
            contents = "";
        } else {
            contents = content.toString();
        }
        
        if (contents.startsWith("'")) {
            contents = contents.substring(1);
        }
        
        return (key.equalsIgnoreCase(contents)) ;
    }
    
    /**
     * 
     * @note filter the data, apply one condition. 
     * 
     * @param filterRange - range that has auto filter.
     * @return is filtered.
     */
    private boolean singleCondition(CVRange filterRange) {
        boolean result;
        byte operator;
        Object op1;
        int row, st;

        op1 = firstCondition.getOperand();
        operator = firstCondition.getOperator();
        // Same row-to-state mapping as doubleCondition: row row1 + 1 writes state[0].
        row = filterRange.getRow1() + 1;
        st = 0;
        result = false;
        while (row <= filterRange.getRow2()) {
            FilterItem data = getFilterItem(filterManager.getSheet(), row, filterRange.getCol1());
            // Each row starts as passing, and only the branch that applies can fail it.
            state[st] = true;

            // These are identity checks, so an operand with the same key but a different object
            // goes to evaluate instead.
            if (op1 == BLANKS) {
                if (data != null) {
                    state[st] = false;
                    result = true;
                }
            } else if (op1 == NON_BLANKS) {  //NON_BLANKS
                if (data == null) {
                    state[st] = false;
                    result = true;
                }
            } else {    
                if ( !evaluate(op1, data, operator)) {
                    state[st] = false;
                    result = true;
                }
            }

            ++row;
            ++st;
        }

        return result;
    }

    /**
     * @note collapse autofilter datas. 
     */
    public void clear() {
        // Does nothing when inactive, so a filter hidden by setVisible(false) keeps its
        // conditions.
        if (isActive()) {
            Arrays.fill(state, true);
            firstCondition = null;
            secondCondition = null;
            top10Options = null;
            // refresh recombines the manager's state but does not hide or show any sheet rows.
            filterManager.refresh();
        }
    }
        
    public Object clone() {
        // Built through the manager's factory so the copy shares the same manager; the shape is
        // not copied, so the copy's shape stays null.
        CVAutoFilter af = filterManager.createAutoFilter(index, state.length);
        af.isSimpleEqual = this.isSimpleEqual;
        for (int i = 0; i < state.length; i++) {
            af.state[i] = state[i];
        }
        af.top10Options = (this.top10Options != null) ? (CVTop10Options) this.top10Options.clone() : null;
        CVFilterCondition fcond = getFirstCondition();
        CVFilterCondition scond = getSecondCondition();
        
        // The two-condition setCondition also restores the join; a second condition with no first
        // one is not copied.
        if (fcond != null && scond != null) {
            af.setCondition(fcond.getOperand(), fcond.getOperator(), isAndJoin(), scond.getOperand(), scond.getOperator());
        } else if (fcond != null) {
            af.setCondition(fcond.getOperand(), fcond.getOperator());
        }
        af.setListCount(this.getListCount());
        return af;
    }

    /**
     * 
     * @return first row that is filtered, or -1 when the filter is inactive or no row is.
     */
    public int getFilteredFirstRow() {
        if (isActive()) {
            CVRange range = getRange(filterManager.getRange(),  getIndex());

            // Returns the first row whose state is true; for example, range row1 4 and state
            // {false, true} give 4 + 1 + 1 = 6.
            for (int i = 0; i < state.length; ++i) {
                if (state[i]) {
                    return range.getRow1() + 1 + i;
                }
            }
        }
        return -1;
    }

    /**
     * 
     * @return first filter condition.    
     */
    public CVFilterCondition getFirstCondition() {
        return firstCondition;
    }

    protected int getIndex() {
        return index;
    }
    
    public int getListCount() {
        return listCount;
    }

    /**
     * 
     * @return range of the column of this autofilter.    
     */
    public CVRange getRange(CVRange filterRange) {
        return getRange(filterRange,  getIndex());
    }

    /**
     * 
     * @return second filter condition.    
     */
    public CVFilterCondition getSecondCondition() {
        return secondCondition;
    }

    /**
     * 
     * @return shape.    
     */
    public CVHostControlShape getShape() {
        return shape;
    }   
    
    /**
     * 
     * @return state array.    
     */
    boolean[] getState() {
        return state;
    }

    public CVTop10Options getTop10Options() {
        return top10Options;
    }

    /**
     * 
     * @param size add to increase capacity.
     * @note length varies when rows are added or removed. In case of increasing length, the 
     *        increasing area is filled with true.
     */
    void increaseState(int size) {
        // size is the new total length, not an increment. Shrinking truncates, and growing fills
        // the new entries with true; for example, going from 3 to 5 copies three flags and sets
        // indices 3 and 4.
        boolean[] newState = new boolean[size];        
        System.arraycopy(state, 0, newState, 0, Math.min(state.length, size));
        for (int i = state.length; i < newState.length; i++) {
            newState[i] = true;
        }
        state = newState;
    }

    /**
     * 
     * @return true when an autofilter is activated and has condition, false otherwise.
     */
    public boolean isActive() {
        // A filter with conditions whose shape was taken off the sheet counts as inactive, while
        // one with no shape at all counts as active.
        return (this.top10Options != null || this.firstCondition != null) && (shape == null || isVisible());
    }
    
    public boolean isActiveIgnoreVisiblity() {
        return (this.top10Options != null || this.firstCondition != null);
    }

    public boolean isAndJoin() {
        return andJoin;
    }

    public boolean isVisible() {
        // Visible means the shape is currently in the sheet's shape list.
        return filterManager.getSheet().getShapeList().indexOf(shape) > -1;
    }

    /**
     * @note update autofilter datas and change auto filter state. 
     */
    public void refilter(CVRange filterRange) {
        // Top-10 options alone make the filter active but leave its state untouched here.
        if (isActive()) {
            if (firstCondition != null) {
                // Narrows the whole filter range to this filter's column.
                filterRange = getRange(filterRange);

                if (secondCondition != null) {
                    doubleCondition(filterRange);
                } else {
                    singleCondition(filterRange);
                }
            }
        }
    }

    public void remove() {
        CVSheet sheet = filterManager.getSheet();
        // Only takes the button off the sheet; conditions and state remain.
        sheet.getShapeList().remove(shape);
    }

    /**
     * the filter hostcontrolshape will move when reset bounds.
     * 
     * @param filterRange range the shape is placed on.
     */
    public void resetShapeBounds(CVRange filterRange, int param_index) {
        CVHostControlShape shape = getShape();
        if ((shape != null) && (filterRange != null)) {
            int r1 = filterRange.getRow1();
            
            // Bounds run from the top of row r1 to the top of row r1 + 1, and from the left of
            // col1 to the left of col2 + 1 with zero offsets, so they cover the header cells of
            // the given range, including a merged area.
            CVRCBounds bounds = new CVRCBounds(r1, 0, filterRange.getCol1(), 0,
                                              r1 + 1, 0, filterRange.getCol2() + 1, 0);

            shape.setBounds(new CVShapeBounds(bounds));
        }
    }

    /**
     * 
     * @note set the relation of 2 operand in custom filter.
     * 
     * @param isAnd    is and filter relatation.
     */
    public void setAndJoin(boolean isAnd) {
        andJoin = isAnd;
    }
    
    /**
     * creates first filter condition of this autofilter.
     * 
     * @param op    operand of new condition.
     * @param oper    operator of new condition.
     */
    public void setCondition(Object op, byte oper) {
        // Leaves any existing second condition and join in place.
        firstCondition = createCondition(op, oper);
    }

    /**
     * 
     * @note creates second filter condition of this autofilter.
     * 
     * @param op1    operand of first condition.
     * @param oper1    operator of first condition.
     * @param isAnd    relation between two operand.
     * @param op2    operand of second condition.
     * @param oper2    operator of second condition.
     */
    public void setCondition(Object op1, byte oper1, boolean isAnd, Object op2, byte oper2 ) {
        firstCondition = createCondition(op1, oper1);
        secondCondition = createCondition(op2, oper2);
        setAndJoin(isAnd);
    }

    /**
     * @note set autofilter index.
     * 
     * @param colIndex - colIndex to be set.
     */
    public void setIndex(int colIndex) {
        index = colIndex;
    }
    
    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    /**
     * set the shape.
     * 
     * @param shape
     */
    public void setShape(CVHostControlShape shape) {
        this.shape = shape;
    }
    
    public void setTop10(boolean isTop, boolean isPercent, int listCount) {
        // Replaces earlier top-10 settings; the conditions are kept.
        top10Options = new CVTop10Options(isTop, isPercent, listCount);
    }

    /**
     * 
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        // Adding or removing the shape toggles isVisible and so isActive; the index checks prevent
        // adding it twice.
        IShapeList shapes = filterManager.getSheet().getShapeList();

        if (visible) {
            if (shapes.indexOf(shape) == -1) {
                shapes.add(shape);
            }
        } else {
            if (shapes.indexOf(shape) > -1) {
                shapes.remove(shape);
            }
        }
    }
    
    /**
     * Pairs the display key with typed content. Equality uses only the key, while compareTo orders
     * by content and needs both contents to be mutually Comparable, for example two Doubles.
     */
    public static class FilterItem implements Comparable {
        String key;
        Object content;
        
        public FilterItem(String key, Object content) {
            this.key = key;
            this.content = content;
        }

        public int compareTo(Object o) {
            FilterItem tmp = (FilterItem)o;
            return ((Comparable)content).compareTo(tmp.getContent());
        }
        
        public boolean equals(Object o) {
            return (o instanceof FilterItem && ((FilterItem) o).getKey().equals(key));
        }

        public Object getContent() {
            return content;
        }
        
        public String getKey() {
            return this.key;
        }

        public String toString() {
            return key;
        }
        
    }
}
