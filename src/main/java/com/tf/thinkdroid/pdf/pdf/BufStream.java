/*
 * Reads a whole underlying PDFStream into one byte array on reset, then serves bytes, peeks and
 * positions from that array. reset must run before any read, since buf starts null and is only
 * filled there.
 */
package com.tf.thinkdroid.pdf.pdf;

import java.io.ByteArrayOutputStream;

final class BufStream extends FilterStream {

  int bufPtr;
  private int start = 0;
  private byte[] buf;
  /**
   * These initializers run after super(str), so they use the wrapped stream's reported length
   * until reset replaces it with the real byte count.
   */
  int length = str.getLength();
  private int bufEnd = (start + length);
  
  BufStream(PDFStream str) {
    super(str);
  }
  
  final void close() {
    buf = null;
  }

  final int getChar() {
    // Bytes are masked to 0..255 so that -1 can only mean end of data.
    return bufPtr >= bufEnd ? -1 : (buf[bufPtr++]) & 0xff;
  }

  final int getPos() {
    return (bufPtr - start);
  }

  final int lookChar() {
    return bufPtr >= bufEnd ? -1 : buf[bufPtr] & 0xff;
  }

  final int lookChar(int n) {
    // Peeks n bytes past the cursor without moving it, e.g. bufPtr 5, bufEnd 6, n 1 gives -1.
    return bufPtr + n >= bufEnd ? -1 : buf[bufPtr+n] & 0xff;
  }

  final void reset() {
    bufPtr = 0;
    str.reset();
    buf = null;

		if (str instanceof FileStream) {
			buf = ((FileStream) str).readFully();
		} else if (str instanceof DecryptStream) {
			buf = ((DecryptStream) str).readFully();
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);

			for (int c; (c = str.getChar()) != -1;)
				bos.write((byte) c);

			buf = bos.toByteArray();
		}

    // The source is closed once copied, so later reads come only from buf.
    str.close();
    length = buf.length;
    bufEnd = start + length;
  }

  final void setPos(int pos, int dir) {
    bufPtr = pos + start;
  }

}
