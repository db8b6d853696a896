package com.tf.io;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip archive read from a binary. A file binary is opened in place; any other binary is first
 * copied into a temp file of the session. The entry table is read once when the file is opened.
 */
public class CachedZipFile {

	private File file;
	private ZipFile zipFile;
	private HashMap<String, ZipEntry> entries = new HashMap<String, ZipEntry>();

	private CachedZipFile(File file) throws IOException {
		this.file = file;
		this.zipFile = new ZipFile(file);
		Enumeration<? extends ZipEntry> en = zipFile.entries();
		while (en.hasMoreElements()) {
			ZipEntry entry = en.nextElement();
			entries.put(entry.getName(), entry);
		}
	}

	public static CachedZipFile create(RoBinary binary, DocumentSession session) throws IOException {
		File f;
		if (binary instanceof FileRoBinary) {
			f = ((FileRoBinary) binary).getFile();
		} else {
			if (session == null) {
				session = DocumentSession.getFallbackSession();
			}
			f = session != null ? session.createTempFile("zip") : File.createTempFile("seltatec", ".zip");
			OutputStream out = new FileOutputStream(f);
			try {
				binary.writeTo(out);
			} finally {
				out.close();
			}
		}
		return new CachedZipFile(f);
	}

	/**
	 * Path of the zip file.
	 */
	public String getName() {
		return file.getPath();
	}

	/**
	 * A leading slash is ignored, so "/xl/workbook.xml" and "xl/workbook.xml" name the same entry.
	 */
	public boolean hasEntry(String name) {
		return getEntry(name) != null;
	}

	/**
	 * Returns null when there is no such entry.
	 */
	public InputStream getInputStream(String name) throws IOException {
		ZipEntry entry = getEntry(name);
		if (entry == null) {
			return null;
		}
		return zipFile.getInputStream(entry);
	}

	private ZipEntry getEntry(String name) {
		if (name == null) {
			return null;
		}
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		return entries.get(name);
	}

	public void close() throws IOException {
		zipFile.close();
	}
}
