/*
 * Converts the value held by a BinaryField into the bytes that represent it. A static registry
 * maps each field class to one shared writer. The static write looks up the writer by the field's
 * exact runtime class and passes it field.value(). The instance write then replaces a null value
 * with that writer's default before calling writeValue. The point and colour writers build their
 * output from the registered float and signed-int writers. A field class with no registry entry
 * gets null from the map, and the call then fails with a NullPointerException.
 */
package com.tf.show.filter.binary.ex;

import com.tf.show.filter.binary.BinaryField;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

abstract class BinaryFieldWriter<T> {

	/**
	 * Filled only in the static block below, so every lookup sees all twelve writers once the
	 * class has loaded. The values are raw types, so callers must cast the result or use it
	 * unchecked.
	 */
	private static final Map<Class<? extends BinaryField>, BinaryFieldWriter> WRITER_MAP = new HashMap<Class<? extends BinaryField>, BinaryFieldWriter>();
	
	static {
		WRITER_MAP.put(BinaryField.Bool.class, new BoolWriter());
		WRITER_MAP.put(BinaryField.Byte.class, new ByteWriter());
		WRITER_MAP.put(BinaryField.SInt.class, new SIntWriter());
		WRITER_MAP.put(BinaryField.UInt.class, new UIntWriter());
		WRITER_MAP.put(BinaryField.Long.class, new LongWriter());
		WRITER_MAP.put(BinaryField.Float.class, new FloatWriter());
		WRITER_MAP.put(BinaryField.String.class, new StringWriter());
		WRITER_MAP.put(BinaryField.Time.class, new TimeWriter());
		WRITER_MAP.put(BinaryField.Point.class, new PointWriter());
		WRITER_MAP.put(BinaryField.Color.class, new ColorWriter());
		WRITER_MAP.put(BinaryField.ByteArray.class, new ByteArrayWriter());
		WRITER_MAP.put(BinaryField.FlagSet.class, new FlagSetWriter());
	}
	
	@SuppressWarnings("unchecked")
	private static BinaryFieldWriter getWriter(
			Class<? extends BinaryField> key) {
		return WRITER_MAP.get(key);
	}

	/**
	 * A null field is rejected here, but a field whose value() is null is accepted and written as
	 * that writer's default.
	 */
	static byte[] write(BinaryField field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		return getWriter(field.getClass()).write(field.value());
	}
	
	protected abstract T getDefaultValue();

	/**
	 * Null is replaced here so that no writeValue has to handle null for the value as a whole. For
	 * example, a null String becomes "" and is written as just the two-byte terminator.
	 */
	protected byte[] write(T t) {
		return writeValue((t == null) ? getDefaultValue() : t);
	}

	protected abstract byte[] writeValue(T t);

	// ------------------------------------------------------------------------
	// Concrete Binary Field Writers
	// ------------------------------------------------------------------------

	private static class BoolWriter extends BinaryFieldWriter<Boolean> {
		@Override
		protected Boolean getDefaultValue() {
			return false;
		}
		@Override
		protected byte[] writeValue(Boolean b) {
			// A boolean takes four bytes, holding the int 1 or 0, not a single byte.
			byte[] bytes = new byte[4];
			ShowExportUtil.putInt(bytes, b ? 1 : 0);
			return bytes;
		}
	}

	private static class ByteWriter extends BinaryFieldWriter<Byte> {
		@Override
		protected Byte getDefaultValue() {
			return 0x00;
		}
		@Override
		protected byte[] writeValue(Byte b) {
			byte[] bytes = new byte[1];
			// A byte is written as itself, one byte long.
			bytes[0] = b;
			return bytes;
		}
	}

	private static class SIntWriter extends BinaryFieldWriter<Integer> {
		@Override
		protected Integer getDefaultValue() {
			return 0x00;
		}
		@Override
		protected byte[] writeValue(Integer i) {
			byte[] bytes = new byte[4];
			ShowExportUtil.putInt(bytes, i);
			return bytes;
		}
	}

	private static class UIntWriter extends BinaryFieldWriter<Long> {
		@Override
		protected Long getDefaultValue() {
			return 0x00L;
		}
		@Override
		protected byte[] writeValue(Long l) {
			byte[] bytes = new byte[4];
			// The value is carried as a Long so it can hold the unsigned 32-bit range. intValue
			// keeps the low 32 bits, so 4294967295L becomes the int -1, which gives the same four
			// bytes.
			ShowExportUtil.putInt(bytes, l.intValue());
			return bytes;
		}
	}

	private static class LongWriter extends BinaryFieldWriter<Long> {
		@Override
		protected Long getDefaultValue() {
			return 0x00L;
		}
		@Override
		protected byte[] writeValue(Long l) {
			byte[] bytes = new byte[8];
			// Writes all 64 bits into an 8-byte array starting at offset 0.
			ShowExportUtil.putLong(bytes, 0, l);
			return bytes;
		}
	}

	private static class FloatWriter extends BinaryFieldWriter<Float> {
		@Override
		protected Float getDefaultValue() {
			return 0.0F;
		}
		@Override
		protected byte[] writeValue(Float f) {
			byte[] bytes = new byte[4];
			// Writes the raw IEEE 754 bit pattern, not a rounded integer. For example, 1.0f is
			// written as the int 0x3F800000.
			ShowExportUtil.putInt(bytes, Float.floatToIntBits(f));
			return bytes;
		}
	}

