package com.tf.calc.doc.formula.calculation;

import java.util.ArrayList;

/**
 * collects modified dependent sheets and sorts them on request
 */
public class FormulaRefInfoObserver {

	private ArrayList modifyList;
	
	public FormulaRefInfoObserver() {
		init();
	}
	
	public void add(DependentSheet ds) {
		modifyList.add(ds);
	}
	
	public void init() {
		// Replaces the list rather than clearing it, so an earlier list is left untouched.
		modifyList = new ArrayList();
	}
	
	/**
	 * 등록된 레퍼런스가 변경된 리스트를 정렬해 주는 메서드
	 */
	public void sortAll() {
		DependentSheet depenSheet;
		int size = modifyList.size();
		for (int i = 0; i < size; i++) {
			depenSheet = (DependentSheet) modifyList.get(i);
			// Already sorted sheets are skipped.
			if (!depenSheet.isSortedState()) {
				depenSheet.sort();	
			}
		}
	}
}
