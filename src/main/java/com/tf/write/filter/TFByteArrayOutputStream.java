package com.tf.write.filter;

import java.io.ByteArrayOutputStream;

/**
 * The ByteArrayOutputStream dose not expose the internal buffer. However the TFByteArrayOutputStream
 * exposes the internal buffer. </br>
 * Bit hacking may be applied to your program code,
 * if your program uses the methods like the reset() and so on.
 */
public class TFByteArrayOutputStream extends ByteArrayOutputStream {

	public synchronized byte[] toByteArray() {
		return buf;
	}

}
