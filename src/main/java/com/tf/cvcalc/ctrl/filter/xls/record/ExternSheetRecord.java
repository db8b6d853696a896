/*
 * Decodes an EXTERNSHEET record in one of two layouts, chosen by the loader's BIFF version. In
 * BIFF8 it reads a count followed by that many supporting-book and sheet-range triples, and it
 * stores them both in its own array and in the book's XTI manager at the same positions. In BIFF7
 * it builds a single CVSupBook from an encoded name, sets the add-in, internal and VBA flags, and
 * computes exSheetIndex. For an external book, exSheetIndex is resolved through the XTI manager
 * after the book's sheet names are loaded. For an internal one, it is resolved through the book's
 * extern sheet table only when m_where is 1. Callers read the results through getSupbook and
 * getExSheetIndex.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.CVXTIMgr;
import com.tf.cvcalc.doc.filter.CVDocFilterUtility;

public class ExternSheetRecord extends Record {

	private CVXTI[] m_XTI;
	private int m_nXTI = 0;
	/**
	 * Selects the internal BIFF7 case that sets exSheetIndex; any value other than 1 leaves it at
	 * its default 0.
	 */
	private int m_where;

	public ExternSheetRecord(CVXlsLoader reader, int where) {
		super(reader); 
		m_where = where;
	}
	
	private void parseForBiff7(CVXlsLoader reader) {
		int index = reader.readShort(reader.m_nOffset);
		supbook = new CVSupBook(reader.getBook());
		// The leading word identifies the kind of reference: 0x3A01 marks an add-in book and
		// 0x0401 an internal one.
		boolean isAddInFunction = (index == 0x3A01);
		boolean isInternalReference = (index == 0x0401);
		int length = reader.readByte();
		CVEncodedUnicodeString encodedFileName = reader.readEncodedUnicode(length);
		String fullName = encodedFileName.getText();
		String fileName;
		
		int lastIndex = fullName.indexOf("]");
		// A name that holds ']' is split at the last ']': the text after its first character
		// becomes the file name and the rest becomes the sheet name, e.g. "[a.xls]S1" gives
		// "a.xls" and "S1".
		if(lastIndex != -1){
			encodedFileName.setText(fullName.substring(1, fullName.lastIndexOf(']')));
			fileName = fullName.substring(fullName.lastIndexOf(']')+1);
		}else{
			fileName = fullName;
			// A name without ']' is treated as an internal sheet name.
			isInternalReference = true;
		}
		
		
		boolean isVBA = false;
		// The VBA flag is set when the first eight characters are "Analysis", and only for names
		// longer than eight characters.
		if(fullName != null && fullName.length() > 8){
			String subStr = fullName.substring(0, 8);
			isVBA = subStr.equals("Analysis");
		}
		
		supbook.setAddInFunction(isAddInFunction);
		supbook.setInternalReference(isInternalReference);
		supbook.setVbaFunction(isVBA);
		// add the file name to tabs.
		int tabIndex = supbook.addTabName(fileName);

        CVXTIMgr xtiMgr = reader.getBook().getXTIMgr();
		if (!isInternalReference) { //implict
			int sheetIndex;

			supbook.setEncodedFileName(encodedFileName);

			try {
				String[] sheets = CVDocFilterUtility.getExternBook(reader.getBook().getBookInfo(), supbook).getSheetNameList();
				supbook.setTabNames(sheets);
				supbook.setTabCount(sheets.length);
				
				// This takes the last sheet whose name matches, or -1 when none matches; both the
				// tab and sheet indexes then hold that value.
				sheetIndex = -1;
				int foundIndex = -1;
				for(int i = 0; i < sheets.length; i++) {
					if(sheets[i].equals(fileName)) {
						sheetIndex = i;
						foundIndex = i;
					}
				}
				tabIndex = foundIndex;
			} catch(Exception ex) {
				// If the external book cannot be opened, the index of the tab just added is used
				// instead.
				sheetIndex = tabIndex;
			}
			
			exSheetIndex = xtiMgr.getIndexOf(reader.getBook().getSupBookMgr().getIndexOf(supbook), tabIndex, sheetIndex);
		} else { // internal
			if(m_where == 1) {
				String[] sheets = reader.getBook().getSheetNameList();
				// first sheet with this name, otherwise the added tab index
				int sheetIndex = tabIndex;
				for(int i = 0; i < sheets.length; i++) {
					if(sheets[i].equals(fileName)) {
						sheetIndex = i;
						break;
					}
				}
				exSheetIndex = reader.getBook().findExternSheetIndex(sheetIndex, sheetIndex);
				return;
			}
		}
	}
	
	
	private void parseForBiff8(CVXlsLoader reader) {
		m_nXTI = reader.readShort();

		m_XTI = new CVXTI[m_nXTI];
        CVXTIMgr mgr = reader.getBook().getXTIMgr();
        // The manager is sized from the count before any slot is set, so that every index from 0
        // to count - 1 can be filled.
        mgr.setCount(m_nXTI);
		
		for(int i = 0; i < m_nXTI; ++i) {					
			int supBookIndex  = reader.readShort();
			int firstSheetIndex = reader.readShort();
			int secondSheetIndex = reader.readShort();
			
			CVXTI xti = new CVXTI(supBookIndex, firstSheetIndex, secondSheetIndex);
			m_XTI[i] = xti;
			mgr.set(i, xti);
		}
	}
	
	/**
	 * This is created only by the BIFF7 path and stays null for BIFF8.
	 */
	private CVSupBook supbook;
	private int exSheetIndex;

    public int getExSheetIndex() {
		return exSheetIndex;
	}

	public CVSupBook getSupbook() {
		return supbook;
	}

	public void parse() {
		CVXlsLoader reader = this.getReader();		
		
		if(reader.isBiff7()) {
			parseForBiff7(reader);
		} else {
			parseForBiff8(reader);
		}
	}

    public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[EXTERNSHEET]").append("\n");
		buffer.append("    Count of XTI : ").append(m_nXTI).append("\n");
		if(m_XTI != null) {
			for(int i = 0; i < m_XTI.length; ++i) {
				buffer.append("    ").append(m_XTI[i].toString()).append("\n");				
			}
		}
		buffer.append("[/EXTERNSHEET]").append("\n");
    	return buffer.toString();
    }
}
