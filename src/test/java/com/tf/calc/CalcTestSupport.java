package com.tf.calc;

import java.io.File;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.DataShiftedInfo;
import com.tf.calc.doc.Sheet;
import com.tf.common.beans.PropertyChangeEvent;
import com.tf.common.beans.PropertyChangeListener;
import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.doc.CVFormulaCell;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;

/**
 * Helpers for the spreadsheet engine tests: a toolkit without Android, a fresh book and cell input
 * as the editor does it (input, then recalculation of the dependents).
 */
public final class CalcTestSupport {

	private CalcTestSupport() {
	}

	/** Text metrics of a fixed 7 pixel wide font, SAX from the JDK. */
	public static class TestToolkit extends ToolkitHelper {
		public short calcAverageWidth(CellFont cellfont) {
			return 7;
		}

		public int getTextWidth(String text, CellFont cellfont, float zoom) {
			return (int) (text.length() * 7 * zoom);
		}

		public org.xml.sax.XMLReader createXMLReader() throws org.xml.sax.SAXException {
			try {
				javax.xml.parsers.SAXParserFactory f = javax.xml.parsers.SAXParserFactory.newInstance();
				f.setNamespaceAware(true);
				return f.newSAXParser().getXMLReader();
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				throw new org.xml.sax.SAXException(e);
			}
		}

		public String getDefaultWorkingDirectory() {
			return System.getProperty("java.io.tmpdir");
		}
	}

	public static void installToolkit() {
		ToolkitHelper.setShared(new TestToolkit());
	}

	/** An empty book for a loader to fill. */
	public static Book emptyBook() {
		installToolkit();
		final Book book = new Book();
		book.newBook();
		// as the editor does: after rows/columns shift, move the references and recalculate
		book.addListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("cellDataShifted".equals(e.getPropertyName())) {
					DataShiftedInfo info = (DataShiftedInfo) e.getNewValue();
					try {
						book.getFormulaRefHandler().shiftAfter(info.getArea(), (Sheet) e.getSource(),
								info.getType(), info.isUndo());
					} catch (Exception x) {
						throw new RuntimeException(x);
					}
				}
			}
		});
		return book;
	}

	/** A new book with the given number of empty sheets. */
	public static Book newBook(int sheets) {
		Book book = emptyBook();
		book.createDefaultSheets(sheets);
		book.initFormatStrMgr();
		return book;
	}

	/** A document session keeping its scratch files under the given folder. */
	public static DocumentSession newSession(final File dir) {
		DocumentSession session = new DocumentSession("test") {
			protected RoBinary createBinary(String uri) {
				return RoBinary.createFileRoBinary(new File(uri));
			}

			public String getSessionBaseDir() {
				return dir.getAbsolutePath();
			}
		};
		session.begin();
		return session;
	}

	/** The formula of a cell as typed. */
	public static String formula(CVSheet sheet, int row, int col) {
		CVFormulaCell cell = (CVFormulaCell) sheet.getCell(row, col);
		return sheet.getBook().getFormulaManager().getFormulaUnparser()
				.unparse((byte) 100, cell.getFormula(), sheet.getSheetIndex(), row, col);
	}

	/** Types text into a cell like the editor and recalculates what depends on it. */
	public static void put(Sheet sheet, int row, int col, String text) throws Exception {
		CVSelection sel = new CVSelection(row, col);
		sel.setXti(sheet.getBook().getXTIMgr().getIndexOfInternal(sheet.getSheetIndex()));
		sheet.setCellDataThrowable(sel, text, false, false, false, null);
		((Book) sheet.getBook()).getFormulaRefHandler().recalc(sel);
	}
}
