/*
 * Byte storage backed by a file. Appends collect in a direct buffer, which is written to the file
 * at offset flushed when it fills or when getBinary is called. size is the bytes in the file plus
 * those still buffered. An overwrite below flushed goes straight to the channel at that position;
 * one above it changes the buffer in place. The constructor truncates the file, and destory closes
 * it and deletes it.
 */
package com.seltatec.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Byte storage in a file, written through a FileChannel with a direct ByteBuffer for appends.
 */
public class FileByteBufferStorage implements IByteStorage {

	private File file;
	private RandomAccessFile raf;
	private FileChannel channel;
	private ByteBuffer buffer = ByteBuffer.allocateDirect(16384);
	/** bytes already in the file */
	private long flushed;

	public FileByteBufferStorage(File file) throws IOException {
		this.file = file;
		this.raf = new RandomAccessFile(file, "rw");
		raf.setLength(0);
		this.channel = raf.getChannel();
	}

	private void flushBuffer() {
		if (buffer.position() == 0) {
			return;
		}
		buffer.flip();
		try {
			while (buffer.hasRemaining()) {
				// A positional channel write does not move the channel's own position. It may
				// write fewer bytes than remain, hence the loop, and flushed advances by each
				// count written.
				flushed += channel.write(buffer, flushed);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Buffer index 0 now stands for file offset flushed, which the overwrite path relies on.
		buffer.clear();
	}

	public void write(int b) {
		if (!buffer.hasRemaining()) {
			flushBuffer();
		}
		buffer.put((byte) b);
	}

	public void write(byte[] b) {
		write(b, 0, b.length);
	}

	public void write(byte[] b, int len) {
		write(b, 0, len);
	}

	public void write(byte[] b, int off, int len) {
		while (len > 0) {
			if (!buffer.hasRemaining()) {
				flushBuffer();
			}
			int n = Math.min(len, buffer.remaining());
			buffer.put(b, off, n);
			off += n;
			len -= n;
		}
	}

	public void write(byte b, int pos) {
		if (pos < 0 || pos >= size()) {
			throw new IndexOutOfBoundsException("position " + pos + ", size " + size());
		}
		if (pos >= flushed) {
			// An absolute put leaves the buffer position, and so size, unchanged. For example,
			// with flushed 16384 and 10 bytes buffered, pos 16390 lands at buffer index 6.
			buffer.put((int) (pos - flushed), b);
			return;
		}
		try {
			channel.write(ByteBuffer.wrap(new byte[] { b }), pos);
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
		return flushed + buffer.position();
	}

	/**
	 * Flushes the buffer and returns a binary over the file.
	 */
	public RoBinary getBinary() {
		// Flushing first puts every byte written so far in the file before the binary reads it.
		flushBuffer();
		return RoBinary.createFileRoBinary(file);
	}

	public void destory() {
		try {
			channel.close();
			raf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		file.delete();
	}
}
