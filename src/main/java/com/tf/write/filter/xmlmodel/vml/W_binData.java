/*
 * Both accessors throw InternalError instead of returning a value.
 */
package com.tf.write.filter.xmlmodel.vml;

public class W_binData {
	public boolean was_referenced() {
		throw new InternalError("Badly shrinked");
	}
	public String get_name() {
		throw new InternalError("Badly shrinked");
    }
}
