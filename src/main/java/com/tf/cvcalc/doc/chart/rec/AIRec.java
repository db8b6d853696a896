package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * AI is for defining links which has values other than static text such as series title, series values and series category name.
 * AI can refer nothing, a default value, or a range in some worksheet.
 */

public class AIRec extends Node {

    /**
     * Link ID values are used by the constructor to choose the starting reference type.
     */
    public static byte AI_LINKID_SERIESTITLE = 0;
    public static byte AI_LINKID_SERIESVALUES = 1;
    public static byte AI_LINKID_SERIESCATEGORY = 2;
    public static byte AI_LINKID_BUBBLE = 3;

    public static byte AI_REFTYPE_DEFAULT_CATEGORY = 0; //No reference, use default value
    public static byte AI_REFTYPE_DIRECTLY_FORMULABAR = 1; //No reference, value is stored in formula bar
    public static byte AI_REFTYPE_LINKWORKSHEET = 2; //The reference will link a Worksheet
    public static byte AI_REFTYPE_ERROR = 4; //Error Value!

    //Link ID
    private byte linkID;

    //Reference Type
    private byte refType;

    //Whether use user defined number format
    private boolean isCustomFormula;

    //Index to ifmt record in workbook stream
    private short formatIndex;

    //The length of reference formula.
    private short formulaSize;

    //The reference formula array
    private byte[] formula;


    /**
     * The link ID decides the starting reference type. Categories start with the default value;
     * every other link starts as a value stored in the formula bar.
     */
    public AIRec(byte id) {
        linkID = id;
        refType = AI_REFTYPE_DIRECTLY_FORMULABAR;

        // If current AI is for categories, default value is used instead of values defined in formula bar.
        if (id == AI_LINKID_SERIESCATEGORY) {
            refType = AI_REFTYPE_DEFAULT_CATEGORY;
        }
    }

    /**
     * The formula is copied into a new array, so later edits to either record's bytes stay
     * separate. formulaSize is copied as stored, not recomputed from the array.
     */
    public Object clone() {
        AIRec aiRec = new AIRec(linkID);
        aiRec.refType = refType;
        aiRec.formatIndex = formatIndex;
        aiRec.formulaSize = formulaSize;
        aiRec.isCustomFormula = isCustomFormula;

        try {
            if (formula != null) {
                aiRec.formula = new byte[formula.length];
                System.arraycopy(formula, 0, aiRec.formula, 0, formula.length);
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
        return aiRec;
    }

    public final short getFormatIndex() {
        return formatIndex;
    }

    public final byte[] getFormula() {
        return formula;
    }

    public final byte getID() {
        return linkID;
    }

    /**
     * Only bit 0 (mask 1) is used, holding the custom number format flag; all other bits stay
     * zero.
     */
    public final short getOptionFlag() {
        short flag = 0;

        flag = CVDocChartMathUtils.setMaskValue(flag, (short) 1, isCustomFormula);

        return flag;
    }

    public final byte getReferenceType() {
        return refType;
    }

    public final boolean isCustomNumberFormat() {
        return isCustomFormula;
    }

    public final void setCustomFormula(boolean v) {
        isCustomFormula = v;
    }

    public final void setFormatIndex(short v) {
        formatIndex = v;
    }

    /**
     * Keeps formulaSize in step with the array, or zero for null. The array is kept by reference,
     * and a length above 32767 wraps negative in the short cast.
     */
    public final void setFormula(byte[] v) {
        if (v == null) {
            formula = null;
            formulaSize = 0;
        } else {
            formula = v;
            formulaSize = (short) formula.length;
        }
    }

    /**
     * Sets the size without touching the array, so the two can disagree.
     */
    public final void setFormulaSize(short v) {
        formulaSize = v;
    }

    public final void setID(byte id) {
        linkID = id;
    }

    public final void setOptionFlag(short grbit) {
        isCustomFormula = CVDocChartMathUtils.isMaskValue(grbit, (short) 1, 0);
    }

    public final void setReferenceType(byte reftype) {
        refType = reftype;
    }
}
