package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HMerge {
	//region val
	// 1 for the first merged cell (restart), 2 for a continuing cell
	public static int getVal(Attributes atts) throws SAXException {
		// Only restart gives 1; every other result of ST_Merge.constant gives 2.
		return (ST_Merge.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")) == ST_Merge.restart) ?
			1 : 2;
	}
	//endregion
}
