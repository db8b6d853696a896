package com.tf.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.tf.calc.ctrl.AutoCompleteUtil;
import com.tf.calc.ctrl.edit.CVCopyConstraints;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;

/** Lookup, text, conditional and date functions over a small table. */
public class FunctionsTest {

	private Sheet sheet;

	@Before
	public void setUp() throws Exception {
		Book book = CalcTestSupport.newBook(2);
		sheet = (Sheet) book.getSheet(0);
		String[] data = { "apple", "3", "1.5", "pear", "4", "2", "plum", "5", "0.5" };
		for (int i = 0; i < data.length; i++) {
			CalcTestSupport.put(sheet, i / 3, i % 3, data[i]);
		}
		CalcTestSupport.put((Sheet) book.getSheet(1), 0, 0, "100");
	}

	private Object eval(String formula) throws Exception {
		CalcTestSupport.put(sheet, 20, 0, formula);
		return sheet.getCellData(20, 0);
	}

	private double num(String formula) throws Exception {
		Object v = eval(formula);
		return ((Number) v).doubleValue();
	}

	@Test
	public void lookups() throws Exception {
		assertEquals(2.0, num("=VLOOKUP(\"pear\",A1:C3,3,FALSE)"), 1e-9);
		assertEquals(3.0, num("=MATCH(\"plum\",A1:A3,0)"), 1e-9);
		assertEquals("pear", eval("=INDEX(A1:C3,2,1)"));
		assertEquals(4.0, num("=OFFSET(A1,1,1)"), 1e-9);
		assertEquals(200.0, num("=Sheet2!A1*2"), 1e-9);
	}

	@Test
	public void texts() throws Exception {
		assertEquals("apple-pear", eval("=CONCATENATE(A1,\"-\",A2)"));
		assertEquals("read", eval("=MID(\"spreadsheet\",3,4)"));
		assertEquals("1,234.50", eval("=TEXT(1234.5,\"#,##0.00\")"));
		assertEquals("a-b-", eval("=SUBSTITUTE(\"aXbX\",\"X\",\"-\")"));
	}

	@Test
	public void conditionals() throws Exception {
		assertEquals(2.0, num("=COUNTIF(B1:B3,\">3\")"), 1e-9);
		assertEquals(Boolean.TRUE, eval("=AND(B1>1,B2<5)"));
	}

	@Test
	public void datesAndStatistics() throws Exception {
		assertEquals(45351.0, num("=DATE(2024,2,29)"), 1e-9);
		assertEquals(45351.0, num("=EDATE(DATE(2024,1,31),1)"), 1e-9);
		assertEquals(-1073.6432460242797, num("=PMT(0.05/12,360,200000)"), 1e-6);
		assertEquals(2.5, num("=MEDIAN(1,2,3,4)"), 1e-9);
	}

	@Test
	public void copyAreaKinds() {
		assertEquals(CVCopyConstraints.RANGE, CVCopyConstraints.checkCopySelectionArea(sheet,
				new CVRange[] { new CVRange(0, 0, 2, 2) }));
		assertEquals(CVCopyConstraints.ROW, CVCopyConstraints.checkCopySelectionArea(sheet,
				new CVRange[] { new CVRange(0, 0, 1, sheet.getBook().getMaxCol()) }));
		assertEquals(CVCopyConstraints.RANGES_SAME_COLS, CVCopyConstraints.checkCopySelectionArea(sheet,
				new CVRange[] { new CVRange(0, 0, 0, 2), new CVRange(2, 0, 2, 2) }));
		assertEquals(CVCopyConstraints.NOT_COPYABLE, CVCopyConstraints.checkCopySelectionArea(sheet,
				new CVRange[] { new CVRange(0, 0, 0, 2), new CVRange(2, 1, 3, 1) }));
	}

	@Test
	public void autoCompleteOffersTextsOfTheColumn() {
		String[] list = AutoCompleteUtil.getCellContentList(new CVSelection(3, 0), sheet, true);
		assertEquals(3, list.length);
		assertEquals("apple", list[0]);
		assertEquals("plum", list[2]);
	}
}
