package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * Holds the eight borders of one element, each a BRC or null. Side indices 0 to 7 map to top,
 * left, bottom, right, inside horizontal, inside vertical, tl2br and tr2bl in both getBorder and
 * setBorder.
 */
public class Borders {
	
	/** 상단 경계선 */
	private BRC _topBrc;
	/** 왼쪽 경계선 */
	private BRC _leftBrc;
	/** 하단 경계선 */
	private BRC _bottomBrc;
	/** 오른쪽 경계선 */
	private BRC _rightBrc;
	/** 수평 경계선 */
	private BRC _insideHBrc;
	/** 수직 경계선 */
	private BRC _insideVBrc;
	/** Diagonal from (tl) top-left corner to (br) bottom-right corner */
	private BRC _tl2brBrc;
	/** Diagonal from (tr) top-right corner to (bl) bottom-left corner */
	private BRC _tr2blBrc;


	public Borders() {
		_topBrc = null;
		_leftBrc = null;
		_bottomBrc = null;
		_rightBrc = null;
		_insideHBrc = null;
		_insideVBrc = null;
		_tl2brBrc = null;
		_tr2blBrc = null;
	}
	
	/**
	 * 입력한 위치에 존재하는 BRC 를 리턴한다.
	 * 
	 * @param side 0:top, 1:left, 2:bottom, 3:right, 4:insideH, 5:insideV, 6:tl2br, 7:tr2bl
	 * @return 해당 위치의 BRC, 잘못된 위치이면 null
	 */
	private BRC getBorder(int side) {
		// Stays null for an absent side and for any side outside 0 to 7. Out-of-range values only
		// raise the assertion when JDebug.DEBUG is set.
		BRC brc = null;
		switch (side) {
			case 0:
				brc = _topBrc;
				break;
			case 1:
				brc = _leftBrc;
				break;
			case 2:
				brc = _bottomBrc;
				break;
			case 3:
				brc = _rightBrc;
				break;
			case 4:
				brc = _insideHBrc;
				break;
			case 5:
				brc = _insideVBrc;
				break;
			case 6:
				brc = _tl2brBrc;
				break;
			case 7:
				brc = _tr2blBrc;
				break;
			default :
				if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
		}
		return brc;
	}
	
	/**
	 * 입력한 FBRC 가 유효한 지 검사한다.
	 *  
	 * @param sideBorder
	 * @return
	 */
	private boolean isBrc(BRC sideBorder) {
		if (sideBorder == null)
			return false;
		else
			return true;
	}
	
	/**
	 * FBRC 타입이 brcNone(0) 이 아니면 true 를 리턴한다.
	 * 
	 * @param sideBorder
	 * @return
	 */
	private boolean isNoneBrcType(BRC sideBorder) {
		// The caller must pass a non-null BRC. Every caller checks isBrc first, so the &&
		// short-circuit prevents the null dereference.
		if (sideBorder.get_brcType() == 0)
			return false;
		else
			return true;
	}
	/**
	 * Each present side is cloned, so changing the copy leaves this object alone. Null sides stay
	 * null in the copy.
	 */
	public Borders copy() {
		Borders copyBorders = new Borders();
		
		if (_topBrc != null) {
			copyBorders.set_topBrc( _topBrc.clone());
		}
		if (_leftBrc != null){
			copyBorders.set_leftBrc( _leftBrc.clone());
		}
		if (_bottomBrc != null){
			copyBorders.set_bottomBrc( _bottomBrc.clone());
		}
		if (_rightBrc != null){
			copyBorders.set_rightBrc( _rightBrc.clone());
		}
		if (_insideHBrc != null){
			copyBorders.set_insideHBrc( _insideHBrc.clone());
		}
		if (_insideVBrc != null){
			copyBorders.set_insideVBrc( _insideVBrc.clone());
		}
		if (_tl2brBrc != null){
			copyBorders.set_tl2brBrc( _tl2brBrc.clone());
		}
		if (_tr2blBrc != null){
			copyBorders.set_tr2blBrc( _tr2blBrc.clone());
		}
		return copyBorders;
	}

	public BRC get_bottomBrc() {
		return _bottomBrc;
	}

