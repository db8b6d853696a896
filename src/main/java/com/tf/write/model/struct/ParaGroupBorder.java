/*
 * A Borders subclass whose initBorders always throws AbstractMethodError instead of creating
 * slots.
 */
package com.tf.write.model.struct;

public class ParaGroupBorder extends Borders {

	@Override
	protected Border[] initBorders() {
		throw new AbstractMethodError();
	}

}
