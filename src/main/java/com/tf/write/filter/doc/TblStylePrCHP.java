/*
 * Decodes a run of 16-bit opcodes and their operands into a CHP for one conditional slot.
 * setTblStylePr turns a one-bit mask into a slot from 1 to 12 and calls setSPRM. setSPRM walks the
 * bytes and lets CHP.uncompressCHPXOpCode read each operand and return its length. Reading the
 * same slot again replaces its CHP.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.xmlmodel.Struct;

public class TblStylePrCHP implements ITblStylePr{

	private CHP[]	_chp;


	public TblStylePrCHP(){
		_chp = new CHP[13];	
	}
	
	private void setSPRM(int idx, Struct PDB, int _fcTable, int _lcbTable){
		_chp[idx] = new CHP();	
				
		int _fCur = _fcTable, nsprm;
		
		// Each pass uses 2 opcode bytes plus the operand length the CHP reports. For example, lcb
		// 7 with a 3-byte operand leaves 2 after one pass, and the loop stops.
		while(_lcbTable > 2){
			
			nsprm = PDB.getUINT16At(_fCur);			
			_fCur+=2;
			
			if( JDebug.DUMP ){
				// Bits 10 to 12 of the opcode equal to 2 are labelled CHP; this test only changes
				// the printed dump.
				if( ((nsprm&0x1c00)>>10) == 2 )
					System.out.println("	****sprm3(CHP): "+Integer.toHexString(nsprm));
				else
					System.out.println("	****sprm3(etc): "+Integer.toHexString(nsprm));				
			}
			
			int nchpx = 0;
			nchpx = _chp[idx].uncompressCHPXOpCode(nsprm, PDB, _fCur);
	
			
			_lcbTable -= 2;
			_lcbTable -= nchpx;
			_fCur += nchpx;
		}
	}
	
	public CHP get_chp(int idx){
		return _chp[idx];
	}
	// each single mask bit selects one conditional-format slot (1..12)
	public void setTblStylePr(int fmask, Struct pdat, int fc, int lcb){ 
		switch(fmask){
			case 1:
				setSPRM(1, pdat, fc, lcb);
				break;
			case 2:
				setSPRM(2, pdat, fc, lcb);
				break;
			case 4:
				setSPRM(3, pdat, fc, lcb);
				break;
			case 8:
				setSPRM(4, pdat, fc, lcb);
				break;
				
			case 16:
				setSPRM(5, pdat, fc, lcb);
				break;
			case 32:
				setSPRM(6, pdat, fc, lcb);
				break;
			case 64:
				setSPRM(7, pdat, fc, lcb);
				break;
			case 128:
				setSPRM(8, pdat, fc, lcb);
				break;
				
			case 256:
				setSPRM(9, pdat, fc, lcb);
				break;
			case 512:
				setSPRM(10, pdat, fc, lcb);
				break;
			case 1024:
				setSPRM(11, pdat, fc, lcb);
				break;
			case 2048:
				setSPRM(12, pdat, fc, lcb);
				break;
			// A mask of 0, or one with several bits set such as 3, matches no case and is ignored
			// outside debug builds.
			default:
				if(JDebug.DEBUG) {
					JDebug.ASSERT(false, "Invaid Value", true);
				}
		}
	}
}
