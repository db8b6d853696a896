package com.tf.calc.doc.util;

import com.tf.calc.doc.FormulaEmbedded;

/**
 * Told of each formula holder the recalculation engine calculates.
 */
public interface IFormulaCalcListener {

	public void calc(FormulaEmbedded cell);
}
