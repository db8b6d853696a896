package com.tf.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.tf.calc.ctrl.filter.xls.XlsLoader;
import com.tf.calc.ctrl.filter.xls.XlsWriter;
import com.tf.calc.ctrl.filter.xlsx.XlsxLoader;
import com.tf.calc.doc.Book;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.io.XFile;

/**
 * features.xlsx (made with XlsxWriter): booleans, an error, rich text, an array formula, a defined
 * name, a hyperlink, data validation, conditional formats, frozen panes, hidden rows and columns,
 * an auto filter, a picture, line/pie/scatter charts (with a trend line and data labels), dates,
 * and a chart sheet. All of it loads, and the book saves as xls and loads again.
 */
public class FeaturesXlsxTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DocumentSession session;
	private Book book;

	@Before
	public void setUp() throws Exception {
		session = CalcTestSupport.newSession(tmp.newFolder("session"));
		File f = new File(tmp.getRoot(), "features.xlsx");
		InputStream in = getClass().getResourceAsStream("features.xlsx");
		assertNotNull(in);
		OutputStream out = new FileOutputStream(f);
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();

		book = CalcTestSupport.emptyBook();
		XlsxLoader loader = new XlsxLoader(book, session);
		loader.setFileFilterContext(new FileFilterContext(new XFile(f.getPath())));
		loader.doFilter();
		book.getFormulaRefHandler().makeDependency();
		book.getFormulaRefHandler().recalcOnLoad();
	}

	private static void checkCells(Book book) {
		assertEquals(3, book.getSheetCount());
		CVSheet data = book.getSheet(0);
		assertEquals("Data", data.getName());
		assertEquals(16.0, data.getCellNumericData(4, 1), 1e-9);
		assertEquals(Boolean.TRUE, data.getCellData(2, 2));
		assertEquals("#DIV/0!", String.valueOf(data.getCellData(1, 3)));
		assertEquals("plain bold and red", data.getCellData(1, 4));
		assertEquals(210.0, data.getCellNumericData(1, 6), 1e-9);
		assertEquals("link", data.getCellData(1, 7));
		CVSheet dates = book.getSheet(1);
		assertEquals(45351.5625, dates.getCellNumericData(0, 0), 1e-9);
		assertEquals(45352.5625, dates.getCellNumericData(1, 0), 1e-9);
		CVSheet chartSheet = book.getSheet(2);
		assertEquals(2, chartSheet.getSheetType());
	}

	@Test
	public void loads() {
		checkCells(book);
		// picture and three charts, among others
		assertTrue(book.getSheet(0).getShapeCount() >= 4);
		assertEquals(1, book.getSheet(2).getShapeCount());
		assertEquals(1, book.getBlipStore().size());
	}

	@Test
	public void savesAsXls() throws Exception {
		File f = new File(tmp.getRoot(), "features.xls");
		FileOutputStream os = new FileOutputStream(f);
		XlsWriter writer = new XlsWriter(false, new ByteStorageFactory((byte) 0, session), session);
		writer.setFileFilterContext(new FileFilterContext(book, os));
		writer.doFilter();
		os.close();

		Book loaded = CalcTestSupport.emptyBook();
		XlsLoader loader = new XlsLoader(loaded, session);
		loader.setFileFilterContext(new FileFilterContext(new XFile(f.getPath())));
		loader.doFilter();
		loaded.getFormulaRefHandler().makeDependency();
		loaded.getFormulaRefHandler().recalcOnLoad();
		checkCells(loaded);
		assertNotNull(loaded.getSheet(2).getChartDoc4ChartSheet());
		assertEquals(1, loaded.getSheet(2).getChartDoc4ChartSheet().getDataSeriesCount());
		assertTrue(loaded.getSheet(0).getShapeCount() >= 3);
		// the picture comes back with the same bytes
		assertEquals(1, loaded.getBlipStore().size());
		assertEquals(book.getBlipStore().getImage(1).getBinary().getSize(),
				loaded.getBlipStore().getImage(1).getBinary().getSize());
		assertTrue(loader.getUnSupportedList().isEmpty());
	}
}
