/*
 * Reads bookmark and annotation position tables from a Struct, merges them into one list of
 * AtnInfo entries, and hands the entries out as text offsets are reached. The setData methods must
 * run first, then setAtnInfo builds the list, then get_AtnInfo is called repeatedly. Each returned
 * entry is removed from the list, and a start entry takes the current id, which its matching end
 * also receives. Comment-end ids are queued so that get_lastCmtId can return them in the order
 * they were queued.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.doc.structure.BKF;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 북마크, 메모(주석) 관련 컨트롤
 */
public class BookmarkDocument {

	/**
	 Bookmark first FC
	 */
	private Vector<Integer> _BKF_FCs;
	
	/**
	 Bookmark first
	 */
	private Vector<BKF> _BKFs;
	
	/**
	 Bookmark Last
	 */
	private Vector<Integer> _BKL_FCs;
	
	/** Annotation (Comment, Footnote)
	 */
	private Vector<Integer> _atnBKF_FCs;
	
	/** Annotation (Comment, Footnote)
	 */
	private Vector<BKF> _atnBKFs;
	
	/** Annotation (Comment, Footnote)
	 */
	private Vector<Integer> _atnBKL_FCs;
	
	/** Annotation 's ID(it means Comment's ID) */
	private ArrayList<Integer> _lastCmtId;
	

	/**
	 Bookmark STTBF
	 */
	private Vector<String> _sttbfbkmk;
	
	/** id */
	private int _id;
	
	/** Annotation (Comment, Footnote) Information */
	private ArrayList<AtnInfo> _atnInfos = new ArrayList<AtnInfo>();
	
	
	/**
	 * Annotation Information에 ID를 부여한다.
	 * @param atnInfo
	 */
	private void setId(AtnInfo atnInfo){
		// A comment end reaching here still carries the id it was given when its start was taken,
		// so the queue fills in the order the ends are met.
		if(atnInfo.isCommentEnd())	set_lastCmtId(atnInfo.get_id());

		if(atnInfo.isStart()){
			atnInfo.set_id(getId());
	
			// Only the first remaining entry that pairs with this start gets the id; an end that
			// was already removed from the list is not updated.
			for(int i=0;i<_atnInfos.size();i++){
				AtnInfo ai = _atnInfos.get(i);
				if(ai.isPairEnd(atnInfo)){
					ai.set_id(getId());
					break;
				}
			}
			
			// The id is advanced only after pairing, so a start and its end share one id and the
			// next start gets a new one.
			increaseId();
		}
	}
	
	public int elementAt_BKF_FCs(int index) {
		return _BKF_FCs.elementAt(index);
	}

	public int elementAt_BKL_FCs(int index) {
		return _BKL_FCs.elementAt(index);
	}
	
	public int elementAt_atnBKF_FCs(int index){
		return _atnBKF_FCs.elementAt(index);
	}
	
	public int elementAt_atnBKL_FCs(int index){
		return _atnBKL_FCs.elementAt(index);
	}

	public String elementAt_sttbfbkmk(int index) {
		return _sttbfbkmk.get(index);
	}

	public int getId() {
		return _id;
	}

	/**
	 * cCh가 일치하는 AtnInfo가 있으면 리스트에서 제거하고 반환한다.
	 * @param cch
	 */
	public AtnInfo get_AtnInfo(TextOfOffset cch) {
		
		// The match needs the entry's fc to equal the offset exactly; removing the entry means it
		// can be returned at most once.
		for(int i=0;i<_atnInfos.size();i++){
			if( _atnInfos.get(i).get_fc() == cch.get_cCh() ){
				AtnInfo ai = _atnInfos.remove(i);
				
				setId(ai);
				return ai;
			}
		}
		
		return null;
	}
	
	
	/**
	 * FC가 cchStart 이상 cchEnd 미만인 AtnInfo 중 FC가 가장 작은 것을 리스트에서 제거하고 반환한다.
	 * @param cchStart
	 * @param cchEnd
	 */
	public AtnInfo get_AtnInfo(TextOfOffset cchStart,TextOfOffset cchEnd) {

		int index = -1;
		
		// Despite its name, this tracks the smallest fc found so far, and it starts above any
		// allowed fc. Example: for the range 10 to 20 with entries at fc 15, 12 and 20, fc 20 is
		// excluded and 12 wins; on a tie, the earlier index is kept.
		int biggest = cchEnd.get_cCh()+1;
		for(int i=0;i<_atnInfos.size();i++){
			AtnInfo ai = _atnInfos.get(i);
			int fc = ai.get_fc();
			if(fc >= cchStart.get_cCh() && fc < cchEnd.get_cCh() && biggest > fc){
				index = i;
				biggest = fc;
			}
		}

		if(index != -1){
			AtnInfo ai = _atnInfos.remove(index);
			
			setId(ai);
			return ai;
		}
		
		return null;
	}
	

	public Vector<BKF> get_BKFs() {
		return _BKFs;
	}

