package com.tf.cvcalc.base.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.tf.calc.CalcTestSupport;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.parser.ByteReadWriter;

/** Number format rendering and parsing of typed dates. */
public class CVFormatHandlerTest {

	private final CVFormatHandler handler = new CVFormatHandler();

	private String format(String code, double value) {
		byte[] f = handler.parseRawFormatHandleException(code);
		return new String(handler.format(f, value, false));
	}

	@Test
	public void numbers() {
		assertEquals("1,234,567.89", format("#,##0.00", 1234567.891));
		assertEquals("-4", format("0", -3.6));
		assertEquals("555-1234", format("000-0000", 5551234));
		assertEquals("1,235", format("#,##0,", 1234567));
		assertEquals("1234.5", format("General", 1234.5));
	}

	@Test
	public void percentCurrencyAndSections() {
		assertEquals("26%", format("0%", 0.256));
		assertEquals("12.3%", format("0.0%", 0.1234));
		assertEquals("($1,234.50)", format("$#,##0.00_);($#,##0.00)", -1234.5));
		assertEquals("zero", format("0.00;-0.00;\"zero\"", 0));
		// a colour section leads with the control sequence that the cell painters read: 0xffff 'c' high low
		assertEquals("\uffffc\uffff\u0000-5", format("#,##0;[Red]-#,##0", -5));
		assertEquals("5", format("#,##0;[Red]-#,##0", 5));
	}

	@Test
	public void scientificAndFractions() {
		assertEquals("1.23E+04", format("0.00E+00", 12345));
		assertEquals("1 1/3", format("# ?/?", 1.3333));
	}

	@Test
	public void datesAndTimes() {
		assertEquals("3/15/2023", format("m/d/yyyy", 45000));
		assertEquals("15-Mar-23", format("d-mmm-yy", 45000.25));
		assertEquals("6:00 PM", format("h:mm AM/PM", 0.75));
		assertEquals("36:00", format("[h]:mm", 1.5));
		assertEquals("January 1, 1900", format("mmmm d, yyyy", 1));
	}

	@Test
	public void basicTypes() {
		assertEquals(3, handler.getBasicFormatIndex(handler.parseRawFormatHandleException("0%")));
		assertEquals(5, handler.getBasicFormatIndex(handler.parseRawFormatHandleException("m/d/yyyy")));
		assertEquals(6, handler.getBasicFormatIndex(handler.parseRawFormatHandleException("h:mm:ss")));
	}

	@Test
	public void textSection() {
		assertEquals("Name: Bob", new String(handler.format(handler.parseRawFormatHandleException("\"Name: \"@"), "Bob")));
	}

	@Test
	public void parsesTypedDates() {
		DateTimeParser p = new DateTimeParser(new CVFormatHandler());
		ParseRecord r = new ParseRecord();
		p.parse(null, r, "1/15/2024", false);
		assertEquals(45306.0, r.number, 1e-9);
		r = new ParseRecord();
		p.parse(null, r, "3:30 PM", false);
		assertEquals(15.5 / 24, r.number, 1e-9);
	}

	@Test
	public void fractionsWithFixedDenominatorOrNoWholePart() {
		assertEquals("3/10", format("?/10", 0.3));
		assertEquals("2 50/100", format("# ??/100", 2.5));
		assertEquals("1/1", format("?/?", 0.97));
	}

	@Test
	public void generalShowsElevenDigits() {
		assertEquals("12345678901", format("General", 12345678901d));
	}

	@Test
	public void parsesTypedNumbers() throws Exception {
		Sheet sheet = (Sheet) CalcTestSupport.newBook(1).getSheet(0);
		String[] typed = { "(12345678901234567.5)", "12345678901234567e2" };
		double[] expected = { -12345678901234500d, 1234567890123450000d };
		for (int i = 0; i < typed.length; i++) {
			CalcTestSupport.put(sheet, i, 0, typed[i]);
			assertEquals(typed[i], expected[i], sheet.getCellNumericData(i, 0), 1e-9 * Math.abs(expected[i]));
		}
	}

	@Test
	public void longStringKeepsItsLengthInTheByteBuffer() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 70; i++) {
			text.append((char) ('a' + i % 26));
		}
		ByteReadWriter buffer = new ByteReadWriter();
		buffer.write(text.toString());
		buffer.clear();
		assertEquals(text.toString(), buffer.readString(buffer.readShort()));
	}
}
