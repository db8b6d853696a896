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
		// The record keeps no fields, so a new one is its copy.
		return new FBIRec();
	}
}
