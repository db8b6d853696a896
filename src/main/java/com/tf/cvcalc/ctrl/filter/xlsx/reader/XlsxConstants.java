package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.net.URI;

/**
 * Relationship types of the spreadsheet package.
 */
public interface XlsxConstants {

	public static final URI TYPE_SPREADSHEETDRAWING = URI.create("http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing");
}
