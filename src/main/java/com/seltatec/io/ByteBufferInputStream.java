package com.seltatec.io;

import java.io.InputStream;

/**
 * Declares no members beyond those inherited from InputStream.
 */
public class ByteBufferInputStream extends InputStream {
}