	public BRC get_insideHBrc() {
		return _insideHBrc;
	}

	public BRC get_insideVBrc() {
		return _insideVBrc;
	}

	public BRC get_leftBrc() {
		return _leftBrc;
	}

	public BRC get_rightBrc() {
		return _rightBrc;
	}

	public BRC get_tl2brBrc() {
		return _tl2brBrc;
	}

	public BRC get_topBrc() {
		return _topBrc;
	}

	public BRC get_tr2blBrc() {
		return _tr2blBrc;
	}
	
	/**
	 * 입력한 값이 사용하고 있는 FBRC 가 존재하는 지 검사한다.
	 * @return
	 * 사용하는 FBRC 가 있는 경우 : true
	 * 사용하는 FBRC 가 없는 경우 : false
	 */
	public boolean isNoEmptyBorders(){
		// Counts a side as soon as its BRC exists, even with brcType 0, and ignores both
		// diagonals.
		return (is_topBrc() || is_leftBrc() || is_bottomBrc() || is_rightBrc() || is_insideHBrc() || is_insideVBrc());
	}
	/**
	 * 입력한 값이 사용하고 있는 FBRC 가 존재하는 지 검사한다.
	 * @return
	 * 사용하는 FBRC 가 있는 경우 : true
	 * 사용하는 FBRC 가 없는 경우 : false
	 */
	public boolean isNoEmptyCellBorders(){
		// Unlike isNoEmptyBorders, this includes the diagonals and counts a side only when its
		// brcType is not 0.
		return (is_topCellBrc() || is_leftCellBrc() || is_bottomCellBrc() || is_rightCellBrc() || is_insideHCellBrc() || is_insideVCellBrc() || is_tl2brCellBrc() || is_tr2tlCellBrc());
	}
	
	public boolean is_bottomBrc() {
		return isBrc(_bottomBrc);
	}
	public boolean is_bottomCellBrc() {
		return isBrc(_bottomBrc) && isNoneBrcType(_bottomBrc);
	}
	public boolean is_insideHBrc() {
		return isBrc(_insideHBrc);
	}
	public boolean is_insideHCellBrc() {
		return isBrc(_insideHBrc) && isNoneBrcType(_insideHBrc);
	}
	public boolean is_insideVBrc() {
		return isBrc(_insideVBrc);
	}
	public boolean is_insideVCellBrc() {
		return isBrc(_insideVBrc) && isNoneBrcType(_insideVBrc);
	}
	public boolean is_leftBrc() {
		return isBrc(_leftBrc);
	}
	public boolean is_leftCellBrc() {
		return isBrc(_leftBrc) && isNoneBrcType(_leftBrc);
	}
	public boolean is_rightBrc() {
		return isBrc(_rightBrc);
	}
	public boolean is_rightCellBrc() {
		return isBrc(_rightBrc) && isNoneBrcType(_rightBrc);
	}
	public boolean is_tl2brBrc() {
		return isBrc(_tl2brBrc);
	}
	public boolean is_tl2brCellBrc() {
		return isBrc(_tl2brBrc) && isNoneBrcType(_tl2brBrc);
	}
	public boolean is_topBrc() {
		return isBrc(_topBrc);
	}
	public boolean is_topCellBrc() {
		return isBrc(_topBrc) && isNoneBrcType(_topBrc);
	}
	public boolean is_tr2tlBrc() {
		return isBrc(_tr2blBrc);
	}
	public boolean is_tr2tlCellBrc() {
		return isBrc(_tr2blBrc) && isNoneBrcType(_tr2blBrc);
	}
	/**
	 * 원하는 위치에 FBRC 설정하는 메소드
	 * 
	 * @param side 설정할 위치
	 * @param newBrc 설정할 BRC
	 */
	public void setBorder(int side, BRC newBrc) {
		// A side outside 0 to 7 changes no field. Passing null clears the side.
		switch (side) {
			case 0:
				_topBrc = newBrc;
				break;
			case 1:
				_leftBrc = newBrc;
				break;
			case 2:
				_bottomBrc = newBrc;
				break;
			case 3:
				_rightBrc = newBrc;
				break;
			case 4:
				_insideHBrc = newBrc;
				break;
			case 5:
				_insideVBrc = newBrc;
				break;
			case 6:
				_tl2brBrc = newBrc;
				break;
			case 7:
				_tr2blBrc = newBrc;
				break;
			default :
				if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
		}
	}

