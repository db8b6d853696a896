/*
 * Collects the formulas that depend on one row, grouped into DependentSheet buckets keyed by xti
 * index. Each add or delete overload first gets its bucket from findDependentSheet, which returns
 * the existing bucket or appends a new one. It then hands the work to that bucket's add,
 * addNotSort, importAdd or delete. Overloads without an xti index use the key -1. isDefault lets
 * an owner drop the row once every bucket reports default.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.FormulaEmbedded;

import java.util.LinkedList;
import java.util.List;

public class PrecedentRow {
    
    /**
     * Live list of buckets, searched linearly; this class only appends to it, so lookup cost grows
     * with the number of distinct xti indexes seen.
     */
    List<DependentSheet> dependentSheets;
    
    public PrecedentRow() {
        dependentSheets = new LinkedList<DependentSheet>();
    }
    
    /**
     *  
     *
     * @param xtiIndex int
     * @param fe FormulaEmbedded
     */
    public void addFormulaEmbedded(int xtiIndex, FormulaEmbedded fe) {
        DependentSheet ds = findDependentSheet(xtiIndex);
        ds.add(fe, 0);
    }

    /**
     *  
     *
     * @param xtiIndex int
     * @param fe FormulaEmbedded
     * @param col int
     */
    public void addFormulaEmbedded(int xtiIndex, FormulaEmbedded fe, int col) {
        DependentSheet ds = findDependentSheet(xtiIndex);
        ds.add(fe, col);
    }
    
    /**
     *  
     *
     * @param fe FormulaEmbedded
     */
    public void addFormulaEmbedded(FormulaEmbedded fe) {
        // Key -1 is the shared bucket for formulas registered without an xti index;
        // deleteFormulaEmbedded(fe) removes from this same bucket.
        DependentSheet ds = findDependentSheet(-1);
        ds.add(fe, 0);
    }
    
    /**
     *  
     *
     * @param list List
     */
    public void addFormulaEmbedded(List<FormulaEmbedded> list) {
        // The bucket is created even when the list is empty. For a list of three formulas, the
        // first two go through addNotSort and only the third through add.
        DependentSheet ds = findDependentSheet(-1);
        FormulaEmbedded fe;
        for (int i = 0; i < list.size(); i++) {
            fe = list.get(i);
            if (i == list.size() - 1)
                ds.add(fe, 0);
            else
                ds.addNotSort(fe, 0);
        }
    }
    
    /**
     * Import용.
     *
     * @param xtiIndex int
     * @param fe FormulaEmbedded
     */
    public void addFormulaEmbeddedForImport(int xtiIndex, FormulaEmbedded fe) {
        DependentSheet ds = findDependentSheet(xtiIndex);
        ds.importAdd(fe, 0);
    }

    /**
     *  
     *
     * @param xtiIndex int
     * @param fe FormulaEmbedded
     * @param col int
     */
    public void addFormulaEmbeddedForImport(int xtiIndex, FormulaEmbedded fe, int col) {
        DependentSheet ds = findDependentSheet(xtiIndex);
        ds.importAdd(fe, col);
    }
    
    /**
     * xti참조를 수식계산 시작전에 할수 없을때 쓰인다.  
     *
     * @param xtiIndex int
     * @param fe FormulaEmbedded
     * @param col int
     */
    public void addFormulaEmbeddedNotSort(int xtiIndex, FormulaEmbedded fe, int col,
            FormulaRefInfoObserver parent) { 
        DependentSheet ds = findDependentSheet(xtiIndex);
        ds.addNotSort(fe, col);
        // The observer receives the bucket on every call, including repeat calls for the same xti
        // index.
        parent.add(ds);
    }
    
    /**
     *  
     *
     * @param xtiIndex int
     * @param fe FormulaEmbedded
     */
    public void deleteFormulaEmbedded(int xtiIndex, FormulaEmbedded fe) {
        // Deleting under an xti index that has no bucket still creates an empty one, because
        // findDependentSheet appends on a miss.
        DependentSheet ds = findDependentSheet(xtiIndex);
        ds.delete(fe);
    }
    
    
    /**
     *  
     *
     * @param fe FormulaEmbedded
     */
    public void deleteFormulaEmbedded(FormulaEmbedded fe) {
        DependentSheet ds = findDependentSheet(-1);
        ds.delete(fe);
    }

    /**
     *  
     *
     * @param xtiIndex int
     *
     */
    protected DependentSheet findDependentSheet(int xtiIndex) {
        DependentSheet ds = null, s = null;

        for (int i = 0; i < dependentSheets.size(); i++) {
            s = dependentSheets.get(i);
            // First match wins; this class never appends a second bucket with the same key.
            if (s.getXtiIndex() == xtiIndex) {
                ds = s;
                break;
            }
        }
        if (ds == null) {
            ds = new DependentSheet(xtiIndex);
            dependentSheets.add(ds);
        }

        return ds;

    }
    
    /**
     *  
     *
     * @return List
     */
    public List<DependentSheet> getDependentSheets() {
        // Returns the live list, so changes the caller makes affect this row.
        return dependentSheets;
    }
    
    /**
     *  
     * 
     * @return boolean
     */
    public boolean isDefault() {
        // A row with no buckets counts as default.
        for (int i = 0; i < dependentSheets.size(); i++) {
            if (!dependentSheets.get(i).isDefault()) {
                return false;
            }
        }
        return true;
    }
}
