/*
 * Turns a tree of BinaryRecord objects into bytes. Each record becomes an 8-byte header followed
 * by its data. A container's data is its children written one after another, each produced
 * recursively by getRecordBytes. An atom's data is its BinaryField members joined in the order
 * given by BinaryRecordUtilities. Before the header is written, the record's stored length is
 * overwritten with the actual data length, so writing changes the records passed in.
 */
package com.tf.show.filter.binary.ex;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryContainer;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecord;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.BinaryRecordUtilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BinaryRecordWriter {

	/**
	 * Returns null when the class has no ordered fields. Members whose type is not a BinaryField
	 * are skipped and add no bytes.
	 */
	private static byte[] getDataBytes(BinaryAtom atom) throws Exception {
		byte[] dataBytes = null;
		Field[] binaryFields = BinaryRecordUtilities.getOrderedBinaryFields(atom.getClass());
		if (binaryFields != null && binaryFields.length > 0) {
			int length = binaryFields.length;
			List<byte[]> values = new ArrayList<byte[]>(length);
			byte[] value = null;
			int dataLength = 0;
			for (int i = 0; i < length; i++) {
				Class type = BinaryField.class;
				Field field = binaryFields[i];
				if (type.isAssignableFrom(field.getType())) {
					Object value2 = field.get(atom);
					if (value2 != null) {
						value = BinaryFieldWriter.write((BinaryField) value2);
						values.add(value);
					} else {
						// A null field still takes up its slot. It is written as zero bytes of the
						// length that BinaryField.getDefaultLength gives for the declared type, so
						// later fields stay at their offsets.
						value = new byte[BinaryField.getDefaultLength(field.getType())];
						Arrays.fill(value, (byte) 0x00);
						values.add(value);
					}
					dataLength += value.length;
				}
			}
			// now we have each data byte.
			dataBytes = new byte[dataLength];
			int offset = 0;
			for (byte[] byteArray : values) {
				System.arraycopy(byteArray, 0, dataBytes, offset, byteArray.length);
				offset += byteArray.length;
			}
		}
		return dataBytes;
	}

	private static byte[] getHeaderBytes(BinaryRecordHeader header) throws Exception {
		int version = header.getVersion();
		int instance = header.getInstance();
		int type = header.getType();
		long length = header.getLength();
		byte[] headerBytes = new byte[8];
		int offset = 0;
		// The version sits in the low four bits and the instance in the bits above. For example,
		// version 0xF with instance 3 gives 0x3F. A version of 16 or more would overlap the
		// instance bits.
		ShowExportUtil.putShort(headerBytes, offset, (short) (version | (instance << 4)));
		offset += 2;
		ShowExportUtil.putShort(headerBytes, offset, (short) type);
		offset += 2;
		// The long length is cast to int, so only its low 32 bits are written.
		ShowExportUtil.putInt(headerBytes, offset, (int) length);
		return headerBytes;
	}

	/**
	 * A null record gives null. A non-null record gives the header plus its data. For example, an
	 * atom with one SInt field gives 4 data bytes, a header length of 4, and 12 bytes in total.
	 */
	static byte[] getRecordBytes(BinaryRecord record) throws Exception {
		if (record == null) {
			return null;
		}

		byte[] dataBytes = null;
		if (record.isContainer()) {
			@SuppressWarnings("unchecked")
			List<BinaryRecord> children = ((BinaryContainer) record).getChildren();
			List<byte[]> childrenBytesList = new ArrayList<byte[]>(children.size());
			long checkedLength = 0;
			for (BinaryRecord child : children) {
				byte[] childRecordBytes = getRecordBytes(child);
				childrenBytesList.add(childRecordBytes);
				// A null child returns null and then fails here at .length.
				checkedLength += childRecordBytes.length;
			}
			dataBytes = new byte[(int) checkedLength];
			int offset = 0;
			for (byte[] bytes : childrenBytesList) {
				System.arraycopy(bytes, 0, dataBytes, offset, bytes.length);
				offset += bytes.length;
			}
		} else {
			dataBytes = getDataBytes((BinaryAtom) record);
			if (dataBytes == null) {
				dataBytes = new byte[0];
			}
		}
		BinaryRecordHeader header = record.getHeader();
		// The stored length is brought into line with the bytes actually produced, so the header
		// never disagrees with the data that follows it.
		if (header.getLength() != dataBytes.length) {
			header.setLength(dataBytes.length);
		}
		byte[] headerBytes = getHeaderBytes(header);
		byte[] resultBytes = new byte[headerBytes.length + dataBytes.length];
		System.arraycopy(headerBytes, 0, resultBytes, 0, headerBytes.length);
		System.arraycopy(dataBytes, 0, resultBytes, headerBytes.length, dataBytes.length);
		return resultBytes;
	}
}
