/*
 * Reads one number-format record, builds a Format from its format string, and stores it in the
 * shared map under its format index as a string. BIFF8 reads an explicit character count before
 * the Unicode text. If the format string fails to parse, the stack trace is printed and the Format
 * is still stored.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatException;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;

import java.util.HashMap;

public class FormatRecord extends Record {

	private HashMap map;

	public FormatRecord(CVXlsLoader reader, HashMap m) {
		super(reader); 
		map = m;
	}

	public void parse() {
		String strFormat = null;

		CVXlsLoader reader = this.getReader();
		int ifmt = reader.readShort();

		if (reader.isBiff7()) {
			strFormat = reader.readString();
		} else {
			int cch = reader.readShort();
			strFormat = reader.readUnicode(cch);
		}

		// Make the new format
		Format newFormat = new Format();
		try {
			newFormat.setFormat(strFormat, reader.getBook().getFormatHandler().parseRawFormatHandleException(strFormat));
		} catch(FormatException e) {
			e.printStackTrace();
		}

		map.put(ifmt+"", newFormat);
	}
}
