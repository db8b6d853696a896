package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObjMgr;

/**
 * CVExternName관리를 담당하는 클래스입니다.
 */
public class CVExternNameMgr extends CcObjMgr {
    
    /**
     * 이름으로 externname의 index를 반환합니다.
     * 
     * @param name 이름
     * @return externname의 index, 없으면 -1
     */
    public final int getExternNameIndex(String name) {
        // Linear scan that returns the first exact, case-sensitive name match. A null name finds
        // nothing.
        for (int i = 0; i < getCount(); i++) {
            if (((CVExternName) get(i)).getName().equals(name)) {
                return i;
            }
        }

        return -1;
    }
}
