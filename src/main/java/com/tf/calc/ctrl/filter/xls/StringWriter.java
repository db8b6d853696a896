/*
 * Serializes strings into the inherited record buffer in the xls string layout. The layout is an
 * optional character count, a grbit flag byte, optional encoding values, an optional run count,
 * the characters as one byte each or as UTF-16LE, then the formatting runs. writeUnicode works out
 * how many bytes the string needs, calls writeContinue with that size, then writes each part in
 * that order. Strings larger than the buffer minus its four-byte header go to writeLongUnicode,
 * which spreads characters and runs over further writeContinue calls. All writes use Writer's
 * m_bBuf and m_nOffset.
 */
package com.tf.calc.ctrl.filter.xls;

import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVUnicodeString;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public abstract class StringWriter extends Writer {	
	/**
	 * Treats -1 as absent, so the result is 0, 1 or 2. writeUnicode scales it by the character
	 * width when it sizes the bytes, but adds it unscaled to the character count.
	 */
	protected int getFileEncodingLength(int fileEncoding, int fileEncodingControl) {
		int retVal = 0;

		if (fileEncoding != -1) {
			retVal++;
		}
		if (fileEncodingControl != -1) {
			retVal++;
		}

		return retVal;
	}

	protected void write(String text) {
		write(text, text.length());
	}
	
	/**
	 * Keeps only the low byte of each char, so it only suits single-byte text. length must not
	 * exceed text.length(), and the buffer needs length free bytes past m_nOffset.
	 */
	protected void write(String text, int length) {
		for (int i = 0; i < length; i++) {
			m_bBuf[m_nOffset + i] = (byte)text.charAt(i);
		}

		m_nOffset += length;
	}
	
	/**
	 * If the charset name is unknown it falls back to the platform default charset. The only
	 * caller here passes UTF-16LE, which every Java platform supports.
	 */
	protected void write(String text, String charsetName) throws IOException {
		byte[] bytes = null;
		try {
		    bytes = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
		this.write(bytes);
	}
	
	public abstract void writeContinue(int len) throws IOException;

	/**
	 * Each encoding value that is present goes out as a two-byte short for multibyte text and as
	 * one byte otherwise, matching the width writeUnicode reserves.
	 */
	protected void writeFileEncoding(int fileEncoding, int fileEncodingControl, boolean isMBText) {
		if (fileEncoding != -1) {
			if (isMBText) {
				write((short)fileEncoding);
			} else {
				write((byte)fileEncoding);
			}
		}
		if (fileEncodingControl != -1) {
			if (isMBText) {
				write((short)fileEncodingControl);
			} else {
				write((byte)fileEncodingControl);
			}
		}
	}

	/**
	 * lengthSize 0 writes nothing, 1 writes the low byte, and any other value writes a two-byte
	 * short.
	 */
	protected void writeLength(int length, int lengthSize) {
		if (lengthSize != 0) {
			if (lengthSize == 1) {
				write((byte)length);
			} else {
				write((short)length);
			}
		}
	}

	protected void writeRuns(Strun[] struns) {
		if (struns != null) {
			for (int i = 0; i < struns.length; i++) {
				try {
					write(struns[i].getRunStart());
					writeFontIndex(struns[i].getFontIndex(), 2);
				} catch (Exception ex) {
					System.out.println("StringWriter.writeRuns()");
				}
			}
		}
	}

	public void writeText(String text) throws IOException {
		writeText(text, true);
	}

	/**
	 * With UTF-16LE each char takes two bytes; plain text takes one low byte per char.
	 */
	protected void writeText(String text, boolean isMBText) throws IOException {		
		if (isMBText) {
			write(text, "UTF-16LE");
		} else {
			write(text);
		}
	}

	/**
	 * Example: "abc" with lengthSize 2, no runs and both encodings -1 gives grbit 0 and dataLength
	 * 3 + 2 + 1 = 6. It then calls writeContinue(6) and writes count 3, grbit 0 and the bytes a,
	 * b, c. It returns the character count plus the number of encoding values, not the byte size.
	 */
	protected int writeUnicode(CVEncodedUnicodeString obj, String recordName, int lengthSize, boolean writeLength) throws IOException {
		int fileEncoding = obj.getEncoding();
		int fileEncodingControl = obj.getEncodingControl();
		String text = obj.getText();
		int numCharacters = text.length();
		Strun[] struns = obj.getStruns();
		byte grbit = 0;
		int dataLength = 0;
		boolean isMBText = CVBaseUtility.isMultiByteText(text);

		if (isMBText) {
			// Grbit bit 0x01 marks two-byte characters, which doubles the character bytes.
			grbit |= 0x01;
			dataLength += numCharacters * 2;
		} else {
			dataLength += numCharacters;
		}

		if (struns != null) {
			// Grbit bit 0x08 marks formatting runs, which add a two-byte run count plus four bytes
			// per run.
			grbit |= 0x08;
			dataLength += struns.length * 4 + 2;
		}

		dataLength += lengthSize + 1; // grbit size
		dataLength += getFileEncodingLength(fileEncoding, fileEncodingControl) * (isMBText ? 2 : 1);

		// The length field holds this value and the method returns it.
		int dataLengthWithFileEncoding = numCharacters + getFileEncodingLength(fileEncoding, fileEncodingControl);
		// m_bBuf.length - 4 is the room left after the four bytes writeHeader reserves at the
		// start of the buffer.
		if (dataLength > m_bBuf.length - 4) {
			// longer than a record: split over CONTINUE records
			return writeLongUnicode(text, isMBText, grbit, struns, fileEncoding, fileEncodingControl,
					lengthSize, writeLength, dataLengthWithFileEncoding);
		}

		writeContinue(dataLength);

		if (writeLength) {
			writeLength(dataLengthWithFileEncoding, lengthSize);
		}

		write(grbit);
		writeFileEncoding(fileEncoding, fileEncodingControl, isMBText);

		if (struns != null) {
			write((short)struns.length);
		}

		writeText(text, isMBText);

		writeRuns(struns);

		return dataLengthWithFileEncoding;
	}

	protected int writeUnicode(CVUnicodeString obj, String recordName) throws IOException {
		return writeUnicode(obj, recordName, 2);
	}

	protected int writeUnicode(CVUnicodeString obj, String recordName, int lengthSize) throws IOException {
		return writeUnicode(new CVEncodedUnicodeString(obj.getText(), obj.getStruns(), -1, -1), recordName, lengthSize, true);
	}

	/**
	 * Plain strings default to a one-byte length field, while the CVUnicodeString overload
	 * defaults to two. Both pass -1 encodings, so no encoding bytes are written, and both always
	 * write the length.
	 */
	protected int writeUnicode(String obj, String recordName) throws IOException {
		return writeUnicode(obj, recordName, 1);
	}
	
	protected int writeUnicode(String text, String recordName, int lengthSize) throws IOException {
		return writeUnicode(new CVUnicodeString(text), recordName, lengthSize);
	}

	/**
	 * A string that does not fit in one record. The characters are split over CONTINUE records;
	 * each CONTINUE that goes on with characters starts with their grbit (1 for two-byte
	 * characters). Formatting runs follow, also split over records as needed.
	 */
	private int writeLongUnicode(String text, boolean isMBText, byte grbit, Strun[] struns, int fileEncoding,
			int fileEncodingControl, int lengthSize, boolean writeLength, int dataLengthWithFileEncoding)
			throws IOException {
		int charSize = isMBText ? 2 : 1;
		// the header and at least one character go together
		writeContinue(lengthSize + 1 + 4 + 2 + charSize);
		if (writeLength) {
			writeLength(dataLengthWithFileEncoding, lengthSize);
		}
		write(grbit);
		writeFileEncoding(fileEncoding, fileEncodingControl, isMBText);
		if (struns != null) {
			write((short) struns.length);
		}
		int pos = 0;
		int length = text.length();
		// Each pass writes as many whole characters as fit before the buffer end. Example:
		// two-byte text with 3 free bytes gives room 1, so one char is written and the spare byte
		// stays unused. The next pass finds room 0, calls writeContinue with the full buffer
		// length and writes the width flag byte.
		while (pos < length) {
			int room = (m_bBuf.length - m_nOffset) / charSize;
			if (room <= 0) {
				writeContinue(m_bBuf.length);
				write((byte) (isMBText ? 1 : 0));
				continue;
			}
			int n = Math.min(room, length - pos);
			writeText(text.substring(pos, pos + n), isMBText);
			pos += n;
		}
		// Runs go out only after every character, one at a time, each preceded by
		// writeContinue(4).
		if (struns != null) {
			for (int i = 0; i < struns.length; i++) {
				writeContinue(4);
				write(struns[i].getRunStart());
				writeFontIndex(struns[i].getFontIndex(), 2);
			}
		}
		// Returns the same character-plus-encoding count as the short path, however many segments
		// were used.
		return dataLengthWithFileEncoding;
	}
}
