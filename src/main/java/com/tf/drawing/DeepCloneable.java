package com.tf.drawing;

/**
 * A value whose clone copies everything it holds, so a copied shape shares nothing with the
 * original.
 */
public interface DeepCloneable extends Cloneable {

	Object clone();
}
