package com.tf.common.imageutil.mf;

/**
 * Indicates this class can be serialized from a stream of little endian byte
 * order.
 * 
 */
public interface LittleEndianSerializable {

	void load(LittleEndianInputStream in) throws java.io.IOException;
}
