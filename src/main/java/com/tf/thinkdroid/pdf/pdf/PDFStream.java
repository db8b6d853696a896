package com.tf.thinkdroid.pdf.pdf;

/**
 * A byte stream of a PDF file, read one byte at a time.
 */
abstract class PDFStream
{
	/** the number of bytes of the stream */
	abstract int getLength();

	/** rewinds to the start */
	abstract void reset();

	abstract void close();

	/** the next byte as 0 to 255, or -1 at the end */
	abstract int getChar();

	abstract int lookChar();

	abstract int getPos();

	abstract void setPos(int pos, int dir);
}
