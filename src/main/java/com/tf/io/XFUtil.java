/*
 * Opens an XFile as a plain input or output file stream, or as a read-only binary through
 * RoBinary's file factory.
 */
package com.tf.io;

import com.seltatec.io.RoBinary;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class XFUtil {

	public static InputStream getInputStream(XFile file) throws FileNotFoundException {
		// Throws FileNotFoundException when the path is missing or not a readable file.
		return new FileInputStream(file);
	}

	/**
	 * Creates or truncates the file.
	 */
	public static OutputStream getOutputStream(XFile file) throws FileNotFoundException {
		return new FileOutputStream(file);
	}

	/**
	 * A missing file is thrown unchecked.
	 */
	public static RoBinary getRoBinary(XFile file) {
		return RoBinary.createFileRoBinary(file);
	}
}
