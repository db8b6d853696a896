/*
 * Reads a window of a random-access file, from start for length bytes, one byte at a time. It
 * keeps its own position within that window and seeks the file before each read, so it does not
 * depend on where the file pointer was left.
 */
package com.tf.thinkdroid.pdf.pdf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A section of a file, from start for length bytes.
 */
final class FileStream extends PDFStream
{
	private final RandomAccessFile file;
	private final long start;
	private final int length;
	private int pos;

	FileStream(RandomAccessFile file, long start, int length)
	{
		this.file = file;
		this.start = start;
		this.length = length;
	}

	@Override
	int getLength()
	{
		return length;
	}

	@Override
	void reset()
	{
		pos = 0;
	}

	@Override
	void close()
	{
	}

	@Override
	int getChar()
	{
		int c = lookChar();
		if (c != -1)
		{
			pos++;
		}
		return c;
	}

	@Override
	int lookChar()
	{
		// Past the window's end this gives -1 without touching the file, even when the file holds
		// more bytes.
		if (pos >= length)
		{
			return -1;
		}
		try
		{
			file.seek(start + pos);
			return file.read();
		}
		catch (IOException ex)
		{
			// A read error looks the same as the end of the stream.
			return -1;
		}
	}

	@Override
	int getPos()
	{
		return pos;
	}

	@Override
	void setPos(int pos, int dir)
	{
		// A negative dir counts back from the end: with length 100, pos 10 gives position 90.
		this.pos = dir >= 0 ? pos : length - pos;
	}

	/** the bytes from the current position to the end */
	byte[] readFully()
	{
		byte[] buf = new byte[length - pos];
		try
		{
			file.seek(start + pos);
			file.readFully(buf);
			pos = length;
		}
		catch (IOException ex)
		{
			return new byte[0];
		}
		return buf;
	}
}
