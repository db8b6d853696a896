package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObj;
import com.tf.cvcalc.base.util.CcObjMgr;

/**
 * Shared String Table을 구현한 클래스.
 * 셀이 아니라 실제 문자열만을 index로 관리하여 동일한 문자열을 공유할 수 있게 한다.
 */
public class CVSharedStringTable extends CcObjMgr {

	/**
	 * index에 해당하는 문자열 객체를 리턴한다.
	 * index가 -1이면 null을 리턴한다.
	 * @param   index 문자열 고유의 index
	 * @return  스트링 테이블의 문자열
	 */
	public final CcObj get(int index) {
		// -1 means no string; it returns null without asking the manager.
		if (index == -1){
			return null;
		}
		return super.get(index);
	}

	/**
	 * 문자열을 가져오는 메소드.
	 * id가 -1이면 빈 문자열을, 테이블에 등록되어있지 않는 ID일 경우 null을 리턴한다.
	 * @param   id 스트링테이블의 id
	 */
	public final String getText(int id){
		// -1 gives an empty string, while an id not in the table gives null, so callers can tell
		// them apart. Stored entries must be CVUnicodeString.
		if (id == -1){
			return "";
		}

		CVUnicodeString us = (CVUnicodeString)get(id);
		return (us == null) ? null : us.getText();
	}
}
