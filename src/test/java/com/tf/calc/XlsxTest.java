package com.tf.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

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
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.ctrl.filter.xlsx.CVXlsxLoader;
import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.io.XFile;

/**
 * The workbook of XlsxFixture loads (cells, number formats, a merge, a note, a picture, charts, a
 * chart sheet), recalculates as the editor does after loading, and survives saving as xls.
 */
public class XlsxTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DocumentSession session;
	private Book book;

	@Before
	public void setUp() throws Exception {
		session = CalcTestSupport.newSession(tmp.newFolder("session"));
		File f = new File(tmp.getRoot(), "t.xlsx");
		XlsxFixture.write(f.getPath());

		book = CalcTestSupport.emptyBook();
		XlsxLoader loader = new XlsxLoader(book, session);
		loader.setFileFilterContext(new FileFilterContext(new XFile(f.getPath())));
		loader.doFilter();
		assertTrue(loader.getUnSupportedList().isEmpty());
		// as the editor does after loading
		book.getFormulaRefHandler().makeDependency();
		book.getFormulaRefHandler().recalcOnLoad();
	}

	private static String formatOf(CVSheet sheet, int row, int col) {
		return ((Format) sheet.getBook().getFormatStrMgr().get(sheet.getCellFormat(row, col).getFormat())).toString();
	}

	/** what both the xlsx and the xls saved from it hold */
	private static void checkCells(Book book) {
		assertEquals(3, book.getSheetCount());
		CVSheet sheet = book.getSheet(0);
		assertEquals("Sales", sheet.getName());
		assertEquals("Notes", book.getSheet(1).getName());
		assertEquals("Region", sheet.getCellData(0, 0));
		assertEquals("North", sheet.getCellData(1, 0));
		assertEquals(1200.5, sheet.getCellNumericData(1, 1), 1e-9);
		assertFalse(sheet.isHiddenRow(1));
		// a height that is not custom: the row still grows with its font
		assertFalse(((Sheet) sheet).isUnSyncRow(1));
		assertEquals("$#,##0.00", formatOf(sheet, 1, 1));
		// general alignment, no indent, no wrap: a number stays right-aligned and on one line
		assertEquals(0, sheet.getCellFormat(1, 1).getHAlign());
		assertFalse(sheet.getCellFormat(1, 1).iswrap());
		assertEquals("0.0%", formatOf(sheet, 1, 3));
		assertEquals("yyyy-mm-dd", formatOf(sheet, 1, 4));
		// the file holds no results for these; they come from recalculation
		assertEquals(1200.5 / 3680.5, sheet.getCellNumericData(1, 3), 1e-9);
		assertEquals("=B2/SUM($B$2:$B$4)", CalcTestSupport.formula(sheet, 1, 3));
		assertEquals(3680.5, sheet.getCellNumericData(4, 1), 1e-9);
		assertEquals(45306.0, sheet.getCellNumericData(1, 4), 1e-9);
		assertEquals("A7:C7", sheet.getMergedCells().getMergeRange(6, 0).toString().replace("[Range]", ""));
		assertEquals(Boolean.TRUE, sheet.getCellData(8, 0));
		assertEquals("#DIV/0!", String.valueOf(sheet.getCellData(8, 1)));
		assertEquals("plain bold and red", sheet.getCellData(8, 2));
		assertEquals(3680.5, sheet.getCellNumericData(8, 3), 1e-9);
		assertEquals(45351.5625, sheet.getCellNumericData(8, 4), 1e-9);
		assertEquals(45352.5625, sheet.getCellNumericData(8, 5), 1e-9);
		assertEquals(7361.0, book.getSheet(1).getCellNumericData(1, 0), 1e-9);
		assertEquals(2, book.getSheet(2).getSheetType());
		assertEquals(1, book.getSheet(2).getChartDoc4ChartSheet().getDataSeriesCount());
		// the note, the chart and the picture
		assertEquals(1, sheet.getCommentMgr().getCommentCount());
		CVComment comment = sheet.getCommentMgr().getAllComments().next();
		assertEquals("Region names", ((CVTextObject) comment.getShape().getClientTextbox()).getText());
		checkChart(book, findChart(sheet));
		// the picture is the image part its relation names
		assertEquals(1, book.getBlipStore().size());
		assertEquals(XlsxFixture.PNG.length, book.getBlipStore().getImage(1).getBinary().getSize());
	}

	private static ChartDoc findChart(CVSheet sheet) {
		ChartDoc chart = null;
		for (int i = 0; i < sheet.getShapeCount(); i++) {
			Object shape = sheet.getShapeList().get(i);
			if (shape instanceof CVHostControlShape && ((CVHostControlShape) shape).getHostObj() instanceof ChartDoc) {
				chart = (ChartDoc) ((CVHostControlShape) shape).getHostObj();
			}
		}
		return chart;
	}

	private static void checkChart(Book book, ChartDoc chart) {
		assertNotNull(chart);
		assertEquals(2, chart.getDataSeriesCount());
		assertEquals("Quarterly sales", chart.getChartTitle().getTextRec().getText());
		// the chart view draws the title (as the view asks, with the first series' name)
		assertTrue(chart.isExistCharTitle(chart.getSeriesTextAt(book, 0, true)));
		assertEquals("Q1", chart.getSeriesTextAt(book, 0, true));
		Double[] values = chart.getSeriesDataAt(1);
		assertEquals(3, values.length);
		assertEquals(1010.25, values[1].doubleValue(), 1e-9);
		String[] categories = chart.getCategoryStringAt(0, true, book);
		assertEquals("East", categories[2]);
		// the category axis labels text categories with their text
		categories = chart.getCategoryStringAt(new IndexedDataSeriesDoc(chart, 0, chart.getDataSeriesAt(0)), (short) 0,
				book.getFormatStrMgr(), false, book);
		assertEquals("East", categories[2]);
		assertTrue(ChartModelUtils.isSeriesDataLabelShowValue(chart, 0, -1));
		assertTrue(!ChartModelUtils.isSeriesDataLabelShowValue(chart, 1, -1));
	}

	@Test
	public void loads() {
		checkCells(book);
		assertEquals(1, book.getSheet(2).getShapeCount());
	}

	/** the viewer's reader (without the editing layer) takes the numbers written with t="n" too */
	@Test
	public void viewerLoads() throws Exception {
		CVBook viewed = new CVBook();
		viewed.newBook();
		CVXlsxLoader loader = new CVXlsxLoader(viewed, session);
		loader.setFileFilterContext(new FileFilterContext(new XFile(new File(tmp.getRoot(), "t.xlsx").getPath())));
		loader.doFilter();
		assertEquals(1200.5, viewed.getSheet(0).getCellNumericData(1, 1), 1e-9);
	}

	@Test
	public void savesAsXls() throws Exception {
		File f = new File(tmp.getRoot(), "t.xls");
		FileOutputStream os = new FileOutputStream(f);
		XlsWriter writer = new XlsWriter(false, new ByteStorageFactory((byte) 0, session), session);
		writer.setFileFilterContext(new FileFilterContext(book, os));
		writer.doFilter();
		os.close();

		Book loaded = CalcTestSupport.emptyBook();
		XlsLoader loader = new XlsLoader(loaded, session);
		loader.setFileFilterContext(new FileFilterContext(new XFile(f.getPath())));
		loader.doFilter();
		assertTrue(loader.getUnSupportedList().isEmpty());
		loaded.getFormulaRefHandler().makeDependency();
		loaded.getFormulaRefHandler().recalcOnLoad();
		checkCells(loaded);
		// the picture comes back with the same bytes
		assertEquals(book.getBlipStore().getImage(1).getBinary().getSize(),
				loaded.getBlipStore().getImage(1).getBinary().getSize());
	}

	private CVSheet loadOne(String cellXfs, String rows, String after) throws Exception {
		File f = new File(tmp.getRoot(), "one.xlsx");
		XlsxFixture.writeSheet(f.getPath(), cellXfs, rows, after);
		Book one = CalcTestSupport.emptyBook();
		XlsxLoader loader = new XlsxLoader(one, session);
		loader.setFileFilterContext(new FileFilterContext(new XFile(f.getPath())));
		loader.doFilter();
		return one.getSheet(0);
	}

	/** an inline string of several runs keeps the text of all of them */
	@Test
	public void loadsInlineTextOfSeveralRuns() throws Exception {
		CVSheet sheet = loadOne("<xf numFmtId=\"0\"/>", "<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><r><t xml:space=\"preserve\">Tom </t>"
				+ "</r><r><rPr><b/></rPr><t>and Jerry</t></r></is></c></row>", "");
		assertEquals("Tom and Jerry", sheet.getCellData(0, 0));
	}

	/** mergeCells may leave out its count */
	@Test
	public void loadsMergesWithoutTheirCount() throws Exception {
		CVSheet sheet = loadOne("<xf numFmtId=\"0\"/>", "", "<mergeCells><mergeCell ref=\"A1:B2\"/></mergeCells>");
		assertEquals("A1:B2", sheet.getMergedCells().getMergeRange(1, 1).toString().replace("[Range]", ""));
	}

	/** formats without numFmtId or with quotePrefix="false" keep the formats after them */
	@Test
	public void loadsFormatsWithoutOptionalAttributes() throws Exception {
		CVSheet sheet = loadOne("<xf/><xf numFmtId=\"0\" quotePrefix=\"false\"/><xf numFmtId=\"10\"/>",
				"<row r=\"1\"><c r=\"A1\" s=\"2\"><v>0.5</v></c></row>", "");
		assertEquals("0.00%", formatOf(sheet, 0, 0));
	}

	/** a custom filter without operator is equal; and="0" joins with or */
	@Test
	public void loadsCustomFilterWithDefaults() throws Exception {
		CVSheet sheet = loadOne("<xf numFmtId=\"0\"/>", "<row r=\"1\"><c r=\"A1\"><v>1</v></c></row>",
				"<autoFilter ref=\"A1:A3\"><filterColumn colId=\"0\"><customFilters and=\"0\"><customFilter val=\"2\"/>"
						+ "<customFilter operator=\"greaterThan\" val=\"5\"/></customFilters></filterColumn></autoFilter>");
		CVAutoFilter filter = sheet.getAutoFilterManager().get(0);
		assertEquals(2, filter.getFirstCondition().getOperator());
		assertFalse(filter.isAndJoin());
	}

	@Test
	public void filterWithoutConditionHasNoFirstFilteredRow() throws Exception {
		CVSheet sheet = loadOne("<xf numFmtId=\"0\"/>", "<row r=\"1\"><c r=\"A1\"><v>1</v></c></row>",
				"<autoFilter ref=\"A1:A3\"><filterColumn colId=\"0\"><customFilters><customFilter val=\"2\"/>"
						+ "</customFilters></filterColumn></autoFilter>");
		CVAutoFilter filter = new CVAutoFilter(sheet.getAutoFilterManager(), 0, 2);
		assertEquals(-1, filter.getFilteredFirstRow());
	}
}
