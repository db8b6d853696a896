/*
 * Provides the spreadsheet core with Android-based text measurement, a namespace-aware SAX reader
 * and a default working directory. defaultPaint holds the base style: anti-aliased, at the
 * standard cell font size converted to screen size at zoom 1.0. Each measurement copies that style
 * into measurerPaint and then applies the cell font on top.
 */
package com.tf.thinkdroid.calc;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.os.Environment;

import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.thinkdroid.calc.view.util.PaintUtils;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements the core's toolkit helper for the application.
 */
public class CalcToolkitHelper extends ToolkitHelper {

	private Paint defaultPaint;
	private Paint measurerPaint;
	private FontMetrics tempFontMetrics;

	/** Constructor */
	public CalcToolkitHelper() {
		defaultPaint = new Paint();
		measurerPaint = new Paint(); // a temporary paint for measurement purpose
		tempFontMetrics = new FontMetrics();

		Paint p = defaultPaint;

		// Apply the standard font size.
		float size = CellFont.calcScrFontSize(CellFontMgr.INIT_FONT_SIZE, 1.0f);
		p.setAntiAlias(true);
		p.setTextSize(size);
	}

	@Override
	public short calcAverageWidth(CellFont f) {
		final String digits = "0123456789";
		float width = defaultPaint.measureText(digits);
		return (short) (width / digits.length() + 0.5f);
	}

	@Override
	public XMLReader createXMLReader() throws SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader xmlReader = null;

		try {
			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			try {
				// Do not resolve external entities from documents
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// The parser does not support these features; keep its defaults.
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return xmlReader;
	}

	@Override
	public String getDefaultWorkingDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	@Override
	public int getTextWidth(String text, CellFont f, float zoomRatio) {
		Paint p = measurerPaint;
		// Copying defaultPaint first clears the styles left by the previous call. Each call
		// overwrites measurerPaint, and the width is truncated, so 12.9 becomes 12.
		p.set(defaultPaint);
		PaintUtils.injectBasicStyles(p, f, zoomRatio);

		return (int) p.measureText(text);
	}
}
