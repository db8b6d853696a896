package com.tf.cvcalc.doc;

import com.tf.common.i18n.TFLocale;

import java.text.DateFormat;
import java.util.Date;

/**
 * <pre>
 * Header, Footer information
 * </pre>
 * 
 */
public class CVHFInfoElement implements Cloneable {

	/**
	 * page number
	 */
	public static final Byte PAGE_NUM = new Byte((byte) 0);
	/**
	 * total page count
	 */
	public static final Byte TOTAL_PAGE = new Byte((byte) 1);
	/**
	 * date
	 */
	public static final Byte DATE = new Byte((byte) 2);
	/**
	 * time
	 */
	public static final Byte TIME = new Byte((byte) 3);
	/**
	 * file name
	 */
	public static final Byte FILE_NAME = new Byte((byte) 4);
	/**
	 * sheet name
	 */
	public static final Byte SHEET_NAME = new Byte((byte) 5);
	/**
	 * file path
	 */
	public static final Byte FILE_PATH = new Byte((byte) 6);
	/**
	 * image data
	 */
	public static final Byte PICTURE = new Byte((byte) 7);
	/**
	 * Element data, String or Byte
	 */
	Object m_Element;
	/**
	 * Index of font for the string informaions, such as page number and date of
	 * today, file name, sheet name, file path.
	 */
	short m_CellFontIndex;

	/**
	 * constructor with font index and element data
	 * 
	 * @param in_CellFontIndex
	 *            font index
	 * @param in_Element
	 *            element data
	 */
	public CVHFInfoElement(short in_CellFontIndex, Object in_Element) {
		m_CellFontIndex = in_CellFontIndex;
		m_Element = in_Element;
	}

	/**
	 * @param book
	 *            excel document model, cvBook
	 * @param hfElem
	 *            element data
	 * @param countKnown
	 *            page count valid or not
	 * @return a String-type corresponding to a CVHFInfoElement
	 */
	public static String HFElem2String(CVBook book, CVHFInfoElement hfElem, boolean countKnown) {
		// The element must be non-null. String elements are returned as literal text.
		Object hfObj = hfElem.getElement();
		if (hfObj instanceof String) {
			return (String) hfObj;
		}

		// Byte codes are matched with equals, so any Byte with the same value counts. Page number
		// is always "1", and total pages is "1", or "?" when the count is unknown.
		if (hfObj.equals(PAGE_NUM)) {// Page Number
			return "1";
		} else if (hfObj.equals(TOTAL_PAGE)) {// Total Page
			return countKnown ? "1" : "?";
		} else if (hfObj.equals(DATE)) {// Date
			// Date and time use the current moment in the system locale's short style.
			DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, TFLocale.getSystemLocale());
			return df.format(new Date());
		} else if (hfObj.equals(TIME)) {// Time
			DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, TFLocale.getSystemLocale());
			return df.format(new Date());
		} else if (hfObj.equals(FILE_NAME)) {// File Name
			CVBookInfo bookInfo = book.getBookInfo();
			String res = (bookInfo != null) ? bookInfo.readString("String Path", "") : "";
			// Keeps only the part after the last backslash or slash, e.g. "C:\work\book.xls" gives
			// "book.xls". With no book info the name is empty.
			int ix = Math.max(res.lastIndexOf("\\"), res.lastIndexOf("/"));
			if (ix != -1) {
				res = res.substring(ix + 1);
			}

			return res;
		} else {// Sheet Name
			int index = book.getActiveSheetIndex();
			return book.getSheet(index).getName();
		}
	}

	@Override
	public Object clone() {
		Object ret = null;
		try {
			ret = super.clone();
		} catch (CloneNotSupportedException e) {
		}

		// super.clone() copies fields shallowly. String and Byte elements get new instances; other
		// element types stay shared with the original.
		if (m_Element instanceof String) {
			((CVHFInfoElement) ret).setElement(new String(m_Element.toString()));
		} else if (m_Element instanceof Byte) {
			((CVHFInfoElement) ret).setElement(new Byte(((Byte) m_Element).byteValue()));
		}
		return ret;
	}

	public Object getElement() {
		return m_Element;
	}

	/**
	 * get font index
	 * 
	 * @return font index
	 */
	public final short getFontIndex() {
		return m_CellFontIndex;
	}

	/**
	 * set element data
	 * 
	 * @param o
	 *            element data
	 */
	public final void setElement(Object o) {
		m_Element = o;
	}
}
