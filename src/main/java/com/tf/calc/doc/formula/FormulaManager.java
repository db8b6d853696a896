package com.tf.calc.doc.formula;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.doc.formula.CVFormulaManager;

/**
 * The formula services (generator, calculator, unparser) of an editable book.
 */
public class FormulaManager extends CVFormulaManager {

	public FormulaManager(Book book) {
		super(book);
	}
}
