package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * OEPlaceholder information atom.<br>
 *
 * This atom specifies the PlaceHolder's information.<br>
 *	
 *	====================================
 *
 * 본 클래스를 사용해서 OEPlaceholderAtom을 생성할 때 Length의 길이를 8Byte로 지정한다. <br>
 */

public class OEPlaceholderAtom extends MAtom {
	/**
	 * placeholderID
	 */
	public int placeholderID;
	/**
	 * placement ID
	 */
	public long placementID = -1;
	/**
	 * size
	 */
	public int size;
	/**
	 * unknown
	 */
	public int unknown;
	/**
	 * Constructor
	 * @param headerparam header
	 */
	public OEPlaceholderAtom(MHeader headerparam) {
		// The length defaults to 8 bytes. placementID starts at -1 until it is set.
		super(headerparam);
		
		//이 값은 디폴트값이다. 일단 8Byte로 정한다.
		setLength(8);
	}

	public Object clone() {
		// Going through the constructor resets the length to 8. The header is cloned, and all four
		// fields are copied.
		OEPlaceholderAtom atom =  new OEPlaceholderAtom((MHeader) getHeader().clone());
		atom.placementID = this.placementID;
		atom.placeholderID = this.placeholderID;
		atom.size = this.size;
		atom.unknown = this.unknown;
		return atom;
	}
}
