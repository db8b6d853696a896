/*
 * Builds the bytes of a text object as records, each framed by a 16-bit type and length written
 * low byte first: a fixed part with options, rotation, text length and the byte length of the
 * runs, then the characters, then the runs. A missing text object or an empty text gives only the
 * first record, with a run length of zero.
 */
package com.tf.calc.ctrl.filter.chart.record;

import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVTextObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The TXO record of a text box with its two CONTINUE records: the text (as 16-bit characters)
 * and the formatting runs, which end with a run at the text length.
 */
public class TXORecordByteBuffer {

	private final CVTextObject textObject;

	public TXORecordByteBuffer(CVTextObject textObject) {
		this.textObject = textObject;
	}

	private static void writeShort(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >> 8);
	}

	private static void writeRecord(ByteArrayOutputStream out, int type, byte[] data) {
		writeShort(out, type);
		writeShort(out, data.length);
		out.write(data, 0, data.length);
	}

	public byte[] getRecordBytes() throws IOException {
		String text = textObject == null || textObject.getText() == null ? "" : textObject.getText();
		Strun[] runs = textObject == null ? null : textObject.getStruns();
		// One more run than the text object holds, for the closing run written after the loop; 2
		// runs give 3 runs of 8 bytes each, 24 bytes.
		int runCount = (runs == null ? 0 : runs.length) + 1;

		ByteArrayOutputStream txo = new ByteArrayOutputStream();
		writeShort(txo, textObject == null ? 0 : textObject.getGrbit());
		writeShort(txo, textObject == null ? 0 : textObject.getRotation());
		for (int i = 0; i < 6; i++) {
			txo.write(0);
		}
		writeShort(txo, text.length());
		writeShort(txo, text.length() == 0 ? 0 : runCount * 8);
		for (int i = 0; i < 4; i++) {
			txo.write(0);
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeRecord(out, 0x1B6, txo.toByteArray());
		if (text.length() > 0) {
			ByteArrayOutputStream chars = new ByteArrayOutputStream();
			// A flag byte of 1 comes before the characters, each of which is written as a 16-bit
			// value, low byte first.
			chars.write(1);
			for (int i = 0; i < text.length(); i++) {
				writeShort(chars, text.charAt(i));
			}
			writeRecord(out, 0x3C, chars.toByteArray());

			ByteArrayOutputStream format = new ByteArrayOutputStream();
			for (int i = 0; runs != null && i < runs.length; i++) {
				writeShort(format, runs[i].getRunStart());
				writeShort(format, runs[i].getFontIndex());
				writeShort(format, 0);
				writeShort(format, 0);
			}
			writeShort(format, text.length());
			writeShort(format, 0);
			writeShort(format, 0);
			writeShort(format, 0);
			writeRecord(out, 0x3C, format.toByteArray());
		}
		return out.toByteArray();
	}
}
