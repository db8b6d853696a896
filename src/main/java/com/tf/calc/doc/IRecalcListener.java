package com.tf.calc.doc;

/**
 * Told when a chart's data was recalculated.
 */
public interface IRecalcListener {

	public void recalc();
}
