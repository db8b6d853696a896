package com.tf.cvcalc.ctrl.filter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads text files line by line. A byte order mark at the start is dropped, and a line ends
 * at "\r\n", "\n" or "\r".
 */
public class CVBufferedReader extends BufferedReader {

	private boolean first = true;

	public CVBufferedReader(Reader in) {
		super(in);
	}

	public String readLine() throws IOException {
		String line = super.readLine();
		if (first) {
			first = false;
			if (line != null && line.length() > 0 && line.charAt(0) == '\uFEFF') {
				line = line.substring(1);
			}
		}
		return line;
	}
}
