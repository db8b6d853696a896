package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.util.ICcConstants;

/**
 * This class defines the interface of manager.
 */
public abstract class ISCcObjMgr implements ICcConstants {
	
	/**
	 * 객체를 복사한다.
	 */
	public abstract Object clone();
}
