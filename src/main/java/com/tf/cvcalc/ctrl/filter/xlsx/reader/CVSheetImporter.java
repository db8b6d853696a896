/*
 * Reads a worksheet XML part through SAX and applies print settings, view settings and drawing
 * content to a CVSheet. initTagActions registers sheetPr, sheetViews and drawing, while
 * createTagAction builds pageMargins, pageSetup and sheetView actions on demand. The caller sets
 * the sheet, index, name and hidden flags through the setters. The sheet must be set before any
 * action runs, and before a PageSetup is created, because its constructor reads the sheet's print
 * info. Drawing imports the sheet's drawing part right away through a child importer.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVPrintInfo;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RangeParser;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CVSheetImporter extends XMLPartImporter {
	/**
	 * Public constant equal to 2. Drawing compares the sheet type with the literal 2, not with
	 * this field.
	 */
	public static byte CHART = 2;
	/**
	 * Target sheet, null until setSheet; every action dereferences it.
	 */
	protected CVSheet sheet;
	protected int sheetIndex;
	protected String sheetName;
	protected boolean isHidden;
	protected boolean veryHidden;

	/**
	 * default constructor.
	 */
	public CVSheetImporter() {
		super();
	}

	/**
	 * constructor for a sheet part.
	 */
	public CVSheetImporter(XMLPartImporter parent, CachedZipFile zip, String relativePath) throws PartNotFoundException {
		super(parent, zip, relativePath);
	}

	/**
	 * Creates a chart document bound to the given sheet; being protected, it can be overridden by
	 * subclasses.
	 */
	protected CVCalcChartDoc createChartDoc(CVSheet sheet) {
		return new CVCalcChartDoc(sheet);
	}

	protected class PageMargins extends TagAction {
		protected PageMargins() {
			super();
		}

		public void end(String uri) throws SAXException {

		}

		/**
		 * Each of the six margin attributes, when present, is parsed and multiplied by 71.1 before
		 * it is stored. Absent ones leave the print info unchanged; for example, left="0.7" stores
		 * 49.77.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			{
				String value = atts.getValue("left");
				if (value != null) {
					double leftMargin = Double.parseDouble(value) * 71.1;
					sheet.getPrintInfo().setLeftMargin(leftMargin);
				}
			}

			{
				String value = atts.getValue("right");
				if (value != null) {
					double rightMargin = Double.parseDouble(value) * 71.1;
					sheet.getPrintInfo().setRightMargin(rightMargin);
				}
			}

			{
				String value = atts.getValue("top");
				if (value != null) {
					double topMargin = Double.parseDouble(value) * 71.1;
					sheet.getPrintInfo().setTopMargin(topMargin);
				}
			}

			{
				String value = atts.getValue("bottom");
				if (value != null) {
					double bottomMargin = Double.parseDouble(value) * 71.1;
					sheet.getPrintInfo().setBottomMargin(bottomMargin);
				}
			}

			{
				String value = atts.getValue("header");
				if (value != null) {
					double headerMargin = Double.parseDouble(value) * 71.1;
					sheet.getPrintInfo().setHeaderMargin(headerMargin);
				}
			}

			{
				String value = atts.getValue("footer");
				if (value != null) {
					double footerMargin = 71.1 * Double.parseDouble(value);
					sheet.getPrintInfo().setFooterMargin(footerMargin);
				}
			}
		}
	}

	protected class PageSetup extends TagAction {
		/**
		 * Captured once at construction, so later setSheet calls do not redirect this action.
		 */
		CVPrintInfo printInfo;
		protected PageSetup() {
			super();
			printInfo = sheet.getPrintInfo();
		}

		public void end(String uri) throws SAXException {
		}

		public void start(String uri, Attributes atts) throws SAXException {
			{
				String value = atts.getValue("paperSize");
				if (value != null) {
					short paperIndex = Short.parseShort(value);
					printInfo.setPaperIndex(paperIndex);
				}

				else {
					// A missing paperSize sets paper index 1 instead of leaving the previous
					// value.
					printInfo.setPaperIndex((short) 1);
				}
			}

			{
				String value = atts.getValue("scale");
				if (value != null) {
					short scaleAdjustPercent = Short.parseShort(value);
					// A scale of zero or below is stored as 100; for example, scale="0" gives 100.
					if (scaleAdjustPercent <= 0) {
						scaleAdjustPercent = 100;
					}

					printInfo.setScaleAdjustPercent(scaleAdjustPercent);
				}
			}

			{
				String value = atts.getValue("fitToWidth");
				if (value != null) {
					short fitToWidth = Short.parseShort(value);
					printInfo.setFitWidth(fitToWidth);
				}
			}

			{
				String value = atts.getValue("fitToHeight");
				if (value != null) {
					short fitToHeight = Short.parseShort(value);
					printInfo.setFitHeight(fitToHeight);
				}
			}

			{
				String value = atts.getValue("orientation");
				if (value != null) {
					// Any orientation value other than "portrait" selects landscape.
					if (value.equals("portrait")) {
						printInfo.setLandscape(false);
					}

					else {
						printInfo.setLandscape(true);
					}
				}
			}

			// only the first four digits of the resolution are used
			{
				String value = atts.getValue("horizontalDpi");
				if (value != null) {
					// "600" parses as 600, while "12000" is cut to its first four characters,
					// "1200", which keeps the value inside the short range.
					short horizontalResol = (short) (value.length() >= 4 ? Short.parseShort(value.substring(0, 4))
							: Short.parseShort(value));
					printInfo.setRes(horizontalResol);
				}
			}

			{
				String value = atts.getValue("verticalDpi");
				if (value != null) {
					short verticalResol = (short) (value.length() >= 4 ? Short.parseShort(value.substring(0, 4))
							: Short.parseShort(value));
					printInfo.setVRes(verticalResol);
				}
			}

			{
				String value = atts.getValue("copies");
				if (value != null) {
					short numOfCopies = Short.parseShort(value);
					printInfo.setCopies(numOfCopies);
				}
			}

			{
				// not yet supported
				String value = atts.getValue("blackAndWhite");
				if (value != null) {
					// The parsed result is not stored anywhere.
					boolean printSetting = XlsxReadUtil.isTrue(value);

				}
			}
		}
	}

	protected class Drawing extends TagAction {
		protected Drawing() {
			super();
		}

		public void end(String uri) throws SAXException {

		}

		public void start(String uri, Attributes atts) throws SAXException {
			// The drawing part is resolved relative to this sheet and imported immediately, before
			// the rest of the sheet XML is read.
			try {
				DrawingMLSpreadsheetImporter spreadImporter = (DrawingMLSpreadsheetImporter)
						getPartImporter(sheet.getBook(), XlsxConstants.TYPE_SPREADSHEETDRAWING.toString(), sheet);
				spreadImporter.doImport();

				// chart sheet
				if (sheet.getSheetType() == 2) {
					sheet.setChartDoc4ChartSheet(spreadImporter.getChartDoc());
				}
			} catch (PartNotFoundException e) {
				// A missing drawing part is only printed, so the sheet import continues without
				// it.
				e.printStackTrace();
			}
		}
	}

	protected TagAction createTagAction(String uri) {
		// rowBreaks gets no action, the same as an unrecognized name.
		if (uri.equals("rowBreaks")) {
			return null;
		} else if (uri.equals("pageMargins")) {
			return new PageMargins();
		} else if (uri.equals("pageSetup")) {
			return new PageSetup();
		} else if (uri.equals("sheetView")) {
			return new SheetView();
		}
		return null;
	}

	/**
	 * Forwards unsupported-feature reports to the parent importer.
	 */
	public void fillUnsupportedList(int featureType) {
		parent.fillUnsupportedList(featureType);
	}

	protected int getSheetIndex() {
		return sheetIndex;
	}

	protected String getSheetName() {
		return sheetName;
	}

	/**
	 * Registers the actions that exist from the start of parsing; the sheet need not be set yet,
	 * since none of these constructors read it.
	 */
	protected void initTagActions() {
		actions.put("sheetPr", new SheetPr());
		actions.put("sheetViews", new SheetViews());
		actions.put("drawing", new Drawing());
	}

	protected boolean isHidden() {
		return isHidden;
	}

	public boolean isVeryHidden() {
		return veryHidden;
	}

	protected void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	protected void setSheet(CVSheet sheet) {
		this.sheet = sheet;
	}

	protected void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}

	protected void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public void setVeryHidden(boolean veryHidden) {
		this.veryHidden = veryHidden;
	}

	/**
	 * Accepts sheetPr without reading attributes.
	 */
	protected class SheetPr extends TagAction {
		protected SheetPr() {
			super();
		}

		public void end(String uri) throws SAXException {
		}

		public void start(String uri, Attributes atts) throws SAXException {
		}
	}

	protected class SheetView extends TagAction {
		protected SheetView() {
			super();
		}

		public void end(String uri) throws SAXException {
		}

		public void start(String uri, Attributes atts) throws SAXException {
			{
				// tabSelected is interpreted by XlsxReadUtil.isTrue, and the sheet is only updated
				// when the attribute exists.
				String tabSelected = atts.getValue("tabSelected");
				if (tabSelected != null) {
					boolean isTabSelected = XlsxReadUtil.isTrue(tabSelected);
					sheet.setSelectedSheetTab(isTabSelected);
				}
			}

			{
				String defaultGridColor = atts.getValue("defaultGridColor");
				// not yet use..
			}

			{
				String colorId = atts.getValue("colorId");
				if (colorId != null) {

					int colorId_I = Integer.parseInt(colorId);
					// The numeric colorId is mapped to a byte color index by a new
					// FormatManager(true).
					byte color = (new FormatManager(true)).getColorIndex(colorId_I);
					sheet.setGridColor(color);
				}
			}

			{
				// topLeftCell is parsed into a CVRange, and its first row and column become the
				// scroll origin. When the attribute is absent, the origin is reset to row 0,
				// column 0.
				String topLeftCellName = atts.getValue("topLeftCell");
				CVRange range = new CVRange();
				if (topLeftCellName != null) {
					RangeParser.parseRefString(sheet, range, 0, 0, topLeftCellName, false);

					// top left cell -> range
					sheet.setTopRow(range.getRow1());
					sheet.setLeftCol(range.getCol1());
				} else {
					// default
					sheet.setTopRow(0);
					sheet.setLeftCol(0);
				}
			}

			{
				String value = atts.getValue("showFormulas");
				if (value != null) {
					boolean showFormulas = XlsxReadUtil.isTrue(value);
					sheet.setShowFormulas(showFormulas);
				}
			}

			{
				String showRowColHeaders = atts.getValue("showRowColHeaders");
				if (showRowColHeaders != null) {
					boolean showRowColText = XlsxReadUtil.isTrue(showRowColHeaders);
					sheet.setShowRowColHdr(showRowColText);
				}
			}

			{
				String showZeros = atts.getValue("showZeros");
				if (showZeros != null) {
					boolean showZeroValue = XlsxReadUtil.isTrue(showZeros);
					sheet.setShowZeroValues(showZeroValue);
				}
			}

			{
				String showOutlineSymbols = atts.getValue("showOutlineSymbols");
				if (showOutlineSymbols != null) {
					boolean showOutline = XlsxReadUtil.isTrue(showOutlineSymbols);
					sheet.setShowOutlineSymbols(showOutline);
				}
			}

			{
				String showGridLines = atts.getValue("showGridLines");
				if (showGridLines != null) {
					boolean showGridLine = XlsxReadUtil.isTrue(showGridLines);
					sheet.setShowGridlines(showGridLine);
				}
			}

			{
				String viewEnumString = atts.getValue("view");
				// In pageBreakPreview, page breaks are turned on and zoomScale/100 becomes the
				// zoom, defaulting to 1.0. Other views use zoomScaleNormal, so "85" gives 0.85,
				// and leave the zoom unchanged when it is missing.
				if (viewEnumString != null && viewEnumString.equals("pageBreakPreview")) {
					String zoomRatioRate = atts.getValue("zoomScale");
					sheet.setShowPageBreaks(true);
					if (zoomRatioRate != null) {
						float zoomRatio = Float.parseFloat(zoomRatioRate) / 100.0f;
						sheet._setZoomRatio(zoomRatio);
					} else if (zoomRatioRate == null) {
						sheet._setZoomRatio(1.0f);
					}
				}

				else
				{
					String zoomRatioRate = atts.getValue("zoomScaleNormal");
					if (zoomRatioRate != null) {
						float zoomRatio = Float.parseFloat(zoomRatioRate) / 100.0f;
						sheet._setZoomRatio(zoomRatio);
					}
				}

				// not yet used
				atts.getValue("zoomScaleSheetLayoutView");
				atts.getValue("workbookViewId");
			}
		}
	}

	/**
	 * Container element only; each nested sheetView is handled by SheetView.
	 */
	protected class SheetViews extends TagAction {
		protected SheetViews() {
			super();
		}

		public void end(String uri) throws SAXException {
		}

		public void start(String uri, Attributes atts) throws SAXException {
		}
	}
}
