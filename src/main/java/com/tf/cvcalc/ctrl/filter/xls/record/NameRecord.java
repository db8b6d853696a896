/*
 * Reads one defined-name record from the loader in parse, keeping the raw header counts, the name
 * text and a private copy of the formula bytes, then hands them to the loader in addName. addName
 * relies on the fields that parse filled, so parse must run first. It turns the copied bytes into
 * a parsed expression through the loader's formula parser and registers the name with its sheet
 * index and global flag. toString dumps the raw fields for inspection.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.formula.PtgManager;
import com.seltatec.io.IoUtil;

public class NameRecord extends Record {
    /**
     * Header fields are stored in their signed on-disk width; the private getters below pass them
     * through IoUtil.readAsUnsigned before they are compared or used in arithmetic.
     */
    private short m_nGrbit;
    private byte m_nChKey = 0;
    private byte m_nCch = 0;
    private short m_nCce = 0;
    private short m_nIxals = 0;
    private short m_nItab = 0;
    private byte m_nCchCustMenu = 0;
    private byte m_nCchDescription = 0;
    private byte m_nCchHelptopic = 0;
    private byte m_nCchStatustext = 0;
    private String m_strNameText;
    private byte[] m_bNameFormula;
    /**
     * Formula bytes copied from the loader buffer in parse; recordLength, length and eofPlus are
     * the extra arguments later handed to getParsedExpr with them.
     */
    private byte[] bufs;
    private int recordLength;
    private int length;
    private int eofPlus;
    
    
    public NameRecord(CVXlsLoader reader) {
        super(reader);
    }

    private int getCce() {
        return IoUtil.readAsUnsigned(m_nCce);
    }

    private short getCch() {
        return IoUtil.readAsUnsigned(m_nCch);
    }

    private short getCchCustMenu() {
        return IoUtil.readAsUnsigned(m_nCchCustMenu);
    }

    private short getCchDescrition() {
        return IoUtil.readAsUnsigned(m_nCchDescription);
    }

    private short getCchHelpTopic() {
        return IoUtil.readAsUnsigned(m_nCchHelptopic);
    }

    private short getCchStatusText() {
        return IoUtil.readAsUnsigned(m_nCchStatustext);
    }

    private short getChKey() {
        return IoUtil.readAsUnsigned(m_nChKey);
    }

    private int getGrbit() {
        return IoUtil.readAsUnsigned(m_nGrbit);
    }

    private int getItab() {
        return IoUtil.readAsUnsigned(m_nItab);
    }

    private int getIxals() {
        return IoUtil.readAsUnsigned(m_nIxals);
    }
    

    public void addName() {
    	//Name을 추가하기전에 parse해 주도록 한다.
    	CVXlsLoader reader = getReader();
    	// With a zero cce no expression is parsed, and the formula stays null when the name is
    	// added.
    	if ( getCce() > 0 ) {
    		m_bNameFormula = reader.getFormulaParser().getParsedExpr(bufs, 0, recordLength, length, eofPlus);
    	}
        if ( m_bNameFormula != null && m_bNameFormula.length > 4 && !PtgManager.isPtgArea3d(m_bNameFormula[2])
                && !PtgManager.isPtgRef3d(m_bNameFormula[2]) && !PtgManager.isPtgAreaErr3d(m_bNameFormula[2])
                && PtgManager.isPtgRefErr3d(m_bNameFormula[2])) {
        }
        
        // A name is global only when ixals, possibly replaced by itab in parse, is zero; the index
        // passed on is ixals minus one, so a global name passes -1 and ixals 3 passes 2.
        boolean isGlobal = ((m_nIxals == 0) ? true : false);
        reader.addName(m_strNameText, m_bNameFormula, getIxals()-1, getGrbit(), isGlobal);
    }
    
    public void parse() {
    	CVXlsLoader reader = getReader();
    	
        m_nGrbit = (short) reader.readShort();
        m_nChKey = (byte) reader.readByte();
        m_nCch = (byte) reader.readByte();
        m_nCce = (short) reader.readShort();
        m_nIxals = (short) reader.readShort();
        m_nItab = (short) reader.readShort();
        
        // The larger of itab and ixals wins: for ixals 0 and itab 3, ixals becomes 3, so the name
        // is later treated as not global.
        if (getItab() > getIxals()) m_nIxals = m_nItab;
        
        m_nCchCustMenu = (byte) reader.readByte();
        m_nCchDescription = (byte) reader.readByte();
        m_nCchHelptopic = (byte) reader.readByte();
        m_nCchStatustext = (byte) reader.readByte();
        
        // cch gives the name length in characters; BIFF7 files read it as a plain string, others
        // as Unicode.
        if (reader.isBiff7()) m_strNameText = reader.readString(getCch());
        else m_strNameText = reader.readUnicode(getCch());
        
        if ( getCce() > 0 ) {
        	// The formula byte budget is the record length minus the four trailing text counts,
        	// then clamped between zero and the bytes left in the loader buffer; for a 40-byte
        	// record with counts 2, 3, 0, 0 and 20 bytes left, it becomes min(35, 20) = 20.
        	recordLength = reader.m_nRecordLength - getCchCustMenu() - getCchDescrition() - getCchHelpTopic() - getCchStatusText();
        	int available = Math.max(0, reader.m_bBuf.length - reader.m_nOffset);
        	recordLength = Math.min(Math.max(recordLength, 0), available);
        	bufs = new byte[recordLength];
        	if (recordLength > 0) {
        		System.arraycopy(reader.m_bBuf, reader.m_nOffset, bufs, 0, recordLength);
        	}
        	// getParsedExpr receives cce minus two as the expression length and two as the extra
        	// end offset.
        	length = m_nCce-2;
        	eofPlus = 2;
        }
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[NAME]\n");
        buf.append("    Name = ").append(m_strNameText).append('\n');
        buf.append("    grbit = ").append(getGrbit()).append('\n');
        buf.append("    chKey = ").append(getChKey()).append('\n');
        buf.append("    cch = ").append(getCch()).append('\n');
        buf.append("    cce = ").append(getCce()).append('\n');
        buf.append("    ixals = ").append(getIxals()).append('\n');
        buf.append("    itab = ").append(getItab()).append('\n');
        buf.append("    cchCustMenu = ").append(getCchCustMenu()).append('\n');
        buf.append("    cchDescription = ").append(getCchDescrition()).append('\n');
        buf.append("    cchHelptopic = ").append(getCchHelpTopic()).append('\n');
        buf.append("    cchStatustext = ").append(getCchStatusText()).append('\n');
        buf.append("    rgch = ").append(m_strNameText).append('\n');
        buf.append("    rgce = ").append(m_bNameFormula).append('\n');
        buf.append("[/NAME]\n");
        
        return buf.toString();
    }
}
