/*
 * Drives two content providers through the application's ContentResolver under Robolectric. The
 * recent-files test inserts rows with open and reads them back in ascending _id order with names.
 * It checks that only ten entries remain and that inserting a kept name again moves it to the
 * front without a duplicate. The OLE test writes a POIFS compound file into a temporary folder and
 * opens it through the URI that oleUri builds, expecting a stream that ends at once. It then
 * expects FileNotFoundException for a path that does not exist.
 */
package com.tf.thinkdroid.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The recent files provider and the OLE pre-cache provider, called through the content resolver
 * with the URIs the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	/**
	 * A fresh folder for each test, removed afterwards; the OLE test writes its compound file
	 * there.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * Records one opened file: its name, a path under /sdcard and an intent URI string built from
	 * it, inserted at the provider's content URI.
	 */
	private static void open(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("file_path", "/sdcard/" + name);
		values.put("intent", "file:///sdcard/" + name + "#Intent;end");
		resolver().insert(RecentFilesProvider.getContentUri(RuntimeEnvironment.getApplication()), values);
	}

	/**
	 * open never sets icon_package, so the per-row assertion checks that the provider fills it
	 * with the app's own package name.
	 */
	private static ArrayList<String> names() {
		Cursor c = resolver().query(RecentFilesProvider.getContentUri(RuntimeEnvironment.getApplication()),
				new String[] { "_id", "name", "icon_package" }, null, null, "_id ASC");
		ArrayList<String> names = new ArrayList<String>();
		while (c.moveToNext()) {
			names.add(c.getString(1));
			assertEquals(RuntimeEnvironment.getApplication().getPackageName(), c.getString(2));
		}
		c.close();
		return names;
	}

	@Test
	public void recentFilesKeepTheTenNewestAndMoveAReopenedFileToTheTop() {
		// Twelve inserts against a limit of ten: f0 and f1 should drop out, leaving f11 first down
		// to f2 last.
		for (int i = 0; i < 12; i++) {
			open("f" + i + ".docx");
		}
		ArrayList<String> names = names();
		assertEquals(10, names.size());
		assertEquals("f11.docx", names.get(0));
		assertEquals("f2.docx", names.get(9));

		// f5 is already kept, so reopening it must put it first while the count stays ten and f2
		// stays last, meaning nothing else is dropped.
		open("f5.docx");
		names = names();
		assertEquals(10, names.size());
		assertEquals("f5.docx", names.get(0));
		// Equal first and last index means the name occurs only once.
		assertEquals(names.indexOf("f5.docx"), names.lastIndexOf("f5.docx"));
		assertEquals("f2.docx", names.get(9));
	}

	/**
	 * Uri.encode also escapes the slashes, so the whole file path travels as a single path segment
	 * after the authority.
	 */
	private static Uri oleUri(File f) {
		// as SmartOleFileSystem builds it
		return Uri.parse("content://" + OleServiceProvider.getAuthority(RuntimeEnvironment.getApplication()) + "/"
				+ Uri.encode(f.getPath()));
	}

	@Test
	public void oleProviderCachesAnOleFileAndRefusesAMissingOne() throws Exception {
		// One 8192-byte WordDocument stream is enough to make a readable OLE2 compound file for
		// the provider to cache.
		File doc = tmp.newFile("big.doc");
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(new byte[8192]), "WordDocument");
		FileOutputStream out = new FileOutputStream(doc);
		fs.writeFilesystem(out);
		out.close();
		fs.close();

		// the answer is the cache's completion marker, which exists only once every stream is out
		InputStream in = resolver().openInputStream(oleUri(doc));
		// -1 on the first read shows the returned stream is empty.
		assertEquals(-1, in.read());
		// not closed: Robolectric's ParcelFileDescriptor.close needs java.io opened to it

		try {
			// A missing path must raise FileNotFoundException from openInputStream; reaching fail
			// means it was opened.
			resolver().openInputStream(oleUri(new File(tmp.getRoot(), "gone.doc")));
			fail("a missing file was opened");
		} catch (FileNotFoundException e) {
			// refused
		}
	}
}
