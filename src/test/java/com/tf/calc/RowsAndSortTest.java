package com.tf.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVCommentMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.util.CVFormatSetter;

/** Inserting and deleting rows shifts references; sorting reorders rows. */
public class RowsAndSortTest {

	private Sheet sheet;

	@Before
	public void setUp() throws Exception {
		Book book = CalcTestSupport.newBook(1);
		sheet = (Sheet) book.getSheet(0);
	}

	@Test
	public void insertAndDeleteRowsShiftReferences() throws Exception {
		CalcTestSupport.put(sheet, 0, 0, "10");
		CalcTestSupport.put(sheet, 1, 0, "20");
		CalcTestSupport.put(sheet, 2, 0, "=SUM(A1:A2)");
		CalcTestSupport.put(sheet, 0, 1, "=A2*2");

		sheet.insertRows(1, 2);
		assertEquals("=SUM(A1:A4)", CalcTestSupport.formula(sheet, 4, 0));
		assertEquals(30.0, sheet.getCellNumericData(4, 0), 1e-9);
		assertEquals("=A4*2", CalcTestSupport.formula(sheet, 0, 1));
		assertEquals(40.0, sheet.getCellNumericData(0, 1), 1e-9);

		CalcTestSupport.put(sheet, 1, 0, "5");
		assertEquals(35.0, sheet.getCellNumericData(4, 0), 1e-9);

		sheet.deleteRows(1, 2);
		assertEquals("=SUM(A1:A2)", CalcTestSupport.formula(sheet, 2, 0));
		assertEquals(30.0, sheet.getCellNumericData(2, 0), 1e-9);
		assertEquals("=A2*2", CalcTestSupport.formula(sheet, 0, 1));
	}

	@Test
	public void sortsRowsByFirstColumn() throws Exception {
		CalcTestSupport.put(sheet, 0, 0, "30");
		CalcTestSupport.put(sheet, 1, 0, "10");
		CalcTestSupport.put(sheet, 2, 0, "20");
		CalcTestSupport.put(sheet, 0, 1, "c");
		CalcTestSupport.put(sheet, 1, 1, "a");
		CalcTestSupport.put(sheet, 2, 1, "b");

		// vertical (rows), case insensitive
		sheet.sort(0, true, -1, true, -1, true, true, false, null, new CVRange(0, 0, 2, 1));
		assertEquals(10.0, sheet.getCellNumericData(0, 0), 1e-9);
		assertEquals("a", sheet.getCellData(0, 1));
		assertEquals(20.0, sheet.getCellNumericData(1, 0), 1e-9);
		assertEquals("b", sheet.getCellData(1, 1));
		assertEquals(30.0, sheet.getCellNumericData(2, 0), 1e-9);
		assertEquals("c", sheet.getCellData(2, 1));

		sheet.sort(1, false, -1, true, -1, true, true, false, null, new CVRange(0, 0, 2, 1));
		assertEquals("c", sheet.getCellData(0, 1));
		assertEquals(30.0, sheet.getCellNumericData(0, 0), 1e-9);
	}

	@Test
	public void sortsByTwoKeysWithACommentInTheRange() throws Exception {
		CalcTestSupport.put(sheet, 0, 0, "1");
		CalcTestSupport.put(sheet, 1, 0, "1");
		CalcTestSupport.put(sheet, 2, 0, "2");
		CalcTestSupport.put(sheet, 0, 1, "b");
		CalcTestSupport.put(sheet, 1, 1, "a");
		CalcTestSupport.put(sheet, 2, 1, "c");
		sheet.getCommentMgr().addComment(new CVComment(1, 2, 1, "me", CVCommentMgr.createCommentShape(sheet)));

		sheet.sort(0, true, 1, true, -1, true, true, false, null, new CVRange(0, 0, 2, 1));
		assertEquals("a", sheet.getCellData(0, 1));
		assertEquals("b", sheet.getCellData(1, 1));
		assertEquals("c", sheet.getCellData(2, 1));
		assertNotNull(sheet.getCommentMgr().getComment(2, 1));
	}

	@Test
	public void insertingRowsKeepsAnAreaThatEndsAtTheLastRow() throws Exception {
		CalcTestSupport.put(sheet, 0, 0, "=SUM(B65501:B65536)");
		sheet.insertRows(1, 2);
		assertEquals("=SUM(B65503:B65536)", CalcTestSupport.formula(sheet, 0, 0));
	}

	@Test
	public void unmergingPartOfAMergeClearsTheWholeBlock() throws Exception {
		sheet.getMergeHandler().merge(new CVRange(0, 0, 0, 2));
		assertTrue(sheet.getCellFormat(0, 2).isMerged());

		CVFormatSetter setter = new CVFormatSetter(sheet);
		setter.setAlignment(false, 0, false, (byte) 0, false, 0, true, false, false, false, false, false, false, (short) 0);
		sheet.getMergeHandler().unMerge(new CVRange(0, 0, 0, 0), setter);
		assertFalse(sheet.getCellFormat(0, 2).isMerged());
	}
}
