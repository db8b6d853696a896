package com.tf.common.imageutil.mf;

import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFPoint;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.MFRectF;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A filter stream for reading from the little endian meta file format. 
 * 
 */
public final class LittleEndianInputStream extends BufferedInputStream {

	/** whether this stream has size limit or not */
	private boolean hasLimit = false;
	/** remains of the size limit */
	private int remains;

	public LittleEndianInputStream(InputStream in) {
		super(in);
	}

	/** 
	 * Reads 16 bit (little endian).
	 */
	private final short read16Bits() throws IOException {

		int ch1 = read();
		int ch2 = read();

		if ((ch1 | ch2) < 0) {
			throw new EOFException();
		}
		// The result is signed, so bytes FF FF give -1.
		return (short) ((ch1 << 0) + (ch2 << 8));

	}

	/**
	 * Reads 32 bit (little endian).
	 */
	private final int read32Bits() throws IOException {
		int ch1 = read();
		int ch2 = read();
		int ch3 = read();
		int ch4 = read();

		if ((ch1 | ch2 | ch3 | ch4) < 0) {
			throw new EOFException();
		}
		// The first byte is least significant, so 01 00 00 00 gives 1.
		return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
	}

	/**
	 * Reads the next byte.
	 */
	@Override
	public final int read() throws IOException {
		// size limit checking
		if (hasLimit) {
			// The count drops before the read, so reaching end of stream still uses up one unit.
			// Only this single-byte read counts against the limit; bulk reads and skip inherited
			// from BufferedInputStream do not.
			remains--;
			if (remains < 0) {
				throw new InvalidMetaFileException("Limit exceed!");
			} else {
				return super.read();
			}
		} else {
			return super.read();
		}
	}

	/**
	 * Reads 8 bit unsigned as boolean.
	 */
	public final boolean readBoolean() throws IOException {
		return readByte() != 0;
	}

	/**
	 * Reads 8 bit.
	 */
	public final byte readByte() throws IOException {
		int ch = read();
		if (ch < 0) {
			throw new EOFException();
		}
		return (byte) ch;
	}

	public final byte[] readByte(int arraryLength) throws IOException {
		// Negative lengths and lengths beyond the remaining limit are rejected before anything is
		// allocated.
		if (arraryLength < 0 || (hasLimit && arraryLength > remains)) {
			throw new InvalidMetaFileException("Limit exceed!");
		}

		if (!hasLimit) {
			// grow with the data actually read instead of trusting the length
			ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(arraryLength, 8192));
			for (int i = 0; i < arraryLength; i++) {
				bos.write(readByte());
			}
			return bos.toByteArray();
		}

		// With a limit, the length is already bounded by remains, so allocating it up front is
		// bounded too.
		byte[] ret = new byte[arraryLength];

		for (int i = 0; i < ret.length; i++) {
			ret[i] = readByte();
		}

		return ret;
	}

	public final void readByteArray(byte[] array) throws IOException {
		int len = array.length;
		for (int i = 0; i < len; i++) {
			array[i] = readByte();
		}
	}

	/**
	 * Reads RGB triple, and skip over one 0x00.
	 * 
	 * @exception EOFException
	 *                if this stream reaches the end before reading all the
	 *                bytes.
	 * @exception IOException
	 *                if an I/O error occurs.
	 */
	public final MFColor readColorRef() throws IOException {
		// Java evaluates arguments left to right, so the bytes map to red, green and blue in
		// stream order.
		MFColor color = new MFColor(readUnsignedByte(), readUnsignedByte(),
				readUnsignedByte());
		readByte(); // dummy

		return color;
	}

	/**
	 * Reads a 32 bit DWORD (little endian).
	 */
	public final int readDWORD() throws IOException {
		return read32Bits();
	}

	/**
	 * See the general contract of the {@link java.io.DataInput#readFloat()}
	 * method of <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 */
	public final float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * Reads 32 bit.
	 */
	public final int readInt() throws IOException {
		return read32Bits();
	}

	/**
	 * 2 * 32 bit.
	 */
	public final MFPointF readPoint2DDoubleL() throws IOException {
		int x = readDWORD();
		int y = readDWORD();
		return new MFPointF(x, y);
	}

	/**
	 * 2 * 16 bit.
	 */
	public final MFPointF readPoint2DDoubleS() throws IOException {
		short x = readWORD();
		short y = readWORD();
		return new MFPointF(x, y);
	}

	/**
	 * 2 * 32 bit.
	 */
	public final MFPoint readPointL() throws IOException {
		int x = readDWORD();
		int y = readDWORD();
		return new MFPoint(x, y);
	}

	/**
	 * 4 * 32 bit.
	 */
	public final MFRectF readRect2DDoubleL() throws IOException {
		int left = readDWORD();
		int top = readDWORD();
		int right = readDWORD();
		int bottom = readDWORD();
		return new MFRectF(left, top, right, bottom);
	}

	/**
	 * 4 * 32 bit.
	 */
	public final MFRect readRectL() throws IOException {
		int left = readDWORD();
		int top = readDWORD();
		int right = readDWORD();
		int bottom = readDWORD();
		return new MFRect(left, top, right, bottom);
	}

	/**
	 * 2 * 32 bit.
	 */
	public final Dim readSizeL() throws IOException {
		return new Dim(readDWORD(), readDWORD());
	}

	/**
	 * Reads an unsigned 8 bit.
	 */
	public final int readUnsignedByte() throws IOException {
		int ch = read();
		if (ch < 0) {
			throw new EOFException();
		}
		return ch;
	}

	/**
	 * Reads unsigned 32 bit (little endian).
	 */
	public final long readUnsignedInt() throws IOException {
		int ch1 = read();
		int ch2 = read();
		int ch3 = read();
		int ch4 = read();

		if ((ch1 | ch2 | ch3 | ch4) < 0) {
			throw new EOFException();
		}

		int result = ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
		// For example, bytes FF FF FF FF give int -1, which becomes 4294967295 after the shifts.
		long l_result = result;
		// drop the sign extension of the upper 32 bits
		return (l_result << 32) >>> 32;
	}

	/**
	 * Reads 16 bit (little endian).
	 */
	public final short readWORD() throws IOException {
		return read16Bits();
	}

	/**
	 * Sets this stream size limit.
	 * 
	 * @param remains
	 *            the size limit this stream can read. negative number release
	 *            the stream from its size limit.
	 */
	public final void setLimit(int remains) {
		// A negative value removes the limit, while zero keeps a limit that lets no further byte
		// through.
		if (remains < 0) {
			hasLimit = false;
		} else {
			hasLimit = true;
			this.remains = remains;
		}
	}

	/**
	 * Reads remains until this stream reads data as the size limit, then
	 * release this stream from its size limit.
	 */
	public final void skipRemains() throws IOException {
		// skip does not go through read, so remains is reduced here by what skip reports.
		if (hasLimit && remains != 0) {
			while (remains != 0) {
				int skip = (int) skip(remains);

				// Zero means nothing more could be skipped, so stop instead of looping forever.
				if (skip == 0) {
					break;
				}

				remains -= skip;
			}
		}
		// The limit is cleared even when bytes were left unskipped.
		hasLimit = false;
	}
}