	private static class StringWriter extends BinaryFieldWriter<String> {
		@Override
		protected String getDefaultValue() {
			return "";
		}
		@Override
		protected byte[] writeValue(String s) {
			// Encoding string
			byte[] stringBytes = null;
			try {
				// UTF-16LE gives two bytes per char, so "AB" becomes 4 bytes and then 6 with the
				// terminator. Every Java platform must support this charset.
				stringBytes = s.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException exception) {
				// Falls back to the platform's default charset. The output is then no longer two
				// bytes per char.
				stringBytes = s.getBytes();
			}
			// Append null character to end
			int totalByteLength = stringBytes.length + 2;
			byte[] bytes = new byte[totalByteLength];
			System.arraycopy(stringBytes, 0, bytes, 0, stringBytes.length);			
			// The two trailing zero bytes form the terminator. The copy above fills every byte
			// before them.
			bytes[bytes.length - 1] = 0x00;
			bytes[bytes.length - 2] = 0x00;
			return bytes;
		}
	}

	private static class PointWriter extends BinaryFieldWriter<Float[]> {
		@Override
		protected Float[] getDefaultValue() {
			// Takes the default from the registered float writer, so a null point is written as
			// two 0.0f values.
			Float defaultFloat = ((FloatWriter) getWriter(BinaryField.Float.class))
					.getDefaultValue();
			return new Float[] { defaultFloat, defaultFloat };
		}
		@Override
		protected byte[] writeValue(Float[] floatArray) {
			@SuppressWarnings("unchecked")
			FloatWriter writer = (FloatWriter) getWriter(BinaryField.Float.class);
			// x comes first and then y, each as 4 bytes, for 8 in total. A null element gets the
			// float default through write(). The array needs at least two elements.
			byte[] xBytes = writer.write(floatArray[0]);
			byte[] yBytes = writer.write(floatArray[1]);
			byte[] byteArray = new byte[xBytes.length + yBytes.length];
			int offset = 0;
			System.arraycopy(xBytes, 0, byteArray, offset, xBytes.length);
			offset += 0 + xBytes.length;
			System.arraycopy(yBytes, 0, byteArray, offset, yBytes.length);			
			return byteArray;
		}
	}

	private static class ColorWriter extends BinaryFieldWriter<Integer[]> {
		@Override
		protected Integer[] getDefaultValue() {
			// Takes the default from the registered signed-int writer, so a null colour becomes
			// four zero ints.
			Integer defaultInt = ((SIntWriter) getWriter(BinaryField.SInt.class))
					.getDefaultValue();
			return new Integer[] { defaultInt, defaultInt, defaultInt,
					defaultInt };
		}
		@Override
		protected byte[] writeValue(Integer[] intArray) {
			@SuppressWarnings("unchecked")
			SIntWriter writer = (SIntWriter) getWriter(BinaryField.SInt.class);
			// The four components are written in index order 0 to 3 as ints, giving 16 bytes. A
			// null component is written as 0.
			byte[] r = writer.write(intArray[0]);
			byte[] g = writer.write(intArray[1]);
			byte[] b = writer.write(intArray[2]);
			byte[] a = writer.write(intArray[3]);
			byte[] byteArray = new byte[r.length + g.length + b.length + a.length];
			int offset = 0;
			System.arraycopy(r, 0, byteArray, offset, r.length);
			offset += 0 + r.length;
			System.arraycopy(g, 0, byteArray, offset, g.length);
			offset += 0 + g.length;
			System.arraycopy(b, 0, byteArray, offset, b.length);
			offset += 0 + b.length;
			System.arraycopy(a, 0, byteArray, offset, a.length);
			return byteArray;
		}
	}

	private static class TimeWriter extends BinaryFieldWriter<Long> {
		@Override
		protected Long getDefaultValue() {
			return 0x00L;
		}
		@Override
		protected byte[] writeValue(Long l) {
			byte[] bytes = new byte[4];
			// Only the low 32 bits of the long are kept, the same as in the unsigned-int writer.
			ShowExportUtil.putInt(bytes, l.intValue());
			return bytes;
		}
	}

	private static class FlagSetWriter extends BinaryFieldWriter<Integer> {
		private byte[] writeShowExportUtil(int value) {
			byte[] buffer = new byte[4];
			ShowExportUtil.putInt(buffer, value);
			return buffer;
		}
		@Override
		protected Integer getDefaultValue() {
			return 0x00;
		}
		@Override
		protected byte[] writeValue(Integer i) {
			// Flags are written as one 4-byte int, the same layout as a signed int.
			return writeShowExportUtil(i);
		}
	}

	private static class ByteArrayWriter extends BinaryFieldWriter<byte[]> {
		@Override
		protected byte[] getDefaultValue() {
			return new byte[0];
		}
		@Override
		protected byte[] writeValue(byte[] bytes) {
			// The output is a new array, so changing the caller's array later does not change the
			// written bytes. An empty array gives an empty result.
			byte[] copyBytes = new byte[bytes.length];
			System.arraycopy(bytes, 0, copyBytes, 0, bytes.length);
			return copyBytes;
		}
	}

}
