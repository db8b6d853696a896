/*
 * A generic interface with no members, parameterized by a type T.
 */
package com.tf.cvcalc.doc;

	public interface IBlockContainer<T>
	{
	}
