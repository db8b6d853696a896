package com.tf.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.formula.CVFormulaGenerator;

/** Formula parse, calculation and recalculation after a cell change. */
public class FormulaRecalcTest {

	private Book book;
	private Sheet sheet;

	@Before
	public void setUp() throws Exception {
		book = CalcTestSupport.newBook(1);
		sheet = (Sheet) book.getSheet(0);
		CalcTestSupport.put(sheet, 0, 0, "10");
		CalcTestSupport.put(sheet, 1, 0, "20");
	}

	@Test
	public void sumAverageIfAndDate() throws Exception {
		CalcTestSupport.put(sheet, 2, 0, "=SUM(A1:A2)");
		CalcTestSupport.put(sheet, 3, 0, "=AVERAGE(A1:A3)");
		CalcTestSupport.put(sheet, 4, 0, "=IF(A3>25,\"big\",\"small\")");
		CalcTestSupport.put(sheet, 5, 0, "=YEAR(DATE(2023,3,15))+MONTH(DATE(2023,3,15))");
		CalcTestSupport.put(sheet, 6, 0, "=(A1+A2)*2-A1/5");

		assertTrue(sheet.getCell(2, 0) instanceof FormulaCell);
		assertEquals(30.0, sheet.getCellNumericData(2, 0), 1e-9);
		assertEquals(20.0, sheet.getCellNumericData(3, 0), 1e-9);
		assertEquals("big", String.valueOf(sheet.getCellData(4, 0)));
		assertEquals(2026.0, sheet.getCellNumericData(5, 0), 1e-9);
		assertEquals(58.0, sheet.getCellNumericData(6, 0), 1e-9);
	}

	@Test
	public void recalculatesDependentsAfterChange() throws Exception {
		CalcTestSupport.put(sheet, 2, 0, "=SUM(A1:A2)");
		CalcTestSupport.put(sheet, 3, 0, "=AVERAGE(A1:A3)");
		CalcTestSupport.put(sheet, 4, 0, "=IF(A3>25,\"big\",\"small\")");

		CalcTestSupport.put(sheet, 0, 0, "15");
		assertEquals(35.0, sheet.getCellNumericData(2, 0), 1e-9);
		assertEquals(70.0 / 3, sheet.getCellNumericData(3, 0), 1e-9);
		assertEquals("big", String.valueOf(sheet.getCellData(4, 0)));

		CalcTestSupport.put(sheet, 1, 0, "5");
		assertEquals(20.0, sheet.getCellNumericData(2, 0), 1e-9);
		assertEquals("small", String.valueOf(sheet.getCellData(4, 0)));
	}

	@Test
	public void circularReferenceIsReported() throws Exception {
		try {
			CalcTestSupport.put(sheet, 6, 0, "=A7+1");
			fail("circular reference not reported");
		} catch (CircularRefException expected) {
		}
	}

	@Test
	public void wholeColumnSumFollowsACellBelowTheOtherReferences() throws Exception {
		CalcTestSupport.put(sheet, 0, 1, "=A1*2");
		CalcTestSupport.put(sheet, 0, 2, "=SUM(A1:A65536)");

		CalcTestSupport.put(sheet, 9, 0, "5");
		assertEquals(35.0, sheet.getCellNumericData(0, 2), 1e-9);
	}

	@Test
	public void namesReferringToEachOtherGiveAnError() throws Exception {
		CVFormulaGenerator g = book.getFormulaManager().getFormulaGenerator();
		book.getNameMgr().add("one", g.generateReferenceLists("=two", 0, false), 65534, (short) 0, true);
		book.getNameMgr().add("two", g.generateReferenceLists("=one", 0, false), 65534, (short) 0, true);
		CalcTestSupport.put(sheet, 2, 0, "=one");
		assertTrue(sheet.getCellData(2, 0) instanceof IErr);
	}

	@Test
	public void formulaTextKeepsEveryDigitOfANumber() throws Exception {
		CalcTestSupport.put(sheet, 2, 0, "=A1*0.123456789012");
		assertEquals("=A1*0.123456789012", CalcTestSupport.formula(sheet, 2, 0));
	}

	@Test
	public void wholeColumnSumsEveryCell() throws Exception {
		CalcTestSupport.put(sheet, 0, 1, "=SUM(A:A)");
		assertEquals(30.0, sheet.getCellNumericData(0, 1), 1e-9);
		assertEquals("=SUM(A:A)", CalcTestSupport.formula(sheet, 0, 1));
	}

	@Test
	public void sheetQualifiedWholeColumnsAndRowsSumEveryCell() throws Exception {
		Book two = CalcTestSupport.newBook(2);
		Sheet first = (Sheet) two.getSheet(0);
		Sheet second = (Sheet) two.getSheet(1);
		CalcTestSupport.put(second, 0, 0, "1");
		CalcTestSupport.put(second, 1, 1, "2");
		CalcTestSupport.put(first, 0, 0, "=SUM(" + second.getName() + "!A:B)");
		CalcTestSupport.put(first, 1, 0, "=SUM(" + second.getName() + "!1:2)");
		assertEquals(3.0, first.getCellNumericData(0, 0), 1e-9);
		assertEquals(3.0, first.getCellNumericData(1, 0), 1e-9);
	}
}
