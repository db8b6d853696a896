package com.tf.fastole;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.ClassID;
import com.seltatec.ole.Entry;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.OleFileSystemFactory;
import com.seltatec.ole.PropertySet;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;
import com.seltatec.ole.WritableOleFileSystem;
import com.seltatec.ole.WritableStorageEntry;
import com.tf.io.ISeekable;
import com.tf.ole2.PoiOleFileSystem;

import org.apache.poi.hpsf.SummaryInformation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

/**
 * OLE2 files written through WritableOleFileSystem (as the xls and ppt writers do) and read back
 * through the shared factory (as the doc, xls and ppt readers do).
 */
public class FastOleFileSystemTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DocumentSession newSession() throws IOException {
		final File base = tmp.newFolder("session");
		return new DocumentSession("test") {
			@Override
			protected RoBinary createBinary(String uri) {
				return null;
			}

			@Override
			public String getSessionBaseDir() {
				return base.getPath();
			}
		};
	}

	private static byte[] pattern(int size, int seed) {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) (i * 31 + seed);
		}
		return b;
	}

	private static byte[] readAll(StreamEntry entry) throws IOException {
		InputStream in = entry.createInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IoUtil.copy(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	@Test
	public void writtenStoragesAndStreamsReadBack() throws Exception {
		// a big stream (regular sectors), a small one (mini stream), an empty one, and a storage
		byte[] big = pattern(70000, 1);
		byte[] small = pattern(300, 2);
		byte[] inner = pattern(5000, 3);
		ByteArrayOutputStream summary = new ByteArrayOutputStream();
		SummaryInformation si = new SummaryInformation();
		si.setTitle("Round trip");
		si.write(summary);

		WritableOleFileSystem fs = new PoiOleFileSystem();
		WritableStorageEntry root = (WritableStorageEntry) fs.getRoot();
		root.setCLSID(ClassID.CLSID_EXCEL);
		root.addStreamEntry("Workbook", new ByteArrayRoBinary(big));
		root.addStreamEntry("\u0005SummaryInformation", new ByteArrayRoBinary(summary.toByteArray()));
		WritableStorageEntry pool = root.addStorageEntry("ObjectPool", ClassID.CLSID_POWERPOINT);
		pool.addStreamEntry("small", new ByteArrayRoBinary(small));
		WritableStorageEntry sub = pool.addStorageEntry("_1234", null);
		sub.addStreamEntry("inner", new ByteArrayRoBinary(inner));

		File file = tmp.newFile("out.ole");
		OutputStream out = new FileOutputStream(file);
		fs.writeTo(out);
		out.close();

		OleFileSystem read = OleFileSystemFactory.getShared().openFileSystem(RoBinary.createFileRoBinary(file),
				newSession());
		StorageEntry readRoot = read.getRoot();
		assertEquals(ClassID.CLSID_EXCEL, readRoot.getCLSID());
		assertEquals(new HashSet<String>(Arrays.asList("Workbook", "\u0005SummaryInformation", "ObjectPool")),
				new HashSet<String>(Arrays.asList(readRoot.getEntryNames())));

		StreamEntry workbook = (StreamEntry) readRoot.getEntry("Workbook");
		assertTrue(workbook.isStream());
		assertEquals(big.length, workbook.getSize());
		assertArrayEquals(big, readAll(workbook));

		StorageEntry readPool = (StorageEntry) readRoot.getEntry("objectpool");
		assertFalse(readPool.isStream());
		assertEquals("ObjectPool", readPool.getName());
		assertEquals(ClassID.CLSID_POWERPOINT, readPool.getCLSID());
		assertArrayEquals(small, readAll((StreamEntry) readPool.getEntry("small")));
		StorageEntry readSub = (StorageEntry) readPool.getEntry("_1234");
		assertArrayEquals(inner, readAll((StreamEntry) readSub.getEntry("inner")));
		assertNull(readPool.getEntry("missing"));

		PropertySet props = readRoot.getPropertySet(read, "\u0005SummaryInformation");
		assertNotNull(props);
		assertEquals("Round trip", props.getProperty(2));
		assertNull(readRoot.getPropertySet(read, "\u0005DocumentSummaryInformation"));
	}

	@Test
	public void streamsSeekLikeTheRecordReadersNeed() throws Exception {
		byte[] data = pattern(20000, 7);
		WritableOleFileSystem fs = new PoiOleFileSystem();
		((WritableStorageEntry) fs.getRoot()).addStreamEntry("PowerPoint Document", new ByteArrayRoBinary(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeTo(out);

		FastOleFileSystem read = new FastOleFileSystem(new ByteArrayRoBinary(out.toByteArray()), newSession());
		InputStream in = ((StreamEntry) read.getRoot().getEntry("PowerPoint Document")).createInputStream();
		ISeekable seekable = (ISeekable) in;
		assertEquals(data.length, seekable.size());
		seekable.seek(15000);
		assertEquals(15000, seekable.getPointer());
		assertEquals(data[15000] & 0xFF, in.read());
		seekable.seek(3);
		assertEquals(data[3] & 0xFF, in.read());
		assertEquals(4, seekable.getPointer());
		// the doc reader takes a whole stream with one read
		seekable.seek(0);
		byte[] all = new byte[seekable.size()];
		assertEquals(all.length, in.read(all, 0, all.length));
		assertArrayEquals(data, all);
		in.close();
		assertTrue(read.getCacheFile("/__CACHED__").exists());
		read.dispose();
	}

	@Test
	public void notAnOleFileIsRefused() throws Exception {
		try {
			new FastOleFileSystem(new ByteArrayRoBinary(pattern(1024, 0)), newSession());
			fail();
		} catch (IOException expected) {
		}
	}
}
