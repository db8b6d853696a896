/*
 * Holds a sheet's worksheet option flags as plain booleans with getters and setters. Three flags
 * start true and the rest start false. The class has no logic beyond storing the values.
 */
package com.tf.cvcalc.doc;


public class CVWsBool {
    /**
     * Starts true, like rowSumsBelow and showAutoBreaks. Every other flag starts false.
     */
    private boolean colSumsRight = true;
    private boolean displayGuts;
    private boolean dialogSheet;
    private boolean alternateExpressionEvaluation;
    private boolean alternateFormulaEntry;
    private boolean rowSumsBelow = true;
    private boolean applyStyles;
    private boolean showAutoBreaks = true;
    
    public CVWsBool() {
    }
    
    /**
     * Reads the alternateExpressionEvaluation field, and setAee writes it. The Afe pair does the
     * same for alternateFormulaEntry.
     */
    public boolean isAee() {
        return alternateExpressionEvaluation;
    }

    public boolean isAfe() {
        return alternateFormulaEntry;
    }

    public boolean isApplyStyles() {
        return applyStyles;
    }

    public boolean isColSumsRight() {
        return colSumsRight;
    }

    public boolean isDialogSheet() {
        return dialogSheet;
    }

    public boolean isDisplayGuts() {
        return displayGuts;
    }

    public boolean isRowSumsBelow() {
        return rowSumsBelow;
    }

    public boolean isShowAutoBreaks() {
        return showAutoBreaks;
    }

    public void setAee(
            boolean alternateExpressionEvaluation) {
        this.alternateExpressionEvaluation = alternateExpressionEvaluation;
    }

    public void setAfe(boolean alternateFormulaEntry) {
        this.alternateFormulaEntry = alternateFormulaEntry;
    }

    public void setApplyStyles(boolean applyStyles) {
        this.applyStyles = applyStyles;
    }

    public void setColSumsRight(boolean colSumsRight) {
        this.colSumsRight = colSumsRight;
    }

    public void setDialogSheet(boolean dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    public void setDisplayGuts(boolean displayGuts) {
        this.displayGuts = displayGuts;
    }

    public void setRowSumsBelow(boolean rowSumsBelow) {
        this.rowSumsBelow = rowSumsBelow;
    }

    public void setShowAutoBreaks(boolean showAutoBreaks) {
        this.showAutoBreaks = showAutoBreaks;
    }

}
