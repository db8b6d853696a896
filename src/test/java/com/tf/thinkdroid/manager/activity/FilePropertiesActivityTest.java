/*
 * Drives FilePropertiesActivity with VIEW_PROPERTIES intents of three kinds and reads back its
 * basic and extended lists as key/value rows. An online file carries every value in extras and has
 * no data URI. A local file is passed as a file URI, either to an OLE2 .doc written with Apache
 * POI or to a hand-built OOXML zip. Rows are turned into maps keyed by localized label strings, so
 * assertions look labels up through getString. One test checks that an entity declared in a
 * DOCTYPE does not pull another file's text into any value.
 */
package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.samsung.R;

import org.apache.poi.hpsf.Filetime;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * VIEW_PROPERTIES: name and size of any file, the document properties of an OLE or OOXML file, and
 * the properties an online file's adapter sends in extras.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePropertiesActivityTest {
	/**
	 * TemporaryFolder gives each test a fresh directory and removes it afterwards, so the
	 * generated .doc and .docx files do not outlive the test that wrote them.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each row is a map with "key" and "value" entries, and this folds all of them into one
	 * label-to-value map. A repeated label keeps the last row's value, and a row lacking an entry
	 * contributes null, which HashMap accepts.
	 */
	private static Map<String, String> toMap(Iterable<Map<String, String>> rows) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map<String, String> row : rows) {
			map.put(row.get("key"), row.get("value"));
		}
		return map;
	}

	private FilePropertiesActivity start(Intent intent) {
		// Robolectric builds an activity from an intent only when a component is set; setup then
		// runs the lifecycle through resume.
		intent.setClassName(RuntimeEnvironment.getApplication(), FilePropertiesActivity.class.getName());
		return Robolectric.buildActivity(FilePropertiesActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheExtrasOfAnOnlineFile() {
		// as the webtop adapter sends them: no data, the properties in extras
		Intent intent = new Intent("com.tf.intent.action.VIEW_PROPERTIES");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Every value is already a display string, including the size and both times, and is
		// expected back unchanged under its label.
		intent.putExtra("created", "2026-12-01 09:30");
		intent.putExtra("creator", "Ann");
		intent.putExtra("filename", "plan.docx");
		intent.putExtra("filesize", "2.00 kB");
		// shared arrives as the text true and must show as the localized yes string, not as the
		// raw text.
		intent.putExtra("shared", "true");
		intent.putExtra("lastmodified", "2026-12-02 10:00");
		FilePropertiesActivity a = start(intent);

		Map<String, String> basic = toMap(a.getBasicProperties());
		assertEquals("plan.docx", basic.get(a.getString(R.string.fileprop_filename)));
		assertEquals("2.00 kB", basic.get(a.getString(R.string.fileprop_filesize)));
		assertEquals("2026-12-01 09:30", basic.get(a.getString(R.string.fileprop_createdtm)));
		assertEquals("Ann", basic.get(a.getString(R.string.fileprop_creator)));
		assertEquals(a.getString(R.string.yes), basic.get(a.getString(R.string.fileprop_sharedoc)));
		assertEquals("2026-12-02 10:00", basic.get(a.getString(R.string.fileprop_lastmodified)));
	}

	@Test
	public void leavesOutADateTheDocumentDoesNotHold() throws Exception {
		// The summary set gets a title and a create time of filetime zero; the test expects the
		// title row and no create time row.
		SummaryInformation si = PropertySetFactory.newSummaryInformation();
		si.setTitle("Minutes");
		si.setCreateDateTime(Filetime.filetimeToDate(0));
		// The property set is written into an empty POIFS file system under the standard summary
		// stream name, and the whole file system is then saved as minutes.doc.
		POIFSFileSystem fs = new POIFSFileSystem();
		si.write(fs.getRoot(), SummaryInformation.DEFAULT_STREAM_NAME);
		File doc = tmp.newFile("minutes.doc");
		FileOutputStream out = new FileOutputStream(doc);
		fs.writeFilesystem(out);
		out.close();

		// This intent has data but no category and no filename extra, unlike the OOXML test.
		FilePropertiesActivity a = start(new Intent("com.tf.intent.action.VIEW_PROPERTIES", Uri.fromFile(doc)));
		Map<String, String> extended = toMap(a.getExtendedProperties());
		assertEquals("Minutes", extended.get(a.getString(R.string.fileprop_title)));
		// No row may appear under the create time label, whether empty or holding any date.
		assertFalse(extended.containsKey(a.getString(R.string.fileprop_createdtm)));
	}

	@Test
	public void showsBasicAndOoxmlProperties() throws Exception {
		// The package holds only the two docProps parts, with no content types or relationships
		// parts, so the properties must be found by these zip entry names.
		File docx = tmp.newFile("plan.docx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx));
		zip.putNextEntry(new ZipEntry("docProps/core.xml"));
		zip.write(("<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
				+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Quarterly plan</dc:title>"
				+ "<dc:creator>Ann</dc:creator></cp:coreProperties>").getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("docProps/app.xml"));
		// app.xml declares the extended-properties namespace as its default, and its Pages value
		// of 3 must come out as the page count row.
		zip.write(("<Properties xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\">"
				+ "<Pages>3</Pages></Properties>").getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();

		Intent intent = new Intent("com.tf.intent.action.VIEW_PROPERTIES");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.fromFile(docx));
		// The filename extra travels alongside the data URI, and the basic list must show exactly
		// that name.
		intent.putExtra("filename", docx.getName());
		FilePropertiesActivity a = start(intent);

		Map<String, String> basic = toMap(a.getBasicProperties());
		assertEquals("plan.docx", basic.get(a.getString(R.string.fileprop_filename)));
		// Only the presence of a size row is checked, because its text depends on how the activity
		// formats the zip's byte count.
		assertTrue(basic.containsKey(a.getString(R.string.fileprop_filesize)));
		Map<String, String> extended = toMap(a.getExtendedProperties());
		assertEquals("Quarterly plan", extended.get(a.getString(R.string.fileprop_title)));
		assertEquals("Ann", extended.get(a.getString(R.string.fileprop_creator)));
		assertEquals("3", extended.get(a.getString(R.string.fileprop_pagecount)));
	}

	@Test
	public void doesNotReadAFileThatCorePropertiesNameInADoctype() throws Exception {
		// note.txt holds a known sentence that must not appear in any property value.
		File note = tmp.newFile("note.txt");
		FileOutputStream text = new FileOutputStream(note);
		text.write("text of another file".getBytes("UTF-8"));
		text.close();
		File docx = tmp.newFile("letter.docx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx));
		zip.putNextEntry(new ZipEntry("docProps/core.xml"));
		// The DOCTYPE declares an external entity whose system id is note.txt's file URI, and the
		// title consists only of a reference to it. A parser that resolved the entity would put
		// the note's sentence into the title.
		zip.write(("<!DOCTYPE cp:coreProperties [<!ENTITY note SYSTEM \"" + note.toURI() + "\">]>"
				+ "<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
				+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>&note;</dc:title></cp:coreProperties>")
				.getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();

		FilePropertiesActivity a = start(new Intent("com.tf.intent.action.VIEW_PROPERTIES", Uri.fromFile(docx)));
		// Every extended row is checked, not just the title, since the text could land under any
		// label; the loop also passes when no title row exists.
		for (Map<String, String> row : a.getExtendedProperties()) {
			assertFalse(row.get("value").contains("text of another file"));
		}
	}
}
