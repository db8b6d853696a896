package com.tf.write.filter.rtf.destinations.revision;

import java.io.ByteArrayOutputStream;

/**
 * The numbering of a paragraph before a tracked numbering change (\pnrnfc, \pnrpnbr, \pnrrgb,
 * \pnrxst), written as the w:original value of a Word.Numbering annotation: the number text
 * with each level placeholder as "%level:number:format:".
 */
public class PNRevision {

	private final ByteArrayOutputStream nfc = new ByteArrayOutputStream();
	private final ByteArrayOutputStream pnbr = new ByteArrayOutputStream();
	private final ByteArrayOutputStream rgb = new ByteArrayOutputStream();
	private final ByteArrayOutputStream xst = new ByteArrayOutputStream();

	public void append_nfc(byte b) {
		nfc.write(b);
	}

	public void append_pnbr(byte b) {
		pnbr.write(b);
	}

	public void append_rgb(byte b) {
		rgb.write(b);
	}

	public void append_xst(byte b) {
		xst.write(b);
	}

	public String makeXmlString() {
		byte[] text = xst.toByteArray();
		byte[] numbers = rgb.toByteArray();
		byte[] formats = nfc.toByteArray();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length; i++) {
			int c = text[i] & 0xff;
			if (c < 9) {
				sb.append('%').append(c + 1).append(':')
					.append(c < numbers.length ? numbers[c] & 0xff : 0).append(':')
					.append(c < formats.length ? formats[c] & 0xff : 0).append(':');
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}
}
