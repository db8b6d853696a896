package com.seltatec.ole;

import java.util.Arrays;

/**
 * The 16-byte class id of an OLE storage, held in the byte order of the file.
 */
public class ClassID {

	public static final ClassID CLSID_EXCEL = new ClassID("{00020820-0000-0000-C000-000000000046}");

	public static final ClassID CLSID_POWERPOINT = new ClassID("{64818D10-4F9B-11CF-86EA-00AA00B929E8}");

	private final byte[] bytes;

	/**
	 * @param bytes 16 bytes as stored in the file
	 */
	public ClassID(byte[] bytes) {
		this.bytes = bytes.clone();
	}

	/**
	 * @param guid text form {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}; the first three groups are
	 *            stored little-endian
	 */
	public ClassID(String guid) {
		String hex = guid.replace("{", "").replace("}", "").replace("-", "");
		byte[] b = new byte[16];
		for (int i = 0; i < 16; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		bytes = new byte[] { b[3], b[2], b[1], b[0], b[5], b[4], b[7], b[6], b[8], b[9], b[10], b[11],
				b[12], b[13], b[14], b[15] };
	}

	public byte[] getBytes() {
		return bytes.clone();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ClassID && Arrays.equals(bytes, ((ClassID) obj).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		int[] order = { 3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15 };
		for (int i : order) {
			if (i < 0) {
				sb.append('-');
			} else {
				sb.append(String.format("%02X", bytes[i] & 0xFF));
			}
		}
		return sb.append('}').toString();
	}
}
