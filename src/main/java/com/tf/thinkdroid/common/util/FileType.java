/*
 * Classifies a binary as compound, OOXML or unknown from its leading bytes. of() checks the
 * compound signature first. Only when that check fails does it open an AndroidDocumentSession and
 * test for the zip signature plus two package entries, and it ends the session in a finally block
 * even when detection throws.
 */
package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;

import com.tf.io.CachedZipFile;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

/**
 * A class for file formats.
 */
public final class FileType {

	private static boolean isCompound(RoBinary binary) {
		// The size must exceed the signature length, so a binary exactly as long as the signature
		// is never compound, even when its bytes match.
		if ((binary == null) || (binary.getSize() <= COMPOUND_SIGNATURE.length)) {
			return false;
		}

		for (int i = 0; i < COMPOUND_SIGNATURE.length; i++) {
			if (binary.get(i) != COMPOUND_SIGNATURE[i]) {
				return false;
			}
		}

		return true;
	}

	private static boolean isOOXML(RoBinary source, DocumentSession session) {
		if (source.getSize() <= ZIP_SIGNATURE.length) {
			return false;
		}

		for (int i = 0; i < ZIP_SIGNATURE.length; i++) {
			if (source.get(i) != ZIP_SIGNATURE[i]) {
				return false;
			}
		}

		try {
			// A matching signature is not enough: the archive must open and contain both
			// _rels/.rels and [Content_Types].xml, and any throwable while opening counts as not
			// OOXML.
			CachedZipFile zipFile = CachedZipFile.create(source, session);
			return zipFile.hasEntry("_rels/.rels") && zipFile.hasEntry("[Content_Types].xml");
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

	public static int of(RoBinary source, String fileName, ContentResolver contentResolver) {
		int result;

		if (isCompound(source)) {
			result = COMPOUND;
		} else {
			DocumentSession session = new AndroidDocumentSession(fileName, contentResolver);
			try {
				session.begin();

				if (isOOXML(source, session)) {
					result = OOXML;
				} else {
					result = UNKNOWN;
				}
			} finally {
				session.end();
			}
		}

		return result;
	}

	private static final byte[] ZIP_SIGNATURE = { 0x50, 0x4B, 0x3, 0x4 };
	private static final byte[] COMPOUND_SIGNATURE = { (byte) 0xD0, (byte) 0xCF, 0x11,
			(byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	/**
	 * Return codes of of(); UNKNOWN also covers zip archives that lack either entry.
	 */
	public static final int OOXML = 2;
	public static final int COMPOUND = 1;
	public static final int UNKNOWN = 0;
}
