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
		// a missing argument counts as FALSE and leaves a later true one its say
		assertEquals(Boolean.TRUE, eval("=OR(,B2>3)"));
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

	@Test
	public void charOfTheLastSingleByteCode() throws Exception {
		assertEquals("\u00FF", eval("=CHAR(255)"));
		assertEquals(255.0, num("=CODE(CHAR(255))"), 1e-9);
	}

	@Test
	public void countsBlanksBelowTheData() throws Exception {
		// rows 31-33 lie wholly below the last used row (the formula's row 21)
		assertEquals(6.0, num("=COUNTBLANK(A31:B33)"), 1e-9);
	}

	@Test
	public void lookupSearchesTheFirstColumnOfASquareTable() throws Exception {
		assertEquals(2.0, num("=LOOKUP(\"pear\",A1:C3)"), 1e-9);
	}

	@Test
	public void vlookupHlookupAndMatchTakeTheirIndexFromACell() throws Exception {
		CalcTestSupport.put(sheet, 0, 3, "3");
		CalcTestSupport.put(sheet, 1, 3, "0");
		assertEquals(2.0, num("=VLOOKUP(\"pear\",A1:C3,D1,FALSE)"), 1e-9);
		assertEquals("plum", eval("=HLOOKUP(\"apple\",A1:C3,D1,FALSE)"));
		assertEquals(3.0, num("=MATCH(\"plum\",A1:A3,D2)"), 1e-9);
	}

	@Test
	public void log10AndLogOfAPowerOfTen() throws Exception {
		assertEquals(3.0, num("=INT(LOG10(1000))"), 1e-9);
		assertEquals(3.0, num("=INT(LOG(1000))"), 1e-9);
	}

	@Test
	public void countifOverEmptyRowsAndWithNotEqualOrFalse() throws Exception {
		CalcTestSupport.put(sheet, 4, 3, "FALSE");
		CalcTestSupport.put(sheet, 5, 3, "TRUE");
		assertEquals(2.0, num("=COUNTIF(B1:B10,\">3\")"), 1e-9);
		assertEquals(2.0, num("=COUNTIF(A1:A3,\"<>pear\")"), 1e-9);
		assertEquals(1.0, num("=COUNTIF(D5:D6,\"FALSE\")"), 1e-9);
	}

	@Test
	public void networkdaysWithinOneWeek() throws Exception {
		assertEquals(5.0, num("=NETWORKDAYS(DATE(2024,1,1),DATE(2024,1,6))"), 1e-9);
		assertEquals(1.0, num("=NETWORKDAYS(DATE(2024,1,3),DATE(2024,1,3))"), 1e-9);
	}

	@Test
	public void weeknumOfAYearStartingOnSunday() throws Exception {
		assertEquals(3.0, num("=WEEKNUM(DATE(2023,1,9),2)"), 1e-9);
	}

	@Test
	public void nperOfALoan() throws Exception {
		assertEquals(10.0, num("=NPER(0,-100,1000)"), 1e-9);
		assertEquals(Math.log(0.5) / Math.log(0.9), num("=NPER(-0.1,-100,1000)"), 1e-9);
	}

	@Test
	public void dollardeOfDenominatorsThatAreNoPowersOfTen() throws Exception {
		// 1.1 in twentieths is 1 and 10/20; 1, a power of ten, leaves the price as it is
		assertEquals(1.5, num("=DOLLARDE(1.1,20)"), 1e-9);
		assertEquals(1.5, num("=DOLLARDE(1.5,1)"), 1e-9);
	}

	@Test
	public void datePartsOfATimeOfDay() throws Exception {
		assertEquals(1900.0, num("=YEAR(0.5)"), 1e-9);
		assertEquals(1.0, num("=MONTH(0.5)"), 1e-9);
		assertEquals(0.0, num("=DAY(0.5)"), 1e-9);
	}

	@Test
	public void dsumFiltersByTextAndFormulaCriteriaAndSkipsBlanks() throws Exception {
		String[][] cells = { { "fruit", "kg" }, { "apple", "3" }, { "pear", "4" }, { "plum", "5" }, { "fig" },
				{ null, null, "fruit", null, null, "fruit" }, { null, null, ">m", "=F2>4", "=F2>2", "p*" },
				{ null, null, null, "=F2<4" } };
		for (int r = 0; r < cells.length; r++) {
			for (int c = 0; c < cells[r].length; c++) {
				if (cells[r][c] != null) {
					CalcTestSupport.put(sheet, r, 4 + c, cells[r][c]);
				}
			}
		}
		assertEquals(9.0, num("=DSUM(E1:F5,2,G6:G7)"), 1e-9);
		assertEquals(12.0, num("=DSUM(E1:F5,2,E1:E5)"), 1e-9);
		assertEquals(8.0, num("=DSUM(E1:F4,2,H6:H8)"), 1e-9);
		assertEquals(9.0, num("=DSUM(E1:F4,2,I6:J7)"), 1e-9);
	}

	@Test
	public void textThatReadsAsADateBefore1900() throws Exception {
		// "5/15/1899" is no date of the serial system: typed, it stays text, and a database
		// criterion compares it as text
		String[] cells = { "born", "5/15/1899", "born", "<>1/1/2000" };
		for (int i = 0; i < cells.length; i++) {
			CalcTestSupport.put(sheet, i, 4, cells[i]);
		}
		assertEquals("5/15/1899", sheet.getCellData(1, 4));
		assertEquals(1.0, num("=DCOUNTA(E1:E2,1,E3:E4)"), 1e-9);
	}

	@Test
	public void mirrTakesEachFlowAtItsOwnPeriod() throws Exception {
		assertEquals(0.0699176818751748, num("=MIRR({-100,50,-20,80},0.1,0.12)"), 1e-12);
	}

	@Test
	public void cellReadsTheSheetOfItsReference() throws Exception {
		assertEquals(100.0, num("=CELL(\"contents\",Sheet2!A1)"), 1e-9);
		// a number, as PROTECT gives: a cell without a coloured negative section gives 0
		assertEquals(Boolean.TRUE, eval("=CELL(\"color\",Sheet2!A1)=0"));
	}

	@Test
	public void fixedRoundsWholeNumbersToTens() throws Exception {
		assertEquals("1,200", eval("=FIXED(1234,-2)"));
	}

	@Test
	public void wholeNumberAboveTheShortRangeAndEmptyLastArgument() throws Exception {
		assertEquals(65536.0, num("=65536"), 1e-9);
		assertEquals(0.0, num("=IF(1>2,5,)"), 1e-9);
	}

	@Test
	public void matchTakesADotBeforeAWildcardLiterally() throws Exception {
		CalcTestSupport.put(sheet, 0, 3, "abc");
		CalcTestSupport.put(sheet, 1, 3, "a.c");
		assertEquals(2.0, num("=MATCH(\"a.*\",D1:D2,0)"), 1e-9);
	}
}
