package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * class CString
 *  컨테이너 구조체나의 타이틀을 문자열로서 관리하기 위한 클래스
 */
public class CString extends MAtom
{
    /** 문자열 */
    public String text = null;

    /**
     * Constructor
     * @param mh MHeader
     */
    public CString(MHeader mh)
    {
        super(mh);
    }

    /**
     * CString 의 내용 복제
     */
    public Object clone()
    {
        CString cstring = new CString((MHeader) getHeader().clone());
        // text must be non-null here, since new String(null) throws NullPointerException.
        cstring.text = new String(text);
        return cstring;
    }
}
