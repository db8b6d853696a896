package com.tf.cvcalc.doc;

/**
 * An object hosted by a shape on a sheet (chart, autofilter button); the shape copies it with
 * clone().
 */
public interface IHostObj extends Cloneable {

	public Object clone();
}
