package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.DocumentSession;

/**
 * This class describes a notes atom.<br>
 * 
 * This atom specifies a notes object.<br>
 *	
 *	====================================
 *
 *	PowerPoint 파일 스펙에 정의되어 있는 NotesAtom의 포맷은 다음과 같다. <br>
 * <br>
 * 본 클래스를 사용해서 NotesAtom을 생성할 때 Header의 instance는 1을 사용하고 <br>
 * Length의 길이를 8Byte로 자동지정한다. <br>
 * * * * * * * * * * * * * * *<br>
 * struct NotesAtomRecord { <br>
 * 	SlideIDRef slideId;<br>
 * 	Flags flags;<br>
 *	uint4 unused1;<br>
 * }<br>
 * * * * * * * * * * * * * * *<br><br> 
 */
public class NotesAtom extends MAtom {

	/** NotesAtom 레코드의 플래그를 나타내는 비트 필드 */
	public int Flags;

	/** NotesAtom 이 가지고 있는 slideID */
	public int slideId;

	/** unused1 <br> 데이터 타입은 int값이다.*/
	public int unknown;

	/** DocumentSession */
	private DocumentSession session;
	
	
	/**
	 * NotesAtom의 클래스생성자이다. <br>
	 * Length 는 8Byte 로 정한다. <br>
	 * 
	 * @param headerparam
	 */
	public NotesAtom(MHeader headerparam, DocumentSession session) {
		// The length is forced to 8 bytes and the header instance to 1, whatever header is passed
		// in.
		super(headerparam);
		this.session = session;
		//이 값은 디폴트값이다. 일단 8Byte로 정한다.
		setLength(8);
		this.getHeader().setVerInstance(1);
	}

	/**
	 * 특정 NotesAtom의 내용과 동일한 새로운 NotesAtom 객체를 생성한다. <br><br>
	 * @return 복사된 NotesAtom
	 */
	public NotesAtom copy() {
		// The copy gets a fresh type 1009 header and this atom's session, not a clone of this
		// header. Only slideId, Flags and unknown are carried over.
		NotesAtom atom = (NotesAtom) FilterUtilities.createRecord(1009, session);
		atom.setAttribute(slideId, Flags, unknown);
		return atom;
	}

	/**
	 * NotesAtom 의 값을 세팅한다. <br><br>
	 * @param _slideId slideID
	 * @param _flags flag bit field
	 * @param _unknown unknown data
	 */
	public void setAttribute(int _slideId, int _flags, int _unknown) {
		// The values are stored as given, with no range or bit checks.
		this.slideId = _slideId;
		this.Flags = _flags;
		this.unknown = _unknown;
	}

}
