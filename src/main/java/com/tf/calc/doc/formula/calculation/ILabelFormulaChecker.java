package com.tf.calc.doc.formula.calculation;

/**
 * 포뮬라 셀이 label-label formula인지 판별하는 checker interface
 */
public interface ILabelFormulaChecker {
	/**
	 * Takes no argument, so each checker must hold the cell it judges.
	 */
	boolean check();
}
