/*
 * Extends IBlockContainer with the same type T and adds no members.
 */
package com.tf.cvcalc.doc;

	public interface IRowBlockContainer<T> extends 
	 IBlockContainer<T>
	{
	}
