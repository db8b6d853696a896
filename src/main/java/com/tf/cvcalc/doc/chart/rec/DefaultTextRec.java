package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * The type of text that chart has set to the kind of character font 
 *  or enumeration such as Label Option.
 *
 */
public class DefaultTextRec extends Node {

	private short type;
	
	/**
	 * default constructor
	 */
	public DefaultTextRec() {
		// Delegates to the one-argument constructor, so a record made without a type has type 0.
		this((short) 0);
	}
	
	/**
	 * @param type
	 */
	public DefaultTextRec(short type) {
		this.type = type;
	}
	
	@Override
	public Object clone() {
		// The type is this record's only state, so rebuilding from it is a complete copy.
		return new DefaultTextRec(this.type);
	}
	
	////////////////////////////////
	// public methods
	////////////////////////////////
	
	/**
	 * get a text type
	 */
	public final short getDefaultTextType() {
		return type;
	}
	
	/**
	 * set a text type
	 * @param short $ type
	 */
	public final void setDefaultTextType(short type) {
		this.type = type;
	}
}
