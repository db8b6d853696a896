package com.tf.calc.doc;

/**
 * Using this model, sorter uses the all info.
 * 
 */
public class SortModel {

	// for sorting
	public boolean firstOrder = true;
	/**
	 * Order flags for the second and third sort keys, true by default.
	 */
	public boolean secondOrder = true;
	public boolean thirdOrder = true;

	// Sort by Case Sensitive
	public boolean matchCase = false;

	// Sort by Rows(horizontal) or Columns(vertical)
	public boolean vertical = true;

	// Custom List
	public int customListIndex = 0;
}
