package com.tf.show.filter;

import com.seltatec.io.RoBinary;
import com.tf.show.filter.binary.im.PptReader;
import com.tf.show.filter.exception.OpenFailedException;
import com.tf.show.filter.exception.ShowFilterException;
import com.tf.show.filter.xml.PptxReader;

/**
 * Picks the reader of a presentation by its content: an OLE compound file is read as a binary
 * presentation, a ZIP package as an Open XML one. The path is used only to name the file in the
 * error.
 */
public final class ShowReaderFactory {

	private static final byte[] OLE_SIGNATURE = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0,
			(byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	private static final byte[] ZIP_SIGNATURE = { 0x50, 0x4B, 0x03, 0x04 };

	private ShowReaderFactory() {
	}

	public static IShowReader createReader(RoBinary binary, String path) throws ShowFilterException {
		byte[] header;
		try {
			header = binary.copyToBytes(0, 8);
		} catch (Exception e) {
			throw new OpenFailedException("Cannot read " + path, e);
		}
		if (startsWith(header, OLE_SIGNATURE))
			return new PptReader();
		if (startsWith(header, ZIP_SIGNATURE))
			return new PptxReader();
		throw new OpenFailedException("Unknown file format: " + path);
	}

	private static boolean startsWith(byte[] data, byte[] prefix) {
		if (data == null || data.length < prefix.length)
			return false;
		for (int i = 0; i < prefix.length; i++) {
			if (data[i] != prefix[i])
				return false;
		}
		return true;
	}
}
