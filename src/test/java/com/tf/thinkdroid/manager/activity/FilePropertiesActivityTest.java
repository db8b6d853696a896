package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.samsung.R;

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
 * VIEW_PROPERTIES: name and size of any file, and the document properties of an OOXML file.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePropertiesActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Map<String, String> toMap(Iterable<Map<String, String>> rows) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map<String, String> row : rows) {
			map.put(row.get("key"), row.get("value"));
		}
		return map;
	}

	@Test
	public void showsBasicAndOoxmlProperties() throws Exception {
		File docx = tmp.newFile("plan.docx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx));
		zip.putNextEntry(new ZipEntry("docProps/core.xml"));
		zip.write(("<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
				+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Quarterly plan</dc:title>"
				+ "<dc:creator>Ann</dc:creator></cp:coreProperties>").getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("docProps/app.xml"));
		zip.write(("<Properties xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\">"
				+ "<Pages>3</Pages></Properties>").getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();

		Intent intent = new Intent("com.tf.intent.action.VIEW_PROPERTIES");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.fromFile(docx));
		intent.putExtra("filename", docx.getName());
		intent.setClassName(RuntimeEnvironment.getApplication(), FilePropertiesActivity.class.getName());
		FilePropertiesActivity a = Robolectric.buildActivity(FilePropertiesActivity.class, intent).setup().get();

		Map<String, String> basic = toMap(a.getBasicProperties());
		assertEquals("plan.docx", basic.get(a.getString(R.string.fileprop_filename)));
		assertTrue(basic.containsKey(a.getString(R.string.fileprop_filesize)));
		Map<String, String> extended = toMap(a.getExtendedProperties());
		assertEquals("Quarterly plan", extended.get(a.getString(R.string.fileprop_title)));
		assertEquals("Ann", extended.get(a.getString(R.string.fileprop_creator)));
		assertEquals("3", extended.get(a.getString(R.string.fileprop_pagecount)));
	}
}
