package com.tf.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CachedZipFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static byte[] zip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
		zip.write("<Types/>".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("_rels/.rels"));
		zip.write("<Relationships/>".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("xl/workbook.xml"));
		zip.write("<workbook/>".getBytes("UTF-8"));
		zip.close();
		return bytes.toByteArray();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IoUtil.copy(in, out);
		in.close();
		return out.toString("UTF-8");
	}

	@Test
	public void entriesOfAFileBinary() throws Exception {
		File f = tmp.newFile("book.xlsx");
		FileOutputStream out = new FileOutputStream(f);
		out.write(zip());
		out.close();

		CachedZipFile zip = CachedZipFile.create(RoBinary.createFileRoBinary(f), null);
		assertEquals(f.getPath(), zip.getName());
		assertTrue(zip.hasEntry("_rels/.rels"));
		assertTrue(zip.hasEntry("[Content_Types].xml"));
		assertFalse(zip.hasEntry("word/document.xml"));
		assertEquals("<workbook/>", read(zip.getInputStream("xl/workbook.xml")));
		assertEquals("<workbook/>", read(zip.getInputStream("/xl/workbook.xml")));
		assertNull(zip.getInputStream("xl/missing.xml"));
	}

	@Test
	public void entriesOfAnInMemoryBinary() throws Exception {
		CachedZipFile zip = CachedZipFile.create(new ByteArrayRoBinary(zip()), null);
		assertTrue(new File(zip.getName()).isFile());
		assertEquals("<Relationships/>", read(zip.getInputStream("_rels/.rels")));
		new File(zip.getName()).delete();
	}
}
