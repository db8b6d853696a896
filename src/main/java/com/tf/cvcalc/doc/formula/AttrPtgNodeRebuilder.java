package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;

/** A rebuilder which can support refactored Ptg trees for generating xls binary data. */
public class AttrPtgNodeRebuilder {

	private FuncAttrPtgNodeRebuilder funcAttrPtgNodeRebuilder;

	private VolatileAttrPtgNodeRebuilder volatileAttrPtgNodeRebuilder;

	AttrPtgNodeRebuilder(CVBook book) {
		funcAttrPtgNodeRebuilder = new FuncAttrPtgNodeRebuilder(book.getFunctionTable());
		volatileAttrPtgNodeRebuilder = new VolatileAttrPtgNodeRebuilder(book);
	}

	/**
	 * Resets only the volatile rebuilder; the function rebuilder gets no reset here.
	 */
	void init() {
		volatileAttrPtgNodeRebuilder.init();
	}

	/**
	 * The function-attribute pass runs before the volatile pass, over the same tree.
	 */
	void rebuild(RootPtgNode rootPtgNode) {
		/* Visiting */
		rootPtgNode.accept(funcAttrPtgNodeRebuilder);
		rootPtgNode.accept(volatileAttrPtgNodeRebuilder);
	}

}
