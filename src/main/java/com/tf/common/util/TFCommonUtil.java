package com.tf.common.util;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;
import com.tf.base.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class TFCommonUtil {

	/**
	 * Roman numerals with the subtractive pairs each form allows: form 0 (or less) the classic
	 * ones (IV, IX, XL, XC, CD, CM), and each form up to 4 more concise ones, so 499 is CDXCIX in
	 * form 0 and ID in form 4.
	 */
	private static final int[] ROMAN_VALUES = { 1000, 999, 995, 990, 950, 900, 500, 499, 495, 490, 450, 400, 100, 99,
			95, 90, 50, 49, 45, 40, 10, 9, 5, 4, 1 };
	private static final String[] ROMAN_SYMBOLS = { "M", "IM", "VM", "XM", "LM", "CM", "D", "ID", "VD", "XD", "LD",
			"CD", "C", "IC", "VC", "XC", "L", "IL", "VL", "XL", "X", "IX", "V", "IV", "I" };
	/** the least form in which each symbol may be used */
	private static final int[] ROMAN_FORMS = { 0, 4, 3, 2, 1, 0, 0, 4, 3, 2, 1, 0, 0, 2, 1, 0, 0, 2, 1, 0, 0, 0, 0,
			0, 0 };

	/**
	 * @param num 0 to 3999; 0 gives an empty string
	 * @param form 0 (classic) to 4 (simplified)
	 * @throws IllegalArgumentException for a number out of range
	 */
	public static String roman(int num, int form) {
		if (num < 0 || num > 3999) {
			throw new IllegalArgumentException("number out of range: " + num);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ROMAN_VALUES.length && num > 0; i++) {
			if (ROMAN_FORMS[i] > form) {
				continue;
			}
			while (num >= ROMAN_VALUES[i]) {
				sb.append(ROMAN_SYMBOLS[i]);
				num -= ROMAN_VALUES[i];
			}
		}
		return sb.toString();
	}

	/**
	 * True when the binary starts with the gzip magic bytes 1F 8B.
	 */
	public static boolean isGZIP(RoBinary binary) {
		return binary != null && binary.getSize() > 2 && binary.get(0) == (byte) 0x1F && binary.get(1) == (byte) 0x8B;
	}

	/**
	 * Unpacks gzip data.
	 */
	public static RoBinary gunzip(RoBinary binary, DocumentSession session) throws IOException {
		return unpack(new GZIPInputStream(binary.createInputStream()), session);
	}

	/**
	 * Unpacks zlib data (a stream that starts with 0x78). Data that does not unpack is returned as
	 * it is.
	 */
	public static RoBinary getInflatedBinary(RoBinary binary, DocumentSession session) {
		try {
			return unpack(new InflaterInputStream(binary.createInputStream()), session);
		} catch (IOException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			return binary;
		}
	}

	/**
	 * The unpacked bytes are held in memory; the session is not needed for that.
	 */
	private static RoBinary unpack(InputStream in, DocumentSession session) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IoUtil.copy(in, out);
			return new ByteArrayRoBinary(out.toByteArray());
		} finally {
			in.close();
		}
	}
}