	/**
	 * 입력한 side의 BRC 의 color 를 설정한다.
	 * @param side
	 * @param po
	 * @param offset Struct 데이터의 위치 찾기 위한 Offset
	 */
	public void setBordersColor(int side, Struct po, int offset) {
		// Creates and stores the BRC on first use, so later calls for the same side update that
		// same object. For an invalid side, the new BRC is coloured but not stored.
		BRC brc = getBorder(side);
		if(brc == null){
			brc = new BRC();
			setBorder(side, brc);
		}
		brc.setBorderColor(po, offset);
	}

	/**
	 * brc 의 종류를 입력해주는 메소드로써, bdrTop, bdrLeft bdrBottom, bdrRight 에 대해 사용한다.
	 * 
	 * @param po
	 * @param offset
	 */
	public void setBordersType(final Struct po, int offset) {
		// Reads four consecutive bytes in the order top, left, bottom, right. With offset 10,
		// bytes 10, 11, 12 and 13 are read. The increments change only the local copy of offset.
		if (_topBrc == null) _topBrc = new BRC();
		if (_leftBrc == null) _leftBrc = new BRC();
		if (_bottomBrc == null) _bottomBrc = new BRC();
		if (_rightBrc == null) _rightBrc = new BRC();
		_topBrc.setBorderType( po.getUINT8At( offset++ ) );
		_leftBrc.setBorderType( po.getUINT8At( offset++ ) );
		_bottomBrc.setBorderType( po.getUINT8At( offset++) );
		_rightBrc.setBorderType( po.getUINT8At( offset++ ) );
	}
	
	/**
	 * border 의 구조체를 설정하는 메소드이다. 
	 * 
	 * @param side 저장할 위치를 반영할 변수
	 * @param po
	 * @param offset
	 */
	public void setBrcSideBorder(int side, Struct po, int offset) {
		// Same create-then-store rule as setBordersColor, but fills the BRC through setData.
		BRC brc = getBorder(side);
		if(brc == null){
			brc = new BRC();
			setBorder(side, brc);
		}
		brc.setData(po, offset);
	}
	
	/**
	 * Replaces all eight sides with fresh BRCs, dropping any values set earlier. Afterwards every
	 * is_*Brc check is true.
	 */
	public void setDefaultBorder() {

		// Ensure we have initialized each border object.
		
		_topBrc = new BRC();
		_leftBrc = new BRC();
		_bottomBrc = new BRC();
		_rightBrc = new BRC();
		_insideHBrc = new BRC();
		_insideVBrc = new BRC();
		_tl2brBrc = new BRC();
		_tr2blBrc = new BRC();
	}


	/**
	 * 입력한 side 의 BRC 를 새 형식의 데이터로 설정한다.
	 * 
	 * @param side
	 * @param po
	 * @param offset
	 */
	public void setNewBrcSideBorder(int side, Struct po, int offset) {
		// Same as setBrcSideBorder, but parses through setNewData.
		BRC brc = getBorder(side);
		if(brc == null){
			brc = new BRC();
			setBorder(side, brc);
		}
		brc.setNewData(po, offset);		
	}

	public void set_bottomBrc(BRC bottomBrc) {
		_bottomBrc = bottomBrc;
	}

	public void set_insideHBrc(BRC insideHBrc) {
		_insideHBrc = insideHBrc;
	}

	public void set_insideVBrc(BRC insideVBrc) {
		_insideVBrc = insideVBrc;
	}

	public void set_leftBrc(BRC leftBrc) {
		_leftBrc = leftBrc;
	}

	public void set_rightBrc(BRC rightBrc) {
		_rightBrc = rightBrc;
	}

	public void set_tl2brBrc(BRC tl2brBrc) {
		_tl2brBrc = tl2brBrc;
	}

	public void set_topBrc(BRC topBrc) {
		_topBrc = topBrc;
	}

	public void set_tr2blBrc(BRC tr2blBrc) {
		_tr2blBrc = tr2blBrc;
	}
}
