/*
 * Parses the header of an OLE2 compound file, loads its sector allocation table, directory and
 * mini stream, then walks the directory tree into FastStorage and FastStream objects. Each stream
 * is copied to a file of its own in a per-document cache directory. All parsing happens in the
 * constructor: readFat must run before readChain, and the directory, mini table and mini stream
 * must be loaded before build calls extract. The shared tables fat, miniFat and miniStream are
 * dropped when the constructor ends, so extract and readChain cannot run afterwards. A cache
 * directory that already holds the marker skips extraction and only rebuilds the tree.
 */
package com.tf.fastole;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.ClassID;
import com.seltatec.ole.Entry;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.PropertySet;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;
import com.tf.io.SeekableFileInputStream;
import com.tf.ole2.PoiOleFileSystem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an OLE2 compound file and extracts every stream into a file of its own in a cache
 * directory of the session, so that streams are read with seekable file streams. The marker
 * file __CACHED__ in that directory tells that the extraction is complete; a later open of the
 * same file reuses it.
 */
public class FastOleFileSystem implements OleFileSystem {

	private static final byte[] SIGNATURE = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1,
			(byte) 0xB1, 0x1A, (byte) 0xE1 };
	/**
	 * Used when a sector index falls outside the loaded table; being negative, it ends the loops
	 * in extract and readChain, which run only while sector >= 0.
	 */
	private static final int END_OF_CHAIN = -2;
	private static final String CACHED_MARKER = "__CACHED__";

	private RoBinary binary;
	private File cacheDir;
	private FastStorage root;

	private int sectorSize;
	private int miniSectorSize;
	private int miniCutoff;
	private int[] fat;
	private int[] miniFat;
	private byte[] miniStream;

	public FastOleFileSystem(RoBinary binary, DocumentSession session) throws IOException {
		this.binary = binary;
		// The header occupies the first 512 bytes, so anything shorter cannot be parsed.
		if (binary.getSize() < 512) {
			throw new IOException("not an OLE2 file: too short");
		}
		byte[] header = binary.copyToBytes(0, 512);
		for (int i = 0; i < SIGNATURE.length; i++) {
			if (header[i] != SIGNATURE[i]) {
				throw new IOException("not an OLE2 file: bad signature");
			}
		}
		// The header stores these sizes as power-of-two exponents, e.g. 9 gives 1 << 9 = 512-byte
		// sectors and 6 gives 64-byte mini sectors.
		sectorSize = 1 << getUShort(header, 0x1E);
		miniSectorSize = 1 << getUShort(header, 0x20);
		// Streams smaller than this byte count live in the mini stream; extract compares each
		// entry's size against it.
		miniCutoff = getInt(header, 0x38);

		readFat(header);
		// Both chains are read to their end (length -1), so they span whole sectors; readFat must
		// have run first because readChain follows fat.
		byte[] dir = readChain(getInt(header, 0x30), -1);
		miniFat = toInts(readChain(getInt(header, 0x3C), -1));

		// Directory entries are 128 bytes each, so a 512-byte sector holds four; trailing bytes
		// short of a full entry are ignored.
		int count = dir.length / 128;
		DirEntry[] entries = new DirEntry[count];
		for (int i = 0; i < count; i++) {
			entries[i] = new DirEntry(dir, i * 128, i);
		}
		if (count == 0 || entries[0].type != 5) {
			throw new IOException("OLE2 file without root entry");
		}
		DirEntry rootEntry = entries[0];
		// The root entry's chain is the mini stream, read only up to its recorded size; a root
		// without a start sector or with size 0 leaves an empty mini stream.
		if (rootEntry.start >= 0 && rootEntry.size > 0) {
			miniStream = readChain(rootEntry.start, rootEntry.size);
		} else {
			miniStream = new byte[0];
		}

		cacheDir = createCacheDir(session);
		File marker = new File(cacheDir, CACHED_MARKER);
		// Checked before build so that extraction is skipped on reuse; the marker is written only
		// after build returns, so an extraction that throws leaves no marker and the next open
		// extracts again.
		boolean cached = marker.exists();
		root = new FastStorage(rootEntry.name, rootEntry.clsid);
		build(root, entries, rootEntry.child, cached, new HashSet<Integer>());
		if (!cached) {
			marker.createNewFile();
		}
		// the sector tables are not needed once every stream is in the cache
		fat = null;
		miniFat = null;
		miniStream = null;
	}

	public StorageEntry getRoot() {
		return root;
	}

	public PropertySet createPropertySet(InputStream stream) {
		return PoiOleFileSystem.readPropertySet(stream);
	}

	/**
	 * The file under the cache directory for that path, e.g. "/__CACHED__" for the marker of a
	 * complete cache.
	 */
	public File getCacheFile(String path) {
		return new File(cacheDir, path);
	}

	/**
	 * The cached files stay for a later open; the binary belongs to the caller.
	 */
	public void dispose() {
		root = null;
	}

	/**
	 * File-backed binaries are keyed by path hash, length and modification time, others by the MD5
	 * of their content, so the same document maps to the same directory on every open.
	 */
	private File createCacheDir(DocumentSession session) throws IOException {
		String key;
		if (binary instanceof FileRoBinary) {
			File f = ((FileRoBinary) binary).getFile();
			key = Integer.toHexString(f.getAbsolutePath().hashCode()) + "_" + f.length() + "_"
					+ f.lastModified();
		} else {
			StringBuilder sb = new StringBuilder();
			for (byte b : binary.getMd5(true)) {
				// Two lowercase hex digits per byte, e.g. 0x0A becomes "0a"; the mask keeps
				// negative bytes from sign-extending.
				sb.append(String.format("%02x", b & 0xFF));
			}
			key = sb.toString();
		}
		File base;
		// Without a session the fallback session is tried; if that is null too, the system temp
		// directory holds the fastole folder.
		if (session == null) {
			session = DocumentSession.getFallbackSession();
		}
		if (session != null) {
			base = new File(session.getStaticBaseDir(), "fastole");
		} else {
			base = new File(System.getProperty("java.io.tmpdir"), "fastole");
		}
		File dir = new File(base, key);
		// An existing directory is reused as it is; only a failed creation throws.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Failed to create directory : " + dir);
		}
		return dir;
	}

	/**
	 * Adds the entries of the red-black tree under node to storage; the tree's order is the
	 * order of the names.
	 */
	private void build(FastStorage storage, DirEntry[] entries, int node, boolean cached,
			HashSet<Integer> visited) throws IOException {
		// Negative or out-of-range indices end a branch, and the visited set stops cycles and
		// entries reached twice, which would otherwise recurse without end.
		if (node < 0 || node >= entries.length || !visited.add(node)) {
			return;
		}
		DirEntry e = entries[node];
		// Left, node, right: this in-order walk inserts names into the LinkedHashMap in the tree's
		// order.
		build(storage, entries, e.left, cached, visited);
		// Type 1 becomes a nested storage walked through its own child tree and type 2 a cached
		// stream file; other types add nothing, but their siblings are still visited.
		if (e.type == 1) {
			FastStorage sub = new FastStorage(e.name, e.clsid);
			storage.children.put(e.name, sub);
			build(sub, entries, e.child, cached, visited);
		} else if (e.type == 2) {
			// Named by directory index, so the same document yields the same file names on a later
			// open that reuses the cache.
			File f = new File(cacheDir, "s" + e.index);
			if (!cached) {
				extract(e, f);
			}
			storage.children.put(e.name, new FastStream(e.name, (int) e.size, f));
		}
		build(storage, entries, e.right, cached, visited);
	}

	private void extract(DirEntry e, File f) throws IOException {
		OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
		try {
			// Example: with a cutoff of 4096 and 64-byte mini sectors, a 100-byte stream writes 64
			// bytes from its first mini sector, then 36 from the one miniFat names next.
			if (e.size < miniCutoff) {
				int sector = e.start;
				long rest = e.size;
				// Caps iterations at one per table slot plus one, so a looping chain stops instead
				// of running forever.
				int guard = miniFat.length + 1;
				while (rest > 0 && sector >= 0 && guard-- > 0) {
					int off = sector * miniSectorSize;
					int n = (int) Math.min(rest, miniSectorSize);
					// Mini sectors address the miniStream array, not the file, so their range is
					// checked against that array.
					if (off + n > miniStream.length) {
						throw new IOException("mini sector out of range: " + sector);
					}
					out.write(miniStream, off, n);
					rest -= n;
					sector = sector < miniFat.length ? miniFat[sector] : END_OF_CHAIN;
				}
			} else {
				int sector = e.start;
				long rest = e.size;
				int guard = fat.length + 1;
				while (rest > 0 && sector >= 0 && guard-- > 0) {
					// The last sector is cut to the bytes left, so the file holds exactly size
					// bytes unless the chain ends early.
					int n = (int) Math.min(rest, sectorSize);
					out.write(binary.copyToBytes(sectorOffset(sector), n));
					rest -= n;
					sector = sector < fat.length ? fat[sector] : END_OF_CHAIN;
				}
			}
		} finally {
			out.close();
		}
	}

	private int sectorOffset(int sector) {
		// Sector 0 starts right after the header sector, e.g. at byte 512 with 512-byte sectors,
		// so every index is shifted by one.
		return (sector + 1) * sectorSize;
	}

	private void readFat(byte[] header) throws IOException {
		// The header lists up to 109 FAT sector numbers starting at 0x4C, four bytes each, which
		// fills it to byte 512 (0x4C + 109 * 4 = 512); any further numbers come from the DIFAT
		// chain.
		int fatSectors = getInt(header, 0x2C);
		ArrayList<Integer> fatList = new ArrayList<Integer>();
		for (int i = 0; i < 109 && fatList.size() < fatSectors; i++) {
			int s = getInt(header, 0x4C + i * 4);
			if (s >= 0) {
				fatList.add(s);
			}
		}
		int difat = getInt(header, 0x44);
		int difatCount = getInt(header, 0x48);
		// Each DIFAT sector holds sector numbers in all but its last four bytes, which name the
		// next DIFAT sector; with 512-byte sectors that is 127 numbers.
		int perSector = sectorSize / 4 - 1;
		for (int d = 0; d < difatCount && difat >= 0 && fatList.size() < fatSectors; d++) {
			byte[] b = binary.copyToBytes(sectorOffset(difat), sectorSize);
			for (int i = 0; i < perSector && fatList.size() < fatSectors; i++) {
				int s = getInt(b, i * 4);
				if (s >= 0) {
					fatList.add(s);
				}
			}
			difat = getInt(b, perSector * 4);
		}
		int perFat = sectorSize / 4;
		// Each FAT sector holds sectorSize / 4 entries, e.g. 128 for 512-byte sectors; entry i
		// gives the sector that follows sector i in its chain.
		fat = new int[fatList.size() * perFat];
		int size = binary.getSize();
		for (int i = 0; i < fatList.size(); i++) {
			int off = sectorOffset(fatList.get(i));
			if (off + sectorSize > size) {
				throw new IOException("FAT sector out of range: " + fatList.get(i));
			}
			byte[] b = binary.copyToBytes(off, sectorSize);
			for (int j = 0; j < perFat; j++) {
				fat[i * perFat + j] = getInt(b, j * 4);
			}
		}
	}

	/**
	 * Reads the chain of big sectors from start; a negative length reads the whole chain.
	 */
	private byte[] readChain(int start, long length) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		int sector = start;
		int guard = fat.length + 1;
		int size = binary.getSize();
		// Stops at a negative next sector, after fat.length + 1 steps, or once length bytes are
		// collected.
		while (sector >= 0 && guard-- > 0 && (length < 0 || out.size() < length)) {
			int off = sectorOffset(sector);
			int n = sectorSize;
			if (length >= 0) {
				// The last sector is trimmed, e.g. a length of 700 with 512-byte sectors reads 512
				// bytes and then 188.
				n = (int) Math.min(n, length - out.size());
			}
			if (off + n > size) {
				throw new IOException("sector out of range: " + sector);
			}
			out.write(binary.copyToBytes(off, n));
			sector = sector < fat.length ? fat[sector] : END_OF_CHAIN;
		}
		return out.toByteArray();
	}

	private static int[] toInts(byte[] b) {
		int[] ints = new int[b.length / 4];
		for (int i = 0; i < ints.length; i++) {
			ints[i] = getInt(b, i * 4);
		}
		return ints;
	}

	/**
	 * Little-endian: the byte at off is the lowest.
	 */
	private static int getInt(byte[] b, int off) {
		return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
	}

	private static int getUShort(byte[] b, int off) {
		return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8;
	}

	private static class DirEntry {
		final int index;
		final String name;
		final int type;
		final int left;
		final int right;
		final int child;
		final ClassID clsid;
		final int start;
		final long size;

		DirEntry(byte[] b, int off, int index) {
			this.index = index;
			int nameLen = getUShort(b, off + 0x40);
			// nameLen counts bytes including a two-byte terminator, and at most 32 characters are
			// kept; e.g. 12 gives 6 - 1 = 5 characters, and 0 gives none.
			int chars = Math.max(0, Math.min(32, nameLen / 2) - 1);
			char[] c = new char[chars];
			for (int i = 0; i < chars; i++) {
				c[i] = (char) getUShort(b, off + i * 2);
			}
			name = new String(c);
			type = b[off + 0x42];
			left = getInt(b, off + 0x44);
			right = getInt(b, off + 0x48);
			child = getInt(b, off + 0x4C);
			byte[] id = new byte[16];
			System.arraycopy(b, off + 0x50, id, 0, 16);
			clsid = new ClassID(id);
			start = getInt(b, off + 0x74);
			// the high half of the size is only meaningful with 4096-byte sectors
			size = getInt(b, off + 0x78) & 0xFFFFFFFFL;
		}
	}

	private class FastStorage implements StorageEntry {
		private final String name;
		private final ClassID clsid;
		final Map<String, Entry> children = new LinkedHashMap<String, Entry>();

		FastStorage(String name, ClassID clsid) {
			this.name = name;
			this.clsid = clsid;
		}

		public String getName() {
			return name;
		}

		public boolean isStream() {
			return false;
		}

		/**
		 * Names compare exactly first, then ignoring case as OLE does.
		 */
		public Entry getEntry(String name) {
			// An exact match comes first; otherwise the first case-insensitive match in insertion
			// order wins.
			Entry e = children.get(name);
			if (e == null) {
				for (Map.Entry<String, Entry> c : children.entrySet()) {
					if (c.getKey().equalsIgnoreCase(name)) {
						return c.getValue();
					}
				}
			}
			return e;
		}

		public String[] getEntryNames() {
			return children.keySet().toArray(new String[children.size()]);
		}

		public ClassID getCLSID() {
			return clsid;
		}

		public PropertySet getPropertySet(OleFileSystem ole, String name) {
			Entry e = getEntry(name);
			// A missing name or a storage gives null instead of a property set.
			if (e == null || !e.isStream()) {
				return null;
			}
			return ole.createPropertySet(((StreamEntry) e).createInputStream());
		}
	}

	private static class FastStream implements StreamEntry {
		private final String name;
		private final int size;
		private final File file;

		FastStream(String name, int size, File file) {
			this.name = name;
			this.size = size;
			this.file = file;
		}

		public String getName() {
			return name;
		}

		public boolean isStream() {
			return true;
		}

		public InputStream createInputStream() {
			// Each call opens a new stream on the cached file, so the same stream can be read more
			// than once.
			return new SeekableFileInputStream(file);
		}

		public int getSize() {
			return size;
		}
	}
}
