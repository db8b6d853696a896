/*
 * RoBinary backed by a file. One RandomAccessFile, opened read-only at construction, serves random
 * reads of single bytes and ranges. Streams and writeTo open the file again by path instead.
 * dispose closes the shared handle, after which get and copyToBytes can no longer read.
 */
package com.seltatec.io;

import com.tf.io.SeekableFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileRoBinary extends RoBinary {
	private File srcFile = null;
	private RandomAccessFile raf = null;
	public FileRoBinary(File srcFile) {
		this.srcFile = srcFile;

		try {
			raf = new RandomAccessFile(srcFile, "r");
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public byte[] copyToBytes(int offset, int len) {
		byte[] buffer = new byte[len];

		try {
			raf.seek(offset);
			// A single read may fill fewer than len bytes, and any unfilled tail of the buffer
			// stays zero.
			raf.read(buffer, 0, len);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		return buffer;

	}

	@Override
	public InputStream createInputStream() {
		return new SeekableFileInputStream(srcFile);
	}

	@Override
	public void dispose() {
		try {
			raf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public byte get(int index) {
		try {
			raf.seek(index);
			// At end of file read returns -1, which the cast turns into byte -1, the same value as
			// a stored 0xFF.
			int c = raf.read();
			
			return (byte) c;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public byte[] getBytes() {
		return copyToBytes();
	}

	public File getFile() {
		return srcFile;
	}

	@Override
	public int getSize() {
		// The file length is cast to int, so only lengths up to Integer.MAX_VALUE are reported
		// correctly.
		return (int) srcFile.length();
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		FileInputStream fis = new FileInputStream(srcFile);
		try {
			IoUtil.copy(fis, out);
		} finally {
			fis.close();
		}
	}
}