	public Vector<BKF> get_atnBKFs(){
		return _atnBKFs;
	}

	
	public int get_lastCmtId() {
		// If nothing was queued, this throws: NullPointerException before the first set_lastCmtId
		// call, otherwise IndexOutOfBoundsException on an empty queue.
		return (int)_lastCmtId.remove(0);
	}

	
	public void increaseId() {
		_id++;
	}

	public void setAtnInfo() {
		int offset = 0;

		BKF bkf = null;
		
		if(_BKF_FCs != null){
			offset = _BKF_FCs.size();
			// setDataBKF stores nCount+1 FCs, so stopping at size-1 visits exactly the nCount
			// bookmarks that have a BKF and a name at the same index.
			for(int i=0;i<offset-1;i++){
				bkf = get_BKFs().get(i);
				
				AtnInfo ai = new AtnInfo();
				ai.set_index(i);
				// bookmark start
				ai.set_antType(1);
				ai.set_name(elementAt_sttbfbkmk(i));
				ai.set_fc(elementAt_BKF_FCs(i));
				ai.set_bkf(bkf);
				
				_atnInfos.add(ai);
			}
		}
		if(_BKL_FCs != null){
			// offset accumulates across the tables, so i runs over a shifted range and i-start is
			// the index within this table. Example: with 3 BKF FCs and 3 BKL FCs, start is 3 and
			// offset is 6, so i runs 3 to 4, giving indexes 0 and 1.
			int start = offset;
			
			offset += _BKL_FCs.size();
			
			for(int i=start;i<offset-1;i++){
				AtnInfo ai = new AtnInfo();
				ai.set_index(i-start);
				// bookmark end
				ai.set_antType(2);
				ai.set_fc(elementAt_BKL_FCs(i-start));
				ai.set_bkf(bkf);
				
				_atnInfos.add(ai);
			}
		}
		
		if(_atnBKF_FCs != null){
			int start = offset;
			offset += _atnBKF_FCs.size();
			
			for(int i=start;i<offset-1;i++){
				bkf = get_atnBKFs().get(i - start); 
				AtnInfo ai = new AtnInfo();
				ai.set_index(i-start);
				// annotation start
				ai.set_antType(3);
				ai.set_fc(elementAt_atnBKF_FCs(i-start));
				ai.set_bkf(bkf);
				
				_atnInfos.add(ai);
			}
		}
		if(_atnBKL_FCs != null){
			int start = offset;
			offset += _atnBKL_FCs.size();
			
			for(int i=start;i<offset-1;i++){
				AtnInfo ai = new AtnInfo();
				ai.set_index(i-start);
				// annotation end
				ai.set_antType(4);
				ai.set_fc(elementAt_atnBKL_FCs(i-start));
				ai.set_bkf(bkf);
				
				_atnInfos.add(ai);
			}
		}
	}

	
	
	public void setDataAtnBKF(Struct struct, int offset, int nCount) {

		_atnBKF_FCs = new Vector<Integer>();
		_atnBKFs = new Vector<BKF>();
		
		// The table holds nCount+1 four-byte FCs, followed by nCount BKF records that are read at
		// a 4-byte stride.
		int len = nCount + 1;
		for (int i = 0; i < len; i++) {
			_atnBKF_FCs.addElement((int) struct.getUINT32At(offset));
			offset += 4;
		}

		BKF bkf = null;
		for (int i = 0; i < nCount; i++) {
			bkf = new BKF();
			bkf.setData(struct, offset);
			_atnBKFs.addElement(bkf);

			offset += 4;
		}
	}
	
	
	public void setDataAtnBKL(Struct struct, int offset, int nCount) {

		// This table is only nCount four-byte FCs, with no trailing records.
		_atnBKL_FCs = new Vector<Integer>();

		for (int i = 0; i < nCount; i++) {
			_atnBKL_FCs.addElement((int) struct.getUINT32At(offset));

			offset += 4;
		}
	}
	

	public void setDataBKF(Struct struct, int offset, int nCount) {

		_BKF_FCs = new Vector<Integer>();
		int len = nCount + 1;

		for (int i = 0; i < len; i++) {
			_BKF_FCs.addElement((int) struct.getUINT32At(offset));
			offset += 4;
		}

		_BKFs = new Vector<BKF>();
		BKF bkf = null;
		for (int i = 0; i < nCount; i++) {
			bkf = new BKF();
			bkf.setData(struct, offset);
			_BKFs.addElement(bkf);

			offset += 4;
		}
	}
	
	public void setDataBKL(Struct struct, int offset, int nCount) {

		_BKL_FCs = new Vector<Integer>();

		for (int i = 0; i < nCount; i++) {
			_BKL_FCs.addElement((int) struct.getUINT32At(offset));

			offset += 4;
		}
	}

	
	public void setDataSTTBF(Struct struct, int lcb){
		_sttbfbkmk = Util.getSTTBF(struct, lcb);
	}

	
	/**
	 * The queue is created on first use, so get_lastCmtId fails until at least one id has been
	 * added.
	 */
	public void set_lastCmtId(int commentId) {
		if(_lastCmtId == null)	
			_lastCmtId = new ArrayList<Integer>();
		
		_lastCmtId.add(commentId);
	}
}
