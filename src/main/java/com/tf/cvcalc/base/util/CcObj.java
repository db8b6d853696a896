package com.tf.cvcalc.base.util;

/**
 * Abstract cloneable object.
 */
public abstract class CcObj implements Cloneable{
	/**
	 * Subclasses must return a copy. CcObjMgr.clone uses this for a deep copy.
	 */
	public abstract Object clone();
}
