/*
 * Decodes a run of 16-bit opcodes and operands into a new TAP for one conditional slot.
 * setTblStylePr maps a one-bit mask such as 16 to slot 5. setSPRM passes each opcode, together
 * with the WordDoc, to TAP.uncompressTAPXOpCode, then skips 2 bytes plus the operand length that
 * call returns. A repeated mask replaces that slot's TAP.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.xmlmodel.Struct;

public class TblStylePrTAP implements ITblStylePr{

	private TAP[]	_tap;


	public TblStylePrTAP(){
		// Indices 1 to 12 are used; get_tap returns null for a slot whose mask never arrived.
		_tap = new TAP[13];	
	}
	
	private void setSPRM(int idx, Struct PDB, int _fcTable, int _lcbTable, WordDoc worddoc){
		_tap[idx] = new TAP();		
				
		int _fCur = _fcTable, nsprm;
		
		// Stops when 2 or fewer bytes remain. For example, lcb 9 with two opcodes taking 1 and 2
		// operand bytes leaves 2 and ends.
		while(_lcbTable > 2){
			
			nsprm = PDB.getUINT16At(_fCur);			
			_fCur+=2;
			
			if( JDebug.DUMP ){
				// An opcode whose bits 10 to 12 equal 5 is printed as TAP; the test has no effect
				// beyond the dump.
				if( ((nsprm&0x1c00)>>10) == 5 )
					System.out.println("	****sprm3(TAP): "+Integer.toHexString(nsprm));
				else
					System.out.println("	****sprm3(etc): "+Integer.toHexString(nsprm));				
			}
			
			int ntapx = 0;
			ntapx = _tap[idx].uncompressTAPXOpCode(nsprm, PDB, _fCur, worddoc);
	
			_lcbTable -= 2;
			_lcbTable -= ntapx;
			_fCur += ntapx;
		}
	}
	
	public TAP get_tap(int idx){
		return _tap[idx];
	}
	
	// each single mask bit selects one conditional-format slot (1..12)
	public void setTblStylePr(int fmask, Struct pdat, int fc, int lcb, WordDoc worddoc){ 
		switch(fmask){
			case 1:
				setSPRM(1, pdat, fc, lcb,worddoc);
				break;
			case 2:
				setSPRM(2, pdat, fc, lcb,worddoc);
				break;
			case 4:
				setSPRM(3, pdat, fc, lcb,worddoc);
				break;
			case 8:
				setSPRM(4, pdat, fc, lcb,worddoc);
				break;
				
			case 16:
				setSPRM(5, pdat, fc, lcb,worddoc);
				break;
			case 32:
				setSPRM(6, pdat, fc, lcb,worddoc);
				break;
			case 64:
				setSPRM(7, pdat, fc, lcb,worddoc);
				break;
			case 128:
				setSPRM(8, pdat, fc, lcb,worddoc);
				break;
				
			case 256:
				setSPRM(9, pdat, fc, lcb,worddoc);
				break;
			case 512:
				setSPRM(10, pdat, fc, lcb,worddoc);
				break;
			case 1024:
				setSPRM(11, pdat, fc, lcb,worddoc);
				break;
			case 2048:
				setSPRM(12, pdat, fc, lcb,worddoc);
				break;
			// Masks with no bit or several bits, such as 0 or 6, are ignored outside debug builds.
			default:
				if(JDebug.DEBUG) {
					JDebug.ASSERT(false, "Invaid Value", true);
				}
		}
	}
}
