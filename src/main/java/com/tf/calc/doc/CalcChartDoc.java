/*
 * Holds a chart that lives on a sheet and ties its data series to workbook formulas. Each series
 * carries up to four formulas: values, title, categories and bubble sizes. getDataRangeFormulas
 * gathers them for dependency tracking, and the update methods rewrite them when cells are cut and
 * pasted or inserted and deleted. generateResult refreshes each series' category and value counts
 * and then notifies the recalc listeners. On the FormulaEmbedded side, precedent ranges and the
 * add flag are kept in a FormulaEmbeddedProperty, and the sheet index always comes from the owning
 * sheet.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.formula.CVFormulaManager;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;

import java.util.ArrayList;
import java.util.Vector;

/**
 * CalcChartDoc represents a Excel chart rec data.
 */
public class CalcChartDoc extends CVCalcChartDoc 
                          implements FormulaEmbedded {
	
    /**
     * Recalc listeners; fireRecalc casts every element to IRecalcListener, so nothing else may be
     * stored here.
     */
    private Vector _listeners = new Vector();
	/**
	 * Backs the FormulaEmbedded getters and setters for precedents and the add flag.
	 */
	private FormulaEmbeddedProperty feProperty; // for recalc

    public CalcChartDoc(CVSheet sheet) {
        super(sheet);
		this.feProperty = new FormulaEmbeddedProperty();
    }

    /** add the non-null formulas to the list */
    private void addFormulasTo(ArrayList ary, byte[][] matrix) {
        // A null matrix adds nothing, and null rows inside it are skipped, so series without a
        // formula leave no gap in the list.
        if (matrix == null)
            return;
        int count = matrix.length;

        for (int i = 0; i < count; i++) {
            if (matrix[i] != null)
                ary.add(matrix[i]);
        }
    }

    /**
     * One entry per series, in series order; returns null when there are no series, and an entry
     * is null when that series' bubble-size record holds no formula.
     */
    private byte[][] getBubbleSizeFormulas() {
        int seriesCount = getDataSeriesCount();
        byte[][] formulas = null;

        if (seriesCount == 0) {
            return null;
        }

        formulas = new byte[seriesCount][];

        for (int i = 0; i < seriesCount; i++) {
            formulas[i] = getDataSeriesAt(i).getBubbleSizeAIRec()
                    .getFormula();
        }

        return formulas;
    }

    private byte[][] getSeriesDataFormulas() {
        int seriesCount = getDataSeriesCount();
        // Unlike the title and bubble-size getters, this returns an empty array rather than null
        // for a chart with no series; addFormulasTo treats both the same way.
        byte[][] formulas = new byte[seriesCount][];

        if (seriesCount == 0)
            return formulas;

        for (int i = 0; i < seriesCount; i++) {
            formulas[i] = getDataSeriesAt(i).getSeriesValueAIRec().getFormula();
        }

        return formulas;
    }

    private byte[][] getSeriesTextFormulas() {
        int seriesCount = getDataSeriesCount();
        byte[][] formulas = null;

        if (seriesCount == 0) {
            return null;
        }

        formulas = new byte[seriesCount][];

        for (int i = 0; i < seriesCount; i++) {
            formulas[i] = getDataSeriesAt(i).getSeriesTitleAIRec().getFormula();
        }

        return formulas;
    }

    /** get formula of x-series */
    private byte[][] getXLabelFormulas() {
        // Slot 0 holds the first category formula that resolves to a reference region. Slot 1
        // holds the formula of the last later series whose region resolves, but it is cleared when
        // that region equals the first one.
        byte[][] formulas = new byte[2][];
        int seriesCount = getDataSeriesCount();
        
        if (seriesCount == 0)
            return formulas;

        CVFormulaManager mgr = sheet.getBook().getFormulaManager();
        CVRegion ref = null;

        for (int i = 0; i < seriesCount; i++) {
            byte[] bs = getDataSeriesAt(i).getSeriesCategoryAIRec().getFormula();

            // Series without a category formula are skipped.
            if (bs == null)
                continue;

            if (ref == null) {
                // The formula is resolved against the chart's own sheet; if no region comes back,
                // slot 0 stays empty and the next series is tried for it.
                ref = mgr.getReferenceLists(bs, sheet.getSheetIndex());

                if (ref != null) {
                    // Both regions get the same absolute-reference flag before equals compares
                    // them.
                    ref.setAbsoluteReference(true);
                    formulas[0] = bs;
                }
            } else {
                CVRegion otherRef = mgr.getReferenceLists(bs, sheet.getSheetIndex());
                if (otherRef == null)
                    continue;
                otherRef.setAbsoluteReference(true);
                formulas[1] = bs;

                // Example: categories resolving to A, B, A in that order. The second series puts
                // B's formula in slot 1, then the third writes A's formula and clears it, leaving
                // null.
                if (ref != null && ref.equals(otherRef))
                    formulas[1] = null;
            }
        }
        
        return formulas;
    }

    @Override
    public Object clone() {
        CalcChartDoc cloned = (CalcChartDoc) super.clone();
        // The clone is pointed at the same sheet and shape id as this chart.
        cloned.setSheet(sheet);
        cloned.setShapeId(shapeId);

        return cloned;
    }

    @Override
    public int compareTo(Object obj) {
        // Orders charts by ascending shape id; any object that is not a CalcChartDoc sorts before
        // this one because 1 is returned.
        if (!(obj instanceof CalcChartDoc)) {
            return 1;
        }

        CalcChartDoc pairTarget = (CalcChartDoc) obj;

        if (pairTarget.getShapeId() > getShapeId()) {
            return -1;
        } else if (pairTarget.getShapeId() < getShapeId()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected ChartDoc create() {
        // Creates a new, empty chart on the same sheet as this one.
        return new CalcChartDoc(sheet);
    }

    public void fireRecalc() {
        // Calls recalc on each listener in list order.
        for (int i = 0; i < _listeners.size(); i++) {
            ((IRecalcListener) _listeners.elementAt(i)).recalc();
        }
    }

    /** for recalculate */
    public void generateResult() {
        // Category and value counts are both set to the length of the series' current data array,
        // or 0 when getSeriesDataAt returns null; listeners are notified only after every series
        // has been updated. Example: a series with 5 data values gets counts of 5 and 5.
        int count = getDataSeriesCount();

        for (int i = 0; i < count; i++) {
            SeriesDoc series = getDataSeriesAt(i);
            Double[] datas = getSeriesDataAt(i);

            series.getSeriesRec().setCategoryCount(
                    (short) (datas == null ? 0 : datas.length));

            series.getSeriesRec().setValueCount(
                    (short) (datas == null ? 0 : datas.length));
        }

        fireRecalc();
    }

    @Override
    public void generateResult(CVBook book) {
        generateResult();
    }

    /** collect dependency cells */
    public ArrayList getDataRangeFormulas() {
        // List order: value formulas, then at most two category formulas, then titles, then bubble
        // sizes, with null formulas left out.
        ArrayList returnlist = new ArrayList();
        byte[][] values, xLabels, texts, bubbles;

        /*
         * 계열데이터를 가지는 모든 Cell을 얻자.
         */
        values = getSeriesDataFormulas();
        xLabels = getXLabelFormulas();
        texts = getSeriesTextFormulas();
        bubbles = getBubbleSizeFormulas();

        addFormulasTo(returnlist, values);
        addFormulasTo(returnlist, xLabels);
        addFormulasTo(returnlist, texts);
        addFormulasTo(returnlist, bubbles);

        return returnlist;
    }

    // for recalc
    @Override
    public byte getEmbeddedType() {        
		return 3;
	}
    
//  for recalcu 
    @Override
    public IRange[] getPrecedents() {
		return feProperty.getRef();
	}

//  for recalcu 
    @Override
    public int getSheetIndex() {
		return sheet.getSheetIndex();
	}

//  for recalcu 
    @Override
    public boolean isAdd() {
		return feProperty.isAdd();
	}

//  for recalcu 
    @Override
    public boolean isRecalcable() {
		return false;
	}

//  for recalcu 
    @Override
    public void setAdd(boolean add) {
		feProperty.setAdd(add);
	}

//  for recalcu 
    @Override
    public void setPrecedents(IRange[] ref) {
		feProperty.setRef(ref);
	}


    public void updateFormulaForCutAndPaste(int src, CVRange sref, int dst,
            CVRange dref) {
        // get BOOK from parent sheet
        int count = getDataSeriesCount();
        for (int i = 0; i < count; i++) {
            SeriesDoc series = getDataSeriesAt(i);

            byte[] bformula = series.getSeriesValueAIRec().getFormula();
            byte[] cformula = series.getSeriesTitleAIRec().getFormula();
            byte[] dformula = series.getSeriesCategoryAIRec().getFormula();
            byte[] eformula = series.getBubbleSizeAIRec().getFormula();

            if (bformula != null) {
                series.getSeriesValueAIRec().setFormula(
                        CVFormulaModifier.getUpdatedFormulaForCutPaste(sheet
                                .getBook(), bformula, sheet.getSheetIndex(),
                                src, sref, dst, dref));

                // The stored size is reset from the new array, because the rewritten formula may
                // be longer or shorter than the old one.
                series.getSeriesValueAIRec().setFormulaSize(
                        (short) series.getSeriesValueAIRec().getFormula().length);
            }

            if (cformula != null) {
                series.getSeriesTitleAIRec().setFormula(
                        CVFormulaModifier.getUpdatedFormulaForCutPaste(sheet
                                .getBook(), cformula, sheet.getSheetIndex(),
                                src, sref, dst, dref));

                series.getSeriesTitleAIRec().setFormulaSize(
                        (short) series.getSeriesTitleAIRec().getFormula().length);
            }

            if (dformula != null) {
                series.getSeriesCategoryAIRec().setFormula(
                        CVFormulaModifier.getUpdatedFormulaForCutPaste(sheet
                                .getBook(), dformula, sheet.getSheetIndex(),
                                src, sref, dst, dref));

                series
                        .getSeriesCategoryAIRec()
                        .setFormulaSize(
                                (short) series.getSeriesCategoryAIRec()
                                        .getFormula().length);
            }

            if (eformula != null) {
                series.getBubbleSizeAIRec().setFormula(
                        CVFormulaModifier.getUpdatedFormulaForCutPaste(sheet
                                .getBook(), eformula, sheet.getSheetIndex(),
                                src, sref, dst, dref));

                series.getBubbleSizeAIRec().setFormulaSize(
                        (short) series.getBubbleSizeAIRec().getFormula().length);
            }
        }
    }

    @Override
    public void updateFormulaForCutAndPaste(CVBook book, int src, CVRange sref,
            int dst, CVRange dref) {
        // The book argument is ignored; the formulas are rewritten against the book of the chart's
        // own sheet.
        updateFormulaForCutAndPaste(src, sref, dst, dref);
    }

    /** update the series formulas after cells are inserted or deleted */
    public void updateFormulaForInsDelCell(int mode, CVRange ref, int sheetIndex, boolean isIns) {
        // Each non-null formula of every series is passed to CVFormulaModifier.insDelRowCol, along
        // with the chart's sheet index and the caller's mode, range, sheet index and insert flag;
        // no formula is replaced or resized here.
        int count = getDataSeriesCount();
        for (int i = 0; i < count; i++) {
            SeriesDoc series = getDataSeriesAt(i);
            byte[] bformula = series.getSeriesValueAIRec().getFormula();
            byte[] cformula = series.getSeriesTitleAIRec().getFormula();
            byte[] dformula = series.getSeriesCategoryAIRec().getFormula();
            byte[] eformula = series.getBubbleSizeAIRec().getFormula();

            if (bformula != null) {
                CVFormulaModifier.insDelRowCol(sheet.getBook(), bformula, sheet
                        .getSheetIndex(), mode, ref, sheetIndex, isIns);
            }

            if (cformula != null) {
                CVFormulaModifier.insDelRowCol(sheet.getBook(), cformula, sheet
                        .getSheetIndex(), mode, ref, sheetIndex, isIns);
            }

            if (dformula != null) {
                CVFormulaModifier.insDelRowCol(sheet.getBook(), dformula, sheet
                        .getSheetIndex(), mode, ref, sheetIndex, isIns);
            }

            if (eformula != null) {
                CVFormulaModifier.insDelRowCol(sheet.getBook(), eformula, sheet
                        .getSheetIndex(), mode, ref, sheetIndex, isIns);
            }
        }
    }

    @Override
    public void updateFormulaForInsDelCell(CVBook book, int mode, CVRange ref,
            int sheetIndex, boolean isIns) {
        // The book argument is ignored here as well.
        updateFormulaForInsDelCell(mode, ref, sheetIndex, isIns);
    }

}
