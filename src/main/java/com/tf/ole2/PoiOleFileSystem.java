/*
 * Builds a new OLE2 compound file in memory with POIFS and exposes it through the
 * WritableOleFileSystem interfaces. PoiStorage wraps POI directories and PoiStream wraps POI
 * documents; the wrappers are made on demand from the POI tree, and writeTo serializes that whole
 * tree. readPropertySet parses an HPSF property set and answers lookups from its first section.
 */
package com.tf.ole2;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.PartialInputStream;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.ClassID;
import com.seltatec.ole.Entry;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.PropertySet;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;
import com.seltatec.ole.WritableOleFileSystem;
import com.seltatec.ole.WritableStorageEntry;

import org.apache.poi.hpsf.Section;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A new, empty OLE2 file built in memory with Apache POI's POIFS and written out by writeTo.
 */
public class PoiOleFileSystem implements WritableOleFileSystem {

	/**
	 * fs and root share one POI tree, so storages and streams added below root are what writeTo
	 * writes.
	 */
	private POIFSFileSystem fs = new POIFSFileSystem();
	private PoiStorage root = new PoiStorage(fs.getRoot());

	public StorageEntry getRoot() {
		return root;
	}

	public PropertySet createPropertySet(InputStream stream) {
		return readPropertySet(stream);
	}

	public void writeTo(OutputStream out) throws IOException {
		fs.writeFilesystem(out);
	}

	/**
	 * Reads a summary information style property set; the stream is closed. A stream that holds
	 * no property set gives null.
	 */
	public static PropertySet readPropertySet(InputStream stream) {
		if (stream == null) {
			return null;
		}
		try {
			// Only the first section is read, so properties held in later sections cannot be
			// reached.
			final Section section = new org.apache.poi.hpsf.PropertySet(stream).getFirstSection();
			return new PropertySet() {
				@Override
				public Object getProperty(int id) {
					return section.getProperty(id);
				}
			};
		} catch (Exception e) {
			// Any parse failure, including a stream that holds no property set, is printed and
			// gives null.
			e.printStackTrace();
			return null;
		} finally {
			try {
				// Runs on success and on failure, so the caller's stream is always closed here.
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static class PoiStorage implements WritableStorageEntry {
		private final DirectoryEntry dir;

		PoiStorage(DirectoryEntry dir) {
			this.dir = dir;
		}

		public String getName() {
			return dir.getName();
		}

		public boolean isStream() {
			return false;
		}

		public Entry getEntry(String name) {
			// Checked first so a missing name gives null rather than POI's exception.
			if (!dir.hasEntry(name)) {
				return null;
			}
			try {
				// Each call makes a new wrapper over the same POI entry.
				org.apache.poi.poifs.filesystem.Entry e = dir.getEntry(name);
				if (e instanceof DirectoryEntry) {
					return new PoiStorage((DirectoryEntry) e);
				}
				// Any entry that is not a directory is treated as a document.
				return new PoiStream((DocumentEntry) e);
			} catch (IOException e) {
				return null;
			}
		}

		public String[] getEntryNames() {
			return dir.getEntryNames().toArray(new String[0]);
		}

		public ClassID getCLSID() {
			org.apache.poi.hpsf.ClassID id = dir.getStorageClsid();
			if (id == null) {
				return null;
			}
			// POI writes the class id into 16 bytes, the size of a CLSID.
			byte[] b = new byte[16];
			id.write(b, 0);
			return new ClassID(b);
		}

		public PropertySet getPropertySet(OleFileSystem ole, String name) {
			Entry e = getEntry(name);
			if (e == null || !e.isStream()) {
				return null;
			}
			// Parsed by the file system passed in; a missing name or a storage gives null.
			return ole.createPropertySet(((StreamEntry) e).createInputStream());
		}

		public void setCLSID(ClassID clsid) {
			// A null clsid leaves the storage's current class id unchanged.
			if (clsid != null) {
				dir.setStorageClsid(new org.apache.poi.hpsf.ClassID(clsid.getBytes(), 0));
			}
		}

		public void addStreamEntry(String name, RoBinary data) {
			try {
				InputStream in = data.createInputStream();
				try {
					// POI copies the whole stream into a new document; the input is closed even on
					// failure, and IO errors are rethrown unchecked.
					dir.createDocument(name, in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public WritableStorageEntry addStorageEntry(String name, ClassID clsid) {
			try {
				PoiStorage storage = new PoiStorage(dir.createDirectory(name));
				// Runs after creation; setCLSID ignores null, so the new storage then keeps POI's
				// default.
				storage.setCLSID(clsid);
				return storage;
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static class PoiStream implements StreamEntry {
		private final DocumentEntry doc;

		PoiStream(DocumentEntry doc) {
			this.doc = doc;
		}

		public String getName() {
			return doc.getName();
		}

		public boolean isStream() {
			return true;
		}

		public InputStream createInputStream() {
			try {
				// The whole document is copied into memory and the POI stream closed first, so the
				// returned stream reads the copy, from offset 0 to its length.
				DocumentInputStream in = new DocumentInputStream(doc);
				byte[] b;
				try {
					b = IOUtils.toByteArray(in);
				} finally {
					in.close();
				}
				return new PartialInputStream(new ByteArrayRoBinary(b), 0, b.length);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public int getSize() {
			return doc.getSize();
		}
	}
}
