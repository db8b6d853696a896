package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * BIFF record object for FBI
 *
 * this class is for not-used minimal record. (shrinking available)
 */
public class FBIRec extends Node {

	@Override
	public Object clone() {
		// Every clone call throws InternalError, so this record must never be cloned.
		throw new InternalError("Badly shrinked");
	}
}
