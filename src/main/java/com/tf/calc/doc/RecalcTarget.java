/*
 * Declares recalculation hooks: a next-target link that chains targets together,
 * circular-reference and always-calculate flags, and a traversal mark that is set while the chain
 * is walked.
 */
package com.tf.calc.doc;

public interface RecalcTarget extends FormulaEmbedded {

	public RecalcTarget getNextCell();
	public boolean hasNextCell();
	public boolean isAlwaysCalc();
	public boolean isCircle();
	public boolean isLeafCell();
	public boolean isTraversing();
	public void setAlwaysCalc(boolean _simple);
	public void setCircle(boolean _circle);
	public void setNextCell(RecalcTarget _nextCell);
	public void setTraversing(boolean _onTraversing);
}
