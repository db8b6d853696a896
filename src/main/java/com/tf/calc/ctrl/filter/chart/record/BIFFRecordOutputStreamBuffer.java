/*
 * Gathers a record body in memory so bytes already written can be overwritten by position before
 * the record is framed. Callers write through the IByteStorage methods, may patch earlier bytes,
 * and then call writeBIFFRecordTo, which sends the framed pieces to another storage and empties
 * the buffer for the next record.
 */
package com.tf.calc.ctrl.filter.chart.record;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.IByteStorage;
import com.seltatec.io.RoBinary;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of drawing records in memory; writeBIFFRecordTo then writes them as one
 * BIFF record of the given type, going on in CONTINUE records past 8224 bytes.
 */
public class BIFFRecordOutputStreamBuffer implements IByteStorage {

	private static final int MAX_DATA = 8224;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void reset() {
		out.reset();
	}

	public void writeBIFFRecordTo(IByteStorage storage, short recordType) {
		byte[] data = out.toByteArray();
		int pos = 0;
		int type = recordType;
		// A do-while, so an empty buffer still gives one header with length zero; 10000 bytes give
		// a header and 8224 bytes, then a header of type 0x3C and the last 1776 bytes, each header
		// being type then length, low byte first.
		do {
			int length = Math.min(MAX_DATA, data.length - pos);
			storage.write(new byte[] { (byte) type, (byte) (type >> 8), (byte) length, (byte) (length >> 8) });
			storage.write(data, pos, length);
			pos += length;
			type = 0x3C;
		} while (pos < data.length);
		out.reset();
	}

	public void write(int b) {
		out.write(b);
	}

	public void write(byte[] b) {
		out.write(b, 0, b.length);
	}

	public void write(byte[] b, int len) {
		out.write(b, 0, len);
	}

	public void write(byte[] b, int off, int len) {
		out.write(b, off, len);
	}

	/**
	 * Patches one byte by copying the whole buffer out and back, so pos must be below size() or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void write(byte b, int pos) {
		byte[] data = out.toByteArray();
		data[pos] = b;
		out.reset();
		out.write(data, 0, data.length);
	}

	public void write(byte[] b, int off, int pos, int len) {
		byte[] data = out.toByteArray();
		System.arraycopy(b, off, data, pos, len);
		out.reset();
		out.write(data, 0, data.length);
	}

	public long size() {
		return out.size();
	}

	public RoBinary getBinary() {
		return new ByteArrayRoBinary(out.toByteArray());
	}

	public void destory() {
		out.reset();
	}
}
