package com.tf.calc.doc.util;

import com.tf.calc.doc.formula.calculation.FormulaRefInfo;

/**
 * Told of each reference info the recalculation engine adds to its dependency tables.
 */
public interface IFormulaAddListener {

	public void add(FormulaRefInfo refInfo);
}
