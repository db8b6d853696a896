package com.seltatec.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtil {

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Copies to the end of the input; neither stream is closed.
	 * 
	 * @return the number of bytes copied
	 */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[BUFFER_SIZE];
		long total = 0;
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			total += n;
		}
		return total;
	}

	/**
	 * Copies at most limit bytes, fewer when the input ends first; neither stream is closed.
	 * 
	 * @return the number of bytes copied
	 */
	public static int copyPartial(InputStream in, OutputStream out, int limit) throws IOException {
		byte[] buf = new byte[BUFFER_SIZE];
		int total = 0;
		while (total < limit) {
			int n = in.read(buf, 0, Math.min(buf.length, limit - total));
			if (n == -1) {
				break;
			}
			out.write(buf, 0, n);
			total += n;
		}
		return total;
	}

	/**
	 * Closes quietly; null is allowed.
	 */
	public static void close(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static short readAsUnsigned(byte b) {
		return (short) (b & 0xFF);
	}

	public static int readAsUnsigned(short s) {
		return s & 0xFFFF;
	}

	/**
	 * Deletes the file, or the directory with all it holds.
	 * 
	 * @return true when nothing is left
	 */
	public static boolean rmdirs(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				rmdirs(child);
			}
		}
		return f.delete() || !f.exists();
	}
}
