/*
 * Byte storage in a file, written through a RandomAccessFile. Appends fill an 8 KB array, which is
 * written at offset flushed when it cannot take more and when getBinary is called. An overwrite
 * below flushed seeks to pos and writes one byte; one above it changes the array. The constructor
 * truncates the file.
 */
package com.seltatec.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Byte storage in a file, written through a RandomAccessFile with a small buffer for appends.
 */
public class FileByteStorage implements IByteStorage {

	private File file;
	private RandomAccessFile raf;
	private byte[] buf = new byte[8192];
	private int buffered;
	/** bytes already in the file */
	private long flushed;

	public FileByteStorage(File file) throws IOException {
		this.file = file;
		this.raf = new RandomAccessFile(file, "rw");
		raf.setLength(0);
	}

	private void flushBuffer() {
		if (buffered == 0) {
			return;
		}
		try {
			// An overwrite may have moved the file pointer, so every write seeks to its offset
			// first.
			raf.seek(flushed);
			raf.write(buf, 0, buffered);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		flushed += buffered;
		buffered = 0;
	}

	public void write(int b) {
		if (buffered == buf.length) {
			flushBuffer();
		}
		buf[buffered++] = (byte) b;
	}

	public void write(byte[] b) {
		write(b, 0, b.length);
	}

	public void write(byte[] b, int len) {
		write(b, 0, len);
	}

	public void write(byte[] b, int off, int len) {
		// The buffered bytes are flushed before a write that would not fit. Data longer than the
		// whole buffer then goes straight to the file. For example, with 8000 buffered, 500 bytes
		// flush the 8000 and copy in at index 0, while 10000 bytes are written at flushed.
		if (len > buf.length - buffered) {
			flushBuffer();
		}
		if (len > buf.length) {
			try {
				raf.seek(flushed);
				raf.write(b, off, len);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			flushed += len;
		} else {
			System.arraycopy(b, off, buf, buffered, len);
			buffered += len;
		}
	}

	public void write(byte b, int pos) {
		if (pos < 0 || pos >= size()) {
			throw new IndexOutOfBoundsException("position " + pos + ", size " + size());
		}
		if (pos >= flushed) {
			// For example, with flushed 8192 and 20 buffered, pos 8200 maps to buf[8].
			buf[(int) (pos - flushed)] = b;
			return;
		}
		try {
			raf.seek(pos);
			raf.write(b);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void write(byte[] b, int off, int pos, int len) {
		for (int i = 0; i < len; i++) {
			write(b[off + i], pos + i);
		}
	}

	public long size() {
		return flushed + buffered;
	}

	/**
	 * Flushes the buffer and returns a binary over the file.
	 */
	public RoBinary getBinary() {
		flushBuffer();
		return RoBinary.createFileRoBinary(file);
	}

	public void destory() {
		try {
			raf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		file.delete();
	}
}
