/*
 * Parses a SUPBOOK record into a CVSupBook sized by its tab count, classifies it as internal
 * references, add-in functions or an external workbook, and registers it with the book's supbook
 * manager. For an external workbook it also reads the encoded path and one name per tab.
 * getSupBook returns null until parse has run.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVSupBook;

public class SupBookRecord extends Record {
	private CVSupBook supBook;
	
    // cTabs
    private int m_nCountTabs = 0;
    
    private CVEncodedUnicodeString m_EncodedPath;
    private String[] m_strTabNames;
    
    private boolean m_bInternalReference;
    private boolean m_bAddInFunction;
    
    
    public SupBookRecord(CVXlsLoader reader) {
        super(reader);
    }
    
    public CVSupBook getSupBook() {
    	return supBook;
    }

    public void parse() {
    	CVXlsLoader reader = getReader();
    	
        m_nCountTabs = reader.readShort();
        supBook = new CVSupBook(reader.getBook(), m_nCountTabs);
        // The short at the current offset selects the kind: 0x0401 marks internal references and
        // 0x3A01 add-in functions; any other value is read below as the path length cch.
        int temp = reader.readShort(reader.m_nOffset);
        
        m_bInternalReference = (temp == 0x0401);
        m_bAddInFunction = (temp == 0x3A01);
        boolean isVbaFunction = false;
        if (!m_bInternalReference && !m_bAddInFunction) {
            int cch = reader.readShort();
            int nGrbit = reader.readByte();
            m_EncodedPath = reader.readEncodedUnicode(cch, nGrbit);
            
            m_strTabNames = new String[m_nCountTabs];
            
            // Each tab name is its own length-prefixed Unicode string, so m_nCountTabs names are
            // read one after another.
            for (int i=0; i<m_nCountTabs; i++) {
                int len = reader.readShort();
                m_strTabNames[i] = reader.readUnicode(len);
            }

            String str = m_EncodedPath.getText();
            // Only paths longer than eight characters that start with Analysis set the VBA flag; a
            // path of exactly Analysis does not.
            if (str != null && str.length() > 8) {
                str = str.substring(0, 8); 
                if (str.equals("Analysis")) {
                    isVbaFunction = true;
                }
            }
        }
        
        supBook.setInternalReference(m_bInternalReference);
        supBook.setAddInFunction(m_bAddInFunction);
        supBook.setVbaFunction(isVbaFunction);
        // Tab names and file name are set only for external workbooks; the other two kinds carry
        // just the flags.
        if (!m_bInternalReference && !m_bAddInFunction) {
        	supBook.setTabNames(m_strTabNames);
        	supBook.setEncodedFileName(m_EncodedPath);
        }

        // Every parsed record, of any kind, is added to the manager in the order parse is called.
        reader.getBook().getSupBookMgr().add(supBook);
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[SUPBOOK]\n");
        if (m_bInternalReference) {
            buf.append("    Internal references").append('\n');
        }
        if (m_bAddInFunction) {
            buf.append("    Add-in functions").append('\n');
        }
        
        if (!m_bInternalReference && !m_bAddInFunction) {
            buf.append("    Ctabs = ").append(m_nCountTabs).append('\n');
            
            if (m_EncodedPath != null)
                buf.append("    StVirtPath = ").append(m_EncodedPath.toString()).append('\n');
            
            if (m_strTabNames != null) {
                for (int i=0; i<m_strTabNames.length; i++) {
                    buf.append("    ").append(m_strTabNames[i]).append('\n');
                }
            }
        }
        
        buf.append("[/SUPBOOK]\n");
        
        return buf.toString();
    }
}
