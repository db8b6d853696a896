/*
 * Lists or tests the formula-embedded objects kept in the dependent sheets inherited from
 * PrecedentRow, either across every sheet or for one sheet index. Membership is checked in the
 * sheet found for index -1. Each listing walks a sheet's own cursor from reset to end, so it moves
 * that cursor.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.FormulaEmbedded;

import java.util.ArrayList;
import java.util.List;

/**
 * container of formula embedded objects, grouped by dependent sheet
 */
public class FormulaEmbeddedContainer extends PrecedentRow {

	public FormulaEmbeddedContainer() {
		
	}
	
	public boolean exist(FormulaEmbedded fe) {
		DependentSheet deSheet = findDependentSheet(-1);
		// A non-negative search result means the object was found.
		return deSheet.search(fe) >= 0;
	}
	
	/**
	 * get all formula embedded
	 */
	public List<FormulaEmbedded> getAllFormulaEmbedded() {
		List<FormulaEmbedded> feList = new ArrayList<FormulaEmbedded>();
		int cnt = dependentSheets.size();
		DependentSheet deSheet;
		for (int i = 0 ; i < cnt ; i++) {
			deSheet = dependentSheets.get(i);
			// Reset first so the walk starts at the first entry wherever an earlier walk left the
			// cursor.
			deSheet.reset();
			while (deSheet.hasNext()) {
				feList.add(deSheet.getFormulaEmbedded());
				deSheet.next();
			}
		}
		return feList;
	}
	
	public List<FormulaEmbedded> getAllFormulaEmbedded(int sheetIndex) {
		List<FormulaEmbedded> feList = new ArrayList<FormulaEmbedded>();
		DependentSheet deSheet = findDependentSheet(sheetIndex);
		// When no sheet matches the index, the result is an empty list, not null.
		if (deSheet != null) {
			deSheet.reset();
			while (deSheet.hasNext()) {
				feList.add(deSheet.getFormulaEmbedded());
				deSheet.next();
			}
		}
		return feList;
	}
}
