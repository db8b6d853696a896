/*
 * Parses one external-name record that belongs to a given supporting book and files the resulting
 * CVExternName with the manager that matches the kind of book. The low five bits of the option
 * word set the builtin, advise, picture, OLE and OLE-link flags. A plain name reads a sheet index,
 * the name text and a formula parsed with the loader's external formula importer. An OLE name
 * reads a 4-byte identifier, a link name and one trailing byte instead. The name then goes to the
 * add-in manager, the VBA manager, or the supporting book's extern tab manager, checked in that
 * order. A name of an internal-reference book is built but stored nowhere.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.filter.CVObjParser;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVSupBook;

public class ExternNameRecord extends Record {

	//flags
    private boolean m_bBuiltin;
    private boolean m_bWantPict;
    private boolean m_bWantAdvise;
    
    private boolean m_bOle;
    private boolean m_bOleLink;

    /**
     * This is set only on the OLE path, so getOleId returns null for a plain name.
     */
    private String m_oleId = null;
	//name
    private String m_strExternalName;
    private byte[] m_bNameFormula;
    private CVSupBook supBook;
	public ExternNameRecord(final CVXlsLoader loader, CVSupBook supBook) {
		super(loader);
		this.supBook = supBook;
	}

	public String getOleId() {
		return m_oleId;
	}

	public void parse() {
		CVXlsLoader reader = getReader();
		int optionFlag = reader.readShort();
        m_bBuiltin      = (optionFlag & 0x01) == 0x01;
        m_bWantAdvise   = (optionFlag & 0x02) >> 1 == 1;
        m_bWantPict     = (optionFlag & 0x04) >> 2 == 1;
        m_bOle          = (optionFlag & 0x08) >> 3 == 1;
        m_bOleLink      = (optionFlag & 0x10) >> 4 == 1;
        
        String linkName = null;
		boolean isOleFlag = m_bOle || m_bOleLink;
		int sheetIndex = 0;
		int oleIdentifier = 0;
		if (isOleFlag == false) {
			sheetIndex  = reader.readShort();
			reader.skip(2);
			m_strExternalName = (reader.isBiff7()) ? reader.readString() : reader.readUnicode(); 
			CVExternFormulaImporter fParser = reader.getExternFormulaParser();
			// The VBA sheet index and the book of 3D references are set from this supporting
			// book's position before the formula is parsed.
			int supBookIndex = reader.getBook().getSupBookMgr().getIndexOf(supBook);
			fParser.setVbaSheetIndex(supBookIndex);
			fParser.setSupBookIndex(supBookIndex);
			// The formula runs from the current offset to the end of the record, so it must be
			// parsed after the name string has been read.
			m_bNameFormula = fParser.getParsedExpr(reader.m_bBuf, reader.m_nOffset, reader.m_nRecordLength);
		} else {
			// The four identifier bytes are read one at a time to build the hex id, and then the
			// offset is moved back 4 so that the same bytes can be read again as one int.
			int b0 = reader.readByte();
			int b1 = reader.readByte();
			int b2 = reader.readByte();
			int b3 = reader.readByte();
			reader.m_nOffset -= 4;
			oleIdentifier = reader.readInt();
			// The hex id joins the bytes from last to first, so the highest-order byte comes
			// first.
			m_oleId = CVObjParser.toHexString(b3) + CVObjParser.toHexString(b2) + CVObjParser.toHexString(b1) + CVObjParser.toHexString(b0);
			linkName = reader.readUnicode();
			reader.readByte();
		}
		
		//create the external name
		CVExternName externName = new CVExternName(m_strExternalName, m_bNameFormula, (short)optionFlag);
		if (isOleFlag) {
			externName.setOle2StorageName(oleIdentifier);
			externName.setLinkName(linkName);
		}
		
        if(supBook.isAddInFunction()){
        	 // add the external name to addin manager
        	int mgrIndex = reader.getBook().getAddinMgr().add(externName);
        	// construct the pair for formula parser
        	if(reader.getFormulaParser() != null){
        		reader.getFormulaParser().addAddinIndex(mgrIndex);
        	}
        	
        }else if(supBook.isVbaFunction()){
        	int mgrIndex = reader.getBook().getVbaMgr().add(externName);
        	
        	if(reader.getFormulaParser() != null){
        		reader.getFormulaParser().addVbaIndex(mgrIndex);
        	}
        }else if(!supBook.isInternalReference()){
        	// external name 
        	externName.setSheetIndex(sheetIndex);
        	supBook.getExternTabMgr().add(externName);
        }
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[EXTERNNAME]").append("\n");
		buffer.append("    Builtin = ").append(m_bBuiltin).append("\n");
		buffer.append("    WantAdvise = ").append(m_bWantAdvise).append("\n");
		buffer.append("    WantPict = ").append(m_bWantPict).append("\n");
		buffer.append("    Ole = ").append(m_bOle).append("\n");
		buffer.append("    OleLink = ").append(m_bOleLink).append("\n");
		buffer.append("    External Name = ").append(m_strExternalName).append("\n");
		buffer.append("[/EXTERNNAME]").append("\n");
		return buffer.toString();
	}
}
