/*
 * Extends IBlock with the same type T and adds no members.
 */
package com.tf.cvcalc.doc;

public interface IRowBlock<T> extends IBlock<T>
{

}
