/*
 * Resolves reference text to a single range for INDIRECT. get reads the text and the optional
 * style flag and calls indirect. indirect first tries the text as a defined name through getName,
 * and otherwise parses it as a formula reference. Either way the calculated result must be a
 * region with exactly one reference, and that reference's range is returned. Failures inside
 * indirect become error code 3, and mustAlwaysRecalc forces recalculation because the target is
 * only known once the text is evaluated.
 */
package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.calc.doc.NameMgr;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * The INDIRECT function.
 */
public class INDIRECT extends Function {
    private static final int[] paramClasses = new int[] { 1, 1 };

    public INDIRECT() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 93);

        setParamTypeIndex((byte) 14);
    }

    /**
     * Get a CVName from a name string.
     * 
     * @param book the work book.
     * @param nameStr the name string to search.
     * @return The CVName instance found. Or, null if not found.
     */
    public static CVName getName(CVBook book, String nameStr) {
        NameMgr nameMgr = (NameMgr) book.getNameMgr();
        String[] temp = nameMgr.tokenizeNameString(book, nameStr);
        String name = null;
        int idx = -1;
        CVName cvname = null;
        int sheetIdx = book.getActiveSheetIndex();

        // A null token array or the sentinel first token means the text cannot be a name. null is
        // returned, and indirect then parses the text as a reference.
        if (temp == null || temp[0].equals("INVALID_FIRST_CHAR")) {
            return null;
        }

        // One token is a name looked up on the active sheet. Two tokens are a sheet name followed
        // by a name on that sheet.
        if (temp.length == 1) {
            name = temp[0];
        } else {
            sheetIdx = book.getSheetIndex(temp[0]);
            name = temp[1];
        }

        // The sheet-level lookup runs first, and indexOfDefName is searched only when it finds
        // nothing.
        idx = nameMgr.indexOf(name, sheetIdx);

        if (idx == -1) {
            idx = nameMgr.indexOfDefName(name);
        }

        if (idx > -1) {
            cvname = nameMgr.get(idx);
        }

        return cvname;
    }

    /**
     * @param theBook The work book.
     * @param theRow The position handed to the formula generator and calculator.
     * @param theRefText The reference text or a defined name.
     * @param isA1 If this value is true use A1 style to parse the
     *            <code>theRefText</code>, otherwise use R1C1 style.
     * @param theCol Not used.
     * @param theSheetIdx Not used.
     * @return The indirect referenced cell(s).
     * @throws FunctionException if an error is occured.
     */
    public static Object indirect(CVBook theBook, int theRow, String theRefText, boolean isA1,
            int theCol, int theSheetIdx) throws FunctionException {
        if (theRefText == null || theRefText.length() == 0) {
            throw new FunctionException((byte) 3);
        }

        Object result = null;
        CVRegion result_region = null;

        try {
            CVFormulaCalculator calc = new CVFormulaCalculator(theBook);
            CVName cvname = getName(theBook, theRefText);

            if (cvname != null) {
                // Only names that are direct references are accepted; any other name gives error
                // code 3.
                if (!cvname.isDirectReference()) {
                    throw new FunctionException((byte) 3);
                }

                byte[] formula = cvname.getFormula();

                // Global names are calculated without a sheet, and sheet-level names with their
                // own sheet index.
                if (cvname.isGlobalName()) {
                    result = calc.calcReferenceLists(formula);
                } else {
                    result = calc.calcReferenceLists(formula, cvname.getSheetIndex());
                }
            } else {
                // The text gets a leading "=" so it parses as a formula. The generator receives
                // !isA1, so false selects R1C1 parsing.
                result = calc.calcReferenceLists(theBook.getFormulaManager().getFormulaGenerator()
                        .generateReferenceLists("=" + theRefText, theRow, !isA1, true), theRow);
            }

            if (result instanceof CVRegion) {
                result_region = (CVRegion) result;
            }
        } catch (Exception e) {
            throw new FunctionException((byte) 3);
        }

        // Non-region results are rejected, as are regions holding zero or several references. A
        // region with two references therefore gives error code 3.
        if (result_region == null || result_region.getRefCount() != 1) {
            throw new FunctionException((byte) 3);
        }

        CVRange rng = result_region.getRef(0);
        rng.toReference();

        return rng;
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        String refText;
        boolean isA1Text = true;

        try {
            StringParamConverter sc = getStringParamConverter(book);
            sc.init(sheet, row, col);
            refText = sc.getStringValue(params[0]);

            if (params.length > 1) {
                // The style argument is cast directly. A non-Boolean value throws
                // ClassCastException and ends as error code 2.
                isA1Text = ((Boolean) params[1]).booleanValue();
            }

            ret = indirect(book, sheet, refText, isA1Text, row, col);
        } catch (FunctionException fe) {
            ret = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }

            ret = new CVErr((byte) 2);
        }

        return ret;
    }

    @Override
    public Object getMissArg(int index) {
        // An omitted text argument is marked as omitted, and an omitted style argument becomes
        // false.
        return index == 0 ? MISS_ARG_AS_OMITTED : MISS_ARG_AS_FALSE;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 3;
    }

    @Override
    public boolean isPositionCalculatable() {
        return true;
    }

    @Override
    public final boolean mustAlwaysRecalc() {
        return true;
    }
}
