/*
 * Keeps a single static ToolkitHelper that supplies font width measures, text widths at a zoom,
 * XML readers and a default working directory; setShared installs the implementation that
 * getShared later hands out.
 */
package com.tf.cvcalc;

import com.tf.cvcalc.base.format.CellFont;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class ToolkitHelper {
	
	private static ToolkitHelper shared = null;
	
	/**
	 * Throws rather than returning null, so a non-null helper must be installed through setShared
	 * before any call here.
	 */
	public static ToolkitHelper getShared(){
		if (shared == null) {
			throw new IllegalStateException("call setShared() first");
		}
		return shared;
	}
	
	public static void setShared(ToolkitHelper shared){
		ToolkitHelper.shared = shared;
	}
	
	public abstract short calcAverageWidth(CellFont cellfont);
	
	public abstract int getTextWidth(String text, CellFont cellfont, float zoom);
	
	public abstract XMLReader createXMLReader() throws SAXException;
	
	public abstract String getDefaultWorkingDirectory();

}
