/*
 * Reads a file through a RandomAccessFile with an 8192-byte window. The logical position is always
 * bufStart + bufPos, and the file is touched only when the window runs out. seek moves within the
 * window when it can, or else empties it so the next read refills from the new place. mark and
 * reset are built on that position and seek.
 */
package com.tf.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Buffered input stream over a file that can seek in both directions.
 */
public class SeekableFileInputStream extends InputStream implements ISeekable {

	private File source;
	private RandomAccessFile raf;
	private byte[] buf = new byte[8192];
	/** file offset of buf[0] */
	private long bufStart;
	/**
	 * bufLen is the count of valid bytes in buf, and bufPos is the next one to read, from 0 to
	 * bufLen.
	 */
	private int bufLen;
	private int bufPos;
	/**
	 * Absolute file offset; readlimit is ignored because reset seeks in the file rather than in
	 * the buffer.
	 */
	private long markPos;

	/**
	 * A missing file is thrown unchecked.
	 */
	public SeekableFileInputStream(File source) {
		this.source = source;
		try {
			raf = new RandomAccessFile(source, "r");
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public File getSource() {
		return source;
	}

	private boolean fill() throws IOException {
		// Moves the window past the bytes it held: after reading 8192 bytes from 0, the next fill
		// reads from 8192. After a far seek bufLen is 0, so the window starts at the seek target.
		bufStart += bufLen;
		bufPos = 0;
		bufLen = 0;
		raf.seek(bufStart);
		int n = raf.read(buf, 0, buf.length);
		// At end of file the window stays empty at bufStart, so getPointer still reports that
		// offset.
		if (n <= 0) {
			return false;
		}
		bufLen = n;
		return true;
	}

	@Override
	public int read() throws IOException {
		if (bufPos >= bufLen && !fill()) {
			return -1;
		}
		// Masked to 0..255, leaving -1 free to mean end of file.
		return buf[bufPos++] & 0xFF;
	}

	/**
	 * Reads until len bytes are read or the file ends, so one call reads a whole record or
	 * stream.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		int total = 0;
		while (total < len) {
			if (bufPos >= bufLen && !fill()) {
				break;
			}
			// Copies at most what the window holds; len 10000 from offset 0 copies 8192, refills,
			// then copies 1808.
			int n = Math.min(len - total, bufLen - bufPos);
			System.arraycopy(buf, bufPos, b, off + total, n);
			bufPos += n;
			total += n;
		}
		// -1 only when nothing at all was read; a short count means the file ended midway.
		return total == 0 ? -1 : total;
	}

	@Override
	public long skip(long n) throws IOException {
		if (n <= 0) {
			return 0;
		}
		long pos = getPointer();
		// Clamped to the file length, so the return value is the count actually skipped.
		long target = Math.min(pos + n, raf.length());
		seek(target);
		return target - pos;
	}

	@Override
	public int available() throws IOException {
		long rest = raf.length() - getPointer();
		// Kept between 0 and Integer.MAX_VALUE, since a seek can leave the pointer past the end.
		return rest > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(rest, 0);
	}

	public long getPointer() throws IOException {
		return bufStart + bufPos;
	}

	public void seek(long pos) throws IOException {
		// The end of the window is allowed, so the next read starts a fill from exactly there.
		if (pos >= bufStart && pos <= bufStart + bufLen) {
			bufPos = (int) (pos - bufStart);
		} else {
			// Empty window at pos; the file is not read until the next read call.
			bufStart = pos;
			bufLen = 0;
			bufPos = 0;
		}
	}

	public int size() {
		try {
			return (int) raf.length();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean markSupported() {
		return true;
	}

	@Override
	public synchronized void mark(int readlimit) {
		markPos = bufStart + bufPos;
	}

	@Override
	public synchronized void reset() throws IOException {
		seek(markPos);
	}

	@Override
	public void close() throws IOException {
		raf.close();
	}
}
